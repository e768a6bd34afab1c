/*
 * Declares SDK-level endpoints as annotated interface methods that ApiProxyHandler turns into
 * requests. These cover initialization, payment parameters and success reports for two stores,
 * ad-trace and activation reports, gift info, and a fetch by URL. Each callback's type argument
 * names the BaseResult subclass that HttpCallback instantiates for that endpoint.
 */
package com.talvavia.dysdk.business.network.api;

import com.talvavia.dysdk.business.annotation.FieldMap;
import com.talvavia.dysdk.business.annotation.Get;
import com.talvavia.dysdk.business.annotation.Post;
import com.talvavia.dysdk.business.annotation.Url;
import com.talvavia.dysdk.business.response.BytesResult;
import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.GooglePayParamsResult;
import com.talvavia.dysdk.business.response.SdkInitResult;
import com.talvavia.dysdk.business.response.OnestorePayParamsResult;
import com.talvavia.dysdk.business.response.ShareConfig;

import java.util.Map;

import okhttp3.Call;

/**
 * Both Google payment-parameter endpoints use GooglePayParamsResult, so their responses are parsed
 * by the same class. Every success and report call uses EmptyResult.
 */
public interface SdkApi {


    /**
     * UserApi also declares gift/info, typed OrderIdResult. The same path is parsed as ShareConfig
     * here and as OrderIdResult there, depending on which method is called.
     */
    @Post(path = "gift/info")
    Call getGiftInfo(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<ShareConfig> callback);

    @Get(path = "")
    Call fetchUrl(@Url String url, com.talvavia.dysdk.business.ResponseCallback<BytesResult> callback);

    /**
     * 初始化SDK
     */
    @Post(path = "sdk/sdkinit")
    Call sdkInit(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<SdkInitResult> callback);

    /**
     * 强制应用内支付
     */
    @Post(path = "sdk/forceappay")
    Call forceAppPay(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<EmptyResult> callback);
    /**
     * 获取谷歌支付参数。
     */
    @Post(path = "payment/google/payParamsWithRole")
    Call getGooglePayParams(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<GooglePayParamsResult> callback);

    /**
     * 获取GoogleAssist支付参数。
     */
    @Post(path = "payment/googleassist/payParamsWithRole")
    Call getGoogleAssistPayParams(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<GooglePayParamsResult> callback);

    /**
     * 谷歌支付成功。
     */
    @Post(path = "payment/google/successpay")
    Call sendGooglePaySuccess(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<EmptyResult> callback);

    /**
     * 获取OneStore支付参数。
     */

    @Post(path = "payment/onestore/payParamsWithRole")
    Call getOneStorePayParams(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<OnestorePayParamsResult> callback);

    /**
     * OneStore支付成功。
     */
    @Post(path = "payment/onestore/successpay")
    Call sendOneStorePaySuccess(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<EmptyResult> callback);

    /**
     * 上报Facebook 广告投放信息。
     */

    @Post(path = "adtrace/facebook")
    Call reportFacebookAdtrace(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<EmptyResult> callback);
    /**
     * 上报Facebook 安装信息。
     */
    @Post(path = "adtrace/facebook/install")
    Call reportFacebookInstall(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<EmptyResult> callback);


    /**
     * 上报用户激活数据。
     */
    @Post(path = "sdk/reportUserActive")
    Call reportUserActive(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<EmptyResult> callback);
}
