package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.CredentialResult;

/**
 * Handles the credential response; success sends the one-key register event before the view
 * receives the result.
 */
class QuickRegisterCallback implements ResponseCallback<CredentialResult> {
    final LoginPresenter owner;

    QuickRegisterCallback(LoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(CredentialResult result) {
        // Progress is dismissed in both outcomes so the view is never left loading.
        owner.registerView.dismissProgress();

        if (result.isSuccess()) {
            // The one-key register event is sent before the view sees the result, and never for a
            // failure.
            SdkCore.getInstance().uploadOneKeyRegister();
            owner.registerView.onQuickRegisterResult(result);
        } else {
            // A failed result never reaches onQuickRegisterResult; the user sees only its error
            // message.
            owner.showToast(result.getErrorMsg());
        }
    }
}
