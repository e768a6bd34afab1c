/*
 * Turns annotated Java interface methods into asynchronous OkHttp form requests. createApi wraps
 * an interface in a dynamic proxy backed by ApiProxyHandler, and the package-private helpers
 * resolveMethodAndUrl, replacePathParams, resolveHeaders and resolveFields read a method's
 * annotations and arguments into an HTTP method, URL, header map and form map of the kind
 * enqueueCall takes and sends. All requests share one OkHttpClient whose interceptors run in the
 * order added (UserAgentInterceptor, cookie saving, cookie adding, logging), so the logger sees
 * the cookies already added and the saver sees the response only after logging has buffered it.
 * Cookies persist through the DataStore from DataManagerProxy and are shared by every request of
 * this client, while the main-looper Handler and CallbackRunnable let a ResponseCallback be run on
 * the main thread.
 */
package com.talvavia.dysdk.business.http;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import com.talvavia.dysdk.business.HttpMethod;
import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.annotation.Field;
import com.talvavia.dysdk.business.annotation.FieldMap;
import com.talvavia.dysdk.business.annotation.Get;
import com.talvavia.dysdk.business.annotation.Header;
import com.talvavia.dysdk.business.annotation.HeaderMap;
import com.talvavia.dysdk.business.annotation.Headers;
import com.talvavia.dysdk.business.annotation.Path;
import com.talvavia.dysdk.business.annotation.Post;
import com.talvavia.dysdk.business.annotation.Url;
import com.talvavia.dysdk.business.response.BaseResult;
import com.talvavia.dysdk.business.response.RRResult;
import com.talvavia.dysdk.common.a.ResourceIds;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.data.DataManagerProxy;
import com.talvavia.dysdk.data.api.DataStore;
import com.talvavia.dysdk.data.entity.CookieEntity;
import com.talvavia.dysdk.plugins.PluginBase;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 描述：http请求Api，连接管理器
 *
 * @see ResponseCallback
 * @see BaseResult
 */

public final class ApiClient {
    /**
     * Tag for every line written by logError.
     */
    private final String tag = ApiClient.class.getSimpleName();
    /**
     * Built once by the public constructor and shared by every Call that enqueueCall creates.
     */
    private OkHttpClient client;
    private Interceptor interceptor;
    /**
     * Cookie persistence, read by CookieAddingInterceptor before each request and written by
     * CookieSavingInterceptor after each response.
     */
    private DataStore cookieStore;
    private ResourceIds resourceIds;
    /**
     * Bound to the main looper, so any Runnable posted to it, such as a CallbackRunnable, runs on
     * the main thread.
     */
    Handler handler;//消息处理
    Context context;

    @SuppressWarnings("unused")
    private ApiClient() {
        this.interceptor = new UserAgentInterceptor(this);
    }

