/*
 * Holds the outcome of a payment as a status, a code, an error message and an extra string. A new
 * instance starts as NONE with code "-1", which is distinct from FAIL, so an outcome that was
 * never set can be told apart from a failure. isSeccuss is true only for SECCUSS. Every setter
 * returns this for chaining. toString leaves out extra.
 */
package com.talvavia.dysdk.entity;

public class PayResult {
    private Status status;
    private String code;
    private String errorMsg;
    private String extra;

    public PayResult() {
        this.status = Status.NONE;
        this.code = "-1";
    }

    public String getCode() {
        return this.code;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getExtra() {
        return this.extra;
    }

    public boolean isSeccuss() {
        return this.status == Status.SECCUSS;
    }

    public PayResult setCancel() {
        this.status = Status.CANCEL;
        return this;
    }

    public PayResult setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * A null exception stores a fixed fallback message instead of throwing; otherwise it stores
     * the exception's toString.
     */
    public PayResult setErrorMsg(Exception e) {
        this.errorMsg = e == null ? "发生异常" : e.toString();
        return this;
    }

    public PayResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public PayResult setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public PayResult setFail() {
        this.status = Status.FAIL;
        return this;
    }

    public PayResult setSeccuss() {
        this.status = Status.SECCUSS;
        return this;
    }

    public PayResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public String toString() {
        return "{status=" + this.status + ", code=" + this.code + ", errorMsg='" + this.errorMsg + '\'' + '}';
    }

    /**
     * Each constant holds an int code from 0 to 3. toString prints only the code, not the constant
     * name.
     */
    public enum Status {
        SECCUSS(0),
        FAIL(1),
        CANCEL(2),
        NONE(3);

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
