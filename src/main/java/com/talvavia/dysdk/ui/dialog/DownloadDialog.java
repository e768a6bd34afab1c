/*
 * Shows a non-cancelable dialog that downloads an APK over HTTPS into app-specific external
 * storage, then hands the file to the system installer. show() first checks write-storage
 * permission: if granted it calls startDownload, otherwise it registers PermissionResultReceiver
 * and starts PermissionActivity, and the broadcast result either starts the download or dismisses
 * the dialog. The download runs on a background thread that sends progress, fail and finish
 * messages to a DownloadHandler on the main looper. That handler writes to messageView, dismisses
 * the dialog, and calls installApk only when the finish message reports success. setDownloadUrl
 * must be called before show(), because show() may start the download at once.
 */
package com.talvavia.dysdk.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.entity.CRPermission;
import com.talvavia.dysdk.common.ui.activity.PermissionActivity;
import com.talvavia.dysdk.common.utils.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * sdk下载apk文件对话框
 */
@TypeKey(value = "shunbdysdk_dialog_download_payapk")
public class DownloadDialog extends BaseDialog {
    /**
     * Package-private so DownloadHandler can write the percentage text into it; it is null until
     * the base dialog injects views in onCreate.
     */
    @ViewInject(value = "shunbdysdk_dialog_download_payapk_tview_msg", type = ResInjectType.VIEW)
    TextView messageView;
    @ViewInject(value = "shunbdysdk_dialog_download_payapk_pbar", type = ResInjectType.VIEW)
    private ProgressBar progressBar;

    /**
     * Kept separately from messageView so a message set before onCreate can still be applied
     * there; downloadUrl starts empty, which startDownload rejects.
     */
    private String message = "", downloadUrl = "";

    /**
     * Fixed paths, so every download deletes and overwrites the same file, and installApk always
     * opens that file.
     */
    private File downloadDir, apkFile;
    /**
     * 用于下载完成后安装应用，必须是Activity
     */
    private Activity activity;
    private long startTime = -1;

    /**
     * Message codes read by DownloadHandler.handleMessage; for MSG_FINISH, arg1 is 1 on success
     * and 0 on failure, and only 1 leads to installation.
     */
    static final int MSG_START = 100, MSG_PROGRESS = 101, MSG_FINISH = 102, MSG_FAIL = 103;
    /**
     * 线程间通讯
     */
    private final Handler handler;
    /**
     * 自定义权限申请后，权限申请结果广播接收器
     */
    private PermissionResultReceiver permissionReceiver;

    public DownloadDialog(Activity activity) {
        super(activity);
        this.activity = activity;

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // getExternalFilesDir is the app's own external directory, so writing into it needs no
        // extra path setup beyond the mkdirs done by the download thread.
        downloadDir = new File(activity.getExternalFilesDir(null), "qqy_sdk");
        apkFile = new File(downloadDir, "qqypay.apk");

        // Bound to the main looper so messages sent from DownloadThread update views on the UI
        // thread, where they must be touched.
        handler = new DownloadHandler(this, Looper.getMainLooper());

    }

    /**
     * Opens the downloaded APK with an ACTION_VIEW intent typed as a package archive, which the
     * system resolves to its package installer; called by DownloadHandler after a successful
     * finish.
     */
    final void installApk() {
        // 执行安装
        logError(apkFile.getAbsolutePath());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The dialog may already be dismissed when this runs, so the installer is started as a new
        // task rather than depending on the caller's state.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        Uri data;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //兼容Android 7.0及以后版本
            data = FileProvider.getUriForFile(activity, activity.getPackageName()
                    + ".fileprovider", apkFile);
        } else {
            data = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        activity.startActivity(intent);

    }


    /**
     * Validates the URL and starts DownloadThread; on a null, blank or non-https value it shows a
     * toast and dismisses instead. The thread reads the downloadUrl field itself, and both callers
     * pass that same field.
     */
    private void startDownload(String downloadUrl) {
        if (downloadUrl == null || downloadUrl.trim().isEmpty()) {
            showToast("payapk url is null");

            dismiss();
            return;
        }
        if (!downloadUrl.trim().startsWith("https://")) {
            showToast("payapk url is incorrect");

            dismiss();
            return;
        }

        new DownloadThread().start();
    }


    /**
     * Empty override: calls to showProgress display nothing here, and download progress is shown
     * only as percentage text in messageView.
     */
    @Override
    public void showProgress(String message) {
    }


    public DownloadDialog setMessageRes(int resid) {
        message = getStringById(resid);
        return setMessage(message);
    }


    /**
     * Returns this so calls can be chained; if the view is not injected yet, onCreate applies the
     * stored text later.
     */
    public DownloadDialog setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        // Sizes the progress bar as a square from the shorter screen side: on a 1080x1920 screen,
        // min is 1080, and 1080 * 0.22 = 237.6, truncated to 237 px.
        int min = Math.min(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        //进度条比屏幕宽高最小值的0.2倍稍大
        min = (int) (min * 0.22f);
        progressBar.getLayoutParams().width = min;
        progressBar.getLayoutParams().height = min;
        progressBar.requestLayout();
    }

