/*
 * Registers as an Application lifecycle callback that keeps SdkCore's shared activities list in
 * step with created and destroyed activities and forwards the pause and resume of every activity
 * to the SDK's ad plugin. Every lifecycle event is also logged through LogHelper at error level
 * with the activity's short class name.
 */
package com.talvavia.dysdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talvavia.dysdk.common.utils.LogHelper;

class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    final SdkCore sdk;

    ActivityTracker(SdkCore sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The contains check keeps each activity in the list at most once, even if
        // onActivityCreated fires twice for the same instance.
        if (!sdk.activities.contains(activity)) {
            sdk.activities.add(activity);
        }
        LogHelper.e(sdk.tag, "onActivityCreated======" + activity.getComponentName().getShortClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogHelper.e(sdk.tag, "onActivityDestroyed======" + activity.getComponentName().getShortClassName());
        // Removal happens only when the activity is present, so a destroy for an activity that was
        // never added leaves the list unchanged.
        if (sdk.activities.contains(activity)) {
            sdk.activities.remove(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogHelper.e(sdk.tag, "onActivityPaused======" + activity.getComponentName().getShortClassName());
        // This runs for every activity, so switching from activity A to B reaches adPlugin as
        // onPause for A followed by onResume for B.
        sdk.adPlugin.onPause();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogHelper.e(sdk.tag, "onActivityResumed======" + activity.getComponentName().getShortClassName());
        sdk.adPlugin.onResume();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogHelper.e(sdk.tag, "onActivitySaveInstanceState======" + activity.getComponentName().getShortClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogHelper.e(sdk.tag, "onActivityStarted======" + activity.getComponentName().getShortClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogHelper.e(sdk.tag, "onActivityStopped======" + activity.getComponentName().getShortClassName());
    }
}
