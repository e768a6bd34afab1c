/*
 * Turns each call on a proxy of an API interface into an HTTP request. ApiClient resolves the
 * method and URL from the called method and its arguments, and fills any path placeholders. It
 * also gathers headers and request fields the same way. The first ResponseCallback among the
 * arguments is then handed, with all of these, to ApiClient.enqueueCall, and the proxy call
 * returns whatever enqueueCall returns.
 */
package com.talvavia.dysdk.business.http;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;

class ApiProxyHandler implements InvocationHandler {

    final ApiClient client;

    ApiProxyHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // 提取请求方法&路径
        String[] methodAndPath = client.resolveMethodAndUrl(method, args);
        // 替换Path参数
        methodAndPath[1] = client.replacePathParams(methodAndPath[1], method, args);
        // 提取请求头
        Map headers = client.resolveHeaders(method, args);
        // 提取请求参数
        Map parameters = client.resolveFields(method, args);
        // 提取回调接口
        com.talvavia.dysdk.business.ResponseCallback callback = null;
        // Java passes null args for a method with no parameters. When no argument is a
        // ResponseCallback, callback stays null and enqueueCall still gets the request.
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof com.talvavia.dysdk.business.ResponseCallback) {
                    callback = (com.talvavia.dysdk.business.ResponseCallback) arg;
                    break;
                }
            }
        }
        // Index 1 holds the path-substituted URL and index 0 the HTTP method, so they are passed
        // here in reverse order.
        return client.enqueueCall(methodAndPath[1], methodAndPath[0], headers, parameters,
                callback);
    }

}
