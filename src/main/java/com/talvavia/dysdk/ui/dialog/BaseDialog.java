/*
 * Dialog base that adds the BaseView progress methods and access to the SDK's current login
 * result. A single non-cancelable ProgressDialog is created on first use and reused. showProgress
 * updates its message and shows it, and dismissProgress hides it if it was ever created.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.common.ui.dialog.ProgressDialog;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.ui.view.BaseView;

/**
 * 封装获取logininfo的方法
 */

public class BaseDialog extends com.talvavia.dysdk.common.ui.dialog.BaseDialog implements BaseView {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, String themeResId) {
        super(context, themeResId);
    }

    private ProgressDialog progressDialog;

    /**
     * Read from the SdkCore singleton on every call, so it reflects the latest login.
     */
    public LoginResult getCurrentLoginResult() {
        return SdkCore.getInstance().getLoginResult();
    }

    @Override
    public void showProgress(String msg) {
        progressDialog = getSProgressDialog();
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public ProgressDialog getSProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
