package com.talvavia.dysdk.presenter;

import java.util.Map;

/**
 * Presenter contract for binding a uid and submitting binding parameters.
 */
public interface UidContract {

    void bindUid(String uid);
    void submitBinding(Map<String, String> params);
}
