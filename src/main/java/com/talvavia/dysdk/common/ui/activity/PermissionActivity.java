/*
 * A dialog-styled activity that shows why permissions are needed, then drives the permission flow
 * for the names passed in its intent. onCreate builds the shared permissions array. The confirm
 * button calls requestPermissions, which does one of three things: asks the system, reads app-op
 * modes for apps targeting below API 23, or opens the app's settings page through
 * openSettingsOrFinish. onRequestPermissionsResult and onResume check again with allGranted, which
 * also refreshes each entry's code and description from PermissionUtils. The activity finishes
 * only through finishWithResult, which returns the array both as the activity result and as a
 * broadcast.
 */
package com.talvavia.dysdk.common.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.entity.CRPermission;
import com.talvavia.dysdk.common.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

@TypeKey(value = "shunbdysdk_activity_permission")
public class PermissionActivity extends InjectActivity{
     /**
      * Intent keys: a String[] of permission names, the text formatted into descMessage, and the
      * CRPermission[] placed in the result intent.
      */
     public static final String REQUEST_PERMISSIONS_KEY = "KEY_REQUEST_PERMISSIONS";
     public static final String REQUEST_PERMISSION_DESC_KEY = "KEY_REQUEST_PERMISSION_DESC";
     public static final String REQUEST_RESULT_KEY = "KEY_REQUEST_RESULT";

    @ViewInject(value = "shunbdy_sdk_permission_tview_msg", type = ResInjectType.VIEW)
    private TextView messageView;

    @ViewInject(value = "shunbdy_sdk_permission_btn_cancel", type = ResInjectType.VIEW)
    private Button cancelButton;

    @ViewInject(value = "shunbdy_sdk_permission_btn_toshow", type = ResInjectType.VIEW)
    private Button confirmButton;

    @ViewInject(value = "shunbdy_sdk_msg_request_permission_fail", type = ResInjectType.STRING)
    private String failMessage;

    @ViewInject(value = "shunbdy_sdk_msg_request_permission_desc", type = ResInjectType.STRING)
    private String descMessage;

    /**
     * Built once in onCreate from the recognised names only; allGranted and requestPermissions
     * rewrite each entry's code. As read here, 0 means granted, 4 means the user must be asked,
     * and 1 or 2 make the entry a settings-page candidate.
     */
    private CRPermission[] permissions;

    private String desc;

    /**
     * onRequestPermissionsResult compares against this value, so results for any other request
     * code are ignored.
     */
    private final int requestCode = 1000;



    /**
     * allGranted first refreshes every code, so only entries still not granted (code other than 0)
     * get the cancellation text.
     */
    final void onCancel(){
         if(!allGranted()){
           for (CRPermission e: permissions){
               if(e.getCode() != 0)
                   e.setDescribe("您已取消权限申请");
           }
         }
        finishWithResult(Activity.RESULT_CANCELED);
    }

    /**
     * The same array goes into the result intent and into a broadcast carrying the result code
     * under "code". Callers get the outcome either way, and the activity then finishes.
     */
    private void finishWithResult(int resultCode){
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putParcelableArray(REQUEST_RESULT_KEY, permissions);
        i.putExtras(b);
        setResult(resultCode, i);
        Intent cIntent = new Intent("com.talvavia.dysdk.common_get_permission_result");
        cIntent.putExtra("code", resultCode);
        cIntent.putExtra("permissions", permissions);
        sendBroadcast(cIntent);
        finish();
    }



    /**
     * Picks entries with code 1 or 2, leaving out any named in the list. A null or empty list
     * excludes nothing. Example: A has code 1, B has code 2, and the list is [A]; only B
     * qualifies, so the settings page opens. The activity stays open, and onResume checks again
     * when the user returns. With no candidates, the activity finishes with RESULT_OK even if some
     * permissions remain ungranted.
     */
    private void openSettingsOrFinish(List<String> realRequestPermissionsDeny){

        List<CRPermission> canOpenSysSetPermission= new ArrayList<>();
        for (CRPermission permission: permissions){

            if(permission.getCode() == 1 || permission.getCode() == 2){
                   if((realRequestPermissionsDeny == null || realRequestPermissionsDeny.size() == 0)|| !realRequestPermissionsDeny.contains(permission.getPermission()))
                   canOpenSysSetPermission.add(permission);
            }
        }
        if(canOpenSysSetPermission.size() > 0){
            Uri  packageURI = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            startActivity(intent);
        }else{
            finishOk();
        }
    }


