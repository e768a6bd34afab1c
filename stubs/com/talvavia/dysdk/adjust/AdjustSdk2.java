// Stand-in for the absent Adjust plugin module (ad tracking): records every call it gets (getRecordedEvents) for tests to read.
package com.talvavia.dysdk.adjust;

import android.content.Context;

import com.talvavia.dysdk.common.Currency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AdjustSdk2 {

    public static final class RecordedEvent {
        public final String name;
        public final Map<String, Object> values;

        RecordedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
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

    private String appToken;

    public AdjustSdk2() {
    }

    public String getAppToken() {
        return appToken;
    }

    // name, then key/value pairs
    private static void record(String name, Object... keyValues) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            values.put((String) keyValues[i], keyValues[i + 1]);
        }
        recorded.add(new RecordedEvent(name, values));
    }

    public void onCreate(Context context, String appToken) {
        this.appToken = appToken;
        record("onCreate", "appToken", appToken);
    }

    public void onResume() {
        record("onResume");
    }

    public void onPause() {
        record("onPause");
    }

    public void uploadLogin(String eventToken) {
        record("uploadLogin", "eventToken", eventToken);
    }

    public void uploadNormalRegister() {
        record("uploadNormalRegister");
    }

    public void uploadOneKeyRegister() {
        record("uploadOneKeyRegister");
    }

    public void uploadPassNum(String eventToken) {
        record("uploadPassNum", "eventToken", eventToken);
    }

    public void uploadOrder(Currency currency, double amount, String eventToken) {
        record("uploadOrder", "eventToken", eventToken, "revenue", amount, "currency", currency == null ? null : currency.getValue());
    }

    public void uploadAchievedLevel(String eventToken) {
        record("uploadAchievedLevel", "eventToken", eventToken);
    }

    public void uploadCompletedTutorial(String eventToken) {
        record("uploadCompletedTutorial", "eventToken", eventToken);
    }

    public void uploadInvite(String eventToken) {
        record("uploadInvite", "eventToken", eventToken);
    }

    public void uploadShare() {
        record("uploadShare");
    }

    public void uploadPurchaseOfThirdParty(String eventToken, double revenue, String currency) {
        record("uploadPurchaseOfThirdParty", "eventToken", eventToken, "revenue", revenue, "currency", currency);
    }

    public void uploadPurchaseOfGoogle(String eventToken, double revenue, String currency) {
        record("uploadPurchaseOfGoogle", "eventToken", eventToken, "revenue", revenue, "currency", currency);
    }

    public void uploadSpentCredits(String contentType, String contentId, String type, double price) {
        record("uploadSpentCredits", "contentType", contentType, "contentId", contentId, "type", type, "price", price);
    }

    public void uploadUnlockedAchievement(String description) {
        record("uploadUnlockedAchievement", "description", description);
    }

    public void uploadViewedContent(String seriesId, String episodeId, String episodeName, String currency, double value) {
        record("uploadViewedContent", "seriesId", seriesId, "episodeId", episodeId, "episodeName", episodeName,
                "currency", currency, "value", value);
    }
}
