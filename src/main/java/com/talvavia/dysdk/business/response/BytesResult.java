/*
 * Keeps the raw reply body as it is, and success only means the body is non-null and non-empty; no
 * JSON is read.
 */
package com.talvavia.dysdk.business.response;

public class BytesResult extends BaseResult {
    public BytesResult() {
    }

    @Override
    protected BaseResult self() {
        return asBytesResult();
    }
    @Override
    public void parseResponse(byte[] bytes) {
        this.bytes = bytes;
        if (bytes == null||bytes.length==0) {
            markFailure();
        }else{
            markSuccess();
        }
    }
    protected BytesResult asBytesResult() {
        return this;
    }
}
