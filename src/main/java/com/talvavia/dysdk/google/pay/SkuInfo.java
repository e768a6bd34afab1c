/*
 * Holds the main fields of one SKU details JSON string, read once in the constructor, and keeps
 * the raw JSON for toString.
 */
package com.talvavia.dysdk.google.pay;

import com.talvavia.dysdk.common.GoogleItemType;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuInfo {
    String itemType;
    String productId;
    String type;
    String price;
    String title;
    String description;
    String json;

    /**
     * The item type is stored as its string value. Missing keys become empty strings through
     * optString, while malformed JSON makes the constructor throw JSONException.
     */
    public SkuInfo(GoogleItemType itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType.getValue();
        json = jsonSkuDetails;
        JSONObject o = new JSONObject(json);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    /**
     * Uses the in-app item type when the caller gives none.
     */
    public SkuInfo(String jsonSkuDetails) throws JSONException {
        this(GoogleItemType.ITEM_TYPE_INAPP, jsonSkuDetails);
    }

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Returns the raw JSON after a fixed prefix, not the parsed fields.
        return "SkuDetails:" + json;
    }
}
