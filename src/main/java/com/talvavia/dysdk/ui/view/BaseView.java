/*
 * Contract for screens that show, fetch and dismiss a single progress dialog.
 */
package com.talvavia.dysdk.ui.view;

import com.talvavia.dysdk.common.ui.dialog.ProgressDialog;

public interface BaseView {

    void showProgress(String message);

    ProgressDialog getSProgressDialog();

    void dismissProgress();

}
