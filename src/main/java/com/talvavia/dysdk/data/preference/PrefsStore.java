/*
 * A thin wrapper over one SharedPreferences file that subclasses share. The float, int, string and
 * string-set writers reject a null or blank key with false before touching the file. getFloat and
 * getInt return 0, not the caller's default, for such a key. getString, getStringSet, getAll and
 * remove pass keys through without checks.
 */
package com.talvavia.dysdk.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * Base class over one private SharedPreferences file, named "SdkSP" by default. The put* writers
 * use commit(), so they block and report success as a boolean.
 */
public class PrefsStore {
    protected Context context;
    protected SharedPreferences prefs;

    public PrefsStore(Context context) {
        this(context, "SdkSP");
    }

    public PrefsStore(Context context, String prefsName) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        // The file is opened once here and reused by every read and write of this object.
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    protected String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }


    protected boolean putFloat(String key, float value) {
        // trim() makes a key of only spaces count as blank, so "  " is refused like "".
        if (key == null || key.trim().isEmpty()) {
            return false;
        }
        return prefs.edit().putFloat(key, value).commit();
    }

    protected boolean putInt(String key, int value) {
        if (key == null || key.trim().isEmpty()) {
            return false;
        }
        return prefs.edit().putInt(key, value).commit();
    }


    protected boolean putStringSet(String key, Set<String> values) {
        if (key == null || key.trim().isEmpty()) {
            return false;
        }
        // The given set is what gets stored; callers build a fresh set before each write.
        return prefs.edit().putStringSet(key, values).commit();
    }

    protected float getFloat(String key, float defValue) {
        if (key == null || key.trim().isEmpty()) {
            // A blank key ignores defValue: getFloat("  ", 1.5f) returns 0, not 1.5.
            return 0;
        }
        return prefs.getFloat(key, defValue);
    }

    protected int getInt(String key, int defValue) {
        if (key == null || key.trim().isEmpty()) {
            return 0;
        }
        return prefs.getInt(key, defValue);
    }

    protected Set<String> getStringSet(String key, Set<String> defValue) {
        // As the SharedPreferences API requires, callers must not modify the returned set.
        return prefs.getStringSet(key, defValue);
    }

    protected boolean putString(String key, String value) {
        if (key == null || key.trim().isEmpty()) {
            return false;
        }
        return prefs.edit().putString(key, value).commit();
    }

    protected Map<String, ?> getAll() {
        return prefs.getAll();
    }

    protected boolean remove(String key) {
        // Returns false only when the commit fails; removing a key that is not present still
        // commits and returns true.
        return prefs.edit().remove(key).commit();
    }
}
