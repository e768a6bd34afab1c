/*
 * Completion listener for the sign-out started by GoogleSdk2.logoutGoogle; it keeps the sdk
 * reference and does nothing with the result.
 */
package com.talvavia.dysdk.google;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SignOutListener implements OnCompleteListener<Void> {
  final GoogleSdk2 sdk;

  SignOutListener(GoogleSdk2 sdk) {
    this.sdk = sdk;
  }

  @Override public void onComplete(Task<Void> task) {
    // Nothing to do once sign-out completes
  }
}
