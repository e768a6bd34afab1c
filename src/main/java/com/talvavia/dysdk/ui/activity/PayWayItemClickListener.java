/*
 * Returns the chosen pay way to the caller. The clicked position indexes wayList, and that item's
 * id goes back as the payWayId extra with RESULT_OK before PayWayActivity finishes.
 */
package com.talvavia.dysdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PayWayItemClickListener implements AdapterView.OnItemClickListener {

    final PayWayActivity activity;

    PayWayItemClickListener(PayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position comes from the adapter view, so wayList must be in the same order as the
        // adapter's items.
        intent.putExtra("payWayId", activity.wayList.get(position).getId());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
