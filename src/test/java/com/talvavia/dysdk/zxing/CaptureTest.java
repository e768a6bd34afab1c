/*
 * Exercises the QR screen in four tests. The camera test signs in, opens the user centre from the
 * float view and the scanner from the page's qrcode link, and creates the preview surface by hand.
 * It checks that the camera returns after a pause and resume, feeds one NV21 frame of an encoded
 * code, and follows the decoded text back to the caller and into the page's qrcode URL. The album
 * test answers the pick intent with PNG files written to the cache dir: one without a code and one
 * with. A layout test covers ScanLayout without a camera manager, and the last test decodes the
 * file written by the make-code button.
 */
package com.talvavia.dysdk.zxing;

import static com.talvavia.dysdk.ui.share.SignedIn.started;
import static com.talvavia.dysdk.ui.share.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.activity.UserActivity;
import com.talvavia.dysdk.ui.share.SignedIn;
import com.talvavia.dysdk.zxing.android.CaptureActivity;
import com.talvavia.dysdk.zxing.camera.CameraManager;
import com.talvavia.dysdk.zxing.decode.MultiFormatDecoder;
import com.talvavia.dysdk.zxing.qrcode.QrCodeEncoder;
import com.talvavia.dysdk.zxing.view.ScanLayout;
import com.telrono.jp.R;

