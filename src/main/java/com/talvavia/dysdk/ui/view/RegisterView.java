package com.talvavia.dysdk.ui.view;

import com.talvavia.dysdk.business.response.CredentialResult;
import com.talvavia.dysdk.business.response.UidResult;

/**
 * The interface Phone view.
 */
public interface RegisterView extends BaseView {

    /**
     * On phone result.
     */
    void onQuickRegisterResult(CredentialResult result);

    /**
     * On phone code result.
     */
    void onRegisterResult(UidResult result);
}
