package com.talvavia.dysdk.presenter;

/**
 * Presenter contract for gift list, exchange, claim, gift package and share config requests.
 */
public interface GiftContract {
    void loadGiftList();
    void exchangeGift(String giftId, String shareId);
    void claimGift(String giftId);
    void loadGiftPackage(String giftId);
    void loadShareConfig();
}
