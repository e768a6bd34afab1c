/*
 * Shows a draggable floating button in its own overlay window through WindowManager, keeps it
 * against the nearer screen side, and remembers its position in prefs. init builds the view tree
 * from the layout named by the class's TypeKey, injects icon and content, and seeds
 * WindowManager.LayoutParams from the saved position. show adds the window and hide removes it,
 * guarded by the showing flag. Touch, click and dimming are handled by helper objects that receive
 * this view. Every position change goes through setFloatViewX or setFloatViewY, which reject
 * out-of-range values, update the window layout and save the value. Because they call
 * updateViewLayout, the view must already have been added by show.
 */
package com.talvavia.dysdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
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
public class FloatView extends RelativeLayout {

    @ViewInject(value = "shunbdy_sdk_floatview_view_icon", type = ResInjectType.VIEW)
    ImageView icon;
    @ViewInject(value = "shunbdy_sdk_floatview_view_content", type = ResInjectType.VIEW)
    private LinearLayout content;
    /**
     * Window parameters for the overlay. Its x and y are the on-screen position, and the two
     * setters keep them in step with prefs.
     */
    WindowManager.LayoutParams layoutParams;
    Handler handler;
    Context context;

    private DataStore prefs;

    /**
     * Within this class, floatX and floatY are written only by initLayoutParams and
     * onConfigurationChanged, as working copies of the loaded position.
     */
    int floatX = 0;
    int floatY = 0;
    int iconRes;


    private int leftIconRes;
    private int rightIconRes;

    private boolean hidden = false;


    float downX = 0;
    float downY = 0;

    private WindowManager windowManager;

    private boolean portrait = true;
    /**
     * Makes show and hide idempotent, so the window is never added twice or removed when it is not
     * present.
     */
    private boolean showing = false;

    final Rect visibleFrame = new Rect();

    /**
     * Alpha out of 255 applied to the icon after snapping or an orientation change. show restores
     * it to 255.
     */
    private final int dimAlpha = 200;

    public FloatView(Activity context) {
        super(context);
        init(context);
    }

