/*
 * Carries the order parameters for a purchase, plus a public key, a product name and an API
 * version, all read from data by the inherited reflective parseData. Some setters chain and return
 * this, while the goodsId, itemType and orderId setters return nothing.
 */
package com.talvavia.dysdk.business.response;

import com.talvavia.dysdk.business.annotation.Name;

public class OnestorePayParamsResult extends BaseResult {

    /**
     * goods_id:
     * item_type:
     * order_id:
     * pay_public_key:
     * product_name:
     * api_version:
     */
    @Name(name = "goods_id")
    private String goodsId;
    @Name(name = "item_type")
    private String itemType;
    @Name(name = "order_id")
    private String orderId;
    /**
     * String fields take non-string values as their text and treat missing keys as an empty
     * string.
     */
    @Name(name = "pay_public_key")
    private String payPublicKey;
    @Name(name = "product_name")
    private String productName;
    /**
     * Read with optInt, so a missing key gives 0 and numeric text such as "5" becomes 5.
     */
    @Name(name = "api_version")
    private int apiVersion;

    public OnestorePayParamsResult() {
    }
    @Override
    protected BaseResult self() {
        return asOnestorePayParamsResult();
    }

    public OnestorePayParamsResult setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public OnestorePayParamsResult setPayPublicKey(String payPublicKey) {
        this.payPublicKey = payPublicKey;
        return this;
    }

    public OnestorePayParamsResult setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    protected OnestorePayParamsResult asOnestorePayParamsResult() {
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

    public String getPayPublicKey() {
        return payPublicKey;
    }

    public String getProductName() {
        return productName;
    }

    public int getApiVersion() {
        return apiVersion;
    }

    @Override
    public String toString() {
        // Also prints the inherited success flag, code, message and raw data text, so one line
        // shows both the order values and the outcome of the call.
        return "OnestorePayParamsResult{" +
                "goodsId='" + goodsId + '\'' +
                ", itemType='" + itemType + '\'' +
                ", orderId='" + orderId + '\'' +
                ", payPublicKey='" + payPublicKey + '\'' +
                ", productName='" + productName + '\'' +
                ", apiVersion=" + apiVersion +
                ", seccuss=" + success +
                ", code='" + code + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