    public ApiClient(Context context) {
        this.interceptor = new UserAgentInterceptor(this);
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        // Keeps the application context rather than the one passed in, so a long-lived client does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();
        cookieStore = DataManagerProxy.getInstance(this.context);//初始化数据存储
        resourceIds = new ResourceIds(this.context);
        // The 60-second limit applies to each read from the response; connect and write timeouts
        // stay at OkHttp's defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(interceptor)
                .addInterceptor(new CookieSavingInterceptor()).addInterceptor(new CookieAddingInterceptor())
                .addInterceptor(new LoggingInterceptor()).readTimeout(60, TimeUnit.SECONDS);
        DelegatingTrustManager trustManager = null;
        SSLSocketFactory factory = null;
        try {
            // If creating the trust manager or initialising the TLS context throws, the stack
            // trace is printed and the builder keeps OkHttp's default TLS setup.
            trustManager = new DelegatingTrustManager();
            SSLContext sslc = SSLContext.getInstance("TLS");
            sslc.init(null, new TrustManager[]{trustManager}, new java.security.SecureRandom());
            factory = sslc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // OkHttp's sslSocketFactory takes the factory and its trust manager as a pair, so both
        // must have been built.
        if (factory != null && trustManager != null) {
            builder.sslSocketFactory(factory, trustManager);
        }
        this.client = builder.build();
        this.handler = new Handler(Looper.getMainLooper());
    }

    private int getResourceId(String name) {
        return resourceIds.getResourceId(name);
    }

    /**
     * Snapshots a request and its outcome into an RRResult: the URL, each header name with all of
     * its values, and, only for a FormBody, its decoded name/value pairs; any other body leaves
     * params empty. The time is taken when the record is built, not when the request was sent.
     */
    RRResult buildRecord(Request req, int code, String message, String response, boolean success) {
        String url = req.url().toString();
        Set<String> headerNames;
        if (req.headers() == null) {
            headerNames = new HashSet<String>();
        } else {
            headerNames = req.headers().names();
        }
        Map<String, List<String>> headers = new HashMap<String, List<String>>();
        if (headerNames != null) {
            List<String> temp = null;
            for (String key : headerNames) {
                temp = req.headers(key);
                if (temp != null) {
                    headers.put(key, temp);
                }
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        RequestBody body = req.body();
        // A form name that repeats keeps only its last value, e.g. fields a=1 and a=2 give params
        // {a=2}.
        if (body != null && body instanceof FormBody && ((FormBody) body).size() > 0) {
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                params.put(formBody.name(i), formBody.value(i));
            }
        }
        RRResult rr = new RRResult(url, headers, params);
        rr.setMethod(req.method());
        rr.setTime(System.currentTimeMillis());
        rr.setCode(code);
        rr.setSuccess(success);
        rr.setMessage(message);
        rr.setContent(response);
        return rr;
    }

    /**
     * Picks the WebView default user agent when available, otherwise the JVM's http.agent
     * property, then escapes every character that is not printable ASCII.
     */
    final String getUserAgent() {
        String ua;
        //存在TracingController时使用WebView默认UA，否则使用系统http.agent
        try {
            // android.webkit.TracingController only exists from API 28, so finding it selects
            // WebView's default agent; any exception on the way falls back to http.agent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Class c = loadClass("android.webkit.TracingController");
                if (c == null) {
                    ua = System.getProperty("http.agent");
                } else {
                    ua = WebSettings.getDefaultUserAgent(context);
                }
            } else {
                ua = System.getProperty("http.agent");
            }
        } catch (Exception e) {
            ua = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        int length = ua.length();
        for (int i = 0; i < length; i++) {
            char c = ua.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    private String getResourceString(int resId) {
        return context.getString(resId);
    }

    /**
     * 按资源名取提示文字
     */
    final String getResourceText(String name) {
        // Looks the resource id up by name through ResourceIds and returns that string from the
        // application context.
        return getResourceString(getResourceId(name));
    }

    /**
     * 错误提示文字，null 时为空串
     */
    final String formatError(String message) {
        return message == null ? "" : message;
    }

    /**
     * 替换url中路径参数值
     *
     * @param originalPath 未替换的url
     * @param method       当前方法
     * @param args         实参列表
     * @return 替换好的路径url
     */
    final String replacePathParams(String originalPath, Method method, Object[] args) {
        // Returns the input unchanged when there is nothing to substitute: blank path, no
        // arguments, or a parameter-annotation count that differs from the argument count.
        if (originalPath == null || originalPath.trim().isEmpty()) {
            return originalPath;
        }
        if (method == null || args == null || args.length == 0) {
            return originalPath;
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        if (annotations.length != args.length) {
            return originalPath;
        }
        String path = originalPath;//原始路径
        // Matches a brace pair with no braces inside, e.g. "{id}"; in "{a{b}}" only "{b}" matches.
        Pattern pattern = Pattern.compile("\\{[^{}]*\\}");//匹配 {xxxx}
        Matcher matcher = pattern.matcher(path);
        List<String> patternStrings = new ArrayList<String>();
        while (matcher.find()) {
            patternStrings.add(matcher.group(0));
        }
        if (patternStrings.size() == 0) {
            return originalPath;
        }
        for (int index = 0; index < annotations.length; index++) {
            for (Annotation annotation : annotations[index]) {
                if (!(annotation instanceof Path)) {
                    continue;
                }
                if (args[index] == null) {
                    continue;
                }
                // Only String arguments and boxed short, int, long, float and double values are
                // substituted; Boolean, Character, Byte or any other object leaves its placeholder
                // in place.
                if (String.class.equals(args[index].getClass())
                        || short.class.equals(args[index].getClass())
                        || Short.class.equals(args[index].getClass())
                        || int.class.equals(args[index].getClass())
                        || Integer.class.equals(args[index].getClass())
                        || long.class.equals(args[index].getClass())
                        || Long.class.equals(args[index].getClass())
                        || float.class.equals(args[index].getClass())
                        || Float.class.equals(args[index].getClass())
                        || double.class.equals(args[index].getClass())
                        || Double.class.equals(args[index].getClass())) {
                    Path pathAnnotation = (Path) annotation;
                    String controlId = pathAnnotation.name();
                    String controlValue = String.valueOf(args[index]);
                    // With encoded=true the value is URL-encoded as UTF-8, e.g. "a b/c" becomes
                    // "a+b%2Fc"; if encoding throws, the raw value is used.
                    try {
                        if (pathAnnotation.encoded()) {//需要uft8格式编码
                            controlValue = URLEncoder.encode(controlValue, "utf-8");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A @Path with a blank name is skipped even though its value was already
                    // converted.
                    if (controlId == null || controlId.trim().length() == 0) {
                        continue;
                    }
                    for (String tempValue : patternStrings) {
                        // The placeholder's inner text is trimmed before comparing, so "{ id }"
                        // matches name "id". Trace: path "user/{id}/info" with @Path(name = "id")
                        // and argument 42L gives "user/42/info".
                        String replacePatternValue = tempValue.substring(1, tempValue.length() - 1).trim();
                        if (controlId.trim().equals(replacePatternValue)) {
                            // String.replace already replaces every occurrence; the loop stops
                            // once the placeholder no longer appears.
                            while (path.indexOf(tempValue) >= 0) {
                                path = path.replace(tempValue, controlValue);
                            }
                        }
                    }
                    //再次解析是否还含有参数{}
                    matcher = pattern.matcher(path);
                    patternStrings.clear();
                    while (matcher.find()) {
                        patternStrings.add(matcher.group(0));
                    }
                }
            }
        }
        return path;
    }

    /**
     * Logs method and URL, each header value (Cookie values shown as ***), the form fields in
     * their encoded form, then status, elapsed time and the whole response body.
     */
    private class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            logError("=====================================请求数据=======================================");
            logError(request.method() + " " + request.url().toString());
            okhttp3.Headers headers = request.headers();
            if (headers != null) {
                Map<String, List<String>> multimap = headers.toMultimap();
                if (multimap != null && multimap.size() > 0) {
                    logError("=====================================header start=======================================");
                    List<String> value;
                    for (Map.Entry<String, List<String>> header : multimap.entrySet()) {
                        value = header.getValue();
                        if (value == null || value.size() == 0)
                            continue;
                        for (int i = 0; i < value.size(); i++) {
                            //Cookie值不写入日志
                            String shown = "Cookie".equalsIgnoreCase(header.getKey()) ? "***" : value.get(i);
                            logError(header.getKey() + " = " + shown);
                        }
                    }
                    logError("=====================================header end=======================================");
                }
            }
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody formBody = ((FormBody) request.body());

                if (formBody != null && formBody.size() > 0) {
                    logError("=====================================param start=======================================");
                    for (int i = 0; i < formBody.size(); i++) {
                        logError(formBody.encodedName(i) + " = " + formBody.encodedValue(i));
                    }
                    logError("=====================================param end=======================================");
                }
            }
            long t1 = System.currentTimeMillis();
            // The request goes on unchanged; timing covers only the rest of the chain and the
            // network exchange.
            Response response = chain.proceed(chain.request());
            long t2 = System.currentTimeMillis();
            long diffInMillis = (t2 - t1);

            MediaType contentType = response.body().contentType();
            // bytes() reads the whole body and closes it, so the response must be rebuilt below
            // from these bytes or later readers would find it consumed.
            byte[] responseBody = response.body().bytes();

            // Splits the elapsed milliseconds, e.g. 125430 ms gives 2 min (125430 / 60000), 5 s
            // (5430 / 1000) and 430 ms.
            long minutes = diffInMillis / 60000;
            long seconds = (diffInMillis % 60000) / 1000;
            long millisecond = (diffInMillis % 60000) % 1000;//毫秒
            String elapsedTime = String.format("请求耗时 %d 分 %d 秒 %d 毫秒", minutes, seconds, millisecond);
            logError("============响应结果 " + response.code() + " " + elapsedTime + "==================");
            logError("===========" + chain.request().method() + " " + chain.request().url().toString() + "===============");
            // Decodes with the platform default charset, whatever charset contentType names.
            logError(new String(responseBody));
            logError("====================================================================================");
            // newBuilder keeps the original headers; only the body is swapped for a fresh one over
            // the buffered bytes with the same content type.
            return response.newBuilder()
                    .code(response.code())
                    .body(ResponseBody.create(contentType, responseBody))
                    .request(chain.request())
                    .protocol(response.protocol())
                    .build();
        }
    }

    private class CookieAddingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // Each stored cookie that matches the request's host and path and has not expired is
            // sent as its own Cookie header, as name=value. Entries that are null or have no
            // cookie set are skipped.
            List<CookieEntity> cookies = cookieStore.getAllCookies();
            for (CookieEntity entity : cookies) {
                HttpUrl from = entity == null ? null : HttpUrl.parse(entity.getUrl());
                HashSet<String> set = from == null ? null : entity.getCookies();
                if (set == null) {
                    continue;
                }
                for (String value : set) {
                    // Parsing against the URL the cookie was saved under restores its default
                    // domain and path, and matches() then checks domain, path and the secure flag
                    // against the outgoing URL.
                    Cookie cookie = Cookie.parse(from, value);
                    if (cookie == null || !cookie.matches(chain.request().url()) || cookie.expiresAt() <= System.currentTimeMillis()) {
                        continue;
                    }
                    builder.addHeader("Cookie", cookie.name() + "=" + cookie.value());
                    //只记录Cookie名称
                    logError("AddCookies: " + cookie.name());
                }
            }
            // Proceeds with the rebuilt request so the added Cookie headers reach the logging
            // interceptor and the network.
            return chain.proceed(builder.build());
        }
    }

    private class CookieSavingInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // Saves only when the response carries Set-Cookie. All values are kept together under
            // the full request URL, each with its expiry as a date; expired ones are dropped.
            if (!response.headers("Set-Cookie").isEmpty()) {
                HashSet<String> cookies = new HashSet<>();
                for (String header : response.headers("Set-Cookie")) {
                    Cookie cookie = Cookie.parse(request.url(), header);
                    if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                        // toString() writes the cookie back in Set-Cookie form with its expiry, so
                        // CookieAddingInterceptor can parse it again. A cookie without Expires or
                        // Max-Age gets OkHttp's far-future expiry, so it passes this check and is
                        // stored as well.
                        cookies.add(cookie.toString());
                    }
                }
                cookieStore.saveCookie(new CookieEntity().setUrl(request.url().toString()).setCookies(cookies));
            }
            return response;
        }
    }

    /**
     * <ul>
     * <li>结果回调任务</li>
     * </ul>
     *
     * @param <T> 结果类型
     */
    class CallbackRunnable<T extends BaseResult> implements Runnable {
        /**
         * Pairs a callback with its result so both can be handed to a Handler; run() does nothing
         * when the callback is null.
         */
        private ResponseCallback<T> callback;
        private T response;

        public CallbackRunnable(ResponseCallback<T> callback, T response) {
            this.callback = callback;
            this.response = response;
        }

        @Override
        public void run() {
            if (this.callback != null) {
                this.callback.onResult(this.response);
            }
        }
    }

    /**
     * 记录日志
     */
    final void logError(String msg) {
        // Every line, normal traffic included, goes out at error level through LogHelper.e.
        LogHelper.e(tag, msg);
    }

    /**
     * 根据方法参数上的注解{@link Field},{@link FieldMap}构造表单数据集合
     *
     * @param method 请求的方法
     * @param args   参数列表
     * @return 表单
     */
    final Map<String, String> resolveFields(Method method, Object[] args) {
        // Builds the form map from @Field and @FieldMap parameters in parameter order; a later
        // parameter with the same trimmed key replaces an earlier one. Returns an empty map for a
        // null method, no arguments, or a count mismatch.
        Map<String, String> fields = new HashMap<String, String>();
        if (method == null) {
            return fields;
        }
        if (args == null || args.length == 0) {
            return fields;
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        if (annotations.length != args.length) {
            return fields;
        }
        String temp;
        for (int index = 0; index < annotations.length; index++) {
            for (Annotation annotation : annotations[index]) {
                if (!(annotation instanceof Field || annotation instanceof FieldMap)) {
                    continue;
                }
                // A @Field value is used only when the argument is a String. Any other type is
                // ignored, so the argument can never be null at this point.
                if (annotation instanceof Field && args[index] instanceof String) {
                    String name = ((Field) annotation).name();
                    if (name == null || name.trim().length() <= 0) {
                        continue;
                    }
                    temp = args[index] == null ? "" : String.valueOf(args[index]);
                    try {
                        if (((Field) annotation).encoded()) {
                            temp = URLEncoder.encode(temp, "utf-8");//编码
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Trace: @Field(name = " uid ", encoded = true) with "a b&c" stores
                    // uid=a+b%26c.
                    fields.put(name.trim(), temp);
                } else if (annotation instanceof FieldMap && args[index] instanceof Map) {
                    // @FieldMap entries with blank keys are dropped, keys are trimmed, values go
                    // through String.valueOf (Integer 3 becomes "3") and null values become "".
                    Map<String, Object> map = (Map<String, Object>) args[index];
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        String key = entry.getKey();
                        if (key == null || key.trim().isEmpty()) {
                            continue;
                        }
                        temp = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
                        try {
                            if (((FieldMap) annotation).encoded()) {
                                temp = URLEncoder.encode(temp, "utf-8");//编码
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fields.put(key.trim(), temp);
                    }
                }
            }
        }
        return fields;
    }


    /**
     * 从方法参数上取header键值对，包括{@link Header}和{@link HeaderMap}
     *
     * @param method 当前调用的方法
     * @param args   实际的参数列表
     * @return 键值对
     */
    final Map<String, String> resolveHeaders(Method method, Object[] args) {
        Map<String, String> headers = new HashMap<>();
        if (method == null) {
            return headers;
        }
        // Fixed @Headers entries are read first, so a @Header or @HeaderMap parameter with the
        // same trimmed key replaces them. An entry without ':' is skipped.
        Headers fixedHeaders = method.getAnnotation(Headers.class);
        if (fixedHeaders != null && fixedHeaders.values() != null && fixedHeaders.values().length > 0) {
            for (String headerValue : fixedHeaders.values()) {
                if (headerValue == null || !headerValue.contains(":")) {
                    continue;
                }
                // Only the key is trimmed and the value is everything after the first ':', e.g.
                // "X-Time: 12:30" gives key "X-Time" and value " 12:30" with its leading space.
                String key = headerValue.split(":")[0];
                if (key == null || key.trim().isEmpty()) {
                    continue;
                }
                headers.put(key.trim(), headerValue.substring(headerValue.indexOf(':') + 1));
            }
        }
        if (args == null || args.length == 0) {
            return headers;
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        if (annotations.length != args.length) {
            return headers;
        }
        boolean isHeader;
        boolean isHeaderMap;
        for (int index = 0; index < annotations.length; index++) {
            for (Annotation annotation : annotations[index]) {
                isHeader = (annotation instanceof Header);
                isHeaderMap = (annotation instanceof HeaderMap);
                if (!(isHeader || isHeaderMap)) {
                    continue;
                }
                // A @Header argument is used only when it is a String; anything else is ignored.
                // @HeaderMap values are converted as in resolveFields, with null becoming "".
                if (isHeader && args[index] instanceof String) {
                    String name = ((Header) annotation).name();
                    if (name == null || name.trim().length() <= 0) {
                        continue;
                    }
                    headers.put(name.trim(), (String) args[index]);
                } else if (isHeaderMap && args[index] instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) args[index];
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        String key = entry.getKey();
                        if (key == null || key.trim().isEmpty()) {
                            continue;
                        }
                        headers.put(key.trim(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                    }
                }
            }
        }
        return headers;
    }

    /**
     * 加载指定类名的类
     *
     * @param className 类名
     * @return 为null则可能加载失败了
     */
    private Class loadClass(String className) {
        // Looks a class up by name and returns null when it cannot be found or loaded, logging a
        // missing class under the PluginBase tag.
        Class c;
        try {
            c = Class.forName(className);
        } catch (ClassNotFoundException e) {
            LogHelper.e(PluginBase.class.getSimpleName(), "NotFound " + className);
            c = null;
        } catch (Exception e) {
            e.printStackTrace();
            c = null;
        }
        return c;
    }

    /**
     * 从方法上的注解{@link Get},{@link Post}来，和方法参数上的注解{@link Url}来确定http method和url
     * eg:
     * {{"Post","..."},{"Get","..."},}
     * 注解@Url的优先级更加高
     *
     * @param method 当前api
     * @param args   参数值列表
     * @return [http method, url]
     */
    final String[] resolveMethodAndUrl(Method method, Object[] args) {
        // Starts as POST with an empty URL; that is also the result for a method with neither
        // @Post nor @Get and no @Url argument.
        String[] temp = new String[]{HttpMethod.POST.value(), ""};
        if (method == null) {
            return temp;
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        String url = "";
        // break leaves only the annotation loop, so the outer loop keeps going and the last @Url
        // parameter holding a non-null String wins.
        for (int index = 0; index < annotations.length; index++) {
            for (Annotation annotation : annotations[index]) {
                if (!(annotation instanceof Url)) {
                    continue;
                }
                if (args != null && index < args.length && args[index] != null && args[index] instanceof String) {
                    url = (String) args[index];
                    break;
                }
            }
        }
        temp[1] = url;
        // @Post is checked before @Get, so a method carrying both is sent as POST.
        Post postAnnotation = method.getAnnotation(Post.class);
        if (postAnnotation != null) {
            temp[0] = HttpMethod.POST.value();
            temp[1] = (url == null || url.trim().isEmpty()) ? postAnnotation.path() : url;
            return temp;
        }
        Get getAnnotation = method.getAnnotation(Get.class);
        if (getAnnotation != null) {
            temp[0] = HttpMethod.GET.value();
            temp[1] = (url == null || url.trim().isEmpty()) ? getAnnotation.path() : url;
        }
        return temp;
    }

    /**
     * 构建异步请求
     *
     * @param url       绝对路径或相对路径,默认为空url
     * @param method    POST,GET请求缺省为POST请求
     * @param headers   header属性集合
     * @param params    表单集合
     * @param callback  回调接口
     * @param <T>       泛型结果类型实现类
     */
    <T extends BaseResult> Call enqueueCall(String url, String method, Map<String, String> headers,
                                                    Map<String, String> params, ResponseCallback<T> callback) {
        // The base comes from a system property, falling back to a built-in address ending in '/';
        // a null or blank url uses the base alone, and a relative one is appended, e.g.
        // "user/login" becomes base + "user/login".
        if (url == null || url.trim().isEmpty()) {//缺省url
            url = System.getProperty("shunbdy.sdk.api.url", "https://service.gamesdk.example/");//默认地址
        } else {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = System.getProperty("shunbdy.sdk.api.url", "https://service.gamesdk.example/") + url;
            }
        }
        // noCache and noStore make every request go to the network and keep its response out of
        // any cache.
        Request.Builder builder = new Request.Builder()
                .cacheControl(new CacheControl.Builder().noCache().noStore().build())
                .url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Call call;
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        if (method == null) {
            method = HttpMethod.POST.value();
        }
        // GET sends no form fields at all, neither as body nor as query; any other method string
        // carries the form body, even an empty one.
        Request request = (HttpMethod.GET.value().equals(method) ? builder.get() : builder.method(method, formBuilder.build())).build();
        call = client.newCall(request);
        // HttpCallback gets this client and the caller's callback; the returned Call lets the
        // caller cancel the request.
        call.enqueue(new HttpCallback(this, callback));
        return call;
    }

    /**
     * 动态创建api 代理对象
     *
     * @param service api接口声明Class
     * @param <T>     api接口类型
     * @return api代理对象
     */
    @SuppressWarnings("unchecked")
    public <T> T createApi(Class<T> service) {
        // Dynamic proxies only work on interfaces, so any other class is rejected before a proxy
        // is built; each call creates a new ApiProxyHandler bound to this client.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ApiProxyHandler apiProxyHandler = new ApiProxyHandler(this);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, apiProxyHandler);
    }

    /**
     * Passes every client and server certificate check to the first trust manager of the
     * platform's default TrustManagerFactory.
     */
    private class DelegatingTrustManager implements X509TrustManager {
        private X509TrustManager delegate = null;

        public DelegatingTrustManager() throws KeyStoreException, NoSuchAlgorithmException {
            this(null);
        }

        public DelegatingTrustManager(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException {
            super();

            final TrustManagerFactory trustMgrFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            // With a null KeyStore, the factory is initialised from the system's default trust
            // store.
            trustMgrFactory.init(keyStore);

            final TrustManager[] trustManagers = trustMgrFactory.getTrustManagers();
            if (trustManagers.length == 0) {
                throw new NoSuchAlgorithmException("no trust manager found");
            }

            // The first manager is used, and it is cast to X509TrustManager because checks go
            // through the X509 methods.
            this.delegate = (X509TrustManager) trustManagers[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            this.delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            this.delegate.checkServerTrusted(chain, authType);
        }

        private final List<X509Certificate> clientCerts = new ArrayList<X509Certificate>();

        private final List<X509Certificate> serverCerts = new ArrayList<X509Certificate>();

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
