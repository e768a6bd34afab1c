/*
 * Draws the scanner overlay above the camera preview: a darkened mask around a square scan frame,
 * a white outline with green corner marks, a caption below it, an animated scan line, and dots for
 * possible result points. onSizeChanged sizes the frame and restarts a value animator whose
 * updates move the scan line and redraw the frame area. Result points arrive through
 * addResultPoint, possibly from another thread, and each draw moves the pending list to a last
 * list that is shown fainter on the next draw. Drawing waits until setCameraManager has been
 * called, and the dots also need the camera resolution to map preview coordinates.
 */
package com.talvavia.dysdk.zxing.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.a.ResourceIds;
import com.talvavia.dysdk.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 */
public final class ViewfinderView extends View {

    private static final int[] ALPHA_WAVE = {0, 64, 128, 192, 255, 192, 128, 64};
    private static final int SMALL_DOT_ALPHA = 80;
    private static final int LARGE_DOT_ALPHA = 160;
    private static final int LARGE_DOT_RADIUS = 6;
    /**
     * Cap on pending result points before addResultPoint trims them.
     */
    private static final int MAX_RESULT_POINTS = 20;
    /**
     * Height in pixels of the scan line image; it is also subtracted from the animation's end so
     * the line stays inside the frame.
     */
    private static final int FRAME_ADJUST = 30;
    private static final int FRAME_THICK = 2;

    private CameraManager cameraManager;
    private final Paint paint;
    private Bitmap scanLightBitmap;
    private final int maskColor;
    private final int resultPointColor;
    private final int textColor;
    private int scanCount;
    private ResourceIds resourceHelper;

    /**
     * Pending points written by addResultPoint and swapped for a new list in onDraw; guarded by
     * locking on the list itself.
     */
    private List<ResultPoint> possibleResultPoints;
    private List<ResultPoint> lastResultPoints;
    /**
     * Scan frame scaled into camera resolution coordinates; null until a camera resolution is
     * available.
     */
    private Rect previewFrame;
    /**
     * Scan frame in view pixels, filled in place by computeScanFrame, so holders of this object
     * from getScanFrame see each update.
     */
    final Rect scanFrame = new Rect();

    private ValueAnimator scanAnimator;
    /**
     * Top of the scan line in view pixels, written by the animator listener and reset by
     * drawScanLine.
     */
    int scanLineY;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resourceHelper = new ResourceIds(context);


        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = Color.parseColor("#60000000");
        resultPointColor = Color.parseColor("#c0ffbd21");
        textColor = Color.parseColor("#ffffffff");
        scanCount = 0;
        possibleResultPoints = new ArrayList<ResultPoint>(5);
        lastResultPoints = null;

        scanLightBitmap = BitmapFactory.decodeResource(resources, resourceHelper.getResourceId("shunbdy_sdk_scan_light"));

