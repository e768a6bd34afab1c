// Stand-in for Firebase Analytics: records every event it gets (getRecordedEvents) for tests to read.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    public static final class Param {
        public static final String CURRENCY = "currency";
        public static final String PRICE = "price";
        public static final String VALUE = "value";
    }

    public static final class Event {
        public static final String SPEND_VIRTUAL_CURRENCY = "spend_virtual_currency";
        public static final String UNLOCK_ACHIEVEMENT = "unlock_achievement";
        public static final String LEVEL_UP = "level_up";
        public static final String SELECT_CONTENT = "select_content";
    }

    public static final class RecordedEvent {
        public final String name;
        public final Bundle params;

        RecordedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params == null ? new Bundle() : new Bundle(params);
        }
    }

    private static FirebaseAnalytics instance;
    private static final List<RecordedEvent> recorded = Collections.synchronizedList(new ArrayList<>());

    public static List<RecordedEvent> getRecordedEvents() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    public static void clearRecordedEvents() {
        recorded.clear();
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Only appends to the in-memory list, with no checks, until clearRecordedEvents; Firebase
     * validates the event and uploads it instead.
     */
    public void logEvent(String name, Bundle params) {
        recorded.add(new RecordedEvent(name, params));
    }
}
