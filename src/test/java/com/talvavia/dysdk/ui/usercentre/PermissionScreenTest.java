/*
 * Follows the camera grant through the QR scanner. The user centre's qrcode link starts
 * CaptureActivity, which starts PermissionActivity for result. In the first round the rationale
 * flag is on, so the screen asks Android directly; the answer is a denial with the flag now off,
 * and the screen returns without opening settings. The scanner then shows a toast and its
 * permission button. In the second round that button opens the screen again, which now sends the
 * player to the app's settings page. Coming back with the grant finishes the screen with a granted
 * code and a broadcast, and the scanner hides the button.
 */
package com.talvavia.dysdk.ui.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvavia.dysdk.common.entity.CRPermission;
import com.talvavia.dysdk.common.ui.activity.PermissionActivity;
import com.talvavia.dysdk.ui.activity.UserActivity;
import com.talvavia.dysdk.zxing.android.CaptureActivity;
import com.talvavia.dysdk.zxing.view.ScanLayout;
import com.telrono.jp.R;

import gameserver.GameSession;
import gameserver.ServerRule;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** Job 16: the permission screen the scanner opens for the camera, denied and then granted. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreenTest {
    private static final String CAMERA = Manifest.permission.CAMERA;

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void cameraPermissionDeniedThenGrantedInSettings() throws Exception {
        server.server().addAccount("player3", "secret3", "");
        GameSession game = GameSession.logIn("player3", "secret3");
        UserActivity centre = game.openUserCentre();
        WebView page = centre.findViewById(R.id.shunbdy_sdk_user_webview_center);
        // Registers camera 0 so the scanner has a camera to ask for.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "qqy://gdk/qrcode");
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(centre).getNextStartedActivityForResult().intent).setup().get();
        ShadowActivity scannerShadow = shadowOf(scanner);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

        // asked before, so the system dialog is shown; the player refuses for good
        shadowOf(pm).setShouldShowRequestPermissionRationale(CAMERA, true);
        // Without a camera grant the scanner, once set up, has already started the permission
        // screen for result.
        ShadowActivity.IntentForResult ask = scannerShadow.getNextStartedActivityForResult();
        ActivityController<PermissionActivity> screen = Robolectric.buildActivity(PermissionActivity.class, ask.intent).setup();
        assertEquals("需要获取相机权限才能继续，是否前往授权？",
                ((TextView) screen.get().findViewById(R.id.shunbdy_sdk_permission_tview_msg)).getText().toString());
        // With the rationale flag on, this button asks Android for the camera rather than opening
        // settings.
        screen.get().findViewById(R.id.shunbdy_sdk_permission_btn_toshow).performClick();
        assertEquals(CAMERA, shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions[0]);
        // Clears earlier starts so the null check below sees only what the denial caused.
        shadowOf(screen.get()).clearNextStartedActivities();
        shadowOf(pm).setShouldShowRequestPermissionRationale(CAMERA, false);
        // The flag goes false before the denial arrives, the way Android reports a refusal for
        // good; the screen must then return instead of jumping to settings.
        screen.get().onRequestPermissionsResult(1000, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull("settings opened right after a refusal", shadowOf(screen.get()).getNextStartedActivity());
        // The screen ends with RESULT_OK even though the grant was refused; the toast and the
        // button below are what show the refusal.
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        // Hands the screen's result to the scanner as Android would on return.
        scannerShadow.receiveResult(ask.intent, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        assertEquals("获取相机权限失败，请在系统设置中开启", ShadowToast.getTextOfLatestToast());
        View permissionButton = ((ScanLayout) scanner.findViewById(R.id.shunbdy_sdk_capture_layout_scan)).getBtnCameraPermission();
        assertEquals(View.VISIBLE, permissionButton.getVisibility());

        // the scanner's button asks again: now only the app's settings can grant it
        permissionButton.performClick();
        ask = scannerShadow.getNextStartedActivityForResult();
        screen = Robolectric.buildActivity(PermissionActivity.class, ask.intent).setup();
        screen.get().findViewById(R.id.shunbdy_sdk_permission_btn_toshow).performClick();
        // After the refusal for good, the same button opens settings instead of asking again.
        Intent settings = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is the one for the app's own package, com.telrono.jp.
        assertEquals("package:com.telrono.jp", settings.getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        // Leaving for settings and coming back is played as pause, stop, restart and resume; the
        // grant made while away must be seen on the way back.
        screen.pause().stop().restart().resume();
        assertTrue(screen.get().isFinishing());
        Intent result = shadowOf(screen.get()).getResultIntent();
        // Code 0 equals PackageManager.PERMISSION_GRANTED, so the first CRPermission in the result
        // reports the camera as granted.
        assertEquals(0, ((CRPermission) result.getParcelableArrayExtra(PermissionActivity.REQUEST_RESULT_KEY)[0]).getCode());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent is the one the screen made on finishing.
        Intent told = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.talvavia.dysdk.common_get_permission_result", told.getAction());
        assertEquals(Activity.RESULT_OK, told.getIntExtra("code", 0));
        scannerShadow.receiveResult(ask.intent, shadowOf(screen.get()).getResultCode(), result);
        // With the granted result the scanner hides its permission button again.
        assertEquals(View.GONE, permissionButton.getVisibility());
    }
}
