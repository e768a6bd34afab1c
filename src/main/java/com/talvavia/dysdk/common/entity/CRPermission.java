/*
 * Parcelable record of a permission name with a status code and a description. The code starts at
 * 2 and the description starts at a message saying the permission status could not be read, until
 * the chainable setters replace them. Only the permission name is fixed at construction.
 */
package com.talvavia.dysdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class CRPermission implements Parcelable {
    private final String permission;
    private int code = 2;
    private String describe = "获取权限状态出错";

    //禁止外部使用私有构造函数
    private CRPermission(){
        throw new UnsupportedOperationException("请调用传参构造函数");
    }
    public CRPermission(String permission){
        this.permission = permission;
    }

    public int getCode() {
        return code;
    }

    public CRPermission setCode(int code) {
        this.code = code;
        return this;
    }

    public CRPermission setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public String getDescribe() {
        return describe;
    }

    public String getPermission() {
        return permission;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CRPermission{" +
                "permission='" + permission + '\'' +
                ", code=" + code +
                ", describe='" + describe + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.permission);
        dest.writeInt(this.code);
        dest.writeString(this.describe);
    }

    /**
     * Reads permission, code and describe in the same order that writeToParcel writes them;
     * changing one order without the other mixes up the fields.
     */
    CRPermission(Parcel in) {
        this.permission = in.readString();
        this.code = in.readInt();
        this.describe = in.readString();
    }

    public static final Parcelable.Creator<CRPermission> CREATOR = new CRPermissionCreator();
}
