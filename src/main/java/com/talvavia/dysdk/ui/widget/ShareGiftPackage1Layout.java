/*
 * Shows one gift's cover image, a remark dialog and a comment button that opens a gift page in the
 * browser. The cover is first looked up in a local cache. With external storage write permission
 * that is a file named by the text CryptoHelper with Md5Crypto makes from the cover address;
 * without it, bytes in accountStore keyed by that address. On a miss, UrlPresenter fetches the
 * address and answers in onSessionResult, which shows the image and fills the caches.
 * setGiftPackageBaseItem supplies the gift and starts the first load, and tapping the image
 * retries it.
 */
package com.talvavia.dysdk.ui.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.talvavia.dysdk.business.response.GiftDetail;
import com.talvavia.dysdk.file.FileUtil;
import com.talvavia.dysdk.plugins.facebook.FacebookSdkProxy;
import com.talvavia.dysdk.presenter.UrlContract;
import com.talvavia.dysdk.presenter.UrlPresenter;
import com.talvavia.dysdk.ui.dialog.ShareTipsDialog;
import com.talvavia.dysdk.ui.view.SessionView;

import java.io.File;

/**
 * 礼包分享规则界面
 *
 */
@TypeKey(value = "shunbdy_sdk_layout_share_giftpackge1")
public class ShareGiftPackage1Layout extends BaseRelativeLayout implements View.OnClickListener, SessionView {
    @ViewInject(value = "shunbdy_sdk_share_1_iview", type = ResInjectType.VIEW)
    private ImageView imageView;
    @ViewInject(value = "shunbdy_sdk_share_1_btn_comment", type = ResInjectType.VIEW)
    private Button commentButton;
    /**
     * Created lazily by getRemarkDialog; its placeholder content is replaced with the gift's text
     * once a gift is set.
     */
    private ShareTipsDialog remarkDialog;
    private GiftDetail giftPackage;
    private FacebookSdkProxy facebookManager;
    private FrameLayout container;
    private UrlContract urlContract;
    /**
     * Holds the decoded cover. While it is non-null, loadImage returns at once, so a cover is
     * decoded only once unless onSessionResult clears it after a failed fetch.
     */
    Bitmap bitmap = null;

    public ShareGiftPackage1Layout(Context context) {
        super(context);
    }

    public ShareGiftPackage1Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareGiftPackage1Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns without work when no gift is set or a cover is already held. A missing cache file
     * only starts a fetch. A file that exists but cannot be decoded shows the failure image and is
     * not fetched. A missing or undecodable accountStore entry shows the failure image and also
     * fetches.
     */
    final void loadImage() {
        if (giftPackage == null || bitmap != null) {
            return;
        }
        CryptoHelper cryptoHelper = new CryptoHelper(new Md5Crypto());
        String image = cryptoHelper.encryptToText(giftPackage.getCover());
        if (PermissionUtils.isPermissionGranted(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Both gift layouts use this directory and name, so a cover saved by either one is
            // found by the other.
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
            remarkDialog.setTitleText(context.getString(getResId("shunbdy_sdk_share_msg_remark")));
            remarkDialog.setContent(getStringByName("shunbdy_sdk_msg_empty_content"));
            remarkDialog.setOnCloseClickListener(new ShareGiftPackage1DialogListener(this));
        }
        return remarkDialog;
    }

    @Override
    protected void onInit(Context context) {
        findViewByName("shunbdy_sdk_share_1_tview_remark").setOnClickListener(this);
        this.commentButton.setOnClickListener(this);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage();
            }
        });
        facebookManager = SdkCore.getInstance().getFacebookPlugin();
        // Answers to fetchUrl come back to this view through onSessionResult.
        urlContract = new UrlPresenter(context, this);
    }

    /**
     * Stores the raw bytes in accountStore and, with write permission, the bitmap in the same file
     * loadImage reads, so later loads skip the network. A failed request or undecodable bytes show
     * the failure image. A decoded image that arrives while no gift is set is kept in bitmap but
     * not shown.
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
    protected int getMinWidth() {
        return 0;
    }

    @Override
    public void onClick(View src) {
        int id = src.getId();
        if (id == getResId("shunbdy_sdk_share_1_tview_remark")) {
            getRemarkDialog().show();
        } else if (id == getResId("shunbdy_sdk_share_1_btn_comment")) {
            if (giftPackage == null) {
                showToast("GiftPackage data is null");
                return;
            }
            // The label switches to the done text before the page opens, without waiting for any
            // server answer.
            commentButton.setText(getStringByName("shunbdy_sdk_tips_share_1_btn_comment1_ok"));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The address carries the gift's detail id and the current login token, so a login
            // result must exist when this is clicked.
            intent.setData(Uri.parse("https://service.gamesdk.example/gift/positive?gift_id=" + this.giftPackage.getDetailId() + "&token=" + SdkCore.getInstance().getLoginResult().getToken()));
            this.context.startActivity(intent);
            // After 5000 ms, handler runs the runnable built with this layout.
            handler.postDelayed(new ShareGiftPackage1CommentRunnable(this), 5000);
        }
    }

    /**
     * A null gift leaves the dialog text and button label unchanged. An obtainStatus of 0 selects
     * the plain label, and any other value selects the _ok label. loadImage runs last, after the
     * gift is stored.
     */
    public void setGiftPackageBaseItem(GiftDetail giftDetail) {
        this.giftPackage = giftDetail;
        if (this.giftPackage != null) {
            getRemarkDialog().setContent(this.giftPackage.getContent());
        }
        LogHelper.e("setGiftPackageBase","=====" + (this.giftPackage != null ? this.giftPackage.getExt() : null));
        if (this.giftPackage != null) {
            commentButton.setText(getStringByName(this.giftPackage.getObtainStatus() == 0 ? "shunbdy_sdk_tips_share_1_btn_comment1" : "shunbdy_sdk_tips_share_1_btn_comment1_ok"));
        }
        getVisibility();
        loadImage();
    }
}
