package com.talvavia.dysdk;

import com.talvavia.dysdk.common.Currency;

/**
 * Event hooks with no return value. ShunbDySdk forwards each one to SdkCore unchanged.
 */
public interface SdkCommands {
    /**
     * Takes no arguments, unlike uploadRoleInfo, which carries RoleData and a listener.
     */
    void uploadRole();

    /**
     * 进入游戏
     */
    void enterGame();

    /**
     * 创建公会/加入公会
     */
    void enterOrCreateGonghui();

    /**
     * 开始教程
     */
    void startTutorial();

    /**
     * 自定义，具体定义请看产品
     */
    void special1();

    /**
     * 完成教程
     * @param tutorialId  教程id
     * @param tutorialName  教程名称
     * @param success  成功/失败
     */
    void uploadCompletedTutorial(String tutorialId, String tutorialName, boolean success);

    /**
     * 内购 浏览
     * @param productId   产品id
     * @param prodName    产品名称
     * @param brand       品牌
     * @param currency    币种，美元是USD
     * @param prodPrice   金额
     */
    void uploadViewedContent(String productId, String prodName, String brand, Currency currency, double prodPrice);

    /**
     * 内购 花费
     * @param productId   产品id
     * @param prodName    产品名称
     * @param brand       品牌
     * @param prodPrice   产品price
     */
    void uploadSpentCredits(String productId, String prodName, String brand, double prodPrice);

    /**
     * 首付
     */
    void firstTotalPay(Currency currency, float payQuantity);

    /**
     * 购买至尊卡
     */
    void buyZhiZunCard(Currency currency, float payQuantity);

    /**
     * 关卡
     * @param currentRoleLev  关卡总数
     */
    void uploadPassNum(int currentRoleLev);

    /**
     * 达成等级
     * @param levelName  达成的等级名称
     */
    void uploadAchievedLevel(String levelName);

    /**
     * 解锁成就
     * @param achievement  解锁的成就名称
     */
    void uploadUnlockedAchievement(String achievement);

    /**
     * n 天登陆
     */
    void keepLogin2();

    /**
     * keepLogin3 and keepLogin7 sit beside keepLogin2, under the "n 天登陆" heading.
     */
    void keepLogin3();
    void keepLogin7();

    void initLoadCompleted();

}
