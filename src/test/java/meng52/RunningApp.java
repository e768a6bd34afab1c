package meng52;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.entity.InitResult;
import com.telrono.jp.R;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.function.BooleanSupplier;

/**
 * What the app tests and the start command share: waiting for server answers, the game's WebView,
 * the visible texts of a screen and the last call the app made into the game page.
 */
final class RunningApp {
    /**
     * lastPageCall strips this prefix and the last two characters, the closing quote and
     * parenthesis, leaving the URL-encoded JSON.
     */
    private static final String PAGE_CALL = "javascript:fromAndroidCall(\"";

    private RunningApp() {
    }

    /** Runs the main looper until the condition holds (OkHttp answers arrive from other threads), at most 15 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        // Runs already-posted work before the first check.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns quietly at the deadline; callers check the outcome themselves.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static boolean initAnswered() {
        InitResult.Status status = ShunbDySdk.getInstance().getInitResult().getStatus();
        // Any other status means init is still waiting for the server.
        return status == InitResult.Status.SECCUSS || status == InitResult.Status.FAIL;
    }

    static WebView web(Activity activity) {
        return activity.findViewById(R.id.web_view);
    }

    /** The visible texts (or hints of empty fields) under a view, in screen order, joined by " | ". */
    static String texts(View view) {
        // GONE and INVISIBLE views, with all their children, give "".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Buttons and EditTexts are TextViews too, so their labels or hints count and no deeper
        // views are searched.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint; if both are empty the view adds nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            return shown == null || shown.length() == 0 ? "" : shown.toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = texts(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    // The separator goes only between non-empty parts, e.g. "新版本 | 请更新 | 更新".
                    out.append(out.length() > 0 ? " | " : "").append(child);
                }
            }
        }
        return out.toString();
    }

    /** The JSON the page's fromAndroidCall got last, decoded from the JavaScript the WebView evaluated. */
    static JSONObject lastPageCall(Activity activity) throws Exception {
        String js = shadowOf(web(activity)).getLastEvaluatedJavascript();
        if (js == null || !js.startsWith(PAGE_CALL)) {
            // Null when the page was never called, or when the last script was something other
            // than fromAndroidCall.
            return null;
        }
        // The JSON arrives URL-encoded as UTF-8, so it is decoded before parsing.
        return new JSONObject(URLDecoder.decode(js.substring(PAGE_CALL.length(), js.length() - 2), "utf-8"));
    }
}
