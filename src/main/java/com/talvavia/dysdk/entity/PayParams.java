/*
 * Gathers the fields of a payment order, turns them into a signed parameter map for a request, and
 * carries them between Android components as a Parcelable. getSignedParams builds a map of the
 * order fields and signs it with DescendingParamSigner. It then adds "sign" and "ext", so ext
 * travels with the request but is not part of the signed data. Currency is stored as its string
 * value and fee as a two-decimal string; they default to CNY and "0.00". The parcel constructor
 * must read the fields in exactly the order writeToParcel writes them.
 */
package com.talvavia.dysdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvavia.dysdk.common.Currency;
import com.talvavia.dysdk.file.DescendingParamSigner;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class PayParams implements Parcelable {
    /**
     * Parcelable requires this creator. It rebuilds an instance through the package-private Parcel
     * constructor, which reads the fields in the order writeToParcel writes them.
     */
    public static final Creator<PayParams> CREATOR = new Creator<PayParams>() {
        @Override
        public PayParams createFromParcel(Parcel in) {
            return new PayParams(in);
        }

        @Override
        public PayParams[] newArray(int size) {
            return new PayParams[size];
        }
    };
    private String token;
    private String cpId;
    private String gameId;
    private String cpOrder;
    private String goodsName;
    private String currencyStr;
    private String fee;
    private String timestamp;
    private String ext;
    private String model;
    /**
     * Only currency and fee get defaults here; every other field stays null until it is set.
     */
    public PayParams() {
        currencyStr = Currency.CNY.getValue();
        fee = "0.00";
    }

    /**
     * Reads fifteen strings in the same order writeToParcel writes them. The sign is not
     * parcelled, so the next getSignedParams or toString call computes it again.
     */
    PayParams(Parcel in) {
        this.token = in.readString();
        this.model = in.readString();
        this.cpId = in.readString();
        this.gameId = in.readString();
        this.cpOrder = in.readString();
        this.goodsName = in.readString();
        this.currencyStr = in.readString();
        this.fee = in.readString();
        this.timestamp = in.readString();
        this.ext = in.readString();
        this.roleId = in.readString();
        this.roleName = in.readString();
        this.serverId = in.readString();
        this.serverName = in.readString();
        this.sdkServerId = in.readString();
    }

    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String sdkServerId;
    private String sign;

    /**
     * The keys are the names the signer and the request see. The map holds fourteen fields,
     * including model and sdk_server_id, but leaves out ext and sign. Unset fields go in as null
     * values, which HashMap accepts.
     */
    private Map<String, String> toParamsMap() {
        Map<String, String> map = new HashMap<>();

        map.put("token", this.getToken());
        map.put("model", this.getModel());
        map.put("cpid", this.getCpId());
        map.put("gameid", this.getGameId());
        map.put("cporder", this.getCpOrder());
        map.put("goodsname", this.getGoodsName());
        map.put("currency", this.getCurrencyStr());
        map.put("fee", this.getFee());
        map.put("timestamp", this.getTimestamp());
        map.put("role_id", this.getRoleId());
        map.put("role_name", this.getRoleName());
        map.put("server_id", this.getServerId());
        map.put("server_name", this.getServerName());
        map.put("sdk_server_id", this.getSdkServerId());

        return map;
    }

    public PayParams setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return this.token;
    }

    public PayParams setCpId(String cpId) {
        this.cpId = cpId;
        return this;
    }

    public String getCpId() {
        return this.cpId;
    }

    public PayParams setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public String getGameId() {
        return this.gameId;
    }

    public PayParams setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getCurrencyStr() {
        return currencyStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PayParams setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public PayParams setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public PayParams setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public PayParams setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public PayParams setSdkServerId(String sdkServerId) {
        this.sdkServerId = sdkServerId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    /**
     * Finds the constant whose value matches the stored string. An unknown string, for example one
     * read from a parcel, is reset to CNY's value as a side effect, so getCurrencyStr then also
     * reports CNY.
     */
    public Currency getCurrency() {
        for (Currency currency : Currency.values()) {
            if (currency.getValue().equals(this.currencyStr)) {
                return currency;
            }
        }
        this.currencyStr = Currency.CNY.getValue();
        return Currency.CNY;
    }

    public String getExt() {
        return this.ext;
    }

    public String getFee() {
        return fee;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public String getModel() {
        return model;
    }

    public String getSdkServerId() {
        return sdkServerId;
    }

    /**
     * Calls toParamsMap twice, so the signer gets a separate map from the one that is returned.
     * The "sign" and "ext" entries go only into the returned map. This call also overwrites the
     * sign cached for toString.
     */
    public Map<String, String> getSignedParams() {
        Map<String, String> map = this.toParamsMap();
        this.sign = DescendingParamSigner.signParamsDescending(this.toParamsMap());
        map.put("sign", this.sign);
        map.put("ext", this.getExt());
        return map;
    }

    public PayParams setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
        return this;
    }

    /**
     * A null currency leaves the current currency unchanged.
     */
    public PayParams setCurrency(Currency currency) {
        if (currency == null) {
            return this;
        }

        this.currencyStr = currency.getValue();
        return this;
    }

    public PayParams setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public PayParams setFee(float amount) {
        // Negative amounts become "0.00"; otherwise rounded to two places, e.g. 6.005f gives
        // "6.00" or "6.01" depending on float rounding. Always a point as the decimal separator,
        // whatever the default locale.
        this.fee = amount < 0 ? "0.00" : String.format(Locale.US, "%.2f", amount);
        return this;
    }

    public PayParams setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    public PayParams setModel(String model) {
        this.model = model;
        return this;
    }

    /**
     * Reuses a sign cached by an earlier getSignedParams or toString call, and computes and caches
     * one only when none is stored or it is blank.
     */
    public String toString() {
        if (this.sign == null || this.sign.trim().isEmpty()) {
            this.sign = DescendingParamSigner.signParamsDescending(this.toParamsMap());
        }
        return "PayParams{" +
                "token=\'" + this.token + '\'' +
                ", model=\'" + this.model + '\'' +
                ", cpId=\'" + this.cpId + '\'' +
                ", gameId=\'" + this.gameId + '\'' +
                ", cpOrder=\'" + this.cpOrder + '\'' +
                ", goodsName=\'" + this.goodsName + '\'' +
                ", currencyStr=\'" + this.currencyStr + '\'' +
                ", fee=\'" + this.fee + '\'' +
                ", timestamp=\'" + this.timestamp + '\'' +
                ", ext=\'" + this.ext + '\'' +
                ", roleId=\'" + this.roleId + '\'' +
                ", roleName=\'" + this.roleName + '\'' +
                ", serverId=\'" + this.serverId + '\'' +
                ", serverName=\'" + this.serverName + '\'' +
                ", sdkServerId=\'" + this.sdkServerId + '\'' +
                ", sign=\'" + this.sign + '\'' + '}';
    }

    /**
     * The write order must match the PayParams(Parcel) constructor. A new field has to be added at
     * the same position in both places. The sign is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getToken());
        dest.writeString(this.getModel());
        dest.writeString(this.getCpId());
        dest.writeString(this.getGameId());
        dest.writeString(this.getCpOrder());
        dest.writeString(this.getGoodsName());
        dest.writeString(this.getCurrencyStr());
        dest.writeString(this.getFee());
        dest.writeString(this.getTimestamp());
        dest.writeString(this.getExt());
        dest.writeString(this.getRoleId());
        dest.writeString(this.getRoleName());
        dest.writeString(this.getServerId());
        dest.writeString(this.getServerName());
        dest.writeString(this.getSdkServerId());
    }
}
