/*
 * Lists the payment methods, each with an int id, a name, an icon resource name and a url path.
 * GOOGLE and ONESTORE have an empty url. Each value is set once in the constructor and is only
 * read through getters afterwards.
 */
package com.talvavia.dysdk.entity;

public enum PayWay {
    PAYPAL(0, "appledis_t7", "shunbdysdk_payway_icon_paypal", "appledis/t7"),
    MYCARD(1, "appledis_t8", "shunbdysdk_payway_icon_macard", "appledis/t8"),
    MOL(2, "appledis_t9", "shunbdysdk_payway_icon_zgold", "appledis/t9"),
    GOOGLE(3, "google", "shunbdysdk_payway_icon_google", ""),
    ONESTORE(4, "onstore", "shunbdysdk_payway_icon_onestore", "");

    private int id;
    private String name;
    private String iconResName;
    private String url;

    private PayWay(int id, String name, String iconResName, String url) {
        this.id = id;
        this.name = name;
        this.iconResName = iconResName;
        this.url = url;
    }

    public String getIconResName() {
        return this.iconResName;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public String toString() {
        return "PayWay{id=" + this.id + ", name=\'" + this.name + '\'' + ", iconResName='" + this.iconResName + '\'' + ", url=\'" + this.url + '\'' + '}';
    }
}
