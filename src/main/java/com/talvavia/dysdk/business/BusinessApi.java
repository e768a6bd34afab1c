package com.talvavia.dysdk.business;

import com.talvavia.dysdk.business.network.api.GiftApi;
import com.talvavia.dysdk.business.network.api.SdkApi;
import com.talvavia.dysdk.business.network.api.UserApi;

/**
 * Joins the gift, SDK and user request groups into one interface.
 */
public interface BusinessApi extends GiftApi, SdkApi, UserApi {
}
