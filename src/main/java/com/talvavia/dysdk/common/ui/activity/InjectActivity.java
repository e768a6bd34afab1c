/*
 * A base activity that logs under its runtime class's simple name and runs ViewInjector.inject on
 * itself right after the framework's onCreate. Subclasses should read any injected fields only
 * after calling super.onCreate. It also offers short helpers for toasts and error logs.
 */
package com.talvavia.dysdk.common.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.common.utils.ViewInjector;

public class InjectActivity extends Activity {

    private final String tag;
    protected View contentView;

    public InjectActivity(){
        // getClass() gives the runtime subclass, so each subclass logs under its own name, such as
        // PermissionActivity.
        tag = getClass().getSimpleName();
    }

    public void showToast(String msg){
        ToastUtils.showToast(this, msg);
    }

    public void logError(String tag, String msg){
        LogHelper.e(tag, msg);
    }

    public void logWithTag(String msg){
        logError(tag, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this);
    }
}
