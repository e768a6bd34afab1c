/*
 * Groups the callback interfaces through which the SDK reports init, login, logout, exit, payment,
 * role-upload and share outcomes back to the caller.
 */
package com.talvavia.dysdk;

import com.talvavia.dysdk.entity.ExitResult;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.entity.LogoutResult;
import com.talvavia.dysdk.entity.PayResult;

public interface ShunbDySdkListener {
    interface InitListener {
        void onInitCallBack(InitResult result);
    }

    interface LoginListener {
        void onLoginCallBack(LoginResult loginToken);
    }

    interface LogoutListener {
        void onLogoutCallBack(LogoutResult logoutResult);
    }

    interface ExitListener {
        void onExitCallBack(ExitResult exitResult);
    }

    interface PayListener {
        void onPayCallBack(PayResult payResult);
    }

    interface UploadRoleDataListener {
        void onCallBack(boolean success, String msg);
    }

    /**
     * Share outcomes are split across three methods rather than one result object, so implementers
     * must handle success, cancel and error separately.
     */
    interface ShareListener {
        void onSuccess(String msg);

        void onCancel();

        void onError(String msg);
    }
}
