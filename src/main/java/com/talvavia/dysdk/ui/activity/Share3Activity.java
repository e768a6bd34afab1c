/*
 * Runs one share, chosen by the shareType intent extra, and finishes when it ends. onCreate asks
 * the presenter for share config, and onShareConfigResult wraps a successful result in shareInfo
 * and calls dispatchShare. Type 0 hands a link share to the Facebook plugin. Type 1 logs in to
 * Twitter when no access token is held, then checks storage permission, builds the text and
 * fetches image bytes that handleImageResult saves to the media store for the Twitter share. Type
 * 2 shares on Line, claims a gift and finishes. Outcomes go to the share listener read from
 * SdkCore at creation, or to a toast when there is none.
 */
package com.talvavia.dysdk.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.Window;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.ShunbDySdkListener;
import com.talvavia.dysdk.business.BusinessApiSingleton;
import com.talvavia.dysdk.business.response.BytesResult;
import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.GiftPackage;
import com.talvavia.dysdk.business.response.GiftPackageBase;
import com.talvavia.dysdk.business.response.ShareConfig;
import com.talvavia.dysdk.common.entity.CRPermission;
import com.talvavia.dysdk.common.ui.activity.PermissionActivity;
import com.talvavia.dysdk.common.utils.PermissionUtils;
import com.talvavia.dysdk.entity.IdConfigs;
import com.talvavia.dysdk.presenter.GiftContract;
import com.talvavia.dysdk.presenter.GiftPresenter;
import com.talvavia.dysdk.ui.view.GiftView;

/**
 * @explain 分享
 */
public class Share3Activity extends BaseActivity implements GiftView {
    /**
     * Intent extra key for the share channel, read in onCreate: 0 is Facebook, 1 is Twitter, 2 is
     * Line, and a missing extra reads as -1.
     */
    public final static String SHARE_TYPE_KEY = "shareType";
    public final static String TEXT_KEY = "text";
    public final static String URL_KEY = "url";
    public final static String SEND_IMAGE_KEY = "sendImage";

    /**
     * Text of the current share; loadShareContent builds it for Twitter, and dispatchShare
     * replaces it with the Line text for type 2.
     */
    private String shareText;
    /**
     * Request code that onActivityResult matches to recognise the answer from PermissionActivity.
     */
    private final int permissionRequestCode = 1000;

    /**
     * Callback manager from the Facebook plugin, passed back to it in shareLink and
     * onActivityResult; it stays null when SdkCore has no Facebook plugin.
     */
    private Object facebookCallbackManager;
    private String channelId;
    private GiftContract presenter;
    private boolean loading;
    /**
     * Stays -1 until onCreate reads the extra; any value other than 0 with a Facebook plugin, 1 or
     * 2 makes dispatchShare just finish.
     */
    private int shareType = -1;
    /**
     * Read once in onCreate; when non-null, each outcome method reports to it and then clears the
     * listener registered in SdkCore.
     */
    ShunbDySdkListener.ShareListener listener;
    private Bitmap placeholderBitmap;
    String text = "";
    String url = "";
    /**
     * Twitter token and secret from the login before the share.
     */
    String twitterToken = "";
    String twitterSecret = "";
    private ShunbDySdkListener.ShareListener defaultListener;

    public Share3Activity() {
        defaultListener = new Share3ShareForwarder(this);

    }

