/*
 * Runnable used by LineSdk2.logout to call the LINE client's logout off the calling thread. Any
 * exception is printed instead of ending the thread.
 */
package com.talvavia.dysdk.linesdk;

class LogoutTask implements Runnable{

    final LineSdk2 sdk;

    LogoutTask( LineSdk2 sdk){
        this.sdk = sdk;
    }

    @Override
    public void run() {
        try {
            sdk.mLineApiClient.logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
