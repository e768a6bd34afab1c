/*
 * Receives one request's parsed result, typed as a BaseResult subtype.
 */
package com.talvavia.dysdk.business;

import com.talvavia.dysdk.business.response.BaseResult;

public interface ResponseCallback<T extends BaseResult> {
    void onResult(T result);
}