import gameserver.ServerRule;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * The QR code screen (CaptureActivity): scanning a camera frame, reading a picture from the album,
 * and making a code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest {
    /**
     * One server for all tests of the class, set up once rather than per test.
     */
    @ClassRule
    public static final ServerRule server = new ServerRule();

    private Application app;

    /**
     * Before each test: a back camera mounted at 90 degrees plus the camera and storage grants, so
     * the scanner starts without the permission screen.
     */
    @Before
    public void backCameraAndPermissions() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A w x h picture of the given ground colour with the code centred, size x size. */
    private static Bitmap picture(Bitmap code, int size, int w, int h, int ground) {
        Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        picture.eraseColor(ground);
        if (code != null) {
            // Scaling without filtering keeps the module edges hard.
            new Canvas(picture).drawBitmap(Bitmap.createScaledBitmap(code, size, size, false),
                    (w - size) / 2f, (h - size) / 2f, null);
        }
        return picture;
    }

    /** A black on white code, as printed or photographed. */
    private static Bitmap printed(String text) throws Exception {
        // A 400x400 bit matrix, copied pixel by pixel as black for set bits and white otherwise.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap code = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return code;
    }

    /**
     * Writes the picture as a PNG into the app's cache dir and returns a file Uri to it.
     */
    private static Uri png(Bitmap picture, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect on lossless PNG output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void cameraFrameIsDecodedAndReturnedToTheUserCentre() throws Exception {
        server.server().addAccount("scanner1", "secret1", "");
        Activity game = SignedIn.start("scanner1", "secret1");
        // The float view opens the user centre.
        game.findViewById(R.id.demo_floatview).findViewById(R.id.shunbdy_sdk_floatview_view_icon).performClick();
        // started returns the intent that was started for UserActivity, and that intent builds the
        // centre.
        UserActivity centre = Robolectric.buildActivity(UserActivity.class, started(UserActivity.class)).setup().get();
        WebView page = centre.findViewById(R.id.shunbdy_sdk_user_webview_center);
        // The page's scan button.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "qqy://gdk/qrcode"));
        Intent scan = started(CaptureActivity.class);
        ActivityController<CaptureActivity> screen = Robolectric.buildActivity(CaptureActivity.class, scan).setup();
        CaptureActivity capture = screen.get();

        // The system creates the preview surface; the camera opens and waits for a frame.
        ScanLayout scanLayout = capture.findViewById(R.id.shunbdy_sdk_capture_layout_scan);
        // The surface is fake, so its callbacks are run by hand as Android would when the surface
        // appears.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(scanLayout.getSurfaceView()).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The Camera sits in CameraManager's private camera field; reflection reads it to check
        // the preview and to push a frame.
        Field opened = CameraManager.class.getDeclaredField("camera");
        opened.setAccessible(true);
        assertTrue(shadowOf((Camera) opened.get(capture.getCameraManager())).isPreviewing());
        // A dialog over the screen pauses it without a stop; the surface stays, and on resume the camera is back.
        screen.pause().resume();
        // Read again after resume, since the manager may hold a newly opened Camera.
        Camera camera = (Camera) opened.get(capture.getCameraManager());
        assertNotNull("camera not reopened", camera);
        assertTrue(shadowOf(camera).isPreviewing());

        // One 640x480 NV21 preview frame: the camera looking at a code the encoder made.
        String text = "witgame:login-7f3a";
        Bitmap code = QrCodeEncoder.encode(text);
        // The ground colour is the code bitmap's corner pixel, so the code blends into the 640x480
        // frame; the 240x240 code sits at (200, 120).
        Bitmap view = picture(code, 240, 640, 480, code.getPixel(0, 0));
        int[] pixels = new int[640 * 480];
        view.getPixels(pixels, 0, 640, 0, 0, 640, 480);
        // NV21 holds 640*480 luma bytes and then half as many chroma bytes: 460 800 in all. Only
        // the luma is filled, and the chroma stays zero.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < pixels.length; i++) {
            // Luma is (R + 2G + B) / 4: white gives (255 + 510 + 255) / 4 = 255, and black gives
            // 0.
            frame[i] = (byte) ((Color.red(pixels[i]) + 2 * Color.green(pixels[i]) + Color.blue(pixels[i])) / 4);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // Decoding runs off the main thread; the wait is on the screen finishing.
        waitFor("decoded frame", capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(text, result.getStringExtra(CaptureActivity.codedContentKey));
        // Closes the capture screen before its result goes to the user centre.
        screen.pause().stop().destroy();

        // The user centre sends the code on to its page.
        shadowOf(centre).receiveResult(scan, Activity.RESULT_OK, result);
        String token = ShunbDySdk.getInstance().getLoginResult().getToken();
        // Token and text are URL-encoded, and gameid is the app id from init.
        assertEquals("https://api.gamehub.example/qrcode?token=" + URLEncoder.encode(token, "utf-8")
                        + "&content=" + URLEncoder.encode(text, "utf-8") + "&gameid=" + ShunbDySdk.getInstance().getInitResult().getAppId(),
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void scanLayoutLaidOutBeforeTheCameraManagerIsSet() {
        // Built directly with no CameraManager set, then measured and laid out at 1080x1920.
        ScanLayout scanLayout = new ScanLayout(app);
        scanLayout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        scanLayout.layout(0, 0, 1080, 1920);
        // 675 of the 1080 pixels is five eighths of the width.
        assertEquals(675, scanLayout.getViewfinderView().getScanFrame().width());
        // Without a camera manager there is no preview rect, and the layout must still complete.
        assertNull(scanLayout.getViewfinderView().getFramingRectInPreview());
    }

    @Test
    public void albumPictureIsDecodedOrRefused() throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(app, CaptureActivity.class)).setup().get();

        // A picture without a code: the screen says so and stays.
        capture.findViewById(R.id.shunbdy_sdk_capture_btn_album0).performClick();
        // The album button asks for any image through ACTION_GET_CONTENT.
        Intent pick = started(Intent.ACTION_GET_CONTENT);
        assertEquals("image/*", pick.getType());
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(png(picture(null, 0, 300, 300, Color.WHITE), "blank.png")));
        String failure = app.getString(R.string.shunbdy_sdk_decode_fail);
        waitFor("decode failure", () -> failure.equals(ShadowToast.getTextOfLatestToast()));
        // A failed decode leaves the screen open.
        assertFalse(capture.isFinishing());

        // A picture of a code: its text goes back to the caller.
        capture.findViewById(R.id.shunbdy_sdk_capture_btn_album0).performClick();
        pick = started(Intent.ACTION_GET_CONTENT);
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(png(picture(printed("witgame:album-0042"), 400, 480, 480, Color.WHITE), "code.png")));
        waitFor("decoded picture", capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("witgame:album-0042", shadowOf(capture).getResultIntent().getStringExtra(CaptureActivity.codedContentKey));
    }

    @Test
    public void makeQrCodeSavesAndShowsACodeOfTheTime() throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(app, CaptureActivity.class)).setup().get();

        // The screen keeps this button hidden (GONE); the tap runs the listener it registers.
        capture.findViewById(R.id.shunbdy_sdk_capture_btn_makeqrcode).performClick();

        // A dialog shows the code that was made.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The code is saved as qrcode_test.png at the root of external storage, and the test reads
        // it back from there.
        File saved = new File(Environment.getExternalStorageDirectory(), "qrcode_test.png");
        Result read = new MultiFormatDecoder(null).decodeBytes(Files.readAllBytes(saved.toPath()));
        assertNotNull(read);
        // The decoded text must be a time stamp: a four-digit year, then two-digit month and day,
        // and hour, minute and second.
        assertTrue(read.getText(), read.getText().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
