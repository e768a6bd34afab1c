/*
 * Generic outcome holder that carries a success flag, a string status code, a message and a data
 * payload. It is built either through the public constructor and chainable setters or through
 * Builder. The two paths start differently: new Result2() begins as a failure with code "0_-1" and
 * message "unknown error", while Builder copies its own fields. A result built without setCode or
 * setMessage therefore has a null code and message.
 */
package com.talvavia.dysdk.common.entity;

public class Result2<T> {
    private boolean success = false;//success:成功表示符
    private String code = "0_-1";//code:行为状态码
    private String message = "unknown error";//msg:反馈消息
    private T data;//obj:反馈数据

    private Result2(Builder builder) {
        this.code = builder.code;
        this.message = builder.message;
        this.data = (T) builder.data;
        this.success = builder.success;
    }

    public Result2() {
    }

    /**
     * A null exception yields the message "Exception"; otherwise the message is e.toString(), the
     * class name plus its message.
     */
    public Result2 setException(Exception e) {
        message = e == null ? "Exception" : e.toString();
        return this;
    }

    public Result2 setData(T data) {
        this.data = data;
        return this;
    }

    public Result2 setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * A null StringBuilder becomes an empty message, unlike setMessage(String), which stores null
     * as given.
     */
    public Result2 setMessage(StringBuilder message) {
        this.message = (message == null) ? "" : message.toString();
        return this;
    }

    public Result2 setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getCode() {
        return code;
    }

    /**
     * Restores "0_-1", the code that a no-arg-constructed result starts with.
     */
    public Result2 resetCode() {
        code = "0_-1";
        return this;
    }

    public Result2 setMessage(String msg) {
        this.message = msg;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public Result2 markSuccess() {
        this.success = true;
        return this;
    }

    public Result2 markFailure() {
        this.success = false;
        return this;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "{" +
                "seccuss=" + success +
                ", code=" + code +
                ", msg='" + message + '\'' +
                ", obj=" + data +
                '}';
    }

    public static class Builder<T> {
        private boolean success;//success:成功表示符
        private String code;//code:行为状态码
        private String message;//msg:反馈消息
        private T data;//obj:反馈数据

        public Builder markSuccess() {
            success = true;
            return this;
        }

        public Builder setException(Exception e) {
            message = e == null ? "Exception" : e.toString();
            return this;
        }

        public Builder setData(T data) {
            this.data = data;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder markFailure() {
            success = false;
            return this;
        }

        public Builder setMessage(String msg) {
            this.message = msg;
            return this;
        }

        /**
         * Each call creates a new Result2 from the builder's current fields, so one builder can
         * produce several results.
         */
        public Result2<T> build() {
            return new Result2<T>(this);
        }
    }
}
