/*
 * Completes a FloatView2 edge-snap animation. Whether it ends or is cancelled, the view is placed
 * at the target x and the dim task is scheduled for three seconds later.
 */
package com.talvavia.dysdk.ui.widget;

import android.animation.Animator;
import android.widget.FrameLayout;

class FloatView2AnimatorListener implements Animator.AnimatorListener {

    final FloatView2TouchListener owner;

    /**
     * Pixel left margin chosen by the touch listener: either 0 or parent width minus icon width.
     */
    final int targetX;

    FloatView2AnimatorListener(FloatView2TouchListener owner, int targetX) {
        this.owner = owner;
        this.targetX = targetX;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FrameLayout parentView = (FrameLayout) this.owner.view.getParent();
        int w = parentView.getWidth();
        // setFloatViewSX takes a fraction of the width, so the pixel target is divided by it; e.g.
        // 960 in a 1080-wide parent gives about 0.889.
        float fx = targetX * 1.0f / w;
        this.owner.view.setFloatViewSX(fx, w);
        this.owner.view.handler.postDelayed(this.owner.view.dimRunnable, 3000L);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animation still lands on the target, so the view never stays halfway between
        // its start and the edge.
        FrameLayout parentView = (FrameLayout) this.owner.view.getParent();
        int w = parentView.getWidth();
        float fx = targetX * 1.0f / w;
        this.owner.view.setFloatViewSX(fx, w);
        this.owner.view.handler.postDelayed(this.owner.view.dimRunnable, 3000L);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