    /**
     * Runs with the bytes fetched for the share image. A null body, an oversize image or a failed
     * result toasts and finishes.
     */
    void handleImageResult(BytesResult result) {
        if (result.isSuccess()) {
            byte[] bytes = result.getBytes();
            if (bytes == null) {
                showToastText("请先设置服务端默认图片");
                finish();
                return;
            }
            // 2 << 20 is 2,097,152 bytes, so an image of exactly that size passes and one byte
            // more is refused.
            if (bytes.length > (2 << 20)) {
                showToastText("图片大小不能大于 2M");
                finish();
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // A mutable copy is needed because a Canvas can only draw into a mutable bitmap. If
            // the bytes do not decode or the copy fails, a 10x10 white RGB_565 bitmap is used in
            // its place.
            Bitmap argbBitmap = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), true);
            if (argbBitmap == null) {
                argbBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(argbBitmap);
                canvas.drawColor(Color.WHITE);
            }
            Canvas canvas = new Canvas(argbBitmap);
            Paint paint = new Paint();
            // draw the current time with transparent paint
            paint.setColor(Color.TRANSPARENT);
            canvas.drawText("" + System.currentTimeMillis(), 0, 0, paint);
            // insertImage writes the bitmap to the media store and returns a content URI string,
            // and that URI is what gets passed to the Twitter share; if the store cannot take the
            // image it returns null and the share goes on without one.
            String savedImage = MediaStore.Images.Media.insertImage
                    (getContentResolver(), argbBitmap, "", "");
            Uri uri = savedImage == null ? null : Uri.parse(savedImage);
            SdkCore.getInstance().getTwitterPlugin().share(this, shareText, uri, new Share3ShareListener(this));

        } else {
            showToastText(result.getErrorMsg());
            finish();
        }
    }

    /**
     * Builds the text as the tutorial id, a newline, then the level-up id, with null parts taken
     * as empty. Without share config it asks for it again, and onShareConfigResult then re-enters the
     * dispatch.
     */
    private void loadShareContent() {
        if (shareInfo == null) {
            presenter.loadShareConfig();
            return;
        }
        shareText=shareInfo.getTutorialId();
        shareText=null == shareText?"":shareText;
        // Example: tutorial id "abc" with a null level-up id gives "abc\n"; both null give "\n",
        // which trims to empty and fails the check below.
        shareText=shareText+"\n"+(null == shareInfo.getLevelUpId()?"":shareInfo.getLevelUpId());
        // Failure goes through onShareError, which notifies or toasts and finishes, so no image
        // fetch is started.
        if (shareText == null || shareText.trim().isEmpty()) {
            logWithTag("text is null ");
            onShareError("text is null ");
            return;
        }


        // The image bytes are fetched by the invites id, and the answer goes to a
        // Share3ResultCallback bound to this activity.
        BusinessApiSingleton.getInstance(this).fetchUrl(shareInfo.getInvitesId(), new Share3ResultCallback(this));


    }

    /**
     * Storage read access must be granted before the Twitter image share starts. If it is missing,
     * the request goes through PermissionActivity and the answer comes back in onActivityResult
     * under permissionRequestCode 1000.
     */
    final void requestStoragePermission() {
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission
                .READ_EXTERNAL_STORAGE)) {
            loadShareContent();
        } else {
            Intent intent = new Intent(this, PermissionActivity.class);
            intent.putExtra("KEY_REQUEST_PERMISSIONS", new String[]{Manifest
                    .permission.READ_EXTERNAL_STORAGE});
            intent.putExtra("KEY_REQUEST_PERMISSION_DESC", getStringByName
                    ("shunbdy_sdk_msg_request_permission_desc_external_storage"));
            startActivityForResult(intent, permissionRequestCode);
        }
    }

    /**
     * Ends the flow as cancelled; like onShareSuccess and onShareError, it notifies the listener
     * and unregisters it from SdkCore, or toasts when none is held, and it finishes in every case.
     */
    final void onShareCancelled() {
        if (listener != null) {
            listener.onCancel();
            SdkCore.getInstance().setShareListener(null);
        } else {
            showToastText("cancel");
        }
        finish();
    }

    /**
     * Needs shareInfo; without it the config is requested again and onShareConfigResult calls back
     * in here.
     */
    private void dispatchShare() {
        if(shareInfo == null) {
            presenter.loadShareConfig();
            return;
        }
        // Example: shareType 0 with no Facebook plugin skips this branch and, not being 1 or 2,
        // only finishes.
        if (shareType == 0 && SdkCore.getInstance().getFacebookPlugin() != null) {
            // The Facebook link target is the register id from the config.
            channelId=shareInfo.getRegisterId();
            SdkCore.getInstance().getFacebookPlugin().shareLink(this, facebookCallbackManager, channelId, new Share3DelegatingShareListener(this),  getStringByName("shunbdy_sdk_msg_share_support_not"));
        } else if (shareType == 1) {
            // A null or empty access token means there is no Twitter login yet, so the login is
            // started with a Share3LoginCallback bound to this activity.
            if (SdkCore.getInstance().getTwitterPlugin().getAccessToken() != null && !"".equals(SdkCore.getInstance().getTwitterPlugin().getAccessToken())) {
                requestStoragePermission();
            } else {
                SdkCore.getInstance().getTwitterPlugin().toLogin(this, new Share3LoginCallback(this));
            }
        } else {
            if (shareType == 2) {
                // Line shares the pay third-party id as text, and the gift is claimed with the pay
                // previous id; finish follows at once, and onGiftClaimResult is empty, so the
                // claim's reply is not shown.
                shareText=shareInfo.getPayThirdPartyId();
                SdkCore.getInstance().getLinePlugin().share(this, shareText);
                claimShareGift(shareInfo.getPayPreviousId());
            }
            finish();
        }
    }

    final void onShareSuccess(String shareText) {
        if (listener != null) {
            listener.onSuccess(shareText);
            SdkCore.getInstance().setShareListener(null);
        } else {
            showToastText("share success");
        }
        finish();
    }

    final void onShareError(String errorMsg) {
        if (listener != null) {
            listener.onError(errorMsg);
            SdkCore.getInstance().setShareListener(null);
        } else {
            showToastText(errorMsg);
        }
        finish();
    }

    /**
     * The share event is sent before the gift claim is sent for the given id.
     */
    final void claimShareGift(String giftId) {
        SdkCore.getInstance().uploadShare();
        presenter.claimGift(giftId);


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
    /**
     * Config for the current share; it is null until onShareConfigResult succeeds, and both
     * dispatchShare and loadShareContent request it again while it is null.
     */
    IdConfigs shareInfo;
    @Override
    public void onShareConfigResult(ShareConfig result) {
        // A failed config toasts the server's error and finishes without calling the listener.
        if(result.isSuccess()) {



            shareInfo=new IdConfigs(result);
            dispatchShare();
        } else {
             showToastText("share fail ("+result.getErrorMsg()+")");
             finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook or Twitter plugin receives every activity result first, whatever the
        // request code.
        if (shareType == 0 && SdkCore.getInstance().getFacebookPlugin() != null) {
            SdkCore.getInstance().getFacebookPlugin().onActivityResult(facebookCallbackManager, requestCode, resultCode, data);
        } else if (shareType == 1) {
            SdkCore.getInstance().getTwitterPlugin().forwardActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == permissionRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK without extras is toasted and also reported through onShareError.
                if (data == null || data.getExtras() == null) {
                    String errorMsg = "data is null";
                    showToastText(errorMsg);
                    onShareError(errorMsg);
                    return;
                }
                Parcelable[] result = data.getParcelableArrayExtra("KEY_REQUEST_RESULT");
                if (result == null || result.length == 0) {
                    String errorMsg = "result is null or result.length is 0";
                    onShareError(errorMsg);
                    return;
                }
                boolean hasReadExternalStoragePermission = false;
                // The loop stops at the first code other than 0, so the flag ends true only when
                // every entry has code 0; codes [0, 3] give false.
                for (Parcelable p : result) {
                    hasReadExternalStoragePermission = ((CRPermission) p).getCode() == 0;
                    if (!hasReadExternalStoragePermission) break;
                }
                if (hasReadExternalStoragePermission) {
                    loadShareContent();
                } else {
                    String errorMsg = "has not READ_EXTERNAL_STORAGE Permission";
                    onShareError(errorMsg);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                onShareCancelled();
            } else {
                // Any other result code becomes the error text, so 5 gives "5".
                onShareError(resultCode + "");
            }
        }
    }


    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        setContentView(getResId("shunbdysdk_activity_pay3"));
        presenter = new GiftPresenter(this, this);
        // The listener is read only here, so one registered in SdkCore later is not seen by this
        // activity.
        listener = SdkCore.getInstance().getShareListener();
        // Without a Facebook plugin, facebookCallbackManager stays null and type 0 falls through
        // to finish.
        if (SdkCore.getInstance().getFacebookPlugin() != null) {
            facebookCallbackManager = SdkCore.getInstance().getFacebookPlugin().getCallbackManager();
        }
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), getResId("shunbdy_sdk_twitter_no"));
        shareType = getIntent().getIntExtra(SHARE_TYPE_KEY, -1);
        // The share starts here, and every later step follows from onShareConfigResult.
        presenter.loadShareConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
