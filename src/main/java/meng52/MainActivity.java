/*
 * Hosts the game page in a full-screen WebView and links it to the SDK and an offline resource
 * cache. onCreate stores this activity in the statics that Tools and BindingJs read, starts the
 * SDK and the cache, and then loads a locale-tagged game address through init. init configures the
 * WebView and attaches the BindingJs bridge. getURLjson is a second route that picks either a
 * remote link or the bundled page plus extra scripts, which onPageFinished injects. Lifecycle
 * callbacks send music messages to the page through callJs and drive the SDK login dialog and the
 * floating view.
 */
package meng52;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import web.cache.intercept.core.WebCacheInterceptor;
import web.cache.intercept.core.WebCacheManager;

import com.telrono.jp.R;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;

import java.io.File;
import java.net.URLEncoder;
import java.util.Locale;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    private WebView mWeb;

    public static MainActivity self;

    private View floatView;

    /**
     * msg.obj must be a String. The literal "error" shows the network dialog, whose OK button
     * retries initCfg; anything else is parsed as JSON config by getURLjson.
     */
    Handler urlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonString = (String) msg.obj;
            if (jsonString.equals("error")) {
                showNormalDialog("网络异常，请检查网络重试");
            } else {
                getURLjson(jsonString);
            }
        }
    };

    private JSONArray baseJs = null;
    private JSONArray addJs = null;

    /**
     * Builds one script that appends a script element to the body for each URL, baseJs first and
     * then addJs; two base URLs give variables game_js0 and game_js1. Any exception makes it
     * return an empty string, so the injected javascript: URL does nothing.
     */
    private String gameJS(){
        try {
            String returnStr = "";
            for (int i = 0; i < baseJs.length(); i++) {
                returnStr += "var game_js"+i+" = document.createElement(\"script\");";
                returnStr += "game_js"+i+".src=\""+baseJs.getString(i)+"\";";
                returnStr += "document.body.appendChild(game_js"+i+");";
            }
            for (int i = 0; i < addJs.length(); i++) {
                returnStr += "var game_js"+i+" = document.createElement(\"script\");";
                returnStr += "game_js"+i+".src=\""+addJs.getString(i)+"\";";
                returnStr += "document.body.appendChild(game_js"+i+");";
            }
            return returnStr;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The config key is the package name plus Tools.chName_package, so package p with suffix "_s"
     * reads key "p_s"; a missing key throws and nothing loads. If localHtml holds an entry under
     * that same key, the bundled page is loaded with the entry's cfg appended and its js list kept
     * for injection. Otherwise the key's value is loaded as a remote URL.
     */
    private void getURLjson(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);
            String packageName = getPackageName() + Tools.chName_package;
            String packageURL = root.getString(packageName);
            boolean isInitLocal = false;
            if(root.has("localHtml")){
                JSONObject html_json = root.getJSONObject("localHtml");
                // baseJs is set whenever localHtml exists, but injection also needs addJs, which
                // is assigned only when the package entry is found.
                baseJs = html_json.getJSONArray("js");
                JSONObject html_json_2 = html_json.optJSONObject(packageName);
                if (html_json_2!=null){
                    isInitLocal = true;
                    addJs = html_json_2.getJSONArray("js");
                    packageURL = html_json_2.getString("cfg");
                    //加载本地html
                    init(packageURL,true);
                }
            }
            // isInitLocal stops a second load after the local page was chosen; an empty link loads
            // nothing.
            if (!isInitLocal && !packageURL.isEmpty()) {
                //加载包的json数据里 package:value 对应的链接
                init(packageURL,isInitLocal);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call looks up the view again, reattaches the client and registers a new BindingJs under
     * the name the page uses, which also repoints BindingJs at this activity. With isLoad true,
     * cfg is appended to the bundled game.html asset path, so a cfg of "?a=1" ends up after that
     * path.
     */
    private void init(String cfg,Boolean isLoad){
        mWeb = this.findViewById(R.id.web_view);

        mWeb.setWebViewClient(mWebViewClient);
        mWeb.addJavascriptInterface(new BindingJs(this), "BindingJs");

        //WebView配置
        WebSettings setting = mWeb.getSettings();
        setting.setJavaScriptEnabled(true);//支持Js调用

        if (Build.VERSION.SDK_INT >= 21) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        setting.setAllowContentAccess(true);// 是否可访问Content Provider的资源
        setting.setAllowFileAccessFromFileURLs(false);//是否允许通过file url加载的Javascript读取其他的本地文件
        setting.setAllowUniversalAccessFromFileURLs(false);//是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)

        setting.setAllowFileAccess(true);
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setSupportZoom(true);
        setting.setLoadWithOverviewMode(true);

        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setMediaPlaybackRequiresUserGesture(false);//设置为false为可自动播放音频

        if(isLoad){
            cfg = "file:///android_asset/game.html"+cfg;
        }
        mWeb.loadUrl(cfg);

        mWeb.setDownloadListener(mDownloadListener);
    }

    /**
     * A fresh OkHttpClient is built per request and the call is enqueued, so the callback runs on
     * an OkHttp background thread and must not touch views directly.
     */
    public void sendRequestWithOkhttp(String addressUrl, Callback callback) {
        OkHttpClient httpClient = new OkHttpClient();

        Request request = new Request.Builder()
                .url(addressUrl)
                .build();
        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * On API 24 and later this takes the first locale in the user's list, else the default. For
     * zh_TW the address gets lanstr=zh and plocal=TW, and the current time in milliseconds gives
     * every load a distinct URL.
     */
    private void initCfg() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String lan = locale.getLanguage();
        String place = locale.getCountry();
        String gameAddress = "http://cdn.example/static/h5/sgqmzz.html?v=" + System.currentTimeMillis() + "&lanstr=" + lan + "&plocal=" + place + "&andd=1";

        init(gameAddress,false);
    }

    /**
     * Every download URL goes to an external app through a browsable VIEW intent instead of being
     * downloaded in the WebView; Tools.mMainActivity is this activity once onCreate has run.
     */
    private DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(content_url);
            Tools.mMainActivity.startActivity(intent);
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        // 开始载入页面时调用
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        // 在页面加载结束时调用
        @Override
        public void onPageFinished(WebView view, String url) {
            // 注入额外的js脚本
            if (baseJs != null && addJs != null){
                // This runs after every page finish, reloads included, so the scripts are injected
                // again each time. Both arrays are set only on the local-page path.
                mWeb.loadUrl("javascript:" + gameJS());
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The cache manager returns a response for resources it serves and null otherwise;
            // null falls back to the normal network load. This overload serves API 21 and later,
            // and the String overload below serves older releases.
            WebResourceResponse resourceResponse = WebCacheManager.getInstance().interceptRequest(request);
            if (resourceResponse != null) {
                return resourceResponse;
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse resourceResponse = WebCacheManager.getInstance().interceptRequest(url);
            if (resourceResponse != null) {
                return resourceResponse;
            }

            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load http and https itself. Any other scheme, such
            // as tel:, goes to an external activity and returns true so the WebView does not try
            // it. A failed launch, for example with no app to handle it, is only logged.
            boolean result = true;
            if (url.startsWith("http") || url.startsWith("https")) {
                result = false;
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Tools.mMainActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    };

    /**
     * This hops to the UI thread because WebView calls must run there, while bridge methods run on
     * a WebView background thread. The JSON is URL-encoded so its quotes cannot end the JS string
     * literal; {"a":1} becomes %7B%22a%22%3A1%7D and spaces become +, which fromAndroidCall must
     * decode. If encoding fails, an empty string is sent.
     */
    public void callJs(final String jsStr) {
        runOnUiThread(new Runnable() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                String encode_js = "";
                try {
                    encode_js = URLEncoder.encode(jsStr, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("===error===callJs1===", jsStr);
                }
                mWeb.evaluateJavascript("javascript:fromAndroidCall(\"" + encode_js + "\")", new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {
                        //js有返回值则在此接收
                    }
                });
            }
        });
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back press shows the SDK exit dialog instead of finishing the activity.
        ShunbDySdk.getInstance().showExitDialog(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //设置常亮
        setContentView(R.layout.activity_main);

        floatView = findViewById(R.id.demo_floatview);
        floatView.setVisibility(View.VISIBLE);

        // self and Tools.mMainActivity must be set before Tools.init, because SDK setup reads
        // Tools.mMainActivity. The cache is started before initCfg so the interceptor can serve
        // the first requests.
        self = this;
        Tools.mMainActivity = this;
        Tools.init();

        //初始化离线资源缓存
        initCache();

        initCfg();
    }


    public void loginSuccess() {
        // Posted through MainHandler rather than run on the caller's thread, since the SDK login
        // callback invokes this.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                floatView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Nulling mWeb after destroy makes the mWeb null checks in reLoad and the lifecycle
        // methods skip the destroyed view.
        if (mWeb != null) {
            mWeb.destroy();
            mWeb = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        if (mWeb != null) {
            // The page receives method music_play with prama 1.
            BindingJs.callJs("music_play", 1);
        }

        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The floating view shows only while logged in. When SDK init has succeeded, nobody is
        // logged in and no login is in progress, the login dialog opens, so returning without a
        // session prompts again.
        floatView.setVisibility(ShunbDySdk.getInstance().isLogin() ? View.VISIBLE : View.GONE);

        if(ShunbDySdk.getInstance().getInitResult().getStatus() == InitResult.Status.SECCUSS){
            if (!ShunbDySdk.getInstance().isLogin() && ShunbDySdk.getInstance().getLoginResult().getStatus() != LoginResult.Status.ING){
                ShunbDySdk.getInstance().showLoginDialog(this, false);
            }
        }
    }

    @Override
    protected void onStop() {
        if (mWeb != null) {
            // The page is told to stop music before the activity stops, and the floating view
            // stays hidden until onStart decides again.
            BindingJs.callJs("music_stop", 1);
        }

        super.onStop();

        floatView.setVisibility(View.GONE);
    }

    // 重载页面
    public void reLoad() {
        if (mWeb != null) {
            mWeb.reload();
        }
    }

    /**
     * Shows a one-button notice; OK dismisses it and reloads the default game address through
     * initCfg.
     */
    private void showNormalDialog(String content) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(content);
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        initCfg();
                    }
                });
        normalDialog.show();
    }

    private void initCache() {
        WebCacheInterceptor.Builder builder = new WebCacheInterceptor.Builder(this);
        // 1 * 1024 * 1024 * 1024 is 1073741824 bytes, one GiB, which still fits in an int whose
        // maximum is 2147483647. Files go under the app's files directory in game_cache.
        builder.setCachePath(new File(getApplicationContext().getFilesDir(), "game_cache"))
                .setCacheSize(1 * 1024 * 1024 * 1024)
                .setConnectTimeoutSecond(30)
                .setReadTimeoutSecond(20);

        builder.setAssetsDir("game_local_assets");
        builder.setDebug(true);

        // 初始化
        WebCacheManager.getInstance().init(builder);

        // init must receive the builder before start runs.
        WebCacheManager.getInstance().start();
    }
}
