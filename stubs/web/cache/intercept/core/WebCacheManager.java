// Stand-in for the web.cache.intercept WebView cache: the app-wide interceptor, answering once init and start have run.
package web.cache.intercept.core;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public class WebCacheManager {
    private static final WebCacheManager instance = new WebCacheManager();

    private WebCacheInterceptor interceptor;
    private volatile boolean started;

    public static WebCacheManager getInstance() {
        return instance;
    }

    public synchronized void init(WebCacheInterceptor.Builder builder) {
        interceptor = builder.build();
        started = false;
    }

    public synchronized void start() {
        if (interceptor != null) {
            interceptor.start();
            started = true;
        }
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        return started ? interceptor.interceptRequest(request) : null;
    }

    public WebResourceResponse interceptRequest(String url) {
        return started ? interceptor.interceptRequest(url) : null;
    }
}
