/*
 * Carries the result of a login attempt: a status, the platform, a code and error message, and the
 * user's uid, names, avatar and token. Every setter returns this for chaining. isSeccuss looks
 * only at the status, so filling in the user fields does not by itself mark a login as successful.
 * clone makes a field-by-field shallow copy of every field.
 */
package com.talvavia.dysdk.entity;

import com.talvavia.dysdk.data.database.Platform;

/**
 * Outcome of a login; defaults to status NONE, platform TALVAVIA and code "-1".
 */
public class LoginResult implements Cloneable {
    private Status status;
    private Platform platform;
    private String code;
    private String errorMsg;
    private String uid;
    private String userName;
    private String nickName;
    private String avatar;
    private String token;

    public LoginResult() {
        this.status = Status.NONE;
        this.platform = Platform.TALVAVIA;
        this.code = "-1";
    }

    /**
     * The class implements Cloneable, so super.clone does not throw CloneNotSupportedException. If
     * the catch branch were ever reached, it returns a fresh FAIL result carrying the exception
     * message rather than null.
     */
    public LoginResult clone() {
        try {
            return (LoginResult) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return new LoginResult()
                    .setFail()
                    .setErrorMsg(e.getMessage());
        }
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getCode() {
        return this.code;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getNickName() {
        return this.nickName;
    }

    public Platform getPlatform() {
        return this.platform;
    }

    public Status getStatus() {
        return this.status;
    }

    public String getToken() {
        return this.token;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * Only SECCUSS counts as success; FAIL, CANCEL, LOGOUT, EXIT_GAME, NONE, ING and a null status
     * all give false.
     */
    public boolean isSeccuss() {
        return this.status == Status.SECCUSS;
    }

    public LoginResult setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public LoginResult setCancel() {
        this.status = Status.CANCEL;
        return this;
    }

    public LoginResult setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * A null exception stores a fixed fallback message instead of throwing; otherwise it stores
     * the exception's toString.
     */
    public LoginResult setErrorMsg(Exception e) {
        this.errorMsg = e == null ? "发生异常" : e.toString();
        return this;
    }

    public LoginResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public LoginResult setFail() {
        this.status = Status.FAIL;
        return this;
    }

    public LoginResult setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    /**
     * A null platform is ignored and the current value is kept. Since the constructor also sets a
     * platform, the field stays non-null as long as it is only assigned here and there.
     */
    public LoginResult setPlatform(Platform platform) {
        if (platform == null) {
            return this;
        }

        this.platform = platform;
        return this;
    }

    public LoginResult setSeccuss() {
        this.status = Status.SECCUSS;
        return this;
    }

    /**
     * Accepts null, in which case isSeccuss returns false and toString prints "null" for the
     * status.
     */
    public LoginResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public LoginResult setToken(String token) {
        this.token = token;
        return this;
    }

    public LoginResult setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public LoginResult setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String toString() {
        return "{status=" + this.status +
                ", platform=" + this.platform +
                ", code=\'" + this.code + '\'' +
                ", errorMsg=\'" + this.errorMsg + '\'' +
                ", uid=\'" + this.uid + '\'' +
                ", userName=\'" + this.userName + '\'' +
                ", nickName=\'" + this.nickName + '\'' +
                ", avatar=\'" + this.avatar + '\'' +
                ", token=\'" + this.token + '\'' + '}';
    }

    /**
     * Each constant pairs an int code with a description. toString shows the code and the
     * description but not the constant name.
     */
    public enum Status {
        SECCUSS(0, "登录成功"),
        FAIL(1, "登录失败"),
        CANCEL(2, "登录取消"),
        LOGOUT(3, "已登出"),
        EXIT_GAME(4, "退出游戏"),
        NONE(4, "未登录"),
        ING(5, "登录中");

        private int code;
        private String desc;

        private Status() {
        }

        private Status(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public int code() {
            return this.code;
        }

        public String desc() {
            return this.desc;
        }

        public String toString() {
            return "Status{code=" + this.code +
                    ", desc=\'" + this.desc + '\'' + '}';
        }
    }
}
