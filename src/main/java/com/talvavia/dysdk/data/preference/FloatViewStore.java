/*
 * Persists an x and a y position, each both as an int and as a float, under four preference keys.
 * The interface methods pair up by key: setInt/getInt use floatViewX, setFloat/getFloat use
 * floatViewSX, storeInt/loadInt use floatViewY and storeFloat/loadFloat use floatViewSY.
 */
package com.talvavia.dysdk.data.preference;

import android.content.Context;

import com.talvavia.dysdk.data.api.PrimitiveStore;

public class FloatViewStore extends PrefsStore implements PrimitiveStore {
    private final String keyScaledX = "floatViewSX";
    private final String keyScaledY = "floatViewSY";
    private final String keyX = "floatViewX";
    private final String keyY = "floatViewY";

    public FloatViewStore(Context context) {
        super(context);
    }

    @Override // com.talvavia.dysdk.data.api.PrimitiveStore
    public void setFloat(float x) {
        putFloat(this.keyScaledX, x);
    }

    @Override // com.talvavia.dysdk.data.api.PrimitiveStore
    public void setInt(int x) {
        putInt(this.keyX, x);
    }

    @Override // com.talvavia.dysdk.data.api.PrimitiveStore
    public float getFloat(float defValue) {
        // Calls the inherited two-argument getFloat overload, not this method, so there is no
        // recursion.
        return getFloat(this.keyScaledX, defValue);
    }

    @Override // com.talvavia.dysdk.data.api.PrimitiveStore
    public int getInt(int defValue) {
        return getInt(this.keyX, defValue);
    }

    @Override // com.talvavia.dysdk.data.api.PrimitiveStore
    public void storeFloat(float y) {
        putFloat(this.keyScaledY, y);
    }

    @Override // com.talvavia.dysdk.data.api.PrimitiveStore
    public void storeInt(int y) {
        putInt(this.keyY, y);
    }

    @Override // com.talvavia.dysdk.data.api.PrimitiveStore
    public float loadFloat(float defValue) {
        return getFloat(this.keyScaledY, defValue);
    }

    @Override // com.talvavia.dysdk.data.api.PrimitiveStore
    public int loadInt(int defValue) {
        return getInt(this.keyY, defValue);
    }
}
