package com.talvavia.dysdk.ui.view;

import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.GooglePayParamsResult;

/**
 * The interface Binding view.
 */
public interface BindingView extends BaseView {

    /**
     * On bind result.
     */
    void onBindResult(GooglePayParamsResult result);

    /**
     * On auth result.
     */
    void onAuthResult(EmptyResult result);

}
