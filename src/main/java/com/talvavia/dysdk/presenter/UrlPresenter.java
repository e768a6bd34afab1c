package com.talvavia.dysdk.presenter;

import android.content.Context;

import com.talvavia.dysdk.ui.view.SessionView;

/**
 * Fetches a URL and hands the raw bytes result to the session view.
 */
public class UrlPresenter extends BasePresenter implements UrlContract {

    /**
     * Package-visible so UrlResultCallback can reach it.
     */
    SessionView view;

    public UrlPresenter(Context context, SessionView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void fetchUrl(String url) {
        // Progress shown here is dismissed by UrlResultCallback.
        view.showProgress(getLocalizedString("shunbdy_sdk_msg_loading"));
        // The bytes come back through the callback, not as a return value, and reach the view in
        // onSessionResult.
        businessService.fetchUrl(url, new UrlResultCallback(this));
    }
}
