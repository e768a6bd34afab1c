/*
 * Opens UserActivity when the float view is clicked. Before that, it restores the full icon image
 * and alpha and restarts the three-second dim countdown.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Intent;
import android.view.View;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.ui.activity.UserActivity;

class FloatViewOpenUserClickListener implements View.OnClickListener {
    final FloatView view;

    FloatViewOpenUserClickListener(FloatView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {

        this.view.icon.setImageResource(this.view.iconRes);
        this.view.icon.getDrawable().setAlpha(255);
        // Removing before posting leaves only one pending dim, so the countdown restarts rather
        // than stacking.
        this.view.handler.removeCallbacks(this.view.dimRunnable);
        this.view.handler.postDelayed(this.view.dimRunnable, 3000L);

        Intent i = new Intent(this.view.context, UserActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
        );
        this.view.context.startActivity(i);
        LogHelper.e("f", "click");
    }
}
