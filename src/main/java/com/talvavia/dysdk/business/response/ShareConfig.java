/*
 * Turns the inherited data into share settings for three channels. parseData parses data as a JSON
 * object and copies its fbshare, lineshare and twitter sections into string fields, which the
 * getters then return unchanged.
 */
package com.talvavia.dysdk.business.response;

import org.json.JSONObject;

public class ShareConfig extends BaseResult {

    private String fbShareId;
    private String fbShareLink;
    private String lineShareId;
    private String lineShareLink;
    private String twitterId;
    private String twitterContent;
    private String twitterCover;
    private String twitterLink;

    @Override
    protected BaseResult self() {
        return asSelf();
    }

    @Override
    protected void parseData() {
        // With no data nothing is parsed and every share field stays null.
        if (data == null) return;
        try {
            final JSONObject global = new JSONObject(data);
            // A section that is absent or not an object leaves its fields null, while a missing
            // key inside a present section gives an empty string. For example,
            // {"fbshare":{"id":"7"}} gives fbShareId "7", fbShareLink "" and null for every line
            // and twitter field.
            final JSONObject fb = global.optJSONObject("fbshare");
            if (fb != null) {
                this.fbShareId = fb.optString("id", "");
                this.fbShareLink = fb.optString("link", "");
            }
            final JSONObject line = global.optJSONObject("lineshare");
            if (line != null) {
                this.lineShareId = line.optString("id", "");
                this.lineShareLink = line.optString("link", "");
            }
            final JSONObject twitter = global.optJSONObject("twitter");
            if (twitter != null) {
                this.twitterId = twitter.optString("id", "");
                this.twitterContent = twitter.optString("content", "");
                this.twitterCover = twitter.optString("cover", "");
                this.twitterLink = twitter.optString("link", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            markFailure().withError(e);
        }
    }

    protected ShareConfig asSelf() {
        return this;
    }

    public String getFbShareId() {
        return fbShareId;
    }

    public String getFbShareLink() {
        return fbShareLink;
    }

    public String getLineShareId() {
        return lineShareId;
    }

    public String getLineShareLink() {
        return lineShareLink;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public String getTwitterContent() {
        return twitterContent;
    }

    public String getTwitterCover() {
        return twitterCover;
    }

    public String getTwitterLink() {
        return twitterLink;
    }
}
