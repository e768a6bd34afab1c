/*
 * Moves FloatView2 on each frame of the snap animation. It reads the animated x and y pixel values
 * and passes them as fractions of the parent's width and height.
 */
package com.talvavia.dysdk.ui.widget;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class FloatView2AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FloatView2TouchListener owner;

    FloatView2AnimatorUpdateListener(FloatView2TouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {

        FrameLayout parentView = (FrameLayout) this.owner.view.getParent();
        int w = parentView.getWidth();
        int h = parentView.getHeight();

        // The int casts match the Keyframe.ofInt values set up by the touch listener.
        float fx = (int)animator.getAnimatedValue("x") * 1.0f / w;
        float fy = (int)animator.getAnimatedValue("y") * 1.0f / h;

        this.owner.view.setFloatViewSX(fx, w);
        this.owner.view.setFloatViewSY(fy, h);
    }
}
