/*
 * Dialog-sized activity that reads purchase fields from a URI passed in the intent and binds to an
 * external payment service by explicit component. The service is asked to pay through an AIDL
 * interface. onCreate parses the URI query into productId, developerPayload, ext and itemType
 * before binding. sendPayRequest takes the service binder and sends those fields with the
 * callback, so it must run after parsing. The binding is made on the Application context with one
 * connection object created in the constructor, and onDestroy unbinds that same object.
 */
package com.talvavia.dysdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import com.pay.service.aidl.IPayCallback;
import com.pay.service.aidl.IPayService;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GooglePayBdRActivity extends BaseActivity {
    /**
     * Intent extra key whose value is a URI string; only its query parameters are read.
     */
    public static final String KEY_URI = "keyUri";
    /**
     * The empty defaults do not survive onCreate, which overwrites all four fields with map
     * lookups that yield null for absent keys.
     */
    private String productId = "";
    private String developerPayload = "";
    String ext = "";
    private String itemType = "";

    private ServiceConnection serviceConnection;
    private IBinder.DeathRecipient deathRecipient;
    private IPayCallback payCallback;

    /**
     * Each helper gets this activity; the connection and callback instances must stay the same
     * objects for the later unbind and pay calls.
     */
    public GooglePayBdRActivity() {
        serviceConnection = new GooglePayServiceConnection(this);
        deathRecipient = new GooglePayDeathRecipient(this);
        payCallback = new GooglePayCallback(this);
    }

    @Override
    public void onBackPressed() {
        // back is disabled
    }

    /**
     * Wraps the raw binder as an IPayService proxy. Any exception, including a remote failure, is
     * printed and swallowed, so a failed call reports nothing to payCallback.
     */
    void sendPayRequest(IBinder service) {
        IPayService payService = IPayService.Stub.fromBinder(service);
        try {
            payService.pay(productId, developerPayload, itemType, ext, payCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindPayService() {
        Intent intent = new Intent("com.qqy.pay.google.PayService");
        intent.setClassName("com.qqy.pay", "com.qqy.pay.google.PayService");
        // Bound through the Application context, so unbinding must also go through
        // getApplication() with the same serviceConnection instance.
        getApplication().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); // will take out the title bar at the top of the screen
        setFinishOnTouchOutside(false); // ignore touch outside
        super.onCreate(savedInstanceState);
        setContentView(getResId("shunbdysdk_activity_pay3"));

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0); //remove padding
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT; //resize the dialog
        window.setAttributes(wl);
        // parse intent data
        Uri payInfo = Uri.parse(getIntent().getStringExtra(KEY_URI));
        Set<String> keys = payInfo.getQueryParameterNames();
        Map<String, String> payParams = new HashMap<>();
        for (String key : keys) {
            // Keys that are null or blank are skipped entirely.
            if (key == null || key.trim().isEmpty()) {
                continue;
            }
            String value = payInfo.getQueryParameter(key);
            // A parameter that is present with no value is stored as an empty string rather than
            // null.
            if (value == null) {
                value = "";
            } else {
                value = value.trim();
            }
            try {
                // If decoding throws, the trimmed value is stored unchanged.
                value = URLDecoder.decode(value, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            payParams.put(key, value);
        }
        // Keys missing from the query leave the matching field null.
        productId = payParams.get("productId");
        developerPayload = payParams.get("developerPayload");
        ext = payParams.get("ext");
        itemType = payParams.get("itemType");
        bindPayService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getApplication().unbindService(serviceConnection);
    }
}
