/*
 * Hosts the barcode scan screen and returns its outcome in the launching intent: RESULT_OK with
 * the decoded text under codedContentKey, RESULT_CANCELED on back, or -2 with a message under
 * codedMessageKey when there is no camera or it fails to open. Live scanning starts in initCamera,
 * reached from SurfaceCallback.surfaceCreated, from onResume after a pause alone, or after camera
 * permission is granted; it opens the CameraManager and builds a CaptureActivityHandler, and
 * onPause tears both down. A gallery pick pauses scanning and decodes the picture on its own
 * DecodeThread, which ResultHandler cleans up. Permission requests go through PermissionActivity
 * under request codes 1001 and 1002.
 */
package com.talvavia.dysdk.zxing.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.Result;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.entity.CRPermission;
import com.talvavia.dysdk.common.ui.activity.PermissionActivity;
import com.talvavia.dysdk.common.utils.PermissionUtils;
import com.talvavia.dysdk.ui.activity.BaseActivity;
import com.talvavia.dysdk.zxing.camera.CameraManager;
import com.talvavia.dysdk.zxing.decode.DecodeThread;
import com.talvavia.dysdk.zxing.view.ScanLayout;
import com.talvavia.dysdk.zxing.view.ViewfinderView;

import java.io.IOException;

@TypeKey(value = "shunbdysdk_activity_capture")
public final class CaptureActivity extends BaseActivity {

    private final String tag = this.getClass().getSimpleName();

    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    @ViewInject(value = "shunbdy_sdk_capture_iview_back", type = ResInjectType.VIEW)
    private View backView;
    @ViewInject(value = "shunbdy_sdk_capture_layout_scan", type = ResInjectType.VIEW)
    private ScanLayout scanLayout;

    /**
     * Package-private so the listeners and ResultHandler in this package can pause and resume
     * scanning directly.
     */
    CameraManager cameraManager;

    /**
     * Non-null only while live decoding runs: created in initCamera after the camera opens, quit
     * and cleared in onPause.
     */
    private CaptureActivityHandler captureHandler;

    /**
     * The gallery decode thread, set by decodeImage and cleared by ResultHandler on codes 3203 or
     * 3205; the live loop's thread belongs to CaptureActivityHandler.
     */
    DecodeThread decodeThread;

    /**
     * Codes 1000 to 1002 must stay distinct, since onActivityResult tells the replies apart by
     * them alone.
     */
    private final int requestGalleryCode = 1000;

    final int requestStoragePermissionCode = 1001;
    private Button permissionButton;

    private final int requestCameraPermissionCode = 1002;

    /**
     * One instance, so onStop removes exactly the callback onStart added.
     */
    private SurfaceCallback surfaceCallback = new SurfaceCallback(this);

    /**
     * Set when onPause closed an open camera and cleared by onStop: a pause without a stop keeps
     * the surface, so no surfaceCreated follows and onResume opens the camera again.
     */
    private boolean reopenCamera;

    /**
     * Built with the activity, so its Handler binds to the main thread's looper and its messages
     * run there.
     */
    private Handler resultHandler = new ResultHandler(this);

    private Button makeQrCodeButton;

    public static final String codedContentKey = "codedContent";//二维码图像的内容
    public static final String codedMessageKey = "codedMessage";//异常信息

    @ViewInject(value = "shunbdy_sdk_capture_btn_album0", type = ResInjectType.VIEW)
    private Button albumButton;

