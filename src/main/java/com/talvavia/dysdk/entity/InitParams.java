/*
 * Collects the cpId and appId needed for initialisation, normalises them as they are set and
 * reports which ones are unusable. The setters turn null into "" and trim whitespace, so neither
 * field is ever null. checkValidity then flags empty values and the "-1" value that InitResult
 * also starts its ids with.
 */
package com.talvavia.dysdk.entity;

public final class InitParams {
    private String appId;

    private String cpId;

    public InitParams() {
        this.cpId = "";
        this.appId = "";
    }

    /**
     * Returns an empty string when both ids are usable, and otherwise one message per bad id. For
     * example, cpId "" and appId "-1" give two messages joined by a space, and trim drops the
     * trailing space.
     */
    public String checkValidity() {
        StringBuilder builder = new StringBuilder();
        if (this.cpId.isEmpty()) {
            builder.append("cpId 不能为空 ");
        } else if ("-1".equals(this.cpId)) {
            builder.append("cpId 未设置 ");
        }
        if (this.appId.isEmpty()) {
            builder.append("appId 不能为空 ");
        } else if ("-1".equals(this.appId)) {
            builder.append("appId 未设置 ");
        }
        return builder.toString().trim();
    }

    /**
     * Copies through the setters, so the values are trimmed again; they were already trimmed, so
     * they stay the same.
     */
    public InitParams copy() {
        InitParams params = new InitParams();
        params.setAppId(this.getAppId())
                .setCpId(this.getCpId());
        return params;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getCpId() {
        return this.cpId;
    }

    public InitParams setAppId(String appId) {
        this.appId = appId == null ? "" : appId.trim();
        return this;
    }

    public InitParams setCpId(String cpId) {
        this.cpId = cpId == null ? "" : cpId.trim();
        return this;
    }

    public String toString() {
        return "{cpId=\'" + this.cpId + '\'' +
                ", appId=\'" + this.appId + '\'' + '}';
    }
}
