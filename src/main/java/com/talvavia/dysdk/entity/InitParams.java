package com.talvavia.dysdk.entity;

public final class InitParams {
    private String appId;

    private String cpId;

    public InitParams() {
        this.cpId = "";
        this.appId = "";
    }

    /**
     * Returns an empty string when both ids are usable, otherwise a space-separated list of
     * problems with the trailing space trimmed.
     */
    public String checkValidity() {
        StringBuilder builder;
        String result;
        builder = new StringBuilder();
        if (this.cpId.isEmpty()) {
            result = "cpId 不能为空 ";
            builder.append(result);
        } else if ("-1".equals(this.cpId)) {
            result = "cpId 未设置 ";
            builder.append(result);
        }
        if (this.appId.isEmpty()) {
            result = "appId 不能为空 ";
            builder.append(result);
        } else if ("-1".equals(this.appId)) {
            result = "appId 未设置 ";
            builder.append(result);
        }
        return builder.toString().trim();
    }

    /**
     * Goes through the setters, so the copy gets trimmed, non-null values.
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
        // Null becomes "" so checkValidity can call isEmpty without a null check; surrounding
        // whitespace is dropped.
        appId = appId == null ? "" : appId.trim();
        this.appId = appId;
        return this;
    }

    public InitParams setCpId(String cpId) {
        cpId = cpId == null ? "" : cpId.trim();
        this.cpId = cpId;
        return this;
    }

    public String toString() {
        return "{cpId=\'" + this.cpId + '\'' +
                ", appId=\'" + this.appId + '\'' + '}';
    }
}