    @Override
    public void onCreate(Bundle icicle) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(icicle);
        // scanLayout is used right after super.onCreate, so the @ViewInject fields must be filled
        // by then.
        viewfinderView = this.scanLayout.getViewfinderView();
        surfaceView = this.scanLayout.getSurfaceView();
        permissionButton = this.scanLayout.getBtnCameraPermission();
        // The button shows only while camera permission is missing; onActivityResult refreshes it
        // after each camera request.
        permissionButton.setVisibility(hasCameraPermission() ? View.GONE : View.VISIBLE);
        cameraManager = new CameraManager(this);
        viewfinderView.setCameraManager(cameraManager);
        backView.setOnClickListener(new BackClickListener(this));
        albumButton.setOnClickListener(new AlbumClickListener(this));
        permissionButton.setOnClickListener(new PermissionClickListener(this));
        // Without a camera the screen finishes at once with result code -2 and "No camera", so
        // permission is never asked for.
        if (!cameraManager.hasCamera()) {
            Intent intent = getIntent();
            intent.putExtra(codedMessageKey, "No camera");
            setResult(-2, intent);
            finish();
        } else {
            setupMakeQrCodeButton();
            // With permission already held this does nothing, and initCamera runs from
            // surfaceCreated instead.
            requestCameraPermission();
        }
    }

    /**
     * Shared by the back view and the back key: returns the launching intent with RESULT_CANCELED.
     */
    final void cancelScan() {
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }

    /**
     * The picker's reply arrives in onActivityResult under requestGalleryCode; a cancel there
     * resumes scanning.
     */
    final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestGalleryCode);
    }

    private boolean hasCameraPermission() {
        return PermissionUtils.isPermissionGranted(this, "android.permission.CAMERA");
    }

    private void setupMakeQrCodeButton() {
        // Looked up by resource name rather than injected; it starts hidden, so
        // MakeQrCodeClickListener runs only if something shows it.
        makeQrCodeButton = (Button) this.findViewById(this.getResources().getIdentifier("shunbdy_sdk_capture_btn_makeqrcode", "id", this.getPackageName()));
        makeQrCodeButton.setVisibility(View.GONE);
        makeQrCodeButton.setOnClickListener(new MakeQrCodeClickListener(this));
    }

    /**
     * Opens the camera on the given surface and starts live decoding. It returns early if the
     * camera is already open, and only logs "No camera" or "No camera permission" when it cannot
     * go on. A failed open shows an error dialog whose button finishes with result -2.
     */
    void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // msg starts as the no-camera case and is narrowed to the permission case; both end at the
        // log below.
        String msg = "No camera";
        if (cameraManager.hasCamera()) {
            if (!hasCameraPermission()) {
                msg = "No camera permission";
            } else {
                // Guards against a second open, since surfaceCreated, onResume and the permission
                // reply can each call in.
                if (cameraManager.isOpen()) {
                    return;
                }
                try {
                    cameraManager.openDriver(surfaceHolder);
                    // The handler is made once per resume. onPause clears it, so the next surface
                    // creation, or onResume after a pause alone, builds a new handler and decode
                    // thread.
                    if (captureHandler == null) {
                        captureHandler = new CaptureActivityHandler(this, cameraManager);
                    }
                } catch (final IOException ioe) {
                    // Both failure kinds end in a non-cancelable dialog, so the user leaves only
                    // through ErrorDialogListener.
                    Log.w(tag, ioe);
                    showErrorDialog(ioe.toString());
                } catch (final RuntimeException e) {
                    Log.w(tag, "Unexpected error initializing camera", e);
                    showErrorDialog(e.toString());
                }
                return;
            }
        }
        logWithTag(msg);
    }

    private void showErrorDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(this.getStringByName("shunbdy_sdk_tips_ok"), new ErrorDialogListener(this, msg));
        builder.show();
    }

    /**
     * Does nothing when permission is held; otherwise PermissionActivity is launched and its reply
     * is handled under requestCameraPermissionCode. PermissionClickListener calls it again on
     * retry.
     */
    final void requestCameraPermission() {
        if (!this.hasCameraPermission()) {
            Intent intent = new Intent(this, PermissionActivity.class);
            intent.putExtra("KEY_REQUEST_PERMISSIONS", new String[]{"android.permission.CAMERA"});
            intent.putExtra("KEY_REQUEST_PERMISSION_DESC", this.getStringByName("shunbdy_sdk_msg_request_permission_desc_camera"));
            this.startActivityForResult(intent, requestCameraPermissionCode);
        }
    }

    /**
     * Both CaptureActivityHandler and ResultHandler end here: the decoded text goes into the
     * launching intent under codedContentKey and the screen finishes with RESULT_OK.
     */
    public void handleDecodeResult(Result rawResult, Bitmap barcode) {
        Intent intent = getIntent();
        intent.putExtra(codedContentKey, rawResult.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The back key acts like the back view, finishing with RESULT_CANCELED rather than the default
     * finish.
     */
    @Override
    public void onBackPressed() {
        cancelScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Null whenever live decoding is not running, from onPause until the next initCamera.
     */
    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getResultHandler() {
        return resultHandler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery reply: a picked picture goes to decodeImage, after which decodeImage or
        // ResultHandler resumes scanning; any other result resumes it here, undoing
        // AlbumClickListener's pause.
        if (requestCode == requestGalleryCode) {
            if (resultCode == RESULT_OK) {
                this.decodeImage(data.getData());
                return;
            }
            this.cameraManager.resumeScanning();
        } else if (requestCode == requestStoragePermissionCode) {
            if (resultCode == RESULT_OK) {
                if (data == null || data.getExtras() == null) {
                    this.showToastText("data is null");
                    this.cameraManager.resumeScanning();
                    return;
                }
                Parcelable[] parcelables = data.getParcelableArrayExtra("KEY_REQUEST_RESULT");
                if (parcelables == null || parcelables.length == 0) {
                    this.cameraManager.resumeScanning();
                    return;
                }
                boolean hasPermission = false;
                // Stops at the first denied entry, so hasPermission ends true only if all are
                // granted; e.g. granted then denied gives false.
                for (Parcelable parcelable : parcelables) {
                    hasPermission = ((CRPermission) parcelable).getCode() == PackageManager.PERMISSION_GRANTED;
                    if (!hasPermission) {
                        break;
                    }
                }
                if (hasPermission) {
                    openGallery();
                    return;
                }
            }
            this.cameraManager.resumeScanning();
        } else if (requestCode == requestCameraPermissionCode) {
            this.permissionButton.setVisibility(hasCameraPermission() ? View.GONE : View.VISIBLE);
            String msg = "";
            if (resultCode == RESULT_OK) {
                if (data == null || data.getExtras() == null) {
                    this.showToastText("data is null");
                    return;
                }
                Parcelable[] parcelables = data.getParcelableArrayExtra("KEY_REQUEST_RESULT");
                if (parcelables == null || parcelables.length == 0) {
                    return;
                }
                boolean hasPermission = false;
                for (Parcelable parcelable : parcelables) {
                    hasPermission = ((CRPermission) parcelable).getCode() == PackageManager.PERMISSION_GRANTED;
                    if (!hasPermission) {
                        break;
                    }
                }
                if (hasPermission) {
                    //需要授权的权限都授予了
                    if (surfaceView.getHolder() != null) {
                        initCamera(surfaceView.getHolder());
                    }
                    return;
                }
                // Some permission was denied: a toast built from the fail template and the camera
                // description is shown below.
                msg = String.format(this.getStringByName("shunbdy_sdk_msg_request_permission_fail"),
                        this.getStringByName("shunbdy_sdk_msg_request_permission_desc_camera"));
            } else if (resultCode == RESULT_CANCELED) {
                // A cancel ends the whole scan unless the album button is visible, which leaves a
                // gallery pick as the way forward.
                if (albumButton.getVisibility() != View.VISIBLE) {
                    cancelScan();
                }
                return;
            } else {
                msg = String.format(this.getStringByName("shunbdy_sdk_msg_request_permission_fail"),
                        this.getStringByName("shunbdy_sdk_msg_request_permission_desc_camera"));
            }
            this.showToastText(msg);
        }
    }

    /**
     * Shows a non-cancelable progress dialog, pauses scanning, starts a new DecodeThread without a
     * result-point callback and posts the uri to its handler as code 3201. ResultHandler later
     * dismisses the dialog and resumes scanning.
     */
    private void decodeImage(Uri uri) {
        if (uri == null) {
            // No uri in the reply resumes scanning, just as a cancelled pick does.
            this.cameraManager.resumeScanning();
            return;
        }
        this.getSProgressDialog().setCancelable(false);
        this.showProgress(this.getStringByName("shunbdy_sdk_decodeing"));
        this.cameraManager.setScanning(false);
        decodeThread = new DecodeThread(this, null);//创建解码线程
        decodeThread.start();//开始解码线程
        Handler handler = decodeThread.getHandler();
        // ask the decode thread to decode the picked picture
        Message message = Message.obtain(handler, 3201, uri);
        message.sendToTarget();
    }

    /**
     * Shows the bitmap in a plain dialog sized to the display; a null bitmap shows nothing. Called
     * by MakeQrCodeClickListener and by ResultHandler on code 666.
     */
    void showBitmapDialog(Bitmap bitmap) {
        if (bitmap != null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            ImageView imageView = new ImageView(this);
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
            imageView.setLayoutParams(lp);
            layout.addView(imageView);
            imageView.setImageBitmap(bitmap);
            new AlertDialog.Builder(this).setView(layout).create().show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (cameraManager != null) {
            cameraManager.refreshConfiguration();
        }
    }

    @Override
    protected void onPause() {
        // The handler quits before closeDriver, so its stopPreview call and the decode thread
        // shutdown happen while the camera is still open.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        reopenCamera = cameraManager.isOpen();
        cameraManager.closeDriver();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reopenCamera) {
            initCamera(surfaceView.getHolder());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attached in onStart and detached in onStop, so surfaceCreated reaches initCamera only
        // between those two calls.
        surfaceView.getHolder().addCallback(surfaceCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        reopenCamera = false;
        surfaceView.getHolder().removeCallback(surfaceCallback);
    }
}
