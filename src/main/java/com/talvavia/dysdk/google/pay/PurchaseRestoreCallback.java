/*
 * Runs after a restore pass and reports the purchases captured at construction to
 * session.callback. It does not use the data in the result it receives; that result only supplies
 * its message to the log. Each purchase becomes a map of its original JSON, its signature and the
 * payload saved for its order id. The whole list goes to onData with an empty string as the first
 * argument.
 */
package com.talvavia.dysdk.google.pay;

import com.android.billingclient.api.Purchase;
import com.talvavia.dysdk.common.entity.Result2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PurchaseRestoreCallback implements ResultCallback<Result2<ArrayList<Purchase>>> {

    private final QueryPurchasesCallback session;
    private final ArrayList purchases;

    PurchaseRestoreCallback(final QueryPurchasesCallback session, final ArrayList purchases) {
        this.session = session;

        this.purchases = purchases;
    }

    @Override
    public void onResult(Result2<ArrayList<Purchase>> data) {
        session.helper.logMessage(data.getMessage());

        if (session.callback != null) {
            List<Map<String, String>> history = new ArrayList<>();
            for (Purchase purchase : (ArrayList<Purchase>) purchases) {
                Map<String, String> subHistory = new HashMap<>();
                subHistory.put("inapp_purchase_data", purchase.getOriginalJson());
                subHistory.put("inapp_data_signature", purchase.getSignature());
                subHistory.put("inapp_developer_payload", session.helper.getSavedPayload(purchase.getOrderId()));
                history.add(subHistory);
            }
            session.callback.onData("", history);
        }
    }
}
