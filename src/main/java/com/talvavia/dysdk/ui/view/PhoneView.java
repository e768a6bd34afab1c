package com.talvavia.dysdk.ui.view;

import com.talvavia.dysdk.business.response.CredentialResult;
import com.talvavia.dysdk.business.response.UidResult;

/**
 * The interface Phone view.
 */
public interface PhoneView extends BaseView {

    /**
     * On phone result.
     */
    void onPhoneResult(CredentialResult result);

    /**
     * On phone code result.
     */
    void onPhoneCodeResult(UidResult result);
}
