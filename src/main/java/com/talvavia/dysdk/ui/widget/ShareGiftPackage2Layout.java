/*
 * Shows one gift's cover image, a remark dialog and a share button that passes the gift's ext
 * value to the share dialog from SdkCore's Facebook plugin. Cover loading uses the same cache
 * order as the first gift layout: a file under external storage named from the cover address, or
 * bytes in accountStore. On a miss, a UrlPresenter fetch answers in onSessionResult.
 * setCallbackManager must run before sharing can work. The first switch to VISIBLE,
 * setGiftPackageBaseItem and taps on the image each start a load.
 */
package com.talvavia.dysdk.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.crypto.CryptoHelper;
import com.talvavia.dysdk.common.crypto.Md5Crypto;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.PermissionUtils;
import com.talvavia.dysdk.business.response.BytesResult;
import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.GiftDetail;
import com.talvavia.dysdk.business.response.GiftPackage;
import com.talvavia.dysdk.business.response.GiftPackageBase;
import com.talvavia.dysdk.business.response.ShareConfig;
import com.talvavia.dysdk.file.FileUtil;
import com.talvavia.dysdk.presenter.GiftContract;
import com.talvavia.dysdk.presenter.GiftPresenter;
import com.talvavia.dysdk.presenter.UrlContract;
import com.talvavia.dysdk.presenter.UrlPresenter;
import com.talvavia.dysdk.ui.dialog.ShareTipsDialog;
import com.talvavia.dysdk.ui.view.GiftView;
import com.talvavia.dysdk.ui.view.SessionView;

import java.io.File;

/**
 * 礼包分享规则界面
 *
 */
@TypeKey(value = "shunbdy_sdk_layout_share_giftpackge2")
public class ShareGiftPackage2Layout extends BaseRelativeLayout implements View.OnClickListener, SessionView, GiftView {
    @ViewInject(value = "shunbdy_sdk_share_2_iview", type = ResInjectType.VIEW)
    private ImageView imageView;
    @ViewInject(value = "shunbdy_sdk_share_2_btn_share", type = ResInjectType.VIEW)
    Button shareButton;
    private ShareTipsDialog remarkDialog;
    GiftDetail giftPackage;
    /**
     * Dialog object from the plugin, kept without a type. It stays null until setCallbackManager
     * gets one, and the share button does nothing while it is null.
     */
    private Object shareDialog;
    GiftContract giftContract;
    private UrlContract urlContract;
    /**
     * Set on the first switch to VISIBLE so that setVisibility starts a load only once.
     */
    private boolean imageLoaded = false;
    /**
     * The share button refuses to share while this is null.
     */
    Bitmap bitmap = null;

    public ShareGiftPackage2Layout(Context context) {
        super(context);
    }

