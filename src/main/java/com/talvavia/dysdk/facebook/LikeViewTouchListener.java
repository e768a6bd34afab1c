/*
 * Touch listener that getLikeView sets on the like button; onTouch returns false so the button's
 * own handling of every touch proceeds.
 */
package com.talvavia.dysdk.facebook;

import android.view.MotionEvent;
import android.view.View;

class LikeViewTouchListener implements View.OnTouchListener {

    LikeViewTouchListener(FacebookSdk2 sdk) {
        this.sdk = sdk;
    }

    private FacebookSdk2 sdk;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
