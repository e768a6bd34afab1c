package com.talvavia.dysdk.presenter;

/**
 * Presenter contract for a purchase request made by URL.
 */
public interface PurchaseContract {
    void purchase(String url);
}
