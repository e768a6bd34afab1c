/*
 * An OkHttp interceptor that rewrites each outgoing request. It sets single fixed version and
 * platform headers. It rebuilds the user-agent list, keeping caller-supplied values except those
 * starting with the SDK prefix, then appends ApiClient's user agent and a signed one from
 * AppInfoHelper.
 */
package com.talvavia.dysdk.business.http;

import com.talvavia.dysdk.file.AppInfoHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class UserAgentInterceptor implements Interceptor {

    final ApiClient api;

    UserAgentInterceptor(ApiClient api) {
        this.api = api;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        List<String> options = new ArrayList<>();

        List<String> opts = request.headers("user-agent");
        // Skipping values that start with the SDK prefix means a request that already carries SDK
        // user agents does not get them twice.
        if (opts != null && opts.size() > 0 ) {
            String prefix = AppInfoHelper.buildUserAgentPrefix().toString();
            for (String opt: opts) {
                api.logError("uakvsTemp " + opts);
                // 去掉之前由SDK生成的User-Agent
                if (opt != null && !opt.startsWith(prefix)) {
                    options.add(opt);
                }
            }
        }

        options.add(api.getUserAgent());
        options.add(AppInfoHelper.buildSignedUserAgent());

        // Removing before adding leaves exactly one value for each of these headers.
        Request.Builder builder = request.newBuilder().removeHeader(
                "version").addHeader("version", "2.19.1128").removeHeader("platform").addHeader("platform", "android");
        builder.removeHeader("user-agent");
        for (String opt : options) {
            builder.addHeader("user-agent", opt);
        }

        return chain.proceed(builder.build());
    }
}