    public ShareGiftPackage2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareGiftPackage2Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unlike the first gift layout, there is no already-loaded check, so each call decodes the
     * cover again from the file or accountStore.
     */
    final void loadImage() {
        if (giftPackage == null) {
            return;
        }
        CryptoHelper cryptoHelper = new CryptoHelper(new Md5Crypto());
        String image = cryptoHelper.encryptToText(giftPackage.getCover());
        if (PermissionUtils.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File file = new File(Environment.getExternalStorageDirectory(),"shunbdy_sdk/images/" + image);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap == null) {
                    imageView.setImageResource(getResId("shunbdy_sdk_fail_loadimage"));
                    return;
                }
            } else {
                urlContract.fetchUrl(giftPackage.getCover());
                return;
            }
        } else {
            byte[] bt = this.accountStore.getBytes(giftPackage.getCover());
            bitmap = bt == null ? null : BitmapFactory.decodeByteArray(bt, 0, bt.length);
            if (bitmap == null) {
                imageView.setImageResource(getResId("shunbdy_sdk_fail_loadimage"));
                urlContract.fetchUrl(giftPackage.getCover());
                return;
            }
        }
        imageView.setImageBitmap(bitmap);
    }

    private ShareTipsDialog getRemarkDialog() {
        if (remarkDialog == null) {
            remarkDialog = new ShareTipsDialog(context);
            remarkDialog.setTitleText(getStringByName("shunbdy_sdk_share_msg_remark"));
            remarkDialog.setContent(getStringByName("shunbdy_sdk_msg_empty_content"));
            remarkDialog.setOnCloseClickListener(new ShareGiftPackage2NoOpClickListener(this));
        }
        return remarkDialog;
    }

    @Override
    protected void onInit(Context context) {
        findViewByName("shunbdy_sdk_share_2_tview_remark").setOnClickListener(this);
        shareButton.setOnClickListener(this);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage();
            }
        });
        giftContract = new GiftPresenter(context, this);
        urlContract = new UrlPresenter(context, this);
    }

    /**
     * Fills the caches as the first gift layout does: bytes go to accountStore and, with write
     * permission, the bitmap goes to the file loadImage reads.
     */
    @Override
    public void onSessionResult(BytesResult result) {
        if (!result.isSuccess()) {
            bitmap = null;
        } else {
            bitmap = BitmapFactory.decodeByteArray(result.getBytes(), 0, result.getBytes().length);
            if (bitmap != null) {
                if (giftPackage == null) {
                    return;
                }
                imageView.setImageBitmap(bitmap);
                CryptoHelper cryptoHelper = new CryptoHelper(new Md5Crypto());
                String image = cryptoHelper.encryptToText(giftPackage.getCover());
                accountStore.putBytes(giftPackage.getCover(), result.getBytes());
                if (PermissionUtils.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    File file = new File(Environment.getExternalStorageDirectory(),"shunbdy_sdk/images/" + image);
                    FileUtil.saveBitmap(context, file, bitmap);
                }
                return;
            }
        }
        imageView.setImageResource(getResId("shunbdy_sdk_fail_loadimage"));
    }

    @Override
    public void onGiftPackageResult(GiftPackage result) {

    }

    @Override
    public void onGiftListResult(GiftPackageBase result) {

    }

    @Override
    public void onGiftClaimResult(EmptyResult result) {

    }

    @Override
    public void onShareConfigResult(ShareConfig result) {

    }

    @Override
    protected int getMinWidth() {
        return 0;
    }

    @Override
    public void onClick(View src) {
        int id = src.getId();
        if (id == getResId("shunbdy_sdk_share_2_tview_remark")) {
            getRemarkDialog().show();
        } else if (id == getResId("shunbdy_sdk_share_2_btn_share")) {
            // With no gift the click is ignored silently; with no decoded cover an error toast is
            // shown instead.
            if (giftPackage == null) {
                return;
            }
            if (bitmap == null) {
                showErrorToast("shunbdy_sdk_msg_fail_load_image");
                return;
            }
            LogHelper.e("share","" + giftPackage);
            if (shareDialog != null) {
                // The gift's ext value is handed to the plugin together with a fallback message
                // string.
                SdkCore.getInstance().getFacebookPlugin().shareLinkWithContext(context, shareDialog, this.giftPackage.getExt(), getStringByName("shunbdy_sdk_msg_share_support_not"));
            }
        }
    }

    /**
     * The callback object is passed to the plugin as it is. Share results go to a
     * ShareGiftPackage2ShareCallBack built with this layout.
     */
    public void setCallbackManager(Object callback) {
        // The context is cast to Activity, so this layout must be placed in an Activity when this
        // is called. If the plugin is missing, shareDialog stays null and sharing turns off.
        shareDialog = SdkCore.getInstance().getFacebookPlugin() == null ? null : SdkCore.getInstance().getFacebookPlugin().getShareDialog((Activity) context, callback, new ShareGiftPackage2ShareCallBack(this));
    }
    /**
     * Unlike the first gift layout, a null gift skips loadImage, and the button label is never
     * changed here.
     */
    public void setGiftPackageBaseItem(GiftDetail giftDetail) {
        this.giftPackage = giftDetail;
        if (this.giftPackage != null) {
            getRemarkDialog().setContent(this.giftPackage.getContent());
            loadImage();
        }
    }

    /**
     * Starts a load the first time the layout becomes visible. If no gift is set by then, the flag
     * is still used up, and the load waits for setGiftPackageBaseItem.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && !imageLoaded) {
            imageLoaded = true;
            loadImage();
        }
    }
}