        scanAnimator = new ValueAnimator();
        // One sweep takes three seconds and repeats without end; its value range is set once the
        // frame is known.
        scanAnimator.setDuration(3000);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.addUpdateListener(new ScanLineUpdateListener(this));
    }

    /**
     * Outlines the frame and adds an L of two filled rectangles, 12 px thick and 45 px long, at
     * each corner, each reaching 1 px outside the outline.
     */
    private void drawCornerFrame(Canvas canvas, Rect frame) {
        // Draw the white frame outline
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(FRAME_THICK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(frame, paint);

        // Draw the green corner marks
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.FILL);
        int cornerThickness = 12, cornerLength = 45;
        // Top left
        canvas.drawRect(frame.left - 1, frame.top - 1, frame.left - 1 + cornerThickness, frame.top - 1 + cornerLength, paint);
        canvas.drawRect(frame.left - 1, frame.top - 1, frame.left - 1 + cornerLength, frame.top - 1 + cornerThickness, paint);
        // Top right
        canvas.drawRect(frame.right + 1 - cornerThickness, frame.top - 1, frame.right + 1, frame.top - 1 + cornerLength, paint);
        canvas.drawRect(frame.right + 1 - cornerLength, frame.top - 1, frame.right + 1, frame.top - 1 + cornerThickness, paint);
        // Bottom left
        canvas.drawRect(frame.left - 1, frame.bottom + 1 - cornerLength, frame.left - 1 + cornerThickness, frame.bottom + 1, paint);
        canvas.drawRect(frame.left - 1, frame.bottom + 1 - cornerThickness, frame.left - 1 + cornerLength, frame.bottom + 1, paint);
        // Bottom right
        canvas.drawRect(frame.right + 1 - cornerThickness, frame.bottom + 1 - cornerLength, frame.right + 1, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1 - cornerLength, frame.bottom + 1 - cornerThickness, frame.right + 1, frame.bottom + 1, paint);
    }

    /**
     * Centers the caption across the full width with its baseline 90 px below the frame; the text
     * size is set before measuring so the measured width matches what is drawn.
     */
    private void drawCaptionText(Canvas canvas, Rect frame, int width) {
        String caption = getResources().getString(resourceHelper.getResourceId("shunbdy_sdk_capture_text1"));
        int y = frame.bottom + 90;

        paint.setColor(textColor);
        paint.setTextSize(45);
        int textWidth = (int) paint.measureText(caption);
        int x = (width - textWidth) / 2;
        canvas.drawText(caption, x, y, paint);
    }

    private void drawScanLine(Canvas canvas, Rect frame) {
        // Zero means no animated value yet, and values at or past the bottom wrap back to the top.
        if (scanLineY == 0) scanLineY = frame.top;

        if (scanLineY >= frame.bottom)
            scanLineY = frame.top;
        // The light bitmap is stretched to the frame's width and FRAME_ADJUST pixels tall.
        Rect linePosition = new Rect(frame.left, scanLineY, frame.right, scanLineY + FRAME_ADJUST);
        canvas.drawBitmap(scanLightBitmap, null, linePosition, paint);
    }

    /**
     * Needs a non-zero view size; previewFrame is left as it was while no camera manager is set or
     * the camera resolution is unknown.
     */
    private void computeFramingRectInPreview() {
        // Starts from a copy so scanFrame itself is never scaled.
        Rect result = new Rect(scanFrame);
        Point cameraResolution = cameraManager == null ? null : cameraManager.getCameraResolution();
        if (cameraResolution == null) {
            return;
        }
        Point screenSize = new Point(getWidth(),getHeight());
        LogHelper.e("cameraResolution",cameraResolution.toString());

        // Scale the scan frame into camera preview coordinates; the camera
        // resolution's axes are swapped relative to the view.
        result.left = result.left * cameraResolution.y / screenSize.x;
        // With a 1080 by 1920 view, a frame left of 202, a top of 622 and a camera resolution of
        // 1280 by 720, left becomes 202 * 720 / 1080 = 134 and top becomes 622 * 1280 / 1920 =
        // 414, truncated by integer division.
        result.right = result.right * cameraResolution.y / screenSize.x;
        result.top = result.top * cameraResolution.x / screenSize.y;
        result.bottom = result.bottom * cameraResolution.x / screenSize.y;

        previewFrame = result;
    }

    private Rect computeScanFrame() {
        // The square's side is five eighths of the width in portrait and of the height otherwise:
        // a 1080 by 1920 portrait view gives 675, left 202, top 622, right 877 and bottom 1297.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int size = (int)((isPortrait ? getWidth() : getHeight()) * 5.0f / 8.0f);
        scanFrame.left = (getWidth() - size) / 2;
        scanFrame.top = (getHeight() - size) / 2;
        scanFrame.right = scanFrame.left + size;
        scanFrame.bottom = scanFrame.top + size;
        return scanFrame;
    }

    public void addResultPoint(ResultPoint point) {
        // The field is read into a local so the lock and the add use the same list even if onDraw
        // swaps the field meanwhile.
        List<ResultPoint> points = possibleResultPoints;
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // Adding the 21st point removes the oldest 11, leaving the newest 10.
            if (size > MAX_RESULT_POINTS) {
                // trim it
                points.subList(0, size - MAX_RESULT_POINTS / 2).clear();
            }
        }
    }

    /**
     * Computes the preview frame lazily on first request; after that, only onSizeChanged
     * recomputes it.
     */
    public synchronized Rect getFramingRectInPreview() {
        if (previewFrame == null) {
            computeFramingRectInPreview();
        }
        return previewFrame;
    }

    public final Rect getScanFrame() {
        return this.scanFrame;
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restarts the sweep with the current frame bounds; before the first size change the frame
        // is still empty.
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator.setIntValues(scanFrame.top, scanFrame.bottom - FRAME_ADJUST);
            scanAnimator.start();
        }
    }
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (scanAnimator != null) {
            // Stops the infinite animator so it no longer posts redraws after the view leaves the
            // window.
            scanAnimator.cancel();
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        CameraManager manager = cameraManager;
        if (manager == null) {
            return; // not ready yet, camera manager not set
        }

        Rect scanFrame = this.scanFrame;

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(maskColor);
        paint.setStyle(Paint.Style.FILL);
        // Four bands, above, left of, right of and below the frame, cover everything but the frame
        // itself.
        canvas.drawRect(0, 0, width, scanFrame.top, paint);
        canvas.drawRect(0, scanFrame.top, scanFrame.left, scanFrame.bottom, paint);
        canvas.drawRect(scanFrame.right, scanFrame.top, width, scanFrame.bottom, paint);
        canvas.drawRect(0, scanFrame.bottom, width, height, paint);

        drawCornerFrame(canvas, scanFrame);

        drawCaptionText(canvas, scanFrame, width);

        drawScanLine(canvas, scanFrame);

        // Without a preview frame the dot positions cannot be scaled, so only the static overlay
        // is drawn.
        Rect previewFrame = getFramingRectInPreview();
        if (previewFrame == null) {
            return;
        }
        // These factors map preview-frame coordinates back to view pixels; with a 675 px frame and
        // a 450 px wide preview frame, scaleX is 1.5.
        float scaleX = scanFrame.width() / (float)previewFrame.width();
        float scaleY = scanFrame.height() / (float)previewFrame.height();

        List<ResultPoint> currentPossible = possibleResultPoints;
        List<ResultPoint> currentLast = lastResultPoints;
        int frameLeft = scanFrame.left;
        int frameTop = scanFrame.top;
        if (currentPossible.isEmpty()) {
            lastResultPoints = null;
        } else {
            // The pending list is replaced before drawing so new points go to a fresh list, and
            // the drawn list becomes the last list for the next draw.
            possibleResultPoints = new ArrayList<ResultPoint>(5);
            lastResultPoints = currentPossible;
            paint.setColor(resultPointColor);
            // Setting the alpha after the color overrides the color's own alpha.
            paint.setAlpha(ViewfinderView.LARGE_DOT_ALPHA);
            synchronized (currentPossible) {
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            ViewfinderView.LARGE_DOT_RADIUS, paint);
                }
            }
        }
        // Points drawn on the previous draw are drawn once more, at half the radius and fainter.
        if (currentLast != null) {
            paint.setColor(resultPointColor);
            paint.setAlpha(ViewfinderView.SMALL_DOT_ALPHA);
            synchronized (currentLast) {
                int radius = ViewfinderView.LARGE_DOT_RADIUS / 2;
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            radius, paint);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The scan frame is computed first because the preview frame is scaled from it; the
        // animator then restarts with the new frame bounds.
        computeScanFrame();
        computeFramingRectInPreview();
        scanAnimator.cancel();
        scanAnimator.setIntValues(scanFrame.top, scanFrame.bottom - FRAME_ADJUST);
        scanAnimator.start();
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }
}
