/*
 * Shows a gift-for-sharing dialog with three tabs, and each tab reveals one gift package layout.
 * onCreate wires the tab and close clicks, selects the first tab, sizes the window and asks the
 * presenter for the gift list. onGiftListResult places each gift detail in the layout for its type
 * and exchanges type-1 gifts at once. When a Facebook plugin exists, its callback manager is given
 * to the second layout and receives forwarded activity results.
 */
package com.talvavia.dysdk.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.GiftDetail;
import com.talvavia.dysdk.business.response.GiftPackage;
import com.talvavia.dysdk.business.response.GiftPackageBase;
import com.talvavia.dysdk.business.response.ShareConfig;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.presenter.GiftContract;
import com.talvavia.dysdk.presenter.GiftPresenter;
import com.talvavia.dysdk.ui.view.GiftView;
import com.talvavia.dysdk.ui.widget.ShareGiftPackage1Layout;
import com.talvavia.dysdk.ui.widget.ShareGiftPackage2Layout;
import com.talvavia.dysdk.ui.widget.ShareGiftPackage3Layout;

import java.util.List;

/**
 * @explain 分享有礼
 */
@TypeKey(value = "shunbdysdk_activity_share")
public class ShareActivity extends BaseActivity implements View.OnClickListener, GiftView {
    @ViewInject(value = "shunbdy_sdk_share_tview_tab1", type = ResInjectType.VIEW)
    private TextView firstTab;
    @ViewInject(value = "shunbdy_sdk_share_tview_tab2", type = ResInjectType.VIEW)
    private TextView secondTab;
    @ViewInject(value = "shunbdy_sdk_share_tview_tab3", type = ResInjectType.VIEW)
    private TextView thirdTab;
    @ViewInject(value = "shunbdy_sdk_share_layout_giftpackage_1", type = ResInjectType.VIEW)
    private ShareGiftPackage1Layout giftPackage1;
    @ViewInject(value = "shunbdy_sdk_share_layout_giftpackage_2", type = ResInjectType.VIEW)
    private ShareGiftPackage2Layout giftPackage2;
    @ViewInject(value = "shunbdy_sdk_share_layout_giftpackage_3", type = ResInjectType.VIEW)
    private ShareGiftPackage3Layout giftPackage3;

    /**
     * Set only when SdkCore had a Facebook plugin in onCreate, and onActivityResult forwards
     * results only while it is non-null.
     */
    private Object callbackManager;
    private GiftContract presenter;

    /**
     * Portrait uses the shorter screen side less 50 px, and other orientations use 62% of the
     * longer side; the height is 80% of the width. Example: 1080x1920 in portrait gives 1030x824,
     * and 1920x1080 in landscape gives 1190x952 after the int casts.
     */
    private void updateWindowSize() {
        int windowSize;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ||
                getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ||
                getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                ) {
            windowSize = (Math.min(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels)
                    - 50);
        } else {
            windowSize = (int) (Math.max(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels) * 0.62);
        }
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = windowSize;
        lp.height = (int) (windowSize * 0.8);
        window.setAttributes(lp);
    }

    /**
     * Highlights the chosen tab and shows only its gift layout; an index outside 0 to 2 matches no
     * case and changes nothing.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                firstTab.setBackgroundResource(getResId("shunbdy_sdk_share_top_left_pressed"));
                secondTab.setBackgroundResource(getResId("shunbdy_sdk_share_top_middle_normal"));
                thirdTab.setBackgroundResource(getResId("shunbdy_sdk_share_top_right_normal"));
                giftPackage1.setVisibility(View.VISIBLE);
                giftPackage2.setVisibility(View.GONE);
                giftPackage3.setVisibility(View.GONE);
                break;
            case 1:
                firstTab.setBackgroundResource(getResId("shunbdy_sdk_share_top_left_normal"));
                secondTab.setBackgroundResource(getResId("shunbdy_sdk_share_top_middle_pressed"));
                thirdTab.setBackgroundResource(getResId("shunbdy_sdk_share_top_right_normal"));

                giftPackage1.setVisibility(View.GONE);
                giftPackage2.setVisibility(View.VISIBLE);
                giftPackage3.setVisibility(View.GONE);
                break;
            case 2:
                firstTab.setBackgroundResource(getResId("shunbdy_sdk_share_top_left_normal"));
                secondTab.setBackgroundResource(getResId("shunbdy_sdk_share_top_middle_normal"));
                thirdTab.setBackgroundResource(getResId("shunbdy_sdk_share_top_right_pressed"));


                giftPackage1.setVisibility(View.GONE);
                giftPackage2.setVisibility(View.GONE);
                giftPackage3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onGiftPackageResult(GiftPackage result) {

    }

    @Override
    public void onGiftListResult(GiftPackageBase result) {
        // On failure the error is toasted and no layout receives a gift.
        if (!result.isSuccess()) {
            showToastText(result.getErrorMsg());
            return;
        }
        List<GiftDetail> giftDetails = result.getGifts();
        // Type 1 goes to the first layout, 2 to the second and 4 to the third; other types are
        // skipped, and a later detail of the same type is set on the same layout after the earlier
        // one.
        for (int i = 0, size = giftDetails.size(); i < size; i++) {
            GiftDetail giftDetail = giftDetails.get(i);
            int type = giftDetail.getType();
            if (type == 1) {
                giftPackage1.setGiftPackageBaseItem(giftDetail);
                // Only type-1 gifts are exchanged here, with an empty string as the second
                // argument, as soon as the list arrives.
                presenter.exchangeGift(giftDetail.getDetailId(), "");
            } else if (type == 2) {
                giftPackage2.setGiftPackageBaseItem(giftDetail);
            } else if (type == 4) {
                giftPackage3.setGiftPackageBaseItem(giftDetail);
            }
        }
    }

    @Override
    public void onGiftClaimResult(EmptyResult result) {

    }

    @Override
    public void onShareConfigResult(ShareConfig result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            SdkCore.getInstance().getFacebookPlugin().onActivityResult(callbackManager, requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_share_tview_tab1") || id == getResId("shunbdy_sdk_share_tview_tab2")
                || id == getResId("shunbdy_sdk_share_tview_tab3")
                ) {
            // The tab index comes from the clicked view's tag, which must parse as an int, and
            // that index goes to selectTab.
            selectTab(Integer.parseInt(v.getTag().toString()));
        } else if (id == getResId("shunbdy_sdk_share_btn_close")) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation recomputes the window size because portrait and landscape use different
        // formulas.
        updateWindowSize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        // The window type is set before super.onCreate, while the window has not been added yet.
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        super.onCreate(savedInstanceState);
        // The click listeners go on the injected views only after super.onCreate has run.
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        findViewById(getResId("shunbdy_sdk_share_btn_close")).setOnClickListener(this);
        // The first tab is selected before the list loads, so one layout is visible from the
        // start.
        selectTab(0);
        updateWindowSize();
        presenter = new GiftPresenter(this, this);
        presenter.loadGiftList();
        // When no Facebook plugin is set, this passes null on to the second layout.
        callbackManager = SdkCore.getInstance().getFacebookPlugin() == null ? null : SdkCore.getInstance().getFacebookPlugin().getCallbackManager();
        giftPackage2.setCallbackManager(callbackManager);
    }
}
