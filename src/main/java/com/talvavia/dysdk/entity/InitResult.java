/*
 * Records the state of initialisation: a status that runs from UNINIT through ING to SECCUSS or
 * FAIL, a code, an error message and the ids that were used. setSeccuss, setFail and setStatus
 * keep the seccuss flag and the status in step, so isSeccuss is true exactly when the status is
 * SECCUSS. The constructor starts in a matching state of UNINIT and false. copy builds a new
 * instance with the same values, so later setter calls on one instance do not affect the other.
 */
package com.talvavia.dysdk.entity;

public class InitResult {
    private boolean seccuss;
    private Status status;
    private String code;
    private String errorMsg;
    private String cpId;
    private String appId;

    /**
     * The ids and the code start at "-1" rather than null; this is the same value
     * InitParams.checkValidity treats as not set.
     */
    public InitResult() {
        this.code = "-1";
        this.status = Status.UNINIT;
        this.cpId = "-1";
        this.appId = "-1";
    }

    public InitResult copy() {
        InitResult result = new InitResult();
        // The order of these calls matters. setSeccuss first sets the status to SECCUSS or FAIL.
        // setStatus then overwrites it with the stored status and recomputes the flag from it. For
        // example, an original in ING with false gives a copy in ING with false.
        result.setSeccuss(this.seccuss)
                .setCode(this.code)
                .setStatus(this.status)
                .setErrorMsg(this.errorMsg)
                .setCpId(this.cpId)
                .setAppId(this.appId);
        return result;
    }

    public String getAppId() {
        return appId;
    }

    public String getCode() {
        return code;
    }

    public String getCpId() {
        return cpId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isSeccuss() {
        return seccuss;
    }

    public InitResult setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public InitResult setCode(String code) {
        this.code = code;
        return this;
    }

    public InitResult setCpId(String cpId) {
        this.cpId = cpId;
        return this;
    }

    public InitResult setErrorMsg(Exception e) {
        this.errorMsg = e == null ? "发生异常" : e.toString();
        return this;
    }

    public InitResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public InitResult setFail() {
        this.seccuss = false;
        this.status = Status.FAIL;
        return this;
    }

    public InitResult setSeccuss() {
        this.seccuss = true;
        this.status = Status.SECCUSS;
        return this;
    }

    /**
     * Maps true to SECCUSS and false to FAIL, so this setter never produces UNINIT or ING.
     */
    public InitResult setSeccuss(boolean seccuss) {
        this.seccuss = seccuss;
        this.status = seccuss ? Status.SECCUSS : Status.FAIL;
        return this;
    }

    /**
     * Recomputes the flag from the status. For example, setStatus(ING) leaves isSeccuss false, and
     * a null status also gives false.
     */
    public InitResult setStatus(Status status) {
        this.status = status;
        this.seccuss = status == Status.SECCUSS;
        return this;
    }

    public String toString() {
        return "{seccuss=" + this.seccuss +
                ", code=\'" + this.code + '\'' +
                ", status=" + this.status +
                ", errorMsg=\'" + this.errorMsg + '\'' +
                ", cpId=\'" + this.cpId + '\'' +
                ", appId=\'" + this.appId + '\'' + '}';
    }

    /**
     * Each constant pairs an int code with a description. toString prints both of them but not the
     * constant name.
     */
    public enum Status {
        UNINIT(0, "未初始化"),
        SECCUSS(1, "初始化成功"),
        FAIL(2, "初始化失败"),
        ING(3, "初始化中...");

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
            return "{code=" + this.code +
                    ", desc=\'" + this.desc + '\'' + '}';
        }
    }
}
