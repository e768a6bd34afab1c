/*
 * Shows the same floating button as an ordinary child of a FrameLayout, placing it through
 * leftMargin and topMargin instead of a separate window. Positions are saved as fractions of the
 * parent's size so they still apply after the parent resizes. The first onMeasure after the parent
 * has a height restores the saved spot, snaps it inside the parent, and only then makes the icon
 * visible. Attaching starts a 3-second dim timer and registers a receiver for the remove
 * broadcast. Detaching cancels the timer and unregisters the receiver. getParent is cast to
 * FrameLayout throughout, so the view must have a FrameLayout parent.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.ViewInjector;
import com.talvavia.dysdk.common.a.ResourceIds;
import com.talvavia.dysdk.data.DataManagerProxy;
import com.talvavia.dysdk.data.api.DataStore;

/**
 * 浮动按钮
 */
@TypeKey(value = "shunbdysdk_layout_float")
public class FloatView2 extends RelativeLayout {

    @ViewInject(value = "shunbdy_sdk_floatview_view_icon", type = ResInjectType.VIEW)
    ImageView icon;
    @ViewInject(value = "shunbdy_sdk_floatview_view_content", type = ResInjectType.VIEW)
    private LinearLayout content;
    /**
     * A new receiver is created and registered on every attach.
     */
    private RemoveReceiver receiver;
    Handler handler;
    Context context;

    private DataStore prefs;

    int iconRes;


    private int leftIconRes;
    private int rightIconRes;

    private final int dimAlpha = 200;

    /**
     * Ensures the initial placement in onMeasure happens only once.
     */
    private boolean needsLayout = true;
    /**
     * A fallback width, replaced by the decoded bitmap width in init and by the icon's measured
     * width in onMeasure when that width is non-zero.
     */
    int iconWidth = 96;

    private View.OnTouchListener touchListener = new FloatView2TouchListener(this);

    Runnable dimRunnable = new FloatView2AutoHideTask(this);

    private View.OnClickListener clickListener = new FloatView2ClickListener(this);

    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once.
     */
    public FloatView2(Context context) {
        this(context, null);
    }

    public FloatView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /***
     * 自动贴近边界
     */
    final void snapToEdge() {

        content.setVisibility(GONE);
        FrameLayout parent = (FrameLayout) getParent();
        int displayWidth = parent.getWidth();
        int displayHeight = parent.getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (params.leftMargin + iconWidth / 2 < displayWidth / 2) {
            icon.setImageResource(leftIconRes);
            setFloatViewSX(0, displayWidth);
        } else {
            icon.setImageResource(rightIconRes);
            float margin = (displayWidth - iconWidth / 2) * 1.0f / displayWidth;
            setFloatViewSX(margin, displayWidth);
        }
        // The vertical position is changed only when the button sits too low, and then it is
        // pinned to the bottom edge.
        if (params.topMargin > displayHeight - icon.getHeight()) {
            float topMargin = (displayHeight - icon.getHeight()) * 1.0f / displayHeight;
            setFloatViewSY(topMargin, displayHeight);
        }
        icon.getDrawable().setAlpha(dimAlpha);
    }

    protected void init(Context activity) {

        context = activity;
        ResourceIds ids = new ResourceIds(context);
        iconRes = ids.getResourceId("shunbdy_sdk_icon_floating_1");
        leftIconRes = ids.getResourceId("shunbdy_sdk_icon_floating_left");
        rightIconRes = ids.getResourceId("shunbdy_sdk_icon_floating_right");
        int layoutRes = ids.getResourceId(getClass().getAnnotation(TypeKey.class).value());
        LinearLayout root = new LinearLayout(activity);
        LayoutInflater.from(context).inflate(layoutRes, root);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.setLayoutParams(params);
        addView(root);
        // 加载控件
        ViewInjector.inject(this);
        prefs = DataManagerProxy.getInstance(context);
        handler = new Handler();
        icon.setOnTouchListener(touchListener);
        icon.setOnClickListener(clickListener);
        // Kept invisible until onMeasure applies the saved position, so it is not seen at its
        // default place.
        icon.setVisibility(INVISIBLE);
        // read only the bitmap bounds to get the icon width before layout
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the bounds: no pixels are allocated, but outWidth is filled with the
        // decoded, density-scaled width.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), iconRes, options);
        iconWidth = options.outWidth;
    }

