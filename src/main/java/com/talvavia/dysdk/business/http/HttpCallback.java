/*
 * Adapts an OkHttp Callback to the SDK's ResponseCallback. On either outcome it creates a
 * BaseResult of the type argument the callback class declares. It fills in the success flag, the
 * code, the error text and a request record from ApiClient.buildRecord. It then posts a
 * CallbackRunnable to client.handler, so the user callback runs on that handler's thread rather
 * than OkHttp's. Network failures are logged before the callback check, so they are logged even
 * when no callback was given.
 */
package com.talvavia.dysdk.business.http;

import com.talvavia.dysdk.business.response.BaseResult;
import com.talvavia.dysdk.common.utils.ToastUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class HttpCallback implements Callback {

    final ApiClient client;
    final com.talvavia.dysdk.business.ResponseCallback callback;

    HttpCallback(ApiClient client, com.talvavia.dysdk.business.ResponseCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        client.logError("============\u54cd\u5e94\u7ed3\u679c( " + call.request().url().toString() + " )============");
        client.logError(e == null ? "IOException is null" : e.toString());
        client.logError("=======================================================================================");
        // With no callback there is no one to deliver to, so a failure ends after logging.
        if (callback == null) {
            return;
        }
        String exception = e == null ? "IOException is null " : e.toString();
        // Timeouts and unresolved hosts get localized resource text. Any other IOException keeps
        // its toString() as the error message.
        if (e instanceof SocketTimeoutException) {
            exception = client.formatError(client.getResourceText("shunbdy_sdk_tips_http_connect_time_out"));
        } else if (e instanceof UnknownHostException) {
            exception = client.formatError(client.getResourceText("shunbdy_sdk_tips_http_connect_server_not"));
        }
        BaseResult result = null;
        try {
            // The result type is read from the first generic interface of the callback's own
            // class. The callback must therefore directly implement ResponseCallback with a
            // concrete type argument, and that type needs a public no-argument constructor. A
            // lambda or a raw implementation fails the cast or the index and lands in the catch.
            ParameterizedType pt = (ParameterizedType) callback.getClass().getGenericInterfaces()[0];
            Class entityClass = (Class) pt.getActualTypeArguments()[0];
            result = (BaseResult) entityClass.newInstance();
        } catch (Exception ee) {
            ee.printStackTrace();
            ToastUtils.showToast(client.context, "create ABResult instance entity fail");
        }
        // If no result instance could be made, the callback is never invoked.
        if (result == null) {
            return;
        }
        // Code "-1" marks a transport-level failure, as opposed to the HTTP status codes set in
        // onResponse.
        result.markFailure().withCode("-1").withErrorMsg(exception);
        result.withExtras(client.buildRecord(call.request(), -1, exception, "", false));
        client.handler.post(client.new CallbackRunnable<>(callback, result));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // An unread body must be closed, which is why each early exit closes the response before
        // returning.
        if (callback == null) {
            response.close();
            return;
        }
        BaseResult result = null;
        try {
            ParameterizedType pt = (ParameterizedType) callback.getClass().getGenericInterfaces()[0];
            Class entityClass = (Class) pt.getActualTypeArguments()[0];
            result = (BaseResult) entityClass.newInstance();
        } catch (Exception ee) {
            ee.printStackTrace();
            ToastUtils.showToast(client.context, "create ABResult instance entity fail");
        }
        if (result == null) {
            response.close();
            return;
        }
        if (response == null) {
            result.markFailure().withCode("-1").withErrorMsg("response is null");
            result.withExtras(client.buildRecord(call.request(), -1, result.getErrorMsg(), "", false));
            client.handler.post(client.new CallbackRunnable<>(callback, result));
        } else {
            // Only 2xx responses have their body parsed; other statuses keep the status code and
            // reason phrase, and their body is closed unread.
            if (response.isSuccessful()) {
                // The status becomes a string code; for example, 200 becomes "200".
                // ResponseBody.bytes() reads the whole body and closes it.
                result.markSuccess().withCode("" + response.code());
                result.parseResponse( response.body().bytes());
            } else {
                result.markFailure().withCode("" + response.code()).withErrorMsg(response.message());
                response.close();
            }
            // The record logs the body as text when parseResponse left bytes on the result, and an
            // empty string otherwise. For non-2xx responses the error text is the reason phrase.
            result.withExtras(client.buildRecord(call.request(), response.code(), result.getErrorMsg(), result.getBytes() == null ? "" :  new String(result.getBytes()), result.isSuccess()));
            client.handler.post(client.new CallbackRunnable<>(callback, result));
        }
    }
}
