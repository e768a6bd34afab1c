/*
 * Holds a list of gift entries read from a data value that is a JSON array. Each element becomes a
 * GiftDetail through withData and parseResponse.
 */
package com.talvavia.dysdk.business.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class GiftPackageBase extends BaseResult {
    private List<GiftDetail> gifts = new ArrayList<>();

    public GiftPackageBase() {
    }

    @Override
    protected BaseResult self() {
        return asGiftPackageBase();
    }

    public GiftPackageBase withGifts(List<GiftDetail> items) {
        // A null list is swapped for an empty one, so parseData can always append to it.
        this.gifts = items == null ? new ArrayList<GiftDetail>() : items;
        return this;
    }

    @Override
    protected void parseData() {
        if (this.data == null) return;
        if (gifts == null) {
            gifts = new ArrayList<>();
        }
        try {
            // Non-array data throws here and is only logged, leaving the list as it was and the
            // success flag unchanged. Entries are appended, so a second parse adds duplicates.
            JSONArray array = new JSONArray(data);
            for (int i = 0, length = array.length(); i < length; i++) {
                GiftDetail item = new GiftDetail();
                item.withData(array.optString(i));
                item.parseResponse(null);
                gifts.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public List<GiftDetail> getGifts() {
        return gifts;
    }

    protected GiftPackageBase asGiftPackageBase() {
        return this;
    }

    @Override
    public String toString() {
        return "GiftPackageBase{" +
                "items=" + gifts +
                '}';
    }
}
