/*
 * Holds the outcome of a logout request as a status, a string code and an error message. A new
 * instance starts as FAIL with code "-1", so success or cancellation has to be set explicitly.
 * isSeccuss is true only for SECCUSS. Every setter returns this so calls can be chained.
 */
package com.talvavia.dysdk.entity;

public class LogoutResult {
    private Status status;
    private String code;
    private String errorMsg;

    public LogoutResult() {
        this.status = Status.FAIL;
        this.code = "-1";
    }

    public String getCode() {
        return this.code;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public boolean isSeccuss() {
        return this.status == Status.SECCUSS;
    }

    public LogoutResult setCancel() {
        this.status = Status.CANCEL;
        return this;
    }

    public LogoutResult setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * A null exception stores a fixed fallback message instead of throwing; otherwise it stores
     * the exception's toString.
     */
    public LogoutResult setErrorMsg(Exception e) {
        this.errorMsg = e == null ? "发生异常" : e.toString();
        return this;
    }

    public LogoutResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public LogoutResult setFail() {
        this.status = Status.FAIL;
        return this;
    }

    public LogoutResult setSeccuss() {
        this.status = Status.SECCUSS;
        return this;
    }

    public LogoutResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public String toString() {
        return "{status=" + this.status + ", code=" + this.code + ", errorMsg='" + this.errorMsg + '\'' + '}';
    }

    /**
     * Each constant holds an int code, and toString prints only the code, not the constant name.
     */
    public enum Status {
        SECCUSS(0),
        FAIL(1),
        CANCEL(2);

        private int code;

        private Status() {
        }

        private Status(int code) {
            this.code = code;
        }

        public int code() {
            return this.code;
        }

        public String toString() {
            return "Status{code=" + this.code + '}';
        }
    }
}
