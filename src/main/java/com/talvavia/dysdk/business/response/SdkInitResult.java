/*
 * Holds the start-up settings returned by the server. The inherited parseData first copies each
 * @Name key into its field. This class's override then reads three nested JSON texts, adjust,
 * appflyer and twitter, into AdjustConfigs, appsFlyerDevkey, twitterKey and twitterSecret. The
 * override runs only after the envelope reports success, so until then every field keeps its
 * initializer, and the chained setters let a caller build the settings by hand.
 */
package com.talvavia.dysdk.business.response;

import com.talvavia.dysdk.business.annotation.Name;
import com.talvavia.dysdk.entity.AdjustConfigs;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInitResult extends BaseResult {
    /**
     * Initial values last only while data is blank. Once data is parsed, a missing key overwrites
     * them: this 5 becomes 0, debug becomes false and storeStatus becomes 0.
     */
    @Name(name = "google_inpp_pay_version")
    private int googleInappPayVersion = 5;
    @Name(name = "google_client_id")
    private String googleClientId = "";
    @Name(name = "debug")
    private boolean debug = true;
    /**
     * This field is not read by key; parseData fills it from the adjust text.
     */
    private AdjustConfigs configs;
    /**
     * Holds the adjust value as text. A JSON object in data arrives as its JSON string, which
     * parseData then parses again.
     */
    @Name(name = "adjust")
    private String adjustConfigs;
    @Name(name = "dist")
    private String dist = "gat";
    @Name(name = "store_status")
    private short storeStatus = 1;
    @Name(name = "cafe_client_id")
    private String cafeClientId = "";
    @Name(name = "cafe_client_secret")
    private String cafeClientSecret = "";
    @Name(name = "cafe_id")
    private int cafeId = 0;
    @Name(name = "appflyer")
    private String appsFlyerJson = "";
    private String appsFlyerDevkey = "";
    @Name(name = "linesdk_channel_id")
    private String linesdkChannelId = "";
    @Name(name = "twitter")
    private String twitterConfig;
    /**
     * Both values are derived from twitterConfig in parseData or set by hand.
     */
    private String twitterKey;
    private String twitterSecret;

    public SdkInitResult() {
        // Created here so parseData can fill it without a null check. Calling setConfigs(null)
        // before parsing would make the adjust step throw, and its catch only logs the error.
        configs = new AdjustConfigs();
    }

    @Override
    protected BaseResult self() {
        return asInitResult();
    }

    public SdkInitResult setGoogleInappPayVersion(int googleInappPayVersion) {
        this.googleInappPayVersion = googleInappPayVersion;
        return this;
    }

    public SdkInitResult setConfigs(AdjustConfigs configs) {
        this.configs = configs;
        return this;
    }

    public SdkInitResult setGoogleClientId(String googleClientId) {
        this.googleClientId = googleClientId;
        return this;
    }

    public SdkInitResult setDist(String dist) {
        this.dist = dist;
        return this;
    }

    public SdkInitResult setTwitterKey(String twitterKey) {
        this.twitterKey = twitterKey;
        return this;
    }

    public SdkInitResult setTwitterSecret(String twitterSecret) {
        this.twitterSecret = twitterSecret;
        return this;
    }

    @Override
    protected void parseData() {
        // Runs first so the three nested texts hold the server's values. If data is not an object
        // it marks the result failed, and the steps below then work on the initial values.
        super.parseData();
        // Null becomes an empty string so the brace test cannot throw. A value that is not an
        // object skips this step and leaves configs as constructed.
        adjustConfigs = adjustConfigs == null ? "" : adjustConfigs.trim();
        if (adjustConfigs.startsWith("{") && adjustConfigs.endsWith("}")) {
            try {
                JSONObject jsonObject = new JSONObject(adjustConfigs);
                // A missing subkey such as pay_google sets an empty string, not null.
                this.configs.setAppToken(jsonObject.optString("token"))
                        .setLoginId(jsonObject.optString("login"))
                        .setRegisterId(jsonObject.optString("register"))
                        .setPayPreviousId(jsonObject.optString("pay_previous"))
                        .setPayThirdPartyId(jsonObject.optString("pay_third_party"))
                        .setPayGoogleId(jsonObject.optString("pay_google"))
                        .setTutorialId(jsonObject.optString("tutorial"))
                        .setInvitesId(jsonObject.optString("invite"))
                        .setLevelUpId(jsonObject.optString("level_up"))
                        .setPassNumId(jsonObject.optString("pass_num"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //      ==============parse appsFlyerJson
        if (appsFlyerJson != null && appsFlyerJson.trim().startsWith("{") && appsFlyerJson.trim().endsWith("}")) {
            try {
                JSONObject json = new JSONObject(appsFlyerJson);
                // Only apps_flyer_devkey is read; if it is absent, the dev key becomes an empty
                // string.
                this.appsFlyerDevkey = json.optString("apps_flyer_devkey", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

//        ==============parse twitterConfig
        if (twitterConfig != null && twitterConfig.trim().startsWith("{") && twitterConfig.trim().endsWith("}")) {
            try {
                JSONObject json = new JSONObject(twitterConfig);
                // A missing key or secret becomes an empty string, replacing any value set by
                // hand.
                this.twitterKey = json.optString("key", "");
                this.twitterSecret = json.optString("secret", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public int getGoogleInappPayVersion() {
        return googleInappPayVersion;
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    public AdjustConfigs getConfigs() {
        return configs;
    }

    public String getDist() {
        // A null or blank dist, as left after parsing a reply without it, falls back to "gat",
        // which is stored back.
        dist = dist == null || dist.trim().isEmpty() ? "gat" : dist;
        return dist;
    }

    public String getCafeClientId() {
        return cafeClientId;
    }

    public String getCafeClientSecret() {
        return cafeClientSecret;
    }

    public int getCafeId() {
        return cafeId;
    }

    public String getAppsFlyerDevkey() {
        return appsFlyerDevkey;
    }

    public String getLinesdkChannelId() {
        return linesdkChannelId;
    }

    @Override
    public String toString() {
        return super.toString() + " SdkInitResult{" +
                "googleInappPayVersion=" + googleInappPayVersion +
                ", googleClientId='" + googleClientId + '\'' +
                ", debug=" + debug +
                ", adjustConfigsStr='" + adjustConfigs + '\'' +
                ", dist='" + dist + '\'' +
                ", floatViewShow=" + storeStatus +
                ", cafeClientId='" + cafeClientId + '\'' +
                ", cafeClientSecret='" + cafeClientSecret + '\'' +
                ", cafeId=" + cafeId +
                ", appflyerJson='" + appsFlyerJson + '\'' +
                ", appsFlyerDevkey='" + appsFlyerDevkey + '\'' +
                ", linesdkChannelId='" + linesdkChannelId + '\'' +
                ", twitterKey='" + twitterKey + '\'' +
                ", twitterSecret='" + twitterSecret + '\'' +
                ", configs=" + configs +
                '}';
    }

    public String getTwitterKey() {
        return twitterKey;
    }

    public String getTwitterSecret() {
        return twitterSecret;
    }

    protected SdkInitResult asInitResult() {
        return this;
    }

    public boolean isFloatViewShow() {
        // True only for a store_status of 1. A value of 0 or 2 gives false, and so does a parsed
        // reply that lacks the key.
        return storeStatus == 1;
    }
}
