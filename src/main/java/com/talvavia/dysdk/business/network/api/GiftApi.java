/*
 * Declares gift endpoints that ApiProxyHandler turns into POST requests. The @FieldMap map
 * supplies the request fields. The callback's type argument decides which result class
 * HttpCallback creates and parses.
 */
package com.talvavia.dysdk.business.network.api;

import com.talvavia.dysdk.business.annotation.FieldMap;
import com.talvavia.dysdk.business.annotation.Post;
import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.GiftPackage;
import com.talvavia.dysdk.business.response.GiftPackageBase;

import java.util.Map;

import okhttp3.Call;

public interface GiftApi {

    @Post(path = "gift")
    Call getGift(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<GiftPackageBase>
            callback);

    @Post(path = "gift/positive")
    Call getGiftPositive(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<EmptyResult>
            callback);

    /**
     * 查询礼包列表
     */
    @Post(path = "gift/list")
    Call getGiftList(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<GiftPackage> callback);

}
