/*
 * Names the two item kinds, whose getValue strings are inapp and subs.
 */
package com.talvavia.dysdk.common;

public enum GoogleItemType {
    ITEM_TYPE_INAPP("inapp"), ITEM_TYPE_SUBS("subs");

    private String value;

    GoogleItemType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
