// Stand-in for the Facebook SDK's LikeView: a frame holding a row whose first child is the LikeButton.
package com.facebook.share.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.share.internal.LikeButton;

public class LikeView extends FrameLayout {

    public enum Style {
        BUTTON
    }

    public enum ObjectType {
        PAGE
    }

    private Style likeViewStyle = Style.BUTTON;
    private String objectId;
    private ObjectType objectType;

    public LikeView(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.addView(new LikeButton(context));
        addView(row);
    }

    public void setLikeViewStyle(Style likeViewStyle) {
        this.likeViewStyle = likeViewStyle;
    }

    /**
     * Only stores the values; unlike the SDK's LikeView, no like state is loaded and pressing the
     * button likes nothing.
     */
    public void setObjectIdAndType(String objectId, ObjectType objectType) {
        this.objectId = objectId;
        this.objectType = objectType;
    }
}