    public FloatView(Activity context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatView(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Returns true only when the device reports neither a permanent menu key nor a hardware back
     * key.
     */
    private boolean hasNoHardKeys(Context context) {
        //有无实体键
        boolean hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        return !hasPermanentMenuKey && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    /**
     * Picks system UI flags by API level. On API 11 and below neither branch runs, so nothing
     * changes.
     */
    private void hideBottomUi(Activity activity) {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
            LogHelper.e("hideBottomUIMenu", "ggggg");
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            // With IMMERSIVE_STICKY, the hidden bars reappear only briefly after a swipe and then
            // hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
            LogHelper.e("hideBottomUIMenu", "hhhhh");
        }
    }

    /***
     * 自动贴近边界
     */
    final void snapToEdge() {

        content.setVisibility(GONE);
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        // snap to the nearer side; in landscape keep clear of the bars around the visible frame
        int newX;
        if (layoutParams.x + getWidth() / 2 < displayWidth / 2) {
            icon.setImageResource(leftIconRes);
            if (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) {
                Rect rect = new Rect();
                getRootView().getWindowVisibleDisplayFrame(rect);
                // In landscape, the part of the visible frame beyond the display width is taken as
                // the bar width, and half of it is used as the inset from either edge.
                int barRightWidth = rect.right - context.getResources().getDisplayMetrics().widthPixels;
                newX = barRightWidth / 2;
            } else {
                newX = 0;
            }
        } else {
            icon.setImageResource(rightIconRes);
            if (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) {
                Rect rect = new Rect();
                getRootView().getWindowVisibleDisplayFrame(rect);
                int barRightWidth = rect.right - context.getResources().getDisplayMetrics().widthPixels;
                newX = rect.right - barRightWidth / 2 - icon.getWidth() / 2;
            } else {
                // Half of the icon is left off the right edge. With a width of 1080 and an icon of
                // 96, newX is 1032, which is exactly the largest value setFloatViewX accepts in
                // portrait.
                newX = displayWidth - icon.getWidth() / 2;
            }
        }
        setFloatViewX(newX);

        icon.getDrawable().setAlpha(dimAlpha);
    }

    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimen, so the height falls back
        // to 0.
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void show() {
        if (!showing) {
            // Removing any pending dim task before posting means only one is queued, so the icon
            // dims 3 seconds after the latest show.
            this.windowManager.addView(this, layoutParams);
            icon.getDrawable().setAlpha(255);
            handler.removeCallbacks(dimRunnable);
            handler.postDelayed(dimRunnable, 3000);
            showing = true;
        }
    }

    /**
     * context holds the Application, and the Activity is used only as the context of the wrapper
     * LinearLayout. The class must carry TypeKey, or getAnnotation returns null here.
     */
    protected void init(Activity activity) {

        context = activity.getApplication();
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
        portrait = context.getResources().getDisplayMetrics().widthPixels < context.getResources().getDisplayMetrics().heightPixels;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Must come after prefs is assigned, because initLayoutParams reads the saved position
        // through it.
        initLayoutParams();
        icon.setOnTouchListener(touchListener);
        icon.setOnClickListener(new FloatViewOpenUserClickListener(this));


    }

    /**
     * Field initializers run before the constructor body, so these helpers receive this view
     * before init has set any of its fields.
     */
    private View.OnTouchListener touchListener = new FloatViewTouchListener(this);

    Runnable dimRunnable = new FloatViewAutoHideTask(this);

    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_PHONE places the window above application windows. NOT_TOUCH_MODAL passes touches
        // outside the button to the windows behind it, and NOT_FOCUSABLE leaves key input with the
        // app.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // START|TOP makes x and y offsets from the top-left corner, which is the coordinate system
        // the setters check against.
        layoutParams.gravity = Gravity.START | Gravity.TOP;

        floatX = getFloatViewX();
        floatY = getFloatViewY();
        layoutParams.x = floatX;
        layoutParams.y = floatY;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSPARENT;
    }

    public void hide() {
        if (showing) {
            windowManager.removeView(this);
            handler.removeCallbacks(dimRunnable);
            showing = false;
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
        boolean handled = super.onTouchEvent(event);
        LogHelper.e("onTouchEvent", "=============" + handled);
        return handled;
    }


    public int getFloatViewX() {
        // Passes 0 to prefs.getInt. setFloatViewX saves the x value through prefs.setInt.
        return prefs.getInt(0);
    }

    public int getFloatViewY() {
        int displayHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Before layout, getHeight() is 0, so the value passed is half the display height, for
        // example 960 on a display 1920 high.
        int y = displayHeight / 2 - getHeight() / 2;
        return prefs.loadInt(y);
    }

    protected int getMinWidth() {
        return 0;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Display metrics already reflect the new orientation here. The saved position is reloaded
        // and then re-snapped.
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        int displayHeight = context.getResources().getDisplayMetrics().heightPixels;
        portrait = displayWidth < displayHeight;

        floatX = getFloatViewX();
        floatY = getFloatViewY();
        if (displayWidth > displayHeight) { //landscape 横屏
            Rect rect = new Rect();
            getRootView().getWindowVisibleDisplayFrame(rect);
            // Keeps the icon on screen vertically. For example, with a height of 1080 and an icon
            // 96 high, y is capped at 984.
            if (floatY > displayHeight - icon.getHeight()) {
                floatY = displayHeight - icon.getHeight();
                setFloatViewY(floatY);
            }
            int barRightWidth = rect.right - displayWidth;
            // Compares against half of the current height, which is half the width of the previous
            // portrait layout.
            if (floatX < displayHeight / 2) {
                icon.setImageResource(leftIconRes);
                floatX = barRightWidth / 2;
            } else {
                icon.setImageResource(rightIconRes);
                floatX = rect.right - barRightWidth / 2;
                // In this branch the full icon width is subtracted, so the whole icon stays inside
                // the bar inset.
                floatX = floatX - icon.getWidth();
            }
        } else { //portrait

            if (floatX > 0 && floatX < displayWidth / 2) {
                icon.setImageResource(leftIconRes);
                floatX = 0;
            } else if (floatX >= displayWidth / 2) {
                icon.setImageResource(rightIconRes);
                floatX = displayWidth - icon.getWidth();
            } else {
                // When x is 0 or less, nothing more happens: the icon image, alpha and saved x
                // stay as they are.
                return;
            }
        }
        setFloatViewX(floatX);
        icon.getDrawable().setAlpha(dimAlpha);
    }


    /**
     * Out-of-range values are dropped rather than clamped, so the window and prefs keep the old x.
     */
    public void setFloatViewX(int x) {
        if (x < 0) {
            return;
        }
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        if (getResources().getDisplayMetrics().widthPixels > getResources().getDisplayMetrics().heightPixels) {
            Rect rect = new Rect();
            getRootView().getWindowVisibleDisplayFrame(rect);
            int barRightWidth = rect.right - context.getResources().getDisplayMetrics().widthPixels;
            // Landscape accepts x from half the bar width up to the right edge of the visible
            // frame minus half the bar and half the icon.
            if (x < barRightWidth / 2) {
                return;
            }
            if (x > rect.right - barRightWidth / 2 - icon.getWidth() / 2) {
                return;
            }
        } else {
            // While content is visible, the whole view must fit on screen. Otherwise up to half of
            // the icon may hang past the right edge.
            if (content.getVisibility() == View.VISIBLE && x > displayWidth - getWidth()) {
                return;
            }
            if (x > displayWidth - icon.getWidth() / 2) {
                return;
            }
        }

        layoutParams.x = x;
        windowManager.updateViewLayout(this, layoutParams);
        // Only accepted values reach prefs, so the saved x is always one that passed these bounds.
        prefs.setInt(x);
    }

    public void setFloatViewY(int y) {
        int displayHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Accepts y from 0 to the display height minus the view height. Anything else is ignored.
        if (y < 0 || y > displayHeight - getHeight()) {
            return;
        }
        layoutParams.y = y;
        windowManager.updateViewLayout(this, layoutParams);
        prefs.storeInt(y);
    }
}