    /**
     * super.show() runs first so onCreate has injected messageView and progressBar before any
     * download message can arrive.
     */
    @Override
    public void show() {
        super.show();
        // 先检查权限
        if (PermissionUtils.isPermissionGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 已拥有权限
            startDownload(downloadUrl);
        } else {
            // 跳转权限申请页面
            permissionReceiver = new PermissionResultReceiver();
            // Must match the action that PermissionActivity broadcasts with its result; the
            // receiver checks the same string before acting.
            IntentFilter filter = new IntentFilter("com.talvavia.dysdk.common_get_permission_result");
            activity.registerReceiver(permissionReceiver, filter);

            Intent it = new Intent(activity, PermissionActivity.class);
            it.putExtra("KEY_REQUEST_PERMISSIONS", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            it.putExtra("KEY_REQUEST_PERMISSION_DESC", getStringByName("shunbdy_sdk_msg_request_permission_desc_external_storage"));
            // The result comes back through the broadcast, not onActivityResult, so request code
            // 10000 matters only to the host activity.
            activity.startActivityForResult(it, 10000);
        }
    }

    /**
     * 自定义下载工作开始线程
     */
    private class DownloadThread extends Thread {
        /**
         * Downloads into apkFile in 1024-byte chunks, sending a percentage message after each
         * chunk, and always ends by sending MSG_FINISH from the finally block.
         */
        @Override
        public void run() {
            super.run();
            // 下载结果，1为成功
            int result = 1;

            InputStream is=null;
            FileOutputStream fos=null;
            HttpURLConnection connection=null;
            // Creates the directory on first use; FileOutputStream below fails if its parent does
            // not exist.
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }

            try {
                // Removes any earlier file first so a failed download cannot leave an older or
                // partial APK for installApk to open.
                apkFile.delete();
                URL url = new URL(downloadUrl);

                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // getContentLength returns -1 when the server sends no length; percent then
                    // stays 0, so the text shows "0%" until MSG_FINISH sets "100%".
                    long contentLength = connection.getContentLength();
                    is = connection.getInputStream();
                    fos = new FileOutputStream(apkFile);

                    byte[] buffer = new byte[1024];
                    int currentCount = 0;
                    long total = 0;
                    // read returns -1 at end of stream, which ends the loop; every chunk read is
                    // written before progress is computed.
                    while ((currentCount = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, currentCount);
                        total += currentCount;
                        // For example, 512000 of 1024000 bytes gives 0.5, sent as "50%"; the clamp
                        // below caps it at 100 if the server sends more bytes than it declared.
                        float percent = contentLength > 0 ? total * 1f / contentLength : 0;
                        int progress = (int) (percent * 100);
                        if (progress > 100) {
                            progress = 100;
                        }
                        Message obtain = handler.obtainMessage();
                        obtain.what = MSG_PROGRESS;
                        obtain.obj = (progress + "%");
                        handler.sendMessage(obtain);
                    }
                    fos.flush();
                } else {
                    // A non-200 response writes nothing, and result = 0 keeps the later MSG_FINISH
                    // from triggering installation.
                    apkFile.delete();

                    Message obtain = handler.obtainMessage();
                    obtain.what = MSG_FAIL;
                    obtain.obj = "download fail code= " + responseCode;
                    handler.sendMessage(obtain);
                    //错误
                    result = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                //线程异常
                result = 0;
                // Deletes the partial file on any exception, including ones thrown mid-transfer,
                // before reporting the error text through MSG_FAIL.
                apkFile.delete();
                Message obtain = handler.obtainMessage();
                obtain.what = MSG_FAIL;
                obtain.obj = e.toString();
                handler.sendMessage(obtain);
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Sent on both success and failure, so after a failure the handler dismisses
                // twice: once for MSG_FAIL and once here, without installing.
                Message obtain = handler.obtainMessage();
                obtain.what = MSG_FINISH;
                obtain.arg1 = result;
                handler.sendMessage(obtain);
            }
        }
    }

    /**
     * 自定义权限申请任务结束后，权限申请结果广播接收器
     */
    private class PermissionResultReceiver extends BroadcastReceiver {
        /**
         * Handles the PermissionActivity result once: it unregisters itself first, then starts the
         * download only when every returned permission has code 0.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talvavia.dysdk.common_get_permission_result".equals(intent.getAction())) {
                // 取消监听
                if (permissionReceiver != null) {
                    activity.unregisterReceiver(permissionReceiver);
                }
                // The default of 0 equals Activity.RESULT_CANCELED, so a broadcast without a code
                // is treated as not OK and just dismisses.
                int code = intent.getIntExtra("code", 0);

                if (code == Activity.RESULT_OK) {
                    Parcelable[] pars = intent.getParcelableArrayExtra("permissions");
                    if (pars == null || pars.length == 0) {
                        // 无权限申请
                        dismiss();
                        return;
                    }
                    // granted ends true only if every CRPermission has code 0; the loop stops at
                    // the first non-zero code, so one denial means no download.
                    boolean granted = false;
                    for (Parcelable par : pars) {
                        CRPermission per = (CRPermission) par;
                        if (per.getCode() == 0) {
                            granted = true;
                        } else {
                            granted = false;
                        }
                        if (!granted) {
                            break;
                        }
                    }
                    if (granted) {
                        // 都允许
                        startDownload(downloadUrl);
                    } else {
                        // 用户拒绝
                        String msg = getStringByName("shunbdy_sdk_msg_request_permission_fail");
                        // The failure template receives the storage-permission description as its
                        // format argument before being shown as a toast.
                        msg = String.format(msg, getStringByName("shunbdy_sdk_msg_request_permission_desc_external_storage"));
                        showToast(msg);
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            }
        }
    }

}
