/*
 * Carries the order parameters for a purchase, each read as a String from the data object's keys
 * named on the fields. The void setters let a caller fill it by hand without a reply.
 */
package com.talvavia.dysdk.business.response;

import com.talvavia.dysdk.business.annotation.Name;

public class GooglePayParamsResult extends BaseResult {
    /**
     * goods_id :
     * item_type :
     * order_id :
     * timestamp :
     * tmp_token :
     */
    @Name(name = "goods_id")
    private String goodsId;
    /**
     * Every field is a String, so a numeric value in data arrives as its text, e.g. 42 becomes
     * "42". A missing key becomes an empty string.
     */
    @Name(name = "item_type")
    private String itemType;
    @Name(name = "order_id")
    private String orderId;
    @Name(name = "timestamp")
    private String timestamp;
    @Name(name = "tmp_token")
    private String tmpToken;

    public GooglePayParamsResult() {
    }

    @Override
    protected BaseResult self() {
        return asGooglePayParamsResult();
    }

    /**
     * These setters return nothing, so unlike the with methods of BaseResult they cannot be
     * chained.
     */
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTmpToken(String tmpToken) {
        this.tmpToken = tmpToken;
    }

    protected GooglePayParamsResult asGooglePayParamsResult() {
        return this;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTmpToken() {
        return tmpToken;
    }

    @Override
    public String toString() {
        // Prints only the order values, not the inherited success flag or code.
        return "GooglePayParamsResult{" +
                "goodsId='" + goodsId + '\'' +
                ", itemType='" + itemType + '\'' +
                ", orderId='" + orderId + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", tmpToken='" + tmpToken + '\'' +
                '}';
    }
}
