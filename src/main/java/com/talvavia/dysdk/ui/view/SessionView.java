package com.talvavia.dysdk.ui.view;

import com.talvavia.dysdk.business.response.BytesResult;

/**
 * The interface Session view.
 */
public interface SessionView extends BaseView {
    /**
     * On session result.
     */
    void onSessionResult(BytesResult result);

}
