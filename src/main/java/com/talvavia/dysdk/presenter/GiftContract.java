package com.talvavia.dysdk.presenter;

/**
 * Presenter contract for gift list, claim, redeem and record requests.
 */
public interface GiftContract {
    void loadGiftList();
    void exchangeGift(String receiptId, String sign);
    void claimGift(String uid);
    void redeemGift(String code);
    void loadClaimRecords();
}
