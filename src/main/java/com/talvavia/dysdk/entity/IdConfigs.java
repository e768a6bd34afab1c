/*
 * Holds eight string ids that start as empty strings, with chainable setters and plain getters. A
 * second constructor fills them from a ShareConfig response, but only when that response is
 * non-null and reports success. Otherwise every field keeps its "" default.
 */
package com.talvavia.dysdk.entity;

import com.talvavia.dysdk.business.response.ShareConfig;

public class IdConfigs {
    private String loginId = "";

    private String registerId = "";

    private String payPreviousId = "";

    private String payThirdPartyId = "";

    private String payGoogleId = "";

    private String tutorialId = "";

    private String invitesId = "";

    private String levelUpId = "";


    public IdConfigs() {
    }

    /**
     * Maps the response by position, not by name. The fb share id and link go to loginId and
     * registerId, and the line share id and link go to payPreviousId and payThirdPartyId. The four
     * twitter values (id, content, cover, link) go to payGoogleId, tutorialId, invitesId and
     * levelUpId. A null or unsuccessful config returns before any assignment. Values from a
     * successful config are stored as returned, so a null getter result replaces the "" default.
     */
    public IdConfigs(ShareConfig shareConfig) {
        if (shareConfig == null || !shareConfig.isSuccess()) return;
        loginId = shareConfig.getFbShareId();
        registerId = shareConfig.getFbShareLink();
        payPreviousId = shareConfig.getLineShareId();
        payThirdPartyId = shareConfig.getLineShareLink();
        payGoogleId = shareConfig.getTwitterId();
        tutorialId = shareConfig.getTwitterContent();
        invitesId = shareConfig.getTwitterCover();
        levelUpId = shareConfig.getTwitterLink();

    }

    /**
     * Setters return this for chaining and store the argument unchanged; passing null replaces the
     * empty-string default with null.
     */
    public IdConfigs setLoginId(String loginId) {
        this.loginId = loginId;
        return this;
    }

    public String getLoginId() {
        return loginId;
    }

    public IdConfigs setRegisterId(String registerId) {
        this.registerId = registerId;
        return this;
    }

    public String getRegisterId() {
        return registerId;
    }

    public IdConfigs setPayPreviousId(String payPreviousId) {
        this.payPreviousId = payPreviousId;
        return this;
    }

    public String getPayPreviousId() {
        return payPreviousId;
    }

    public IdConfigs setPayThirdPartyId(String payThirdPartyId) {
        this.payThirdPartyId = payThirdPartyId;
        return this;
    }

    public String getPayThirdPartyId() {
        return payThirdPartyId;
    }

    public IdConfigs setPayGoogleId(String payGoogleId) {
        this.payGoogleId = payGoogleId;
        return this;
    }

    public String getPayGoogleId() {
        return payGoogleId;
    }

    public IdConfigs setTutorialId(String tutorialId) {
        this.tutorialId = tutorialId;
        return this;
    }

    public String getTutorialId() {
        return tutorialId;
    }

    public IdConfigs setInvitesId(String invitesId) {
        this.invitesId = invitesId;
        return this;
    }

    public String getInvitesId() {
        return invitesId;
    }

    public IdConfigs setLevelUpId(String levelUpId) {
        this.levelUpId = levelUpId;
        return this;
    }

    public String getLevelUpId() {
        return levelUpId;
    }
}
