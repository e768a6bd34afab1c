/*
 * A result type holding one user id. The field is named uid but tagged by @Name with the key id,
 * and setUid returns this so calls can be chained.
 */
package com.talvavia.dysdk.business.response;

import com.talvavia.dysdk.business.annotation.Name;

public class UidResult extends BaseResult {
    @Name(name = "id")
    private String uid;

    @Override
    protected BaseResult self() {
        return asSelf();
    }

    public UidResult setUid(String uid) {
        this.uid = uid;
        return this;
    }

    protected UidResult asSelf() {
        return this;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "{" +
                "uid='" + uid + '\'' +
                '}';
    }
}
