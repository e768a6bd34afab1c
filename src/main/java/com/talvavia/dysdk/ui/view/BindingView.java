package com.talvavia.dysdk.ui.view;

import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.GooglePayParamsResult;

/**
 * The interface Binding view.
 */
public interface BindingView extends BaseView {

    /**
     * On Google pay parameters result.
     */
    void onGooglePayParamsResult(GooglePayParamsResult result);

    /**
     * On force-app-pay result.
     */
    void onForceAppPayResult(EmptyResult result);

}