    private class RemoveReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talvavia.dysdk.ACTION_VIEW_FLOAT_REMOVE".equals(intent.getAction())) {
                // Defaults to true, so a broadcast without the extra leaves the view in place.
                boolean floatViewShow = intent.getBooleanExtra("floatViewShow", true);
                if (!floatViewShow) {
                    // The dim task is cancelled before removal. Removing the view detaches it,
                    // which unregisters this receiver in onDetachedFromWindow.
                    handler.removeCallbacks(dimRunnable);
                    ViewGroup parent = (ViewGroup) getParent();
                    parent.removeView(FloatView2.this);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    public float getFloatViewSX() {
        // The saved value is a fraction of the parent width. 0 is passed to prefs.getFloat.
        return prefs.getFloat(0);
    }

    public float getFloatViewSY() {
        FrameLayout parent = (FrameLayout) getParent();
        int displayHeight = parent.getHeight();
        // Passes the vertical centre as a fraction. For example, with a parent 1800 high and a
        // view 200 high, that is 800 / 1800, about 0.44.
        int y = displayHeight / 2 - getHeight() / 2;
        return prefs.loadFloat(y * 1.0f / displayHeight);
    }

    protected int getMinWidth() {
        return 0;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FrameLayout parent = (FrameLayout) getParent();
        // the parent still has the old size here, so width and height are swapped
        int displayWidth = parent.getHeight();
        int displayHeight = parent.getWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (params.leftMargin + iconWidth / 2 < displayWidth / 2) {
            icon.setImageResource(leftIconRes);
            setFloatViewSX(0, displayWidth);
        } else {
            icon.setImageResource(rightIconRes);
            float margin = (displayWidth - iconWidth / 2) * 1.0f / displayWidth;
            setFloatViewSX(margin, displayWidth);
        }
        if (params.topMargin > displayHeight - icon.getHeight()) {
            float topMargin = (displayHeight - icon.getHeight()) * 1.0f / displayHeight;
            setFloatViewSY(topMargin, displayHeight);
        }
        icon.getDrawable().setAlpha(dimAlpha);
    }


    public void setFloatViewSX(float margin, int parentWidth) {
        // The fraction is turned into pixels by truncation. Values below 0 or beyond the parent
        // width minus half the icon are logged and dropped without saving.
        int leftMargin = (int) (parentWidth * margin);
        if (leftMargin < 0 || leftMargin > parentWidth - iconWidth / 2) {
            LogHelper.e("dd", "setFloatViewSX " + getWidth() + " " + icon.getWidth());
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.leftMargin = leftMargin;
        // The margin is changed on the existing params object, so requestLayout is what applies
        // it.
        requestLayout();
        prefs.setFloat(margin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        FrameLayout parent = (FrameLayout) getParent();
        // Waits until the parent has a non-zero height, because the fractions below divide by the
        // parent size.
        if (needsLayout && parent.getHeight() > 0) {
            iconWidth = icon.getWidth() == 0 ? iconWidth : icon.getWidth();
            float leftSX = getFloatViewSX();
            float sx = 0;
            // Picks the side from the saved fraction. For example, with width 1080, iconWidth 96
            // and a saved fraction of 0.9, the centre is 1020, which is at least 540, so sx
            // becomes 984 / 1080, keeping the whole icon on screen.
            if (leftSX * parent.getWidth() + iconWidth / 2 >= parent.getWidth() / 2) {
                sx = (parent.getWidth() - iconWidth) * 1.0f / parent.getWidth();
            }
            setFloatViewSX(sx, parent.getWidth());
            float topSY = getFloatViewSY();
            float sy = topSY;
            // If the saved top would push the view below the parent, it is pulled up to the lowest
            // position that fits.
            if (topSY * parent.getHeight() > parent.getHeight() - getHeight()) {
                sy = (parent.getHeight() - getHeight()) * 1.0f / parent.getHeight();
            }
            setFloatViewSY(sy, parent.getHeight());
            icon.setVisibility(VISIBLE);
            // The setters call requestLayout from inside onMeasure. Clearing the flag stops the
            // next measure pass from placing the view again.
            needsLayout = false;
        }
    }

    public void setFloatViewSY(float margin, int parentHeight) {
        int topMargin = (int) (parentHeight * margin);
        // Accepts a top margin from 0 to the parent height minus this view's height. Only an
        // accepted fraction is saved.
        if (topMargin < 0 || topMargin > parentHeight - getHeight()) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.topMargin = topMargin;
        requestLayout();
        prefs.storeFloat(margin);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach resets the icon to full alpha and queues a single dim task 3 seconds later.
        icon.getDrawable().setAlpha(255);
        handler.removeCallbacks(dimRunnable);
        handler.postDelayed(dimRunnable, 3000);
        receiver = new RemoveReceiver();
        IntentFilter intentFilter = new IntentFilter("com.talvavia.dysdk.ACTION_VIEW_FLOAT_REMOVE");
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(dimRunnable);
        // The receiver is null if the view was never attached, so unregistering is skipped in that
        // case.
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
