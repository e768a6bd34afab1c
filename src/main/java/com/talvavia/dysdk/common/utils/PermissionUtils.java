/*
 * Reports the grant state of Android permissions as CRPermission objects carrying a code and a
 * text description. Input names are first filtered against knownPermissions, a list filled once
 * from the public constants of Manifest.permission and Manifest.permission_group; unknown names
 * are dropped with a toast. The rest are resolved by API level: below Android 6.0 everything
 * counts as allowed, apps targeting below 6.0 are checked through AppOpsManager using
 * opNameForPermission, and newer targets use checkSelfPermission plus a reflective rationale
 * check. isPermissionGranted, areAllGranted and getPermission all read their answers from
 * checkPermissions.
 */
package com.talvavia.dysdk.common.utils;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.talvavia.dysdk.common.entity.CRPermission;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description:权限工具类
 */

public final class PermissionUtils {
    /** 已知的权限及权限组名称 */
    private static final List<String> knownPermissions;
    /** 权限操作名称集合 */
    private static String[] opPermissions = null;
    /** 权限对应的操作名称 */
    private static String[] opNames = null;

    static {
        // Built once when the class loads; every lookup below, including isKnownPermission,
        // depends on this list, so a name absent from the platform constants is treated as unknown
        // everywhere.
        knownPermissions = new ArrayList<>();
        //获取所有权限
        Field[] fs = Manifest.permission.class.getFields();
        for (Field field : fs) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            try {
                // The constants are static, so the object passed to get is ignored; an instance
                // field (one a test runtime adds) is skipped above.
                knownPermissions.add(field.get(field.getName()).toString());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        //获取所有权限组
        fs = Manifest.permission_group.class.getFields();
        // Group names go into the same list, so a group name also passes the known-permission
        // check.
        for (Field field : fs) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            try {
                knownPermissions.add(field.get(field.getName()).toString());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 旧版本的权限检测方法
     *
     * @param permission 检测的权限
     * @param op 未使用
     * @return int
     */
    @Deprecated
    public static int checkOpCompat(Context context, AppOpsManager appOpsManager, String permission, int op) {
        // Failures here answer MODE_ERRORED rather than throwing, so callers get one error code
        // for a missing context or service, an unknown name and failed reflection.
        if (null == context || null == appOpsManager) {
            return AppOpsManager.MODE_ERRORED;
        }
        //权限不可用
        if (!knownPermissions.contains(permission)) {
            return AppOpsManager.MODE_ERRORED;
        }
        String opStr = opNameForPermission(appOpsManager, permission);
        try {
            // The non-public strOpToOp lookup acts only as a gate: if it cannot be found or
            // invoked the method stops with MODE_ERRORED; otherwise the answer comes from
            // getPermission.
            Method sOpsMethod = appOpsManager.getClass().getDeclaredMethod("strOpToOp", String.class);
            sOpsMethod.setAccessible(true);
            ((Integer) sOpsMethod.invoke(appOpsManager, opStr)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return AppOpsManager.MODE_ERRORED;
        }
        CRPermission p = getPermission(context, permission);
        return p.getCode();
    }

    /**
     * 根据权限获取操作名称
     */
    public static String opNameForPermission(AppOpsManager appOpsManager, String permission) {
        if (null == appOpsManager) {
            return null;
        }
        //权限不可用
        if (!knownPermissions.contains(permission)) {
            return null;
        }
        //6.0以下版本默认
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        String op = AppOpsManager.permissionToOp(permission);
        //系统提供相应的权限操作
        if (op != null) {
            return op;
        } else {
            //系统没有相应的操作，需要从预定义中取
            if (null == opPermissions || opPermissions.length == 0) {
                //初始化框架所有权限名称
                try {
                    // When the platform has no mapping, the non-public tables sOpPerms and
                    // sOpToString are read by reflection and cached in the static fields; a failed
                    // or empty read leaves them null or empty, so the next call tries again.
                    Field opField = appOpsManager.getClass().getDeclaredField("sOpPerms");
                    opField.setAccessible(true);
                    opPermissions = (String[]) opField.get(appOpsManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (null == opNames || opNames.length == 0) {
                //初始化所有权限对应的名称
                try {
                    Field opField = appOpsManager.getClass().getDeclaredField("sOpToString");
                    opField.setAccessible(true);
                    opNames = (String[]) opField.get(appOpsManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The two tables are parallel: the op name for the permission at position i of
            // opPermissions is opNames[i]. For example, a permission found at index 3 returns
            // opNames[3]; if it is not found, or opNames has fewer than four entries, op, which is
            // null on this path, is returned.
            if (null != opPermissions && opPermissions.length != 0
                    && null != opNames && opNames.length != 0) {
                int index = -1;
                for (int i = 0; i < opPermissions.length; i++) {
                    if (permission.equals(opPermissions[i])) {
                        index = i;
                        break;
                    }
                }
                if (index > -1) {
                    for (int i = 0; i < opNames.length; i++) {
                        if (index == i) {
                            return opNames[i];
                        }
                    }
                    return op;
                } else {
                    return op;
                }
            } else {
                return op;
            }
        }
    }

    /**
     * 权限是否已被授权
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        // Unknown names are dropped by checkPermissions, so an unknown permission yields an empty
        // list and false.
        List<CRPermission> rs = checkPermissions(context, new String[]{permission});
        if (rs.size() != 0) {
            if (rs.get(0).getCode() == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否权限都被授权
     */
    public static boolean areAllGranted(Context context, String[] permissions) {
        // state marks the first element, whose code sets result; later ones are ANDed in and the
        // loop stops at the first denial. An empty list leaves result false, and since unknown
        // names are dropped, {known granted, unknown} yields true.
        int state = -1;
        boolean result = false;
        List<CRPermission> rs = checkPermissions(context, permissions);
        for (CRPermission p : rs) {
            if (state == -1) {
                result = p.getCode() == PackageManager.PERMISSION_GRANTED;
                state = 0;
            } else {
                result = result && p.getCode() == PackageManager.PERMISSION_GRANTED;
            }

            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * 权限是否已知
     */
    public static boolean isKnownPermission(String permission) {
        return knownPermissions.contains(permission);
    }

    /**
     * 根据权限名称获取检测结果对象
     */
    public static CRPermission getPermission(Context context, String permission) {
        List<CRPermission> rs = checkPermissions(context, new String[]{permission});
        if (rs.size() != 0) {
            return rs.get(0);
        } else {
            // Unknown names produce a fresh object with MODE_ERRORED instead of null, so callers
            // can always read a code.
            return new CRPermission(permission).setCode(AppOpsManager.MODE_ERRORED).setDescribe("不存在权限");
        }
    }

    /**
     * 检测多个权限的授权状态
     *
     * @param context 上下文
     * @param permissions 权限数组
     */
    public static List<CRPermission> checkPermissions(Context context, String[] permissions) {
        // Unlike the checks that answer MODE_ERRORED, a null context throws here.
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        return resolvePermissions(context, permissions);
    }

    /**
     * 内部错误日志
     */
    private static void logError(String error){
        LogHelper.e(PermissionUtils.class.getSimpleName(), error);
    }

    /**
     * 权限解析
     */
    private static List<CRPermission> resolvePermissions(Context context, String[] permissions) {
        List<CRPermission> results = new ArrayList<>();
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        if (null == permissions || permissions.length == 0) {
            return results;
        }
        // Unknown names are reported with a toast and a printed stack trace but never thrown to
        // the caller; they are left out of results, so its size and order can differ from the
        // input array.
        for (String p : permissions) {
            if (!isKnownPermission(p)) { //不存在的权限
                ToastUtils.showToast(context, "该权限不存在 " + p);
                try {
                    throw new IllegalArgumentException("该权限不存在 " + p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                results.add(new CRPermission(p));
            }
        }
        // Nothing known is left to check, so an empty list is returned before any system service
        // is touched.
        if (results.size() == 0) {
            return results;
        }

        // Before runtime permissions existed, install-time grants are assumed, so each entry is
        // marked MODE_ALLOWED.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //版本小于6.0
            for (CRPermission cr : results) {
                cr.setCode(AppOpsManager.MODE_ALLOWED).setDescribe("系统版本(" + Build.VERSION.SDK_INT + ")低于6.0的不用检测权限");
            }
        } else {
            // Apps targeting below 23 are granted at install even on newer systems, so their state
            // is read from app ops, where the user can still revoke it.
            if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                for (CRPermission p : results) { //逐个验证
                    if (null == p) {
                        continue;
                    }
                    String opName = opNameForPermission(appOpsManager, p.getPermission());
                    // With no op name the entry is logged and left with whatever code CRPermission
                    // starts with.
                    if (opName == null) {
                        logError("op " + p.getPermission() + " ");
                        continue;
                    }
                    int mode = appOpsManager.checkOpNoThrow(opName, android.os.Process.myUid(), context.getPackageName());
                    p.setCode(mode);
                    if (mode == AppOpsManager.MODE_ALLOWED) {
                        p.setDescribe("应用已被授权");
                    } else if (mode == AppOpsManager.MODE_IGNORED) {
                        p.setDescribe("应用已被禁止授权");
                    } else if (mode == AppOpsManager.MODE_ERRORED) {
                        p.setDescribe("获取权限状态出错");
                    } else if (mode == 4) {
                        p.setDescribe("权限需要询问");
                    }
                    // PERMISSION_GRANTED and MODE_ALLOWED are both 0, so any mode other than
                    // allowed takes this branch; SEND_SMS is then reported as MODE_IGNORED
                    // whatever the mode was.
                    if (mode != PackageManager.PERMISSION_GRANTED) {
                        if("android.permission.SEND_SMS".equals(p.getPermission())){
                            p.setCode(AppOpsManager.MODE_IGNORED)
                                    .setDescribe("应用已被禁止授权");
                        }
                    }
                }
            } else {
                for (CRPermission p : results) {
                    int code = context.checkSelfPermission(p.getPermission());
                    // For targets of 23 and up the runtime grant decides, except for
                    // SYSTEM_ALERT_WINDOW, which is answered by the overlay setting instead of the
                    // check result.
                    if ("android.permission.SYSTEM_ALERT_WINDOW".equals(p.getPermission())) {
                        if (!Settings.canDrawOverlays(context)) {
                            p.setCode(AppOpsManager.MODE_IGNORED)
                                    .setDescribe("应用已被禁止授权");
                        } else {
                            p.setCode(PackageManager.PERMISSION_GRANTED)
                                    .setDescribe("应用已被授权");
                        }
                    } else if (code != PackageManager.PERMISSION_GRANTED) {
                        try {
                            // The rationale flag decides between 4 (ask again) and MODE_IGNORED;
                            // it is fetched reflectively from PackageManager, and any failure
                            // there falls back to MODE_IGNORED.
                            Method method = PackageManager.class.getDeclaredMethod("shouldShowRequestPermissionRationale", String.class);
                            Object rs = method.invoke(context.getPackageManager(), p.getPermission());
                            if ((boolean) rs) {
                                p.setCode(4)
                                        .setDescribe("权限需要询问");
                            } else {
                                p.setCode(AppOpsManager.MODE_IGNORED)
                                        .setDescribe("权限未被允许");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            p.setCode(AppOpsManager.MODE_IGNORED)
                                    .setDescribe("应用已被禁止授权");
                        }
                        // A denied SEND_SMS is reported as MODE_IGNORED, overriding the rationale
                        // result.
                        if(code != PackageManager.PERMISSION_GRANTED){
                            if("android.permission.SEND_SMS".equals(p.getPermission())){
                                p.setCode(AppOpsManager.MODE_IGNORED)
                                        .setDescribe("应用已被禁止授权");
                            }
                        }
                    } else {
                        // Granted entries keep the code returned by checkSelfPermission,
                        // PERMISSION_GRANTED.
                        p.setCode(code).setDescribe("应用已被授权");
                    }
                }
            }
        }
        return results;
    }
}
