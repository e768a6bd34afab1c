/*
 * Logs through the pay activity when the pay service's binder dies. It does nothing else: it
 * neither finishes the activity nor notifies SdkCore.
 */
package com.talvavia.dysdk.ui.activity;

import android.os.IBinder;

class GooglePayDeathRecipient implements IBinder.DeathRecipient {

    final GooglePayBdRActivity activity;

    GooglePayDeathRecipient(GooglePayBdRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void binderDied() {
        activity.logWithTag("mDeathRecipient-->binderDied-->");
    }

}
