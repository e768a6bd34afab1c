/*
 * Maps a payment channel to the pay model that drives it: GOOGLE builds GooglePayModel, ONESTORE
 * builds DialogPayModel, and the two-argument overload, having no channel, always ends up with
 * WebPayModel.
 */
package com.talvavia.dysdk.model;

import android.app.Activity;

import com.talvavia.dysdk.entity.PayParams;

public class PayModelFactory {
    public BasePayModel createModel(Activity activity, PayParams payParams){
        return createModel(null, activity, payParams);
    }

    /**
     * Anything other than GOOGLE or ONESTORE, including null, gets the web pay model.
     */
    public BasePayModel createModel(PayModelEnum modelEnum, Activity activity, PayParams payParams){
        if (modelEnum == PayModelEnum.GOOGLE){
            return new GooglePayModel(activity, payParams);
        } else if(modelEnum == PayModelEnum.ONESTORE){
            return new DialogPayModel(activity, payParams);
        } else {
            return new WebPayModel(activity, payParams);
        }
    }
}
