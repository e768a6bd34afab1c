/*
 * Periodic task that reports user activity to the business server when the user is logged in and
 * role data exists, and otherwise logs why it skipped. It then posts itself again on SdkCore's
 * handler after 30 seconds.
 */
package com.talvavia.dysdk;

import java.util.HashMap;

class RoleUploadRunnable implements Runnable {

    final SdkCore sdk;

    RoleUploadRunnable(SdkCore sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        // Every branch falls through to the repost below, so a skipped run does not stop later
        // ones.
        if (sdk.isLogin()) {
            if (sdk.getRoleData() != null) {
                HashMap<String, String> param = new HashMap<>();
                // The report is sent with an empty parameter map.
                sdk.businessClient.reportUserActive(param, new RoleUploadResultCallback(this));
            } else {
                sdk.logError("mUploadRoleRun 未传角色数据参数");
            }
        } else {
            sdk.logError("mUploadRoleRun 未登录");
        }

        // reschedule itself every 30 seconds
        sdk.handler.postDelayed(this,30 * 1000);
    }
}
