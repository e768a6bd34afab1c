/*
 * Builds the scanner screen in code as three stacked children of a frame layout: a full-size
 * camera surface, the viewfinder overlay on top of it, and a transparent text button for the
 * camera permission above both. The button starts as a centered square, and a global layout
 * listener later moves it onto the viewfinder's scan frame by reading the package-private button
 * and viewfinder fields directly.
 */
package com.talvavia.dysdk.zxing.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.talvavia.dysdk.common.a.ResourceIds;

public class ScanLayout extends FrameLayout {
    /**
     * Both package-private fields are read by ScanLayoutListener after each layout.
     */
    Button btnCameraPermission;
    ViewfinderView viewfinderView;

    private Context context;
    private ResourceIds resourceHelper;
    private SurfaceView surfaceView;

    public ScanLayout(Context context) {
        this(context, null);
    }

    public ScanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private int getResourceId(String name) {
        return resourceHelper.getResourceId(name);
    }

    private void initViews(Context context, AttributeSet attrs) {
        this.context = context;
        resourceHelper = new ResourceIds(context);
        // The surface and the viewfinder share this one params object, so both fill the layout.
        LayoutParams matchParentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        surfaceView = new SurfaceView(context);
        surfaceView.setLayoutParams(matchParentLayoutParams);
        this.addView(surfaceView);
        viewfinderView = new ViewfinderView(context, attrs);
        viewfinderView.setLayoutParams(surfaceView.getLayoutParams());
        this.addView(viewfinderView);
        btnCameraPermission = new Button(context);
        btnCameraPermission.setVisibility(View.VISIBLE);
        btnCameraPermission.setBackgroundColor(Color.TRANSPARENT);
        btnCameraPermission.setGravity(Gravity.CENTER);
        btnCameraPermission.setText(getStringResource("shunbdy_sdk_capture_btn_camera_permission"));
        btnCameraPermission.setTextSize(18f);
        btnCameraPermission.setTextColor(Color.WHITE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The initial square's side is the shorter screen side, and the square is centered: on a
        // 1080 by 1920 screen it is 1080 square, with left margin 0 and top margin 420.
        int min = Math.min(metrics.widthPixels, metrics.heightPixels);
        LayoutParams layoutParams = new LayoutParams(min, min);
        layoutParams.leftMargin = (metrics.widthPixels - min) / 2;
        layoutParams.topMargin = (metrics.heightPixels - min) / 2;
        btnCameraPermission.setLayoutParams(layoutParams);
        this.addView(btnCameraPermission);
        // Registered last so the button exists when the first layout callback repositions it.
        viewfinderView.getViewTreeObserver().addOnGlobalLayoutListener(new ScanLayoutListener(this));
    }

    private String getStringResource(String name) {
        return context.getString(getResourceId(name));
    }

    public Button getBtnCameraPermission() {
        return btnCameraPermission;
    }

    public final SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public final ViewfinderView getViewfinderView() {
        return viewfinderView;
    }
}
