/*
 * Base RelativeLayout for the SDK's screens. Its constructor resolves the layout resource named by
 * the subclass's TypeKey annotation, inflates it into itself, fills annotated fields through
 * ViewInjector, runs the onInit hook, then sets the first child's width from the screen size. That
 * width is set again on each configuration change. Subclasses also get name-based lookups for
 * resources, strings, toasts and logs, and one lazily built progress dialog that is dismissed when
 * the view leaves its window.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.a.ResourceIds;
import com.talvavia.dysdk.common.ui.dialog.ProgressDialog;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.common.utils.ViewInjector;
import com.talvavia.dysdk.data.DataManagerProxy;
import com.talvavia.dysdk.data.api.DataStore;
import com.talvavia.dysdk.ui.view.BaseView;

public class BaseRelativeLayout extends RelativeLayout implements BaseView {

    protected Context context;
    protected ResourceIds resolver;
    protected Handler handler;
    protected DataStore accountStore;
    protected DataStore configStore;
    protected ProgressDialog progressDialog;
    protected boolean cancelled = false;

    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        this.resolver = new ResourceIds(this.context);
        accountStore = DataManagerProxy.getInstance(context);
        configStore = DataManagerProxy.getInstance(context);
        handler = new Handler();
        // The class being built must carry TypeKey, or getAnnotation returns null and this line
        // throws a NullPointerException; its value is a layout resource name resolved through
        // ResourceIds.
        int resId = this.getResId(this.getClass().getAnnotation(TypeKey.class).value());
        // With a non-null root, LayoutInflater attaches the inflated views to this layout and
        // returns the root itself, so view is this layout and the params below apply to it, not to
        // the inflated child.
        View view = LayoutInflater.from(this.context).inflate(resId, this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
        // Injection must come before onInit, since subclasses read their injected fields there.
        ViewInjector.injectFields(this);
        // Runs inside the base constructor, so a subclass's override executes before that
        // subclass's own field initializers; any field set here must have no initializer, or the
        // initializer overwrites it afterwards.
        this.onInit(context);
        applyMinWidth();
    }

    /**
     * The computed value becomes the exact width of child 0; a value below 1 leaves that child's
     * width as the layout file gave it.
     */
    protected void applyMinWidth() {
        int minWidth = getMinWidth();
        if (minWidth < 1) {
            return;
        }
        this.getChildAt(0).getLayoutParams().width = minWidth;
        this.getChildAt(0).requestLayout();
    }

    protected void onInit(Context context) {

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    protected void logError(String tag, String message) {
        LogHelper.e(tag, message);
    }

    protected int getResId(String name) {
        return this.resolver.getResourceId(name);
    }

    /**
     * Goes through getSProgressDialog, so repeated calls reuse and update one dialog instead of
     * creating new ones.
     */
    @Override
    public void showProgress(String message) {
        progressDialog = getSProgressDialog();
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    protected final View findViewByName(String name) {
        return this.findViewById(this.getResId(name));
    }

    protected void showToast(String err) {
        if (context != null)
            ToastUtils.showToast(context, err);
    }

    protected void showErrorToast(String resName) {
        String err = getStringByName(resName);
        showToast(err);
    }

    protected String getStringByName(String resName) {
        return context.getString(this.getResId(resName));
    }

    protected void logErrorWithName(String message) {
        logError(this.getClass().getSimpleName(), message);
    }

    /**
     * Landscape takes the longer screen side times getMinWidthScaleH, portrait the shorter side
     * times getMinWidthScaleV, truncated to int. On a 1920 by 1080 display, landscape gives 1920 ×
     * 0.61 = 1171.2, so 1171, and portrait gives 1080 × 1.0 = 1080.
     */
    protected int getMinWidth() {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float minWidth = 0.0F;
        // Portrait and the sensor, reverse and user portrait values are treated as portrait; all
        // others as landscape.
        if (configuration.orientation != Configuration.ORIENTATION_PORTRAIT && configuration.orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                && configuration.orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT && configuration.orientation != ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            minWidth = Math.max(dm.widthPixels, dm.heightPixels) * getMinWidthScaleH();
        } else {
            minWidth = Math.min(dm.widthPixels, dm.heightPixels) * getMinWidthScaleV();
        }
        return (int) (minWidth);
    }

    protected float getMinWidthScaleH() {
        return 0.61f;
    }

    protected float getMinWidthScaleV() {
        return 1.0f;
    }

    /**
     * Created on first use and reused after that; back presses and outside touches cannot close
     * it, so code must call dismissProgress.
     */
    @Override
    public ProgressDialog getSProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void dismissProgress() {
        // Does nothing when no dialog exists yet or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyMinWidth();
    }

    /**
     * Closes a dialog still showing when this view leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismissProgress();
    }

}
