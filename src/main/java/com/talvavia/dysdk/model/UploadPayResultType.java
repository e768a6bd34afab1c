/*
 * Maps the GOOGLE and ONESTORE result types to the string values returned by getValue.
 */
package com.talvavia.dysdk.model;

public enum UploadPayResultType {
    GOOGLE("pay_result_type_google"),
    ONESTORE("pay_result_type_onestore");

    private String value;

    UploadPayResultType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
