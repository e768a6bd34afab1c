/*
 * Moves FloatView on each animation frame, applying the animated integer x and y values directly
 * through setFloatViewX and setFloatViewY.
 */
package com.talvavia.dysdk.ui.widget;

import android.animation.ValueAnimator;

class FloatViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FloatViewTouchListener owner;

    FloatViewAnimatorUpdateListener(FloatViewTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.owner.view.setFloatViewX((int)animator.getAnimatedValue("x"));
        this.owner.view.setFloatViewY((int)animator.getAnimatedValue("y"));
    }
}
