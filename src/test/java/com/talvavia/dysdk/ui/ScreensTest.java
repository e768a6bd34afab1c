/*
 * Opens each screen family from the call or link that starts it and checks, through reflection,
 * that every @ViewInject field is filled. open consumes the next activity started by a given
 * source screen and builds it through the full lifecycle, so each open must follow right after the
 * action that starts that screen, with the right source activity. The exit, share and user-center
 * screens start from the SDK's show calls on the main activity. The scanner starts from a link
 * inside the user-center page. Its permission screen starts from the scanner. The pay-way screen
 * starts from a PayActivity built straight from an Intent.
 */
package com.talvavia.dysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.webkit.WebView;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.ui.activity.PermissionActivity;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.ui.activity.LoginActivity;
import com.talvavia.dysdk.ui.activity.PayActivity;
import com.talvavia.dysdk.ui.activity.PayWayActivity;
import com.talvavia.dysdk.ui.activity.ShareActivity;
import com.talvavia.dysdk.ui.activity.UserActivity;
import com.talvavia.dysdk.ui.widget.BaseRelativeLayout;
import com.talvavia.dysdk.zxing.android.CaptureActivity;

import gameserver.GameSession;
import gameserver.ServerRule;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;

/** Each screen family, opened by the code that opens it in the program, finds every view and string it binds. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void everyScreenFindsItsViews() throws Exception {
        // An account with an empty email is enough here, since only screens are opened and no
        // recovery is tried.
        server.server().addAccount("screens", "secret1", "");
        GameSession game = GameSession.logIn("screens", "secret1");
        assertBound(game.loginScreen);
        Activity main = game.main.get();

        // The exit dialog is a LoginActivity; its exit view must be visible, not merely bound.
        SdkCore.getInstance().showExitDialog(main);
        LoginActivity exit = open(main, LoginActivity.class);
        assertEquals(View.VISIBLE, exit.findViewById(id(exit, "shunbdy_sdk_user_exit")).getVisibility());

        SdkCore.getInstance().showShareDialog(main);
        assertBound(open(main, ShareActivity.class));

        SdkCore.getInstance().showUserCenter(main);
        UserActivity user = open(main, UserActivity.class);
        assertBound(user);
        // Registers camera 0 with the shadow camera list before the scanner screen is built.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        WebView page = user.findViewById(id(user, "shunbdy_sdk_user_webview_center"));
        // Following this link inside the user-center page is what starts CaptureActivity from the
        // user screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "qqy://gdk/qrcode");
        // Frame callbacks stay paused from here to the end of the test, so the scanner and later
        // screens are built with no frames running.
        ShadowChoreographer.setPaused(true);
        CaptureActivity capture = open(user, CaptureActivity.class);
        assertBound(capture);
        // The scanner itself starts PermissionActivity while it is set up, so that screen is taken
        // from the scanner, not from the user screen.
        assertBound(open(capture, PermissionActivity.class));

        // PayActivity is built directly with a minimal PayParams, holding order, goods name and a
        // fee of 1, rather than through the page's pay call; setting it up starts PayWayActivity.
        PayParams params = new PayParams();
        params.setCpOrder("screens-1");
        params.setGoodsName("gems");
        params.setFee(1f);
        Intent pay = new Intent(main, PayActivity.class).putExtra("payParams", params);
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertBound(open(payScreen, PayWayActivity.class));
    }

    /**
     * Fails with the screen's simple name when nothing was started, and fails when the started
     * component is a different class.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " was not started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Resolves an id by name at run time; an unknown name gives 0, so a later findViewById returns
     * null.
     */
    private static int id(Activity screen, String name) {
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    /** Every @ViewInject field is filled, in the screen and in the custom layouts it holds. */
    private static void assertBound(Object target) throws IllegalAccessException {
        // getDeclaredFields sees only one class, so the loop climbs every superclass short of
        // Object to also check fields injected in base screens.
        for (Class<?> type = target.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getAnnotation(ViewInject.class) == null) {
                    continue;
                }
                // Injected fields may be private, so access is opened before reading.
                field.setAccessible(true);
                Object value = field.get(target);
                assertTrue(type.getSimpleName() + "." + field.getName() + " not bound", value != null);
                // Only BaseRelativeLayout values are walked into; any other view is checked for
                // null alone.
                if (value instanceof BaseRelativeLayout) {
                    assertBound(value);
                }
            }
        }
    }
}
