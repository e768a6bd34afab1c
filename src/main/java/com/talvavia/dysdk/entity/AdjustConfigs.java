/*
 * Holds ten string settings, nine event ids plus an app token, as a mutable bean whose setters
 * return this so calls can be chained. copyFrom overwrites every field from another instance at
 * once, and toString renders all ten for logging. Only appToken starts as an empty string; the
 * other nine start null until set or copied.
 */
package com.talvavia.dysdk.entity;

public class AdjustConfigs {
    private String loginId;
    private String registerId;
    private String payPreviousId;
    private String payThirdPartyId;
    private String payGoogleId;
    private String tutorialId;
    private String invitesId;
    private String levelUpId;
    private String passNumId;
    /**
     * Starts as "" rather than null, but copyFrom assigns the source's token as-is, so a source
     * with a null token leaves this field null too.
     */
    private String appToken = "";

    /**
     * Copies all ten fields from the source and returns this, so it can head a setter chain. A
     * null source returns early and changes nothing. A non-null source overwrites every field,
     * nulls included: if the source never had loginId set, this object's loginId becomes null as
     * well.
     */
    public AdjustConfigs copyFrom(AdjustConfigs adjustConfigs) {
        if (adjustConfigs == null) {
            return this;
        }
        loginId = adjustConfigs.getLoginId();
        registerId = adjustConfigs.getRegisterId();
        payPreviousId = adjustConfigs.getPayPreviousId();
        payThirdPartyId = adjustConfigs.getPayThirdPartyId();
        payGoogleId = adjustConfigs.getPayGoogleId();
        tutorialId = adjustConfigs.getTutorialId();
        invitesId = adjustConfigs.getInvitesId();
        levelUpId = adjustConfigs.getLevelUpId();
        passNumId = adjustConfigs.getPassNumId();
        appToken = adjustConfigs.getAppToken();

        return this;
    }

    /**
     * Each setter returns this, so new AdjustConfigs().setAppToken(t).setLoginId(id) builds and
     * fills an instance in one expression.
     */
    public AdjustConfigs setAppToken(String appToken) {
        this.appToken = appToken;
        return this;
    }

    public String getAppToken() {
        return this.appToken;
    }

    public AdjustConfigs setLoginId(String loginId) {
        this.loginId = loginId;
        return this;
    }

    public String getLoginId() {
        return loginId;
    }

    public AdjustConfigs setRegisterId(String registerId) {
        this.registerId = registerId;
        return this;
    }

    public String getRegisterId() {
        return registerId;
    }

    public AdjustConfigs setPayPreviousId(String payPreviousId) {
        this.payPreviousId = payPreviousId;
        return this;
    }

    public String getPayPreviousId() {
        return payPreviousId;
    }

    public AdjustConfigs setPayThirdPartyId(String payThirdPartyId) {
        this.payThirdPartyId = payThirdPartyId;
        return this;
    }

    public String getPayThirdPartyId() {
        return payThirdPartyId;
    }

    public AdjustConfigs setPayGoogleId(String payGoogleId) {
        this.payGoogleId = payGoogleId;
        return this;
    }

    public String getPayGoogleId() {
        return payGoogleId;
    }

    public AdjustConfigs setTutorialId(String tutorialId) {
        this.tutorialId = tutorialId;
        return this;
    }

    public String getTutorialId() {
        return tutorialId;
    }

    public AdjustConfigs setInvitesId(String invitesId) {
        this.invitesId = invitesId;
        return this;
    }

    public String getInvitesId() {
        return invitesId;
    }

    public AdjustConfigs setLevelUpId(String levelUpId) {
        this.levelUpId = levelUpId;
        return this;
    }

    public String getLevelUpId() {
        return levelUpId;
    }

    public AdjustConfigs setPassNumId(String passNumId) {
        this.passNumId = passNumId;
        return this;
    }

    public String getPassNumId() {
        return passNumId;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes and unset fields print as the text null, so an
        // empty instance shows loginId='null' but appToken=''.
        return "AdjustConfigs{" +
                "loginId='" + loginId + '\'' +
                ", registerId='" + registerId + '\'' +
                ", payPreviousId='" + payPreviousId + '\'' +
                ", payThirdPartyId='" + payThirdPartyId + '\'' +
                ", payGoogleId='" + payGoogleId + '\'' +
                ", tutorialId='" + tutorialId + '\'' +
                ", invitesId='" + invitesId + '\'' +
                ", levelUpId='" + levelUpId + '\'' +
                ", passNumId='" + passNumId + '\'' +
                ", appToken='" + appToken + '\'' +
                '}';
    }
}
