package com.talvavia.dysdk.presenter;

/**
 * Presenter contract for fetching the bytes at a URL.
 */
public interface UrlContract {
    /**
     * Returns nothing; the result comes back later through the presenter's view.
     */
    void fetchUrl(String url);
}
