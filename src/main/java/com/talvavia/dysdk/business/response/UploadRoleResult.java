/*
 * A result type holding a single sdkServerId string, tagged by @Name with the key sdk_server_id.
 * self() returns this instance through asSelf(), and setSdkServerId returns this so setter calls
 * can be chained.
 */
package com.talvavia.dysdk.business.response;

import com.talvavia.dysdk.business.annotation.Name;

public class UploadRoleResult extends BaseResult {

    @Name(name = "sdk_server_id")
    private String sdkServerId;

    @Override
    protected BaseResult self() {
        return asSelf();
    }

    public UploadRoleResult setSdkServerId(String sdkServerId) {
        this.sdkServerId = sdkServerId;
        return this;
    }

    protected UploadRoleResult asSelf() {
        return this;
    }

    public String getSdkServerId() {
        return sdkServerId;
    }

    @Override
    public String toString() {
        return "UploadRoleResult{" +
                "sdkServerId='" + sdkServerId + '\'' +
                '}';
    }
}
