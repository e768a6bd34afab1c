/*
 * Base for presenters. It holds the application context, together with the shared business API,
 * data store and resource id resolver built from it, and offers helpers for localized strings and
 * toasts.
 */
package com.talvavia.dysdk.presenter;

import android.content.Context;

import com.talvavia.dysdk.business.BusinessApi;
import com.talvavia.dysdk.business.BusinessApiSingleton;
import com.talvavia.dysdk.common.a.ResourceIds;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.data.DataManagerProxy;
import com.talvavia.dysdk.data.api.DataStore;

public class BasePresenter {

    protected Context context;
    protected DataStore dataStore;
    protected BusinessApi businessService;
    protected ResourceIds resourceResolver;

    /**
     * Private and throwing, so the only usable constructor is the one that takes a Context.
     */
    private BasePresenter() {
        throw new UnsupportedOperationException();
    }

    protected BasePresenter(Context context) {
        if (context == null) throw new NullPointerException("context is null");
        // The application context is kept instead of the given one, so holding a presenter does
        // not retain an activity.
        this.context = context.getApplicationContext();
        businessService = BusinessApiSingleton.getInstance(this.context);
        dataStore = DataManagerProxy.getInstance(this.context);
        this.resourceResolver = new ResourceIds(this.context);
    }

    protected String getLocalizedString(String key) {
        // The key is first mapped to a resource id by ResourceIds, and getString then resolves
        // that id in the current locale.
        return context.getString(resourceResolver.getResourceId(key));
    }

    protected void showToast(String message) {
        ToastUtils.showToast(context, message);
    }

}
