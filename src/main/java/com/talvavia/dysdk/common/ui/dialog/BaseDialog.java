/*
 * Base for the SDK's dialogs that looks up themes, views and strings by resource name rather than
 * by compiled id, going through a ResourceIds built from the dialog's context. Subclasses use
 * these name-based helpers once onCreate has run. onCreate runs ViewInjector to set the layout
 * named by the class's TypeKey and fill its annotated fields, then caches the view named
 * shunbdy_sdk_root_layout in rootView.
 */
package com.talvavia.dysdk.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvavia.dysdk.common.a.ResourceIds;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.common.utils.ViewInjector;

/**
 *
 * @description: 弹出框的基类
 */

public class BaseDialog extends Dialog {

    protected ResourceIds resHelper;
    public View rootView;

    public BaseDialog(Context context) {
        this(context, "shunbdy_sdk_dialog_common");
    }

    public BaseDialog(Context context, String resid) {
        // The theme name is resolved before super runs, so a separate ResourceIds is used here;
        // resHelper can only be assigned after the super call returns.
        super(context, new ResourceIds(context).getResourceId(resid));
        initResourceHelper(context);
    }

    private void initResourceHelper(Context context){
        resHelper = new ResourceIds(context);
    }

    protected View findViewByName(String name){
        return super.findViewById(getResId(name));
    }

    protected void showToastById(int resid){
        showToast(getContext().getString(resid));
    }

    protected int getResId(String key){
        return resHelper.getResourceId(key);
    }

    protected String getStringById(int resid){
        return getContext().getString(resid);
    }

    public void showToast(String message){
        ToastUtils.showToast(getContext(), message);
    }

    protected void showToastByName(String resname){
        showToastById(getResId(resname));
    }

    public void logError(String message){
        LogHelper.e(this.getClass().getSimpleName(), message);
    }

    protected String getStringByName(String resname){
        return getContext().getString(getResId(resname));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this);
        // Must come after inject, which sets the content view; rootView is looked up by name
        // inside that layout.
        rootView = findViewByName("shunbdy_sdk_root_layout");
    }
}
