/*
 * Shows a gift package's cover image and shares its text to Line. When write-storage permission is
 * granted, the cover is looked up in a file under shunbdy_sdk/images; otherwise it is looked up in
 * accountStore's byte store. A miss asks urlContract to fetch it, and the bytes come back through
 * onSessionResult, which shows and caches them. The bitmap field gates sharing, and loading starts
 * from setGiftPackageBaseItem, the first switch to visible, or a tap on the image.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talvavia.dysdk.business.response.BytesResult;
import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.GiftDetail;
import com.talvavia.dysdk.business.response.GiftPackage;
import com.talvavia.dysdk.business.response.GiftPackageBase;
import com.talvavia.dysdk.business.response.ShareConfig;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.crypto.CryptoHelper;
import com.talvavia.dysdk.common.crypto.Md5Crypto;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.PermissionUtils;
import com.talvavia.dysdk.file.FileUtil;
import com.talvavia.dysdk.presenter.GiftContract;
import com.talvavia.dysdk.presenter.GiftPresenter;
import com.talvavia.dysdk.presenter.UrlContract;
import com.talvavia.dysdk.presenter.UrlPresenter;
import com.talvavia.dysdk.ui.dialog.ShareTipsDialog;
import com.talvavia.dysdk.ui.view.GiftView;
import com.talvavia.dysdk.ui.view.SessionView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@TypeKey("shunbdy_sdk_layout_share_giftpackge3")
public class ShareGiftPackage3Layout extends BaseRelativeLayout implements View.OnClickListener,
        SessionView, GiftView {

    @ViewInject(value = "shunbdy_sdk_share_3_iview", type = ResInjectType.VIEW)
    private ImageView imageView;
    @ViewInject(value = "shunbdy_sdk_share_3_btn_share", type = ResInjectType.VIEW)
    private Button shareButton;

    private GiftContract presenter;
    /**
     * Created in onInit with this layout as its SessionView, so fetched bytes reach
     * onSessionResult; loadImage needs onInit to have run first.
     */
    private UrlContract urlContract;
    /**
     * This is null until setGiftPackageBaseItem; loading, sharing and showing fetched bytes all
     * stop early while it is null.
     */
    private GiftDetail giftPackage;
    private ShareTipsDialog remarkDialog;

    public ShareGiftPackage3Layout(Context context) {
        super(context);
    }

    public ShareGiftPackage3Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareGiftPackage3Layout(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getMinWidth() {
        return 0;
    }

    /**
     * Lets only the first switch to VISIBLE trigger a load.
     */
    private boolean loaded = false;

    /**
     * Loads the cover from the external file cache or the in-memory byte store, and requests it
     * through urlContract when it is not cached; onSessionResult then receives the bytes.
     */
    final void loadImage() {
        if (giftPackage == null) {
            return;
        }
        CryptoHelper helper = new CryptoHelper(new Md5Crypto());
        // The cache file name is derived from the cover URL via CryptoHelper with Md5Crypto.
        // onSessionResult derives it the same way when saving, so both must stay in step.
        String fileName = helper.encryptToText(giftPackage.getCover());
        // with storage access the image is cached as a file, otherwise only in memory
        if (PermissionUtils.isPermissionGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            File file = new File(Environment.getExternalStorageDirectory(),
                    "shunbdy_sdk/images/" + fileName);
            // A missing file triggers a fetch and leaves the image view unchanged until
            // onSessionResult arrives.
            if (!file.exists()) {
                urlContract.fetchUrl(giftPackage.getCover());
                return;
            }
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            // A file that exists but does not decode shows the failure image and is not fetched
            // again.
            if (bitmap == null) {
                imageView.setImageResource(getResId("shunbdy_sdk_fail_loadimage"));
                return;
            }
            imageView.setImageBitmap(bitmap);
        } else {
            // Without the permission, the bytes are looked up in accountStore, keyed by the cover
            // URL itself.
            byte[] bytes = accountStore.getBytes(giftPackage.getCover());
            bitmap = (bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            // On a miss, the failure image shows at once while the fetch runs.
            if (bitmap == null) {
                imageView.setImageResource(getResId("shunbdy_sdk_fail_loadimage"));
                urlContract.fetchUrl(giftPackage.getCover());
                return;
            }
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Builds the remark dialog once, with the remark title and an empty-content placeholder;
     * setGiftPackageBaseItem later replaces the content with the gift's text.
     */
    private ShareTipsDialog getRemarkDialog() {
        if (remarkDialog == null) {
            remarkDialog = new ShareTipsDialog(context);
            remarkDialog.setTitleText(getStringByName("shunbdy_sdk_share_msg_remark"));
            remarkDialog.setContent(getStringByName("shunbdy_sdk_msg_empty_content"));
            remarkDialog.setOnCloseClickListener(new ShareTipsDialog.CloseClickListener() {
                @Override
                public void onClose(View view) {

                }
            });
        }
        return remarkDialog;
    }

    @Override
    protected void onInit(Context context) {
        // Wires the remark text and the share button to onClick, makes a tap on the image retry
        // loadImage, and creates both presenters with this layout as their view.
        findViewByName("shunbdy_sdk_share_3_tview_remark").setOnClickListener(this);
        shareButton.setOnClickListener(this);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage();
            }
        });
        presenter = new GiftPresenter(context, this);
        urlContract = new UrlPresenter(context, this);
    }

    @Override
    public void onGiftPackageResult(GiftPackage result) {

    }

    /**
     * Holds the last decoded cover; null means none is available, which blocks sharing.
     */
    Bitmap bitmap = null;

    @Override
    public void onSessionResult(BytesResult result) {
        // A failed fetch clears the bitmap and falls through to the failure image, as do bytes
        // that do not decode.
        if (!result.isSuccess()) {
            bitmap = null;
        } else {
            bitmap = BitmapFactory.decodeByteArray(result.getBytes(), 0,
                    result.getBytes().length);
            if (bitmap != null) {
                // With no gift set, the decoded bitmap is kept but neither shown nor cached.
                if (giftPackage == null) {
                    return;
                }
                imageView.setImageBitmap(bitmap);
                String fileName = new CryptoHelper(new Md5Crypto()).encryptToText(giftPackage.getCover());
                // The bytes always go to the in-memory store, and also to a file when write
                // permission is granted, matching the two lookups in loadImage.
                accountStore.putBytes(giftPackage.getCover(), result.getBytes());
                if (PermissionUtils.isPermissionGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    File file = new File(Environment.getExternalStorageDirectory(),
                            "shunbdy_sdk/images/" + fileName);
                    FileUtil.saveBitmap(context, file, bitmap);
                }
                return;
            }
        }
        imageView.setImageResource(getResId("shunbdy_sdk_fail_loadimage"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_share_3_tview_remark")) {
            getRemarkDialog().show();
        } else if (id == getResId("shunbdy_sdk_share_3_btn_share")) {
            if (giftPackage == null) {
                return;
            }
            // Sharing needs a loaded cover, even though only the text is sent.
            if (bitmap == null) {
                showErrorToast("shunbdy_sdk_msg_fail_load_image");
                return;
            }
            LogHelper.e("share", giftPackage + "");
            // For example, subject "A", content "B" and ext "C" give A, B and C, each followed by
            // a newline; after UTF-8 URL encoding, each newline becomes %0A and each space a plus
            // sign.
            String message = giftPackage.getSubject() + "\n" + giftPackage.getContent() + "\n" + giftPackage.getExt() + "\n";
            StringBuilder sb = new StringBuilder();
            try {
                message = URLEncoder.encode(message, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sb.append("line://msg/text/" + message);
            Uri uri = Uri.parse(sb.toString());
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // No app takes the link (Line is not installed).
                showErrorToast("shunbdy_sdk_msg_share_support_not");
            }
        }
    }

    public void setGiftPackageBaseItem(GiftDetail giftPackage) {
        // Accepts null, which clears the gift; the dialog content and the image are then left as
        // they were.
        this.giftPackage = giftPackage;
        if (this.giftPackage != null) {
            getRemarkDialog().setContent(this.giftPackage.getContent());
            loadImage();
        }
    }

    @Override
    public void onGiftListResult(GiftPackageBase result) {

    }

    @Override
    public void onShareConfigResult(ShareConfig shareConfig) {

    }

    @Override
    public void onGiftClaimResult(EmptyResult result) {

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // If no gift was set at that first switch, loaded is still true, so later loads must come
        // from setGiftPackageBaseItem or a tap on the image.
        if (visibility == VISIBLE && !loaded) {
            loaded = true;
            loadImage();
        }
    }
}
