/*
 * Used for calls whose data is not read: only success, code, msg and the raw data text from the
 * envelope are kept.
 */
package com.talvavia.dysdk.business.response;

public class EmptyResult extends BaseResult {
    public EmptyResult() {
    }

    @Override
    protected BaseResult self() {
        return asEmptyResult();
    }

    @Override
    protected void parseData() {
        //do nothing
    }

    protected EmptyResult asEmptyResult() {
        return this;
    }
}
