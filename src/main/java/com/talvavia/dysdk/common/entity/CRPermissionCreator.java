/*
 * Parcelable creator for CRPermission. createFromParcel leaves all field reading to the
 * CRPermission(Parcel) constructor, so that constructor must read fields in the order they were
 * written.
 */
package com.talvavia.dysdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CRPermission from the fields writeToParcel wrote.
 */
final class CRPermissionCreator implements Parcelable.Creator<CRPermission> {

    @Override
    public CRPermission createFromParcel(Parcel source) {
        return new CRPermission(source);
    }

    @Override
    public CRPermission[] newArray(int size) {
        return new CRPermission[size];
    }
}
