// Stand-in for the AppsFlyer SDK's AppsFlyerLib: records init, start and every tracked event (getRecordedEvents).
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    public static final class RecordedEvent {
        public final String name;
        public final Map<String, Object> values;

        RecordedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values == null ? new HashMap<>() : new HashMap<>(values);
        }
    }

    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private static final List<RecordedEvent> recorded = Collections.synchronizedList(new ArrayList<>());

    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private boolean tracking;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public static List<RecordedEvent> getRecordedEvents() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    public static void clearRecordedEvents() {
        recorded.clear();
    }

    public String getDevKey() {
        return devKey;
    }

    public AppsFlyerConversionListener getConversionListener() {
        return conversionListener;
    }

    public boolean isTracking() {
        return tracking;
    }

    /**
     * Stores the listener but never calls it, so no conversion data arrives.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        this.conversionListener = conversionListener;
        return this;
    }

    /**
     * Only sets a flag.
     */
    public void startTracking(Application application) {
        tracking = true;
    }

    /**
     * Only records the event locally; nothing is sent to AppsFlyer.
     */
    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        recorded.add(new RecordedEvent(eventName, eventValues));
    }
}
