/*
 * Receives the server's Google payment parameters for PayProcessDialog and turns them into a
 * query-string URI that GooglePayBdRActivity is started with. A failed reply is reported as a
 * failed PayResult instead.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Intent;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.GooglePayParamsResult;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.ui.activity.GooglePayBdRActivity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class ProductQueryCallback implements ResponseCallback<GooglePayParamsResult> {
    /**
     * Supplies payParams for the ext value and the activity used to start the next screen.
     */
    final PayProcessDialog owner;
    ProductQueryCallback(PayProcessDialog d){
        owner=d;
    }
    @Override
    public void onResult(GooglePayParamsResult result) {
        if (!result.isSuccess()){
            PayResult res=new PayResult();
            res.setFail()
                    .setErrorMsg(result.getErrorMsg())
                    .setExtra(owner.payParams.getExt());
            SdkCore.getInstance().notifyPayResult(res);
            return;
        }

        // HashMap gives no fixed key order, so the order of parameters in the URI is not the order
        // they are put in.
        Map<String,String> params=new HashMap<>();
        params.put("payWay","google");
        params.put("itemType",result.getItemType());
        params.put("ext",owner.payParams.getExt());
        params.put("productId",result.getGoodsId());
        params.put("developerPayload",result.getOrderId());
        StringBuilder valueBuilder=new StringBuilder();
        for (Map.Entry<String,String> e:params.entrySet()){
            // Null values become empty and each value is URL-encoded as UTF-8, e.g. "a b" becomes
            // "a+b". Keys are appended as they are, and if encoding throws, the raw value is kept.
            String v=e.getValue()==null?"":e.getValue();
            try {
                v= URLEncoder.encode(v,"utf-8");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            valueBuilder.append(e.getKey() + "="+v+"&");
        }
        // The map always holds five entries, so the builder ends in a trailing '&', which
        // deleteCharAt removes.
        String uri="qqy://www.pay.example/pay?"+valueBuilder.deleteCharAt(valueBuilder.length()-1).toString();
        owner.logError("uri= "+uri);
        Intent intent=new Intent(owner.activity,GooglePayBdRActivity.class);
        intent.putExtra("keyUri",uri);
        owner.activity.startActivity(intent);
    }
}
