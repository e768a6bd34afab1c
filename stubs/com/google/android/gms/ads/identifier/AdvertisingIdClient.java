// Stand-in for Google Play services' AdvertisingIdClient: the device's advertising id, a random id made once and kept.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    private final Context context;
    private Info info;

    public AdvertisingIdClient(Context context) {
        this.context = context;
    }

    /**
     * Unlike Google Play services, this neither refuses a call on the main thread nor asks the
     * service; the id is a random UUID kept in this app's own preferences.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        AdvertisingIdClient client = new AdvertisingIdClient(context);
        client.start();
        Info info = client.getInfo();
        client.finish();
        return info;
    }

    public void start() throws IOException {
        SharedPreferences prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        synchronized (AdvertisingIdClient.class) {
            String id = prefs.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                if (!prefs.edit().putString("id", id).commit()) {
                    throw new IOException("advertising id not stored");
                }
            }
            info = new Info(id);
        }
    }

    public Info getInfo() throws IOException {
        if (info == null) {
            throw new IOException("not started");
        }
        return info;
    }

    public void finish() {
        info = null;
    }
}
