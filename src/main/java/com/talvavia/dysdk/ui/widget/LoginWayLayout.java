/*
 * Shows a login-choice screen with Facebook and Google buttons plus a third button whose look and
 * action depend on DEBUG_FLAG. With the flag set it is a Naver button that opens the web login
 * dialog. Without it, it reads "witgame" and, like the witgame view, only reports onSelected to
 * the LoginWayCallback. onInit wires the buttons and creates the LoginPresenter with this as its
 * login view. Results come back through onLoginResult and go to the callback, and the host must
 * pass activity results to onActivityResult.
 */
package com.talvavia.dysdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.LineBuildConfig;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.ui.dialog.ProgressDialog;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.entity.AccountEntity;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.plugins.facebook.CallBack;
import com.talvavia.dysdk.presenter.LoginPresenter;
import com.talvavia.dysdk.presenter.LoginContract;
import com.talvavia.dysdk.ui.dialog.WebLoginDialog;
import com.talvavia.dysdk.ui.view.LoginView;

import java.util.Set;

@TypeKey(value = "shunbdysdk_layout_user_login_way")
public class LoginWayLayout extends BaseRelativeLayout implements View.OnClickListener, LoginView {

	private WebLoginDialog dialog;

	/**
	 * Built when the view is constructed and handed out through getFacebookCallback.
	 */
	private CallBack.LoginCallBack facebookCallback = new LoginWayLayoutFacebookCallback(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogHelper.e("login", "onActivityResult " + requestCode + " " + resultCode + " " + ((data == null) ? "true" :
				String.valueOf(data.getExtras())) + " ");
		if (data != null) {
			LogHelper.e("login", " " + data.getDataString());
			if (data.getExtras() != null) {
				Set<String> keys = data.getExtras().keySet();
				if (keys != null) {
					for (String key : keys) {
						LogHelper.e("login", key + "  " + data.getExtras().get(key));
					}
					if(keys.size() == 0) {
						LogHelper.e("login"," keys is 0");
					}
				} else {
					LogHelper.e("login"," keys is null");
				}
			} else {
				LogHelper.e("login"," data.getExtras() is null");
			}
		}
		loginHelper.handleActivityResult((Activity) context, requestCode, resultCode, data);
	}

	private void showDialog() {
		// The token from the web login dialog goes to LoginWayLayoutInputCallback.
		WebLoginDialog dialog = new WebLoginDialog(context);
		dialog.setTokenListener(new LoginWayLayoutInputCallback(this));
		dialog.show();
	}

	public LoginWayLayout(Context context) {
		super(context);
	}

	public LoginWayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoginWayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onInit(Context context) {
		findViewByName("shunbdy_sdk_user_login_way_btn_facebook").setOnClickListener(this);
		findViewByName("shunbdy_sdk_user_login_way_btn_google").setOnClickListener(this);
		findViewByName("shunbdy_sdk_user_login_way_btn_naver").setOnClickListener(this);
		findViewByName("shunbdy_sdk_user_login_way_view_witgame").setOnClickListener(this);

		// The same button is restyled and relabelled by DEBUG_FLAG, and onClick branches on the
		// same flag.
		if(LineBuildConfig.DEBUG_FLAG) {
			findViewByName("shunbdy_sdk_user_login_way_view_witgame").setVisibility(View.VISIBLE);
			findViewByName("shunbdy_sdk_user_login_way_btn_naver").setBackgroundResource(getResId("shunbdy_sdk_btn_login_naver_bg"));
			((TextView) findViewByName("shunbdy_sdk_user_login_way_tview_naver")).setText("naver");
		} else {
			findViewByName("shunbdy_sdk_user_login_way_view_witgame").setVisibility(View.INVISIBLE);
			findViewByName("shunbdy_sdk_user_login_way_btn_naver").setBackgroundResource(getResId("shunbdy_sdk_btn_login_witgame_bg"));
			((TextView) findViewByName("shunbdy_sdk_user_login_way_tview_naver")).setText("witgame");
		}

		// Unlike the full login screen, only the login view is passed. The register view argument
		// is null.
		loginHelper = new LoginPresenter(context, this, null, null);
	}

	public void setCallBack(LoginWayCallback callBack) {
		this.callBack = callBack;
	}

	public void setPortrait(Boolean portrait) {

	}

	/**
	 * Only the saved auto-login flag is checked, not remember-password. Facebook, Google and Naver
	 * accounts are logged in again, and all other platforms do nothing.
	 */
	public void autoLogin() {
		AccountEntity toAutoLogin = configStore.getLastAccount();
		logErrorWithName( toAutoLogin == null ? "3 toAutoLogin is null" : toAutoLogin.toString());

		if(toAutoLogin != null && toAutoLogin.isAutoLogin()) {
			if(toAutoLogin.getPlatformId() == Platform.FACEBOOK.getId()) {
				loginHelper.facebookLogin((Activity) context);
			} else if(toAutoLogin.getPlatformId() == Platform.GOOGLE.getId()) {
				loginHelper.googleLogin((Activity) context);
			} else if(toAutoLogin.getPlatformId() == Platform.NAVER.getId()) {
				showDialog();
			}
		}
	}

	LoginContract loginHelper;

	LoginWayCallback callBack;

	public CallBack.LoginCallBack getFacebookCallback() {
		return facebookCallback;
	}

	@Override
	public void onLoginResult(LoginResult result) {
		// When cancelled is true, the result is replaced by a cancel result before it goes to
		// the callback. Nothing in this class clears the flag.
		if (cancelled) {
			if(callBack != null) {
				LoginResult loginResult = new LoginResult();
				loginResult.setCancel().setErrorMsg(getStringByName("shunbdy_sdk_msg_fail_login_cancel"));
				callBack.onLoginResult(loginResult);
			}
			return;
		}

		if(callBack != null) {
			callBack.onLoginResult(result);
		}
	}

	public static interface LoginWayCallback {
		void onLoginResult(LoginResult result);

		void onSelected();
	}

	@Override
	public ProgressDialog getSProgressDialog() {
		super.getSProgressDialog();
		progressDialog.setOnCancelListener(new LoginWayLayoutCancelListener(this));
		return progressDialog;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == getResId("shunbdy_sdk_user_login_way_btn_facebook")) {
			loginHelper.facebookLogin((Activity) context);

		} else if (id == getResId("shunbdy_sdk_user_login_way_btn_google")) {
			loginHelper.googleLogin((Activity) context);

		} else if (id == getResId("shunbdy_sdk_user_login_way_btn_naver")) {
			// In debug builds the button opens the Naver web dialog. Otherwise it only notifies
			// the callback, if one is set.
			if(LineBuildConfig.DEBUG_FLAG) {
				showDialog();
			} else if(callBack != null) {
				callBack.onSelected();
			}
			
		} else if (id == getResId("shunbdy_sdk_user_login_way_view_witgame")) {
			if(callBack != null) {
				callBack.onSelected();
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		logErrorWithName("" + getWidth());
	}
}
