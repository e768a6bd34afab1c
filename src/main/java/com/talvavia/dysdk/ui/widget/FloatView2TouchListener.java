/*
 * Drags FloatView2 inside its parent FrameLayout by converting the layout margins into width and
 * height fractions. Down snaps the view to the nearer side, cancels the pending dim task and
 * records the start position. Move shifts the view by the raw finger offset. Up or cancel starts a
 * 200 ms animation to the nearer edge, and the animator listeners finish it there.
 */
package com.talvavia.dysdk.ui.widget;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

class FloatView2TouchListener implements View.OnTouchListener {
    final FloatView2 view;

    //touch down坐标
    private float touchDownX = 0f;
    private float touchDownY = 0f;

    //touch down时刻FloatView的坐标
    private int startLeft = 0;
    private int startTop = 0;

    FloatView2TouchListener(FloatView2 view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.view.icon.getDrawable().setAlpha(255);
                this.view.icon.setImageResource(this.view.iconRes);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.view.getLayoutParams();
                int screenWidth = ((FrameLayout)this.view.getParent()).getWidth();
                // The icon centre decides the side. With a width of 1080, an icon of 120 and a
                // leftMargin of 500, 500+60=560 ≥ 540, so the view goes to the right:
                // (1080-120)/1080 ≈ 0.889.
                if(layoutParams.leftMargin + this.view.iconWidth/2 >= screenWidth/2) {
                    float sx = (screenWidth - this.view.iconWidth)*1.0f/screenWidth;
                    this.view.setFloatViewSX(sx, screenWidth);
                }else {
                    this.view.setFloatViewSX(0f, screenWidth);
                }
                // Stops the auto-hide while the finger is down; the animator listener posts it
                // again after release.
                this.view.handler.removeCallbacks(this.view.dimRunnable);
                this.touchDownX = event.getRawX();
                this.touchDownY = event.getRawY();

                FrameLayout.LayoutParams startParams = (FrameLayout.LayoutParams) this.view.getLayoutParams();
                startLeft = startParams.leftMargin;
                startTop = startParams.topMargin;
                // Returning false leaves the event to the view's own handling, so a tap can still
                // register as a click.
                return false;
            case MotionEvent.ACTION_MOVE:
                this.view.icon.getDrawable().setAlpha(255);
                int leftMargin = startLeft + (int)(event.getRawX() - this.touchDownX);
                int topMargin = startTop + (int)(event.getRawY() - this.touchDownY);

                FrameLayout parentView = (FrameLayout) this.view.getParent();
                int parentWidth = parentView.getWidth();
                int parentHeight = parentView.getHeight();

                // An x past the right limit is ignored and the previous x stays; e.g. a width of
                // 1080 and an icon of 120 allow margins up to 960.
                if(leftMargin <= parentWidth - this.view.iconWidth){
                    float fx = leftMargin * 1.0f / parentWidth;
                    this.view.setFloatViewSX(fx, parentWidth);
                }
                // The vertical limit uses the whole view height rather than the icon width used
                // for x.
                if(topMargin <= parentHeight - this.view.getHeight()){
                    float fy = topMargin * 1.0f / parentHeight;
                    this.view.setFloatViewSY(fy, parentHeight);
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                FrameLayout fvView = (FrameLayout) this.view.getParent();
                int fvWidth = fvView.getWidth();

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.view.getLayoutParams();

                int endLeft = 0;
                // Same centre test as on touch down; endLeft becomes 0 or parent width minus icon
                // width.
                if (lp.leftMargin + this.view.iconWidth / 2>= fvWidth / 2) {
                    endLeft = fvWidth - this.view.iconWidth;
                } else {
                    endLeft = 0;
                }

                PropertyValuesHolder valuesHolderX = PropertyValuesHolder.ofKeyframe("x", Keyframe.ofInt(0, lp.leftMargin), Keyframe.ofInt(1, endLeft));
                // Both y keyframes are the current top margin, so only x moves during the
                // animation.
                PropertyValuesHolder valuesHolderY = PropertyValuesHolder.ofKeyframe("y", Keyframe.ofInt(0, lp.topMargin), Keyframe.ofInt(1, lp.topMargin));

                ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                        valuesHolderX,
                        valuesHolderY
                );
                // The update listener moves the view on each frame; the end listener fixes the
                // final x and schedules the dim.
                animator.addUpdateListener(new FloatView2AnimatorUpdateListener(this));
                animator.addListener(new FloatView2AnimatorListener(this, endLeft));
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(200L);
                animator.start();

                // a short movement is treated as a click and not consumed
                if (Math.abs(event.getRawX() - this.touchDownX) < 20 && Math.abs(event.getRawY() - this.touchDownY) < 20) {
                    return false;
                }

                // Breaking here returns true, consuming the release of a real drag so it does not
                // also act as a click.
                break;
            default:
                return false;
        }
        return true;
    }
}
