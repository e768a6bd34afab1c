// Stand-in for the Facebook SDK's AppEventsLogger: records every event it gets (getRecordedEvents) for tests to read.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {

    public static final class RecordedEvent {
        public final String name;
        public final Double valueToSum;
        public final Bundle params;

        RecordedEvent(String name, Double valueToSum, Bundle params) {
            this.name = name;
            this.valueToSum = valueToSum;
            this.params = params == null ? new Bundle() : new Bundle(params);
        }
    }

    private static final List<RecordedEvent> recorded = Collections.synchronizedList(new ArrayList<>());

    public static List<RecordedEvent> getRecordedEvents() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    public static void clearRecordedEvents() {
        recorded.clear();
    }

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Records an event named activateApp with the package, where the SDK logs its own
     * app-activation event.
     */
    public static void activateApp(Application application) {
        Bundle params = new Bundle();
        params.putString("package", application.getPackageName());
        recorded.add(new RecordedEvent("activateApp", null, params));
    }

    public void logEvent(String eventName) {
        recorded.add(new RecordedEvent(eventName, null, null));
    }

    public void logEvent(String eventName, Bundle parameters) {
        recorded.add(new RecordedEvent(eventName, null, parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        recorded.add(new RecordedEvent(eventName, valueToSum, parameters));
    }

    /**
     * Uses the names purchase and currency, not the SDK's fb_mobile_purchase and fb_currency, and
     * sends nothing.
     */
    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle params = parameters == null ? new Bundle() : new Bundle(parameters);
        params.putString("currency", currency.getCurrencyCode());
        recorded.add(new RecordedEvent("purchase", purchaseAmount.doubleValue(), params));
    }
}
