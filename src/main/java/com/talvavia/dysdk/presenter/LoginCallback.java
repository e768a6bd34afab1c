package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.UidResult;

/**
 * Handles the uid login response, closing progress before either passing the result on or showing
 * the error.
 */
class LoginCallback implements ResponseCallback<UidResult> {
    final LoginPresenter owner;

    LoginCallback(LoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(UidResult result) {
        owner.registerView.dismissProgress();

        if (result.isSuccess()) {
            // The register event is sent only on success.
            SdkCore.getInstance().uploadNormalRegister();
            owner.registerView.onPhoneCodeResult(result);
        } else {
            owner.showToast(result.getErrorMsg());
        }
    }
}
