/*
 * Holds a request outcome: a success flag, a string code, a message, and either one data item or a
 * list of items of the same type. An instance can be made with the public constructor and filled
 * with chained setters, or assembled in a Builder and created by build().
 */
package com.talvavia.dysdk.business.result;

import java.util.List;

public class HttpResult<T> {

    /**
     * These defaults apply only to the no-argument constructor. The Builder path overwrites all
     * five fields, so a built result with no code() or message() call has a null code and message.
     */
    private boolean success = false;
    private String code = "-1";
    private String message = "unknown error";
    private T data;
    private List<T> dataList;

    private HttpResult(Builder<T> builder) {
        this.code = builder.code;
        this.message = builder.message;
        this.success = builder.success;
        this.data = builder.data;
        this.dataList = builder.dataList;
    }

    public HttpResult() {

    }

    /**
     * A null exception gives a fixed fallback text. Otherwise the message is the exception's
     * toString(), which is its class name plus its message.
     */
    public HttpResult setException(Exception ee) {
        this.message = ee == null ? "\u53d1\u751f\u5f02\u5e38" : ee.toString();
        return this;
    }

    /**
     * The setters return the raw HttpResult, so after chaining the type argument is lost and
     * getData on the chained result yields Object.
     */
    public HttpResult setData(T data) {
        this.data = data;
        return this;
    }

    public HttpResult setDataList(List<T> dataList) {
        this.dataList = dataList;
        return this;
    }

    public HttpResult setCode(String code) {
        this.code = code;
        return this;
    }

    public HttpResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getCode() {
        return code;
    }

    /**
     * Only the code goes back to "-1"; the success flag and message keep their current values.
     */
    public HttpResult resetCode() {
        this.code = "-1";
        return this;
    }

    public HttpResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public HttpResult markSuccess() {
        this.success = true;
        return this;
    }

    public HttpResult markFailure() {
        this.success = false;
        return this;
    }

    public T getData() {
        return data;
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public String toString() {
        return "HttpResult{" +
                "seccuss=" + success +
                ", code='" + code + '\'' +
                ", msg='" + message + '\'' +
                ", obj=" + data +
                ", objList=" + dataList +
                '}';
    }


    /**
     * A new Builder starts with success false and null code, message and data. exception() and
     * message() both write message, so the later call wins.
     */
    public static class Builder<T> {
        private boolean success;
        private String code;
        private String message;
        private T data;
        private List<T> dataList;

        public Builder() {

        }

        public Builder success() {
            this.success = true;
            return this;
        }

        public Builder exception(Exception ee) {
            this.message = ee == null ? "\u53d1\u751f\u5f02\u5e38" : ee.toString();
            return this;
        }

        public Builder data(T data) {
            this.data = data;
            return this;
        }

        public Builder dataList(List<T> dataList) {
            this.dataList = dataList;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder failure() {
            this.success = false;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each build() returns a new HttpResult holding the builder's current values. The dataList
         * reference is shared rather than copied.
         */
        public HttpResult<T> build() {
            return new HttpResult<T>(this);
        }
    }
}
