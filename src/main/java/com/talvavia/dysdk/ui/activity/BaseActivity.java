/*
 * Shared base for the SDK's activities. onCreate builds the resource-name lookup helper and the
 * data store, so any name-based resource call in a subclass only works after super.onCreate has
 * returned. A single progress dialog is created lazily and reused, and every lifecycle callback is
 * logged with a tag.
 */
package com.talvavia.dysdk.ui.activity;

import android.os.Bundle;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.common.a.ResourceIds;
import com.talvavia.dysdk.common.ui.activity.InjectActivity;
import com.talvavia.dysdk.common.ui.dialog.SProgressDialog;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.data.DataManagerProxy;
import com.talvavia.dysdk.data.api.DataStore;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.ui.view.BaseView;

public class BaseActivity extends InjectActivity implements BaseView {
	/**
	 * Assigned in onCreate and null before it runs.
	 */
	protected DataStore dataStore;
	/**
	 * Created in onCreate; getResId, getStringByName and showToastByName all go through it and
	 * fail if called earlier.
	 */
	protected ResourceIds resHelper;
	protected SProgressDialog progressDialog;

	@Override
	public void dismissProgress() {
		// Does nothing if showProgress never ran, because the dialog is only created on demand.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Resolves a resource by its name at runtime rather than through a compile-time R constant.
	 */
	protected int getResId(String resName) {
		return resHelper.getResourceId(resName);
	}

	protected void showToastText(String text) {
		ToastUtils.showToast(this, text);
	}

	protected void showToastById(int stringId) {
		String text = getString(stringId);
		showToastText(text);
	}

	public void showToastByName(String stringName) {
		String text = getStringByName(stringName);
		showToastText(text);
	}

	/**
	 * Turns the name into an id through getResId, then loads the string from the activity's
	 * resources.
	 */
	public String getStringByName(String stringName) {
		return getResources().getString(getResId(stringName));
	}

	@Override
	public SProgressDialog getSProgressDialog() {
		// Only one dialog exists per activity. Because it is not cancelable and ignores outside
		// touches, back or a tap cannot close it; only dismissProgress can.
		if (progressDialog == null) {
			progressDialog = new SProgressDialog(this);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		return progressDialog;
	}

	protected LoginResult getCurrentLoginResult() {
		return SdkCore.getInstance().getLoginResult();
	}

	@Override
	public void showProgress(String msg) {
		// Reusing the cached dialog means repeated calls change the message of the one dialog
		// instead of stacking new ones.
		progressDialog = getSProgressDialog();
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logWithTag("onCreate " + this.toString());
		resHelper = new ResourceIds(this);
		dataStore = DataManagerProxy.getInstance(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		logWithTag("onDestroy");
	}

	@Override
	protected void onPause() {
		super.onPause();
		logWithTag("onPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		logWithTag("onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		logWithTag("onResume");
	}

	@Override
	protected void onStart() {
		super.onStart();
		logWithTag("onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		logWithTag("onStop");
	}
}
