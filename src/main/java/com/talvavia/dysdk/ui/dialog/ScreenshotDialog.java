/*
 * Shows account text and, on a button press, saves an image of the dialog's own view to the public
 * DCIM folder and posts a notification that opens it. When write-storage permission is missing, it
 * starts PermissionActivity for a result and closes itself. The host activity must then pass that
 * result into onActivityResult, which saves the image if every permission was granted. Each close
 * of the dialog reports the stored AccountEntity to the ScreenshotListener through
 * ScreenshotDismissListener. The exception is the permission path, where the dismiss listener is
 * removed and onActivityResult reports instead.
 */
package com.talvavia.dysdk.ui.dialog;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.entity.CRPermission;
import com.talvavia.dysdk.common.ui.activity.PermissionActivity;
import com.talvavia.dysdk.common.utils.PermissionUtils;
import com.talvavia.dysdk.data.entity.AccountEntity;
import com.talvavia.dysdk.file.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 截图
 */
@TypeKey("shunbdysdk_dialog_onereg_screenshot")
public class ScreenshotDialog extends BaseDialog implements View.OnClickListener {

    @ViewInject(value = "shunbdy_sdk_screenshot_tview_content", type = ResInjectType.VIEW)
    private TextView contentView;
    private ScreenshotListener listener;
    private File saveDir;
    private String content;
    private Activity activity;
    /**
     * Matched in onActivityResult to tell this permission result apart from others the host
     * forwards.
     */
    private final int requestCode=1000000;
    /**
     * Set by the caller and only handed back through getResult and the listener.
     */
    private AccountEntity result;
    public ScreenshotDialog(Activity context) {
        super(context);
        activity=context;
    }

