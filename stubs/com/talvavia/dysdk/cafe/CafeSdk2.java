// Stand-in for the absent cafe plugin module (community screen): a plain dialog naming the cafe set at init.
package com.talvavia.dysdk.cafe;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public final class CafeSdk2 {
    private String clientId;
    private String clientSecret;
    private int cafeId;
    private Dialog dialog;

    public CafeSdk2() {
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public int getCafeId() {
        return cafeId;
    }

    public void init(Activity activity, String clientId, String clientSecret, int cafeId) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.cafeId = cafeId;
    }

    public void showSdkUI(Activity activity) {
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = new Dialog(activity);
            dialog.setOwnerActivity(activity);
            TextView text = new TextView(activity);
            text.setText("Cafe " + cafeId);
            text.setPadding(48, 48, 48, 48);
            dialog.setContentView(text);
        }
        dialog.show();
    }

    public void stopSdkUI(Activity activity) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowSdkUI(Activity activity) {
        return dialog != null && dialog.isShowing();
    }
}
