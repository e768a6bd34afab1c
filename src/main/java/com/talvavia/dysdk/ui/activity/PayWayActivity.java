/*
 * Lets the user choose a payment method from a two-column grid and returns the choice to the
 * caller through setResult. The close button and back both return payWayId -1 with RESULT_OK. The
 * list comes from the payType extra: 2, the default, adds PAYPAL, MYCARD and MOL, plus GOOGLE and
 * ONESTORE when their plugin classes exist; any other value gives only the first three. Tapping
 * the tips view opens a TipPopup above it, sized to the adapter's item span. While it shows, the
 * window is dimmed and any touch or back press only closes the popup. The divider's weight follows
 * the screen orientation.
 */
package com.talvavia.dysdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.entity.PayWay;
import com.talvavia.dysdk.model.PayModelEnum;
import com.talvavia.dysdk.ui.adapter.PayWayListAdapter;

import java.util.ArrayList;
import java.util.List;

@TypeKey(value = "shunbdysdk_activity_payway")
public class PayWayActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(type = ResInjectType.VIEW, value = "shunbdy_sdk_payway_gridview")
    private GridView wayGrid;
    @ViewInject(type = ResInjectType.VIEW, value = "shunbdy_sdk_payway_iview_close")
    private View closeButton;
    @ViewInject(type = ResInjectType.VIEW, value = "shunbdy_sdk_payway_tview_tips")
    private View tipsView;
    @ViewInject(type = ResInjectType.VIEW, value = "shunbdy_sdk_payway_tview_line1")
    private View dividerLine;

    PayWayListAdapter wayAdapter;
    TipPopup tipPopup;
    private final String TAG = PayWayActivity.class.getSimpleName();
    List<PayWay> wayList = new ArrayList<>();

    /**
     * Cancel is signalled by payWayId -1 under RESULT_OK, so callers must check the id, not the
     * result code.
     */
    final void finishWithCancel() {
        Intent data = new Intent();
        data.putExtra("payWayId", -1);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is consumed, so the first tap while the popup is up only closes it and never
        // reaches the grid or buttons.
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onBackPressed() {
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
            return;
        }
        finishWithCancel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_payway_tview_tips")) {
            // A popup is built and shown only while tipPopup is null; if a popup is still
            // assigned, the tap does nothing.
            if (tipPopup == null) {
                tipPopup = new TipPopup(this, tipsView);
                tipPopup.setFocusable(true);
                // Matching the width to the adapter's item span lines the tip box up with the grid
                // items.
                tipPopup.setPopupWidth(wayAdapter.getItemSpan());
                tipPopup.setOnDismissListener(new PayWayDismissListener(this));
                tipPopup.showAbove();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dividerLine.getLayoutParams();
        Configuration conf = getResources().getConfiguration();
        // Reads the current resources configuration rather than newConfig: weight 3 in portrait, 1
        // otherwise.
        layoutParams.weight = conf.orientation == Configuration.ORIENTATION_PORTRAIT
                ? 3 : 1;
        dividerLine.requestLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        findViewById(getResId("shunbdy_sdk_payway_tview_tips")).setOnClickListener(this);
        // init way list
        int payType = getIntent().getIntExtra("payType", 2);
        if (payType == 2) {
            wayList.add(PayWay.PAYPAL);
            wayList.add(PayWay.MYCARD);
            wayList.add(PayWay.MOL);

            if (PayModelEnum.GOOGLE.isHasClass()) {
                wayList.add(PayWay.GOOGLE);
            }
            if (PayModelEnum.ONESTORE.isHasClass()) {
                wayList.add(PayWay.ONESTORE);
            }
        } else {
            wayList.add(PayWay.PAYPAL);
            wayList.add(PayWay.MYCARD);
            wayList.add(PayWay.MOL);
        }
        wayAdapter = new PayWayListAdapter(this, wayList);
        wayGrid.setAdapter(wayAdapter);
        wayGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        wayGrid.setNumColumns(2);
        closeButton.setOnClickListener(new PayWayClickListener(this));
        wayGrid.setOnItemClickListener(new PayWayItemClickListener(this));
        // The layout listener is called again on every layout pass of the tips view's tree.
        tipsView.getViewTreeObserver().addOnGlobalLayoutListener(new PayWayLayoutListener(this));
    }

    /**
     * Popup with a text box and an arrow image stacked vertically. It is centred across the
     * screen, its bottom sits at the anchor's top, and the arrow is shifted to point at the
     * anchor's centre.
     */
    class TipPopup extends PopupWindow {
        private View anchor;
        private LinearLayout container;
        private TextView tipText;
        private ImageView arrowImage;
        private int width;

        public TipPopup(Context context, View referView) {
            super(context);
            // The anchor is needed for every position calculation, so a null one fails at once.
            if (referView == null) {
                throw new NullPointerException("referView is null");
            }
            anchor = referView;
            // The transparent background lets the popup react to outside touches so they can
            // dismiss it.
            this.setOutsideTouchable(true);
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            {// init views
                container = new LinearLayout(context);
                container.setOrientation(LinearLayout.VERTICAL);
                this.setContentView(container);
                tipText = new TextView(context);
                tipText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tipText.setText(getStringByName("shunbdy_sdk_tips_payway_bottom_1"));
                tipText.setBackgroundResource(getResId("shunbdy_sdk_item_payway_bg"));
                tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tipText.setTextColor(Color.BLACK);
                tipText.setPadding(30, 30, 30, 30);
                tipText.setLineSpacing(0, 1.3f);
                container.addView(tipText);
                arrowImage = new ImageView(context);
                arrowImage.setImageResource(getResId("shunbdysdk_payway_bottom_tips_jiao"));
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                arrowImage.setLayoutParams(imageParams);
                container.addView(arrowImage);
            }
        }

        /**
         * Screen rectangle of the popup. The width is the one from setPopupWidth, or else the
         * measured width, cached on the first call.
         */
        public Rect getPopupBounds() {
            int[] location = new int[2];
            container.getLocationOnScreen(location);
            Rect rect = new Rect();
            rect.left = location[0];
            rect.top = location[1];
            container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            if (width <= 0) {
                width = container.getMeasuredWidth();
            }
            rect.right = rect.left + width;
            rect.bottom = rect.top + container.getMeasuredHeight();
            return rect;
        }

        public void setPopupWidth(int width) {
            // Non-positive widths are ignored, leaving the text at WRAP_CONTENT and width at 0.
            if (width <= 0) {
                return;
            }
            this.width = width;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipText.getLayoutParams();
            layoutParams.width = width;
            tipText.requestLayout();
            int[] referCoord = new int[2];
            anchor.getLocationOnScreen(referCoord);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // x2 is the popup's left edge when centred. Example: screen 1080, width 600 gives x2
            // 240; anchor at x 400 with width 200 and an arrow 40 wide gives a margin of
            // 400-240+100-20 = 240, so the arrow's centre, 240+240+20 = 500, meets the anchor's
            // centre.
            int x2 = dm.widthPixels / 2 - width / 2;
            arrowImage.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int drawableLeft = referCoord[0] - x2 + anchor.getWidth() / 2 - arrowImage.getMeasuredWidth() / 2;
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) arrowImage.getLayoutParams();
            imageParams.leftMargin = drawableLeft;
            arrowImage.setLayoutParams(imageParams);
            arrowImage.requestLayout();
        }

        public void showAbove() {
            tipText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // 悬浮窗的x坐标
            int x = dm.widthPixels / 2 - tipText.getLayoutParams().width / 2;
            int[] referCoord = new int[2];
            anchor.getLocationOnScreen(referCoord);// 参考视图在屏幕上的位置
            container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int height = container.getMeasuredHeight();
            // 悬浮窗的Y坐标
            int y = referCoord[1] - height;
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
            WindowManager.LayoutParams params = PayWayActivity.this.getWindow().getAttributes();
            // Dims the whole activity window to half opacity while the tip is open.
            params.alpha = 0.5f;
            PayWayActivity.this.getWindow().setAttributes(params);
        }

        @Override
        public void update() {
            // Repeats the placement from showAbove and also applies the text's width and height
            // from its layout params.
            tipText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // 悬浮窗的x坐标
            int x = dm.widthPixels / 2 - tipText.getLayoutParams().width / 2;
            int[] referCoord = new int[2];
            anchor.getLocationOnScreen(referCoord);// 参考视图在屏幕上的位置
            container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int height = container.getMeasuredHeight();
            // 悬浮窗的Y坐标
            int y = referCoord[1] - height;
            super.update(x, y, tipText.getLayoutParams().width, tipText.getLayoutParams().height);
        }
    }
}
