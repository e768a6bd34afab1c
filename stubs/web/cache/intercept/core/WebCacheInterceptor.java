// Stand-in for the web.cache.intercept WebView cache: serves GETs from the assets folder, then the cache folder, else fetches through OkHttp and stores.
package web.cache.intercept.core;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WebCacheInterceptor {
    private static final String TAG = "WebCacheInterceptor";
    private static final String DATA_SUFFIX = ".data";
    private static final String TYPE_SUFFIX = ".type";

    private final Context context;
    private final File cachePath;
    private final long cacheSize;
    private final String assetsDir;
    private final boolean debug;
    private final OkHttpClient client;

    WebCacheInterceptor(Builder builder) {
        context = builder.context;
        cachePath = builder.cachePath;
        cacheSize = builder.cacheSize;
        assetsDir = builder.assetsDir;
        debug = builder.debug;
        client = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeoutSecond, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeoutSecond, TimeUnit.SECONDS)
                .build();
    }

    void start() {
        cachePath.mkdirs();
        trimCache();
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (request == null || request.getUrl() == null) {
            return null;
        }
        return interceptRequest(request.getMethod(), request.getUrl().toString(), request.getRequestHeaders());
    }

    public WebResourceResponse interceptRequest(String url) {
        return interceptRequest("GET", url, null);
    }

    private WebResourceResponse interceptRequest(String method, String url, Map<String, String> headers) {
        if (url == null || !"GET".equalsIgnoreCase(method)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return null;
        }
        WebResourceResponse response = fromAssets(uri);
        if (response == null) {
            response = fromCache(url);
        }
        if (response == null) {
            response = fetch(url, headers);
        }
        return response;
    }

    private WebResourceResponse fromAssets(Uri uri) {
        String path = uri.getPath();
        if (assetsDir == null || path == null || path.isEmpty() || path.endsWith("/")) {
            return null;
        }
        try {
            InputStream in = context.getAssets().open(assetsDir + path);
            log("assets " + path);
            return new WebResourceResponse(mimeOf(uri.toString(), null), null, in);
        } catch (IOException e) {
            return null;
        }
    }

    private WebResourceResponse fromCache(String url) {
        File data = new File(cachePath, key(url) + DATA_SUFFIX);
        if (!data.isFile()) {
            return null;
        }
        try {
            String type = null;
            File typeFile = new File(cachePath, key(url) + TYPE_SUFFIX);
            if (typeFile.isFile()) {
                type = new String(readAll(new FileInputStream(typeFile)), StandardCharsets.UTF_8);
            }
            MediaType mediaType = type == null || type.isEmpty() ? null : MediaType.parse(type);
            data.setLastModified(System.currentTimeMillis());
            log("cache " + url);
            return new WebResourceResponse(mimeOf(url, mediaType), charsetOf(mediaType), new FileInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    private WebResourceResponse fetch(String url, Map<String, String> headers) {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        try (Response response = client.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (response.code() != 200 || body == null) {
                log("not cached (" + response.code() + ") " + url);
                return null;
            }
            byte[] bytes = body.bytes();
            MediaType mediaType = body.contentType();
            store(url, bytes, mediaType);
            log("fetched " + url);
            return new WebResourceResponse(mimeOf(url, mediaType), charsetOf(mediaType), new ByteArrayInputStream(bytes));
        } catch (Exception e) {
            log("fetch failed " + url + " " + e);
            return null;
        }
    }

    private synchronized void store(String url, byte[] bytes, MediaType mediaType) {
        if (bytes.length > cacheSize || !(cachePath.isDirectory() || cachePath.mkdirs())) {
            return;
        }
        String key = key(url);
        try (FileOutputStream out = new FileOutputStream(new File(cachePath, key + TYPE_SUFFIX))) {
            out.write((mediaType == null ? "" : mediaType.toString()).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        File data = new File(cachePath, key + DATA_SUFFIX);
        File part = new File(cachePath, key + ".part");
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write(bytes);
        } catch (IOException e) {
            part.delete();
            return;
        }
        if (!part.renameTo(data)) {
            part.delete();
            return;
        }
        trimCache();
    }

    // Drops the least recently used entries until the cache fits its size.
    private synchronized void trimCache() {
        File[] files = cachePath.listFiles((dir, name) -> name.endsWith(DATA_SUFFIX));
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; total > cacheSize && i < files.length; i++) {
            total -= files[i].length();
            String name = files[i].getName();
            files[i].delete();
            new File(cachePath, name.substring(0, name.length() - DATA_SUFFIX.length()) + TYPE_SUFFIX).delete();
        }
    }

    private static String mimeOf(String url, MediaType mediaType) {
        if (mediaType != null) {
            return mediaType.type() + "/" + mediaType.subtype();
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        return type == null ? "application/octet-stream" : type;
    }

    private static String charsetOf(MediaType mediaType) {
        return mediaType == null || mediaType.charset() == null ? null : mediaType.charset().name();
    }

    private static String key(String url) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    public static class Builder {
        private final Context context;
        private File cachePath;
        private long cacheSize = 100L * 1024 * 1024;
        private long connectTimeoutSecond = 20;
        private long readTimeoutSecond = 20;
        private String assetsDir;
        private boolean debug;

        public Builder(Context context) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
            cachePath = new File(this.context.getCacheDir(), "web_cache");
        }

        public Builder setCachePath(File cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setConnectTimeoutSecond(long connectTimeoutSecond) {
            this.connectTimeoutSecond = connectTimeoutSecond;
            return this;
        }

        public Builder setReadTimeoutSecond(long readTimeoutSecond) {
            this.readTimeoutSecond = readTimeoutSecond;
            return this;
        }

        public Builder setAssetsDir(String assetsDir) {
            this.assetsDir = assetsDir;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public WebCacheInterceptor build() {
            return new WebCacheInterceptor(this);
        }
    }
}
