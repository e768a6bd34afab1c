/*
 * Completes a FloatView snap animation. On end or cancel it sets x to the target, copies the
 * current position into floatX and floatY, and schedules the dim task after three seconds.
 */
package com.talvavia.dysdk.ui.widget;

import android.animation.Animator;

class FloatViewAnimatorListener implements Animator.AnimatorListener {

    final FloatViewTouchListener owner;

    final int targetX;

    FloatViewAnimatorListener(FloatViewTouchListener owner, int targetX) {
        this.owner = owner;
        this.targetX = targetX;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.view.setFloatViewX(this.targetX);

        // Refreshing floatX and floatY makes the next drag start from the snapped position rather
        // than the old one.
        this.owner.view.floatX = this.owner.view.getFloatViewX();
        this.owner.view.floatY = this.owner.view.getFloatViewY();
        // Only one of end or cancel fires per animation, so this posts a single dim per release.
        this.owner.view.handler.postDelayed(this.owner.view.dimRunnable, 3000L);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.owner.view.setFloatViewX(this.targetX);

        this.owner.view.floatX = this.owner.view.getFloatViewX();
        this.owner.view.floatY = this.owner.view.getFloatViewY();
        this.owner.view.handler.postDelayed(this.owner.view.dimRunnable, 3000L);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
