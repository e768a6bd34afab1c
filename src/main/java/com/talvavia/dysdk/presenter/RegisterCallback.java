package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.UidResult;

/**
 * Handles the registration response, closing progress before either passing the result on or showing
 * the error.
 */
class RegisterCallback implements ResponseCallback<UidResult> {
    final LoginPresenter owner;

    RegisterCallback(LoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(UidResult result) {
        // Closed before branching, so success and failure both leave no progress showing.
        owner.registerView.dismissProgress();

        if (result.isSuccess()) {
            // The register event is sent only on success.
            SdkCore.getInstance().uploadNormalRegister();
            owner.registerView.onRegisterResult(result);
        } else {
            // A failed result never reaches onRegisterResult; its error message is shown as a
            // toast.
            owner.showToast(result.getErrorMsg());
        }
    }
}
