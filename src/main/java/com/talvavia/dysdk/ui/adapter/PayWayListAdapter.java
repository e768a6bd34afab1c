/*
 * Shows payment methods as icon tiles whose size depends on the screen and orientation and whose
 * side alternates by position. Width and height are recomputed on each bind, so getItemSpan only
 * reports them after a bind; before any bind it returns (0 + 20) * 2 = 40.
 */
package com.talvavia.dysdk.ui.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvavia.dysdk.common.ui.adapter.CommonAdapter;
import com.talvavia.dysdk.common.ui.adapter.ViewHolder;
import com.talvavia.dysdk.entity.PayWay;

import java.util.List;

public class PayWayListAdapter extends CommonAdapter<PayWay>{

    private int itemWidth;
    private int itemHeight;
    private final int itemMargin = 20;

    public PayWayListAdapter(Context context, List<PayWay> result) {
        super(context, result, "shunbdy_sdk_item_payway");
    }

    public int getItemSpan(){
        // Two tiles plus their margins; for example, portrait with a 1080 px short side gives (432
        // + 20) * 2 = 904.
        return (itemWidth + itemMargin) * 2;
    }

    @Override
    public void bindView(ViewHolder holder, PayWay payWay) {

        ((ImageView)holder.findView("shunbdy_sdk_payway_gridview_item_iview_icon")).setImageResource(getResId(payWay.getIconResName()));

        // Height is 63% of width: a portrait width of 1080 * 0.4 = 432 gives a height of 272, and
        // landscape uses 23% of the long side.
        if(resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            itemWidth = (int)(screenShortSide * 0.4f);
            itemHeight = (int)(itemWidth * 0.63f);
        }else{
            itemWidth = (int)(screenLongSide * 0.23f);
            itemHeight = (int)(itemWidth * 0.63f);
        }

        View itemView = holder.getRootView().findViewById(getResId("shunbdy_sdk_payway_gridview_item_clayout"));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemView.getLayoutParams();

        params.width = itemWidth;
        params.height = itemHeight;
        // Both alignment rules are cleared first because a reused view may still carry the rule
        // set for the other parity.
        params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // The margin goes on the aligned edge, keeping 20 units between the tile and that side of
        // its cell.
        if ((holder.getPosition() %2) == 0){
            //放到右边
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.leftMargin = 0;
            params.rightMargin = itemMargin;
        }else{
            //放到左边
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.leftMargin = itemMargin;
            params.rightMargin = 0;
        }

        // Needed because the edited layout params only take effect when the view is laid out
        // again.
        itemView.requestLayout();
    }
}