    /**
     * 显示保存后的消息通知
     */
    private void showSavedNotification(final File savedFile) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From M on, the file is shared through a FileProvider, which needs a provider with
            // authority packageName + ".fileprovider" declared in the manifest; getUriForFile
            // throws otherwise. The read grant lets the viewer open the content URI.
            uri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".fileprovider", savedFile);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before M a raw file URI is used.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(savedFile);
        }
        intent.setDataAndType(uri, "image/*");
        // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent, so each save
        // overwrites the extras and data of the previous one. Apps targeting 31+ must also say
        // whether it is mutable; this one is never changed.
        PendingIntent contentIntent = PendingIntent.getActivity(getContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String title = getStringByName("shunbdy_sdk_reg_phone_title");
        Notification notification;
        Notification.Builder notificationBuilder = new Notification.Builder(
                getContext());
        notificationBuilder.setSmallIcon(android.R.drawable.ic_dialog_info);
        notificationBuilder.setTicker(title);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);

        // Builder.build() exists only from JELLY_BEAN, so older releases use getNotification().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = notificationBuilder.getNotification();
        } else {
            notification = notificationBuilder.build();
        }
        // Assigned, not OR-ed, so this replaces the builder's flags; the notification is removed
        // when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // 发出通知
        notificationManager.notify(0, notification);
    }
    /**
     * Called from ScreenshotDismissListener and from onActivityResult. It passes whatever
     * setResult stored, possibly null, and does nothing without a listener.
     */
    final void notifyResult(){
        if (listener!=null){
            listener.onScreenshotResult(result);
        }
    }
    public ScreenshotDialog setResult(AccountEntity result){
        this.result=result;
        return this;
    }
    public ScreenshotDialog setListener(ScreenshotListener listener) {
        this.listener = listener;
        return this;
    }
    /**
     * The host activity must call this with its own onActivityResult arguments; other request
     * codes are ignored.
     */
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        if (requestCode==this.requestCode){
            if (resultCode== Activity.RESULT_OK){
                if (data!=null && data.getExtras()!=null){
                    Parcelable[] parcelableArrayExtra = data.getParcelableArrayExtra("KEY_REQUEST_RESULT");
                    if (parcelableArrayExtra!=null && parcelableArrayExtra.length!=0){
                        // accept ends true only if every CRPermission has code 0, and the loop
                        // stops at the first other code. Each element is cast to CRPermission, so
                        // the array must hold only that type.
                        boolean accept=false;
                        for (Parcelable p:parcelableArrayExtra){
                            accept= ((CRPermission) p).getCode() == 0;
                            if (!accept){
                                break;
                            }
                        }
                        if (accept){
                            // saveScreenshot dismisses, but onClick cleared the dismiss listener,
                            // so the report comes from the notifyResult below.
                            saveScreenshot();
                        }
                    }else{
                        // A missing or empty permission array counts as not granted: close and
                        // report without saving.
                        dismiss();
                        notifyResult();
                        return;
                    }
                }else{
                    showToast("data is null");
                    dismiss();
                    notifyResult();
                    return;
                }
            }
            // Reached after a save, after a denied permission and for any result other than
            // RESULT_OK. So every path for this request code reports exactly once.
            dismiss();
            notifyResult();
        }
    }
    public AccountEntity getResult(){
        return result;
    }
    public void saveScreenshot() {
        // The drawing cache is copied with createBitmap because disabling the cache right after
        // releases it. If nothing was drawn, the user sees a failure toast and the dialog closes.
        rootView.setDrawingCacheEnabled(true);
        Bitmap drawingCache = rootView.getDrawingCache();
        Bitmap screenShot = drawingCache == null ? null : Bitmap.createBitmap(drawingCache);
        rootView.setDrawingCacheEnabled(false);

        if (screenShot == null) {
            showToastByName("shunbdy_sdk_msg_screenshot_fail");
            dismiss();
            return;
        }
        // The name follows screenshot_yyyy-MM-dd_HH_mm_ss.png in the default locale and time zone,
        // so two saves in the same second get the same name.
        String filename = "screenshot_" + new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date(System.currentTimeMillis())) + ".png";
        File saveFile = new File(saveDir, filename);
        // The dialog closes whether or not saving worked; only success shows the toast and the
        // notification.
        if (FileUtil.saveBitmap(getContext(), saveFile, screenShot)) {
            showToastByName("shunbdy_sdk_tips_save_image_ok");
            showSavedNotification(saveFile);
            dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * Text set before onCreate is applied there once contentView exists.
     */
    public void setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == getResId("shunbdy_sdk_screenshot_btn_screenshot")) {
            // Only write permission is checked here, but both read and write are requested below.
            if (PermissionUtils.isPermissionGranted(getContext(),"android.permission.WRITE_EXTERNAL_STORAGE")){
                saveScreenshot();
            }else{
                Intent permissionIntent=new Intent(activity, PermissionActivity.class);
                permissionIntent.putExtra("KEY_REQUEST_PERMISSIONS",new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"});
                permissionIntent.putExtra("KEY_REQUEST_PERMISSION_DESC",getStringByName("shunbdy_sdk_msg_request_permission_desc_external_storage"));
                activity.startActivityForResult(permissionIntent,requestCode);
                // The listener is removed before this dismiss so that closing for the permission
                // screen reports nothing; onActivityResult reports later.
                setOnDismissListener(null);
                dismiss();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewByName("shunbdy_sdk_screenshot_btn_screenshot").setOnClickListener(this);
        // From here on, every dismissal reports the result, including those inside saveScreenshot,
        // until onClick removes this listener.
        setOnDismissListener(new ScreenshotDismissListener(this));
        // 80% of the shorter screen side, e.g. 720x1280 gives 576 pixels.
        int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels);
        rootView.getLayoutParams().width = (int) (min * 0.8);
        rootView.requestLayout();
        contentView.setText(content);
        // The result of mkdirs is not checked, so a failure to create the folder only shows up
        // when saving.
        saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
    }


    @Override
    public void show() {
        // super.show runs onCreate on the first show, which already sets saveDir. The checks here
        // cover later shows, when the folder may have been removed.
        super.show();
        if (saveDir == null) {
            saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        }
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
    }

    /**
     * Receives the AccountEntity from setResult, or null if none was set.
     */
    public interface ScreenshotListener{
        void onScreenshotResult(AccountEntity entity);
    }
}