    final void requestPermissions(){

        // Below API 23, permissions are granted at install time, so every entry is marked 0 and
        // the activity finishes at once.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
               for (CRPermission permission: permissions){

                   permission.setCode(0)
                           .setDescribe("系统版本(" + Build.VERSION.SDK_INT + ")"+"低于6.0不需要授权");
               }
               finishOk();
        }else {
            if(allGranted()){
                finishOk();
            } else {
                List<CRPermission> realRequestPermissions = new ArrayList<>();
                for (CRPermission permission: permissions){
                    CRPermission saveResult = PermissionUtils.getPermission(this, permission.getPermission());
                    permission.setCode(saveResult.getCode())
                            .setDescribe(saveResult.getDescribe());
                    // Only code-4 entries go to the system. Example: codes [0, 4, 1] lead to a
                    // request for the second name only.
                    if(permission.getCode() == 4)
                    realRequestPermissions.add(permission);
                }
                // Nothing left to ask for means every entry is either granted or a settings
                // candidate.
                if(realRequestPermissions.size() == 0 ){
                   openSettingsOrFinish(null);
                   return;
                }
                // When the app targets API 23 or higher, the system dialog is shown, and its
                // answer arrives in onRequestPermissionsResult with requestCode 1000.
                if(getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M){
                    String[] requestPermissions = new String[realRequestPermissions.size()];
                    for (int i=0; i<realRequestPermissions.size(); i++){
                        requestPermissions[i] = realRequestPermissions.get(i).getPermission();
                    }
                    ActivityCompat.requestPermissions(this,requestPermissions,requestCode);
                }else{
                    // When the app targets below API 23, the system grants these permissions at
                    // install time, so the state is read from each permission's app-op mode
                    // instead of from a dialog.
                    List<String> expectOpenSettingsPermission = new ArrayList<>();
                    for (int i=0; i<realRequestPermissions.size(); i++){
                        AppOpsManager appOpsManager = getSystemService(AppOpsManager.class);
                        CRPermission noThrowPermission = realRequestPermissions.get(i);
                        int coder = appOpsManager.noteProxyOpNoThrow(PermissionUtils.opNameForPermission(appOpsManager, noThrowPermission.getPermission()),getPackageName());
                        // 返回-1时记录日志，并按授权出错处理
                        if(coder == -1)
                        logWithTag(noThrowPermission.getPermission() + " setMode");
                        // MODE_ALLOWED, MODE_IGNORED and MODE_ERRORED are 0, 1 and 2, the same
                        // codes allGranted and openSettingsOrFinish test.
                        noThrowPermission.setCode(coder == -1? 2 : coder);
                        String desc = null;
                        if(coder == AppOpsManager.MODE_ALLOWED){
                            desc = "应用已被授权";
                        }else if(coder == AppOpsManager.MODE_IGNORED){
                            desc = "应用已被禁止授权";
                            expectOpenSettingsPermission.add(noThrowPermission.getPermission());
                        }else if(coder == AppOpsManager.MODE_ERRORED){
                            desc = "授权出错";
                        }else if(coder == 4){
                            desc = "权限需要询问";
                        }
                        if(desc != null)
                            noThrowPermission.setDescribe(desc);
                    }
                    // This list is used as an exclusion list. Ignored ops (code 1) therefore do
                    // not open settings, while errored ones (code 2, including -1) can.
                    openSettingsOrFinish(expectOpenSettingsPermission);
                }
            }
        }



     }

    /**
     * Has a side effect: every entry's code and description is refreshed before the result is
     * computed. It returns false for an empty array.
     */
    private boolean allGranted(){
        if(this.permissions.length == 0){
            return false;
        }
        // The first entry seeds the result and later entries AND into it, so the result is true
        // only when every code is 0. Example: codes [0, 4] give true and then false.
        boolean isAllOk = false;
        int firstFlag = -1;
        for (CRPermission permission: permissions){
           CRPermission saveResult = PermissionUtils.getPermission(this, permission.getPermission());
           permission.setCode(saveResult.getCode())
                    .setDescribe(saveResult.getDescribe());
          if(firstFlag == -1){
              isAllOk = permission.getCode() == 0;
              firstFlag = 0;
          }else {
              isAllOk = (isAllOk && permission.getCode() == 0);
          }
        }
        return isAllOk;
    }

    private void finishOk(){
        finishWithResult(Activity.RESULT_OK);
    }


    /**
     * Left empty so the back key cannot dismiss the dialog; the user must press cancel or confirm.
     */
    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {

    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {


        // 系统级对话框窗口类型
        // Window type must be set before super.onCreate and before the content is attached.
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside the dialog does not finish it either, so finishWithResult stays the
        // only exit.
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        //配置dialog无边距、按内容大小显示
        Window win = getWindow();
        win.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;//宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度
        win.setAttributes(lp);
        // The @ViewInject fields are read only after super.onCreate, which calls
        // ViewInjector.inject.
        String[] permissionsString = getIntent().getStringArrayExtra(REQUEST_PERMISSIONS_KEY);
        desc = getIntent().getStringExtra(REQUEST_PERMISSION_DESC_KEY);
        String message =  String.format(descMessage,desc);
        messageView.setText(message);
        confirmButton.setOnClickListener(new PermissionRequestListener(this));
        cancelButton.setOnClickListener(new PermissionCancelListener(this));
        List<CRPermission> permissionList = new ArrayList<>();
        if(permissionsString != null){
            for (int i=0; i<permissionsString.length; i++){
                // Unrecognised names get a toast and a printed stack trace, then are skipped.
                // Example: ["A", "bogus", "B"] yields a two-entry array.
                if(!PermissionUtils.isKnownPermission(permissionsString[i])){
                    showToast("该权限不存在 " + permissionsString[i]);
                    try {
                        throw new IllegalArgumentException("该权限不存在 " + permissionsString[i]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    permissionList.add(new CRPermission(permissionsString[i]));
                }
            }
        }
        permissions = new CRPermission[permissionList.size()];
        for (int i=0; i< permissionList.size(); i++){
            permissions[i] = permissionList.get(i);
        }
        permissionList.clear();
        // This replaces the listener set above; both listeners call requestPermissions.
        confirmButton.setOnClickListener(new PermissionRetryListener(this));
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            for (CRPermission permission: permissions){
                permission.setCode(0)
                        .setDescribe("系统(" + Build.VERSION.SDK_INT + ")"+"低于6.0不需要授权");
            }
            finishOk();
        }else{
            // With nothing requested, or everything already granted, the activity finishes
            // immediately; otherwise the dialog waits for a button. If every name was
            // unrecognised, the array is empty and allGranted returns false, so the dialog stays.
            if(permissionsString == null || permissionsString.length == 0 || allGranted()){
                finishOk();
            }
        }


    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == this.requestCode){
            if(allGranted()){
                finishOk();
            } else {
                // An empty result means the request was interrupted, so every code-1 or code-2
                // entry is treated as a settings candidate.
                if(grantResults == null || grantResults.length == 0){
                    openSettingsOrFinish(null);
                    return;
                }
                List<String> realRequestPermissionsDeny = new ArrayList<String>();
                for (int i =0; i< grantResults.length; i++){
                    if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                        // Here permissions is the String[] parameter, which shadows the field.
                        // Names denied in this round are excluded from the settings check, so only
                        // entries that were already refused open settings.
                        realRequestPermissionsDeny.add(permissions[i]);
                    }
                }
                openSettingsOrFinish(realRequestPermissionsDeny);
            }
        }

    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        // This runs on return from the settings page and finishes once everything has been granted
        // there.
        if(allGranted()){
            finishOk();
        }
    }
}
