package com.talvavia.dysdk.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Drives the back camera for scanning: opens it on a surface, runs the preview and hands single
 * preview frames to the decode handler. While scanning is off a frame request waits until
 * resumeScanning.
 */
@SuppressWarnings("deprecation")
public final class CameraManager implements Camera.PreviewCallback {

    private final Context context;

    private Camera camera;

    private Point cameraResolution;

    private boolean previewing;

    /**
     * Starts true, so the first frame request is served without a call to resumeScanning.
     */
    private boolean scanning = true;

    /**
     * The pending frame request; cleared once a frame is delivered, and on stop or close.
     */
    private Handler previewHandler;

    private int previewMessage;

    public CameraManager(Context context) {
        this.context = context;
    }

    public boolean hasCamera() {
        // Counts any camera, front or back, while openDriver needs a back-facing one.
        return Camera.getNumberOfCameras() > 0;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera and shows its preview on the given surface.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // An open camera is reused: a second call only re-binds the surface and re-reads size and
        // orientation.
        Camera theCamera = camera;
        if (theCamera == null) {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("Camera.open() failed");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        // Keeps whatever preview size the camera already has; no size is chosen or set here.
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
        refreshConfiguration();
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // Releasing also ends a running preview, so the flags are reset to match.
            camera.release();
            camera = null;
            previewing = false;
            previewHandler = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clears the one-shot callback, so no frame arrives after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        // Cleared even when no preview was running, dropping any pending request so resumeScanning
        // will not re-send it.
        previewHandler = null;
    }

    /**
     * The next preview frame goes to the handler as message {@code message}, with the frame width
     * and height in arg1 and arg2 and the bytes in obj.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        previewHandler = handler;
        previewMessage = message;
        // The handler is stored even when nothing is sent, so a request made while scanning is off
        // can be re-sent by resumeScanning.
        if (camera != null && previewing && scanning) {
            // One-shot: one frame per request, so the receiver must ask again for the next.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public synchronized void onPreviewFrame(byte[] data, Camera camera) {
        Handler handler = previewHandler;
        // A frame that arrives while scanning is off is dropped, but the handler stays so
        // resumeScanning can ask again.
        if (handler == null || cameraResolution == null || !scanning) {
            return;
        }
        // Cleared before sending so each request is answered once; a later frame with no new
        // request is ignored.
        previewHandler = null;
        // Width and height in camera orientation, for example 1280 and 720 whatever the screen
        // rotation.
        handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
    }

    public synchronized void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    /**
     * Turns scanning back on and re-sends a frame request that waited while it was off.
     */
    public synchronized void resumeScanning() {
        scanning = true;
        if (previewHandler != null) {
            requestPreviewFrame(previewHandler, previewMessage);
        }
    }

    /**
     * Turns the preview to match the current screen rotation (back camera).
     */
    public synchronized void refreshConfiguration() {
        if (camera == null) {
            return;
        }
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (manager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Reads the info of camera id 0, taken as the one Camera.open() returned.
        Camera.getCameraInfo(0, info);
        // For example, a sensor at 90 with the screen at ROTATION_0 gives 90, and at ROTATION_90
        // gives 0; the +360 keeps it non-negative, as in 90 - 270 + 360 = 180.
        camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
    }

    /**
     * Preview size in camera (landscape) orientation, or null before the camera is opened.
     */
    public synchronized Point getCameraResolution() {
        return cameraResolution;
    }
}
