/*
 * Declares one method per game milestone, such as entering the game, finishing loading, retention
 * logins and purchases, for an implementation to act on.
 */
package com.talvavia.dysdk.common;

public interface GameEvents {
    /**
     * 开始进入游戏
     */
    void enterGame();

    /**
     * 初始加载完成
     */
    void initLoadCompleted();

    /**
     * 开始教程
     */
    void startTutorial();

    /**
     * 进入或创建公会
     */
    void enterOrCreateGonghui();

    /**
     * Purchase-related calls take the currency as a Currency constant and the purchase value as a
     * float.
     */
    void makePayOrder(Currency currency, float purchase);

    void firstTotalPay(Currency currency, float purchase);

    void special1();

    /**
     * 第2天留存登录
     */
    void keepLogin2();

    /**
     * 第3天留存登录
     */
    void keepLogin3();

    /**
     * 第7天留存登录
     */
    void keepLogin7();

    /**
     * 购买至尊卡
     */
    void buyZhiZunCard(Currency currency, float purchase);
}
