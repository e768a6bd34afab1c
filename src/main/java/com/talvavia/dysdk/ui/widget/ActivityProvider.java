/*
 * Declares one accessor through which an implementer supplies an Activity.
 */
package com.talvavia.dysdk.ui.widget;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
