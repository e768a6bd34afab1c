package com.talvavia.dysdk.ui.view;

import com.talvavia.dysdk.business.response.EmptyResult;

/**
 * The interface Account view.
 */
public interface AccountView extends BaseView {

    /**
     * On check result.
     */
    void onCheckResult(EmptyResult result);

    /**
     * On verify result.
     */
    void onVerifyResult(EmptyResult result);

    /**
     * On reset result.
     */
    void onResetResult(EmptyResult result);

}
