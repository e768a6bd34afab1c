/*
 * Drags FloatView by window coordinates. Down records the finger, the start position and the
 * visible display frame. Move shifts the view and keeps it from passing the right edge. Up or
 * cancel animates x to the nearer side over 200 ms; the animator listeners then store the position
 * and schedule the dim task.
 */
package com.talvavia.dysdk.ui.widget;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.talvavia.dysdk.common.utils.LogHelper;

class FloatViewTouchListener implements View.OnTouchListener {
    final FloatView view;

    FloatViewTouchListener(FloatView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                this.view.icon.getDrawable().setAlpha(255);
                this.view.icon.setImageResource(this.view.iconRes);
                this.view.handler.removeCallbacks(this.view.dimRunnable);
                this.view.downX = event.getRawX();
                this.view.downY = event.getRawY();
                this.view.floatX = this.view.getFloatViewX();
                this.view.floatY = this.view.getFloatViewY();
                // The visible frame stored here is what the move step uses to compute the right
                // limit.
                this.view.getRootView().getWindowVisibleDisplayFrame(this.view.visibleFrame);
                return false;
            case MotionEvent.ACTION_MOVE:
                this.view.icon.getDrawable().setAlpha(255);
                float dx = event.getRawX() - this.view.downX;
                float dy = event.getRawY() - this.view.downY;

                int movedX = this.view.floatX + (int) dx;
                int movedY = this.view.floatY + (int) dy;

                int screenWidth = this.view.context.getResources().getDisplayMetrics().widthPixels;
                // Subtracts half the gap between the visible frame's right edge and the screen
                // width, then the icon width. E.g. right 2340, width 2280 and icon 120 give
                // 2340-30-120 = 2190.
                int safeRightX = this.view.visibleFrame.right - (this.view.visibleFrame.right - screenWidth) / 2 - this.view.icon.getWidth();


                // Only the right side is clamped; movedY and small x values pass through
                // unchanged.
                if (movedX > safeRightX) {
                    movedX = safeRightX;
                }

                this.view.setFloatViewX(movedX);
                this.view.setFloatViewY(movedY);
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:

                int displayWidth = this.view.context.getResources().getDisplayMetrics().widthPixels;
                int displayHeight = this.view.context.getResources().getDisplayMetrics().heightPixels;

                int targetX = 0;

                // In landscape both sides are inset by half the gap between the visible frame and
                // the display width. In portrait the sides are 0 and display width minus view
                // width.
                if (displayWidth > displayHeight) {
                    this.view.getRootView().getWindowVisibleDisplayFrame(this.view.visibleFrame);
                    targetX = (this.view.visibleFrame.right - displayWidth) / 2;
                    if (this.view.layoutParams.x + (this.view.getWidth() / 2) > this.view.visibleFrame.right / 2) {
                        targetX = this.view.visibleFrame.right - targetX - this.view.icon.getWidth();
                    }
                }else{
                    // E.g. width 1080, view width 120 and x 600: 600+60=660 > 540, so the target
                    // becomes 960.
                    if (this.view.layoutParams.x + (this.view.getWidth() / 2) > displayWidth / 2) {
                        targetX = displayWidth - this.view.getWidth();
                    }
                }

                PropertyValuesHolder valuesHolderX = PropertyValuesHolder.ofKeyframe("x", Keyframe.ofInt(0, this.view.layoutParams.x), Keyframe.ofInt(1, targetX));
                // Both y keyframes are the current y, so the animation moves only horizontally.
                PropertyValuesHolder valuesHolderY = PropertyValuesHolder.ofKeyframe("y", Keyframe.ofInt(0, this.view.layoutParams.y), Keyframe.ofInt(1, this.view.layoutParams.y));

                ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                        valuesHolderX,
                        valuesHolderY
                );
                animator.addUpdateListener(new FloatViewAnimatorUpdateListener(this));
                animator.addListener(new FloatViewAnimatorListener(this, targetX));
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(200L);
                animator.start();

                LogHelper.e("up", Math.abs(event.getRawX() - this.view.downX) + "");
                LogHelper.e("up", Math.abs(event.getRawY() - this.view.downY) + "");

                // a short movement is treated as a click and not consumed
                if (Math.abs(event.getRawX() - this.view.downX) < 20 && Math.abs(event.getRawY() - this.view.downY) < 20) {
                    return false;
                }
                // Breaking here returns true, consuming the release of a real drag.
                break;
            default:
                return false;
        }

        return true;
    }
}
