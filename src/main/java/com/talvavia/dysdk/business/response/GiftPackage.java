/*
 * Holds a list of gift records read from a data value that is a JSON array of objects. parseData
 * turns each element into a GiftRecord through withData and parseResponse and appends it.
 */
package com.talvavia.dysdk.business.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class GiftPackage extends BaseResult {
    private List<GiftRecord> gifts = new ArrayList<>();

    public GiftPackage() {
    }

    @Override
    protected BaseResult self() {
        return asGiftPackage();
    }

    public void setGifts(List<GiftRecord> items) {
        this.gifts = items == null ? new ArrayList<GiftRecord>() : items;
    }

    @Override
    protected void parseData() {
        if (this.data == null) return;
        if (gifts == null) {
            gifts = new ArrayList<>();
        }
        try {
            // Data that is not an array throws here and is only logged, so the list and the
            // success flag stay unchanged. An element that is not an object still yields a record,
            // which its own parseData marks failed.
            JSONArray array = new JSONArray(data);
            for (int i = 0, length = array.length(); i < length; i++) {
                GiftRecord item = new GiftRecord();
                item.withData(array.optString(i));
                item.parseResponse(null);
                gifts.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public List<GiftRecord> getGifts() {
        return gifts;
    }

    protected GiftPackage asGiftPackage() {
        return this;
    }

    @Override
    public String toString() {
        return "GiftPackage{" +
                "items=" + gifts +
                '}';
    }
}
