/*
 * Holds the outcome of an exit request as a mutable status, a string code and an error message. A
 * new instance starts as FAIL with code "-1", so a caller has to call setSeccuss or setCancel
 * explicitly to report anything else. Every setter returns this so calls can be chained. isSeccuss
 * is true only for SECCUSS, so both CANCEL and FAIL read as not successful.
 */
package com.talvavia.dysdk.entity;

public class ExitResult {
    private Status status;
    private String code;
    private String errorMsg;

    public ExitResult() {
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

    public ExitResult setCancel() {
        this.status = Status.CANCEL;
        return this;
    }

    public ExitResult setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * A null exception stores a fixed fallback message instead of throwing. Otherwise it stores
     * the exception's toString, which includes the class name as well as the message.
     */
    public ExitResult setErrorMsg(Exception e) {
        this.errorMsg = e == null ? "发生异常" : e.toString();
        return this;
    }

    public ExitResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public ExitResult setFail() {
        this.status = Status.FAIL;
        return this;
    }

    public ExitResult setSeccuss() {
        this.status = Status.SECCUSS;
        return this;
    }

    public ExitResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public String toString() {
        return "{status=" + this.status + ", code=" + this.code + ", errorMsg='" + this.errorMsg + '\'' + '}';
    }

    /**
     * Each constant carries an int code, and toString prints only that code, not the constant
     * name.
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
