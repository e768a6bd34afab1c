/*
 * Describes a game role (ids, login token, level, server and vip) and produces its signed
 * parameter map. buildParamsMap maps each field to the key the signer sees: appId goes out as
 * "gameid" and loginToken as "token". DescendingParamSigner computes the sign over those nine
 * entries. getSign, toParamsMap and toString all store their sign in the sign field, but only
 * toString reuses a stored value.
 */
package com.talvavia.dysdk.entity;

import com.talvavia.dysdk.file.DescendingParamSigner;

import java.util.HashMap;
import java.util.Map;

/**
 * No constructor is declared, so every field starts as null until it is set.
 */
public final class RoleData {
    private String cpId;
    private String appId;
    private String loginToken;
    private String roleId;
    private String roleName;
    private String level;
    private String serverId;
    private String serverName;
    private String vip;
    private String sign;

    /**
     * Builds a fresh map on each call, and unset fields go in as null values.
     */
    private Map<String, String> buildParamsMap() {
        Map<String, String> map = new HashMap<>();
        map.put("cpid", this.getCpId());
        map.put("gameid", this.getAppId());
        map.put("token", this.getLoginToken());
        map.put("role_id", this.getRoleId());
        map.put("role_name", this.getRoleName());
        map.put("server_id", this.getServerId());
        map.put("level", this.getLevel());
        map.put("server_name", this.getServerName());
        map.put("vip", this.getVip());
        return map;
    }

    public String getCpId() {
        return this.cpId;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getLoginToken() {
        return this.loginToken;
    }

    public String getRoleId() {
        return this.roleId;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public String getLevel() {
        return this.level;
    }

    public String getServerId() {
        return this.serverId;
    }

    public String getServerName() {
        return this.serverName;
    }

    /**
     * Recomputes the sign on every call, so it matches the current fields. It also updates the
     * cached value that toString prints.
     */
    public String getSign() {
        this.sign = DescendingParamSigner.signParamsDescending(this.buildParamsMap());
        return this.sign;
    }

    public String getVip() {
        return this.vip;
    }

    public RoleData setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public RoleData setCpId(String cpId) {
        this.cpId = cpId;
        return this;
    }

    public RoleData setLevel(String level) {
        this.level = level;
        return this;
    }

    public RoleData setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        return this;
    }

    public RoleData setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public RoleData setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    /**
     * Takes a long and stores its decimal string; for example, 1001L becomes "1001". The other
     * setters take strings directly.
     */
    public RoleData setServerId(long serverId) {
        this.serverId = "" + serverId;
        return this;
    }

    public RoleData setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public RoleData setVip(String vip) {
        this.vip = vip;
        return this;
    }

    /**
     * Signs a separately built map and then adds "sign" only to the returned map, so the signed
     * data is just the nine field entries.
     */
    public Map<String, String> toParamsMap() {
        Map<String, String> map = this.buildParamsMap();
        this.sign = DescendingParamSigner.signParamsDescending(this.buildParamsMap());
        map.put("sign", this.sign);
        return map;
    }

    /**
     * Computes a sign only when none is stored or it is blank. Otherwise it prints the value from
     * the last getSign, toParamsMap or toString call.
     */
    public String toString() {
        if (this.sign == null || this.sign.trim().isEmpty()) {
            this.sign = DescendingParamSigner.signParamsDescending(this.buildParamsMap());
        }
        return "RoleData{" +
                "cpId=\'" + this.cpId + '\'' +
                ", appId=\'" + this.appId + '\'' +
                ", loginToken=\'" + this.loginToken + '\'' +
                ", roleId=\'" + this.roleId + '\'' +
                ", roleName=\'" + this.roleName + '\'' +
                ", level=\'" + this.level + '\'' +
                ", serverId=\'" + this.serverId + '\'' +
                ", serverName=\'" + this.serverName + '\'' +
                ", vip=\'" + this.vip + '\'' +
                ", sign=\'" + this.sign + '\'' + '}';
    }
}
