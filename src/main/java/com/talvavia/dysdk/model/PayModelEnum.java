/*
 * Lists three pay plugins with their implementation class names and short names, and records for
 * each whether its class can be loaded at runtime.
 */
package com.talvavia.dysdk.model;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.plugins.PluginBase;

public enum PayModelEnum {
    GOOGLE("com.talvavia.dysdk.google.pay.PayHelper2", "google")
    , ONESTORE("com.talvavia.dysdk.onestore.pay.PayHelper", "onestore")
    , CAFE("com.talvavia.dysdk.cafe.CafeSdk2", "cafe")
    ;

    private String className;
    private String name;
    private boolean hasClass ;

    /**
     * Runs once per constant when the enum is first initialized, and Class.forName also
     * initializes the named class. A ClassNotFoundException is logged under PluginBase's simple
     * name and any other exception is printed; both leave clazz null, so hasClass is false.
     */
    PayModelEnum(String className, String name) {
        this.className = className;
        this.name = name;
        Class<?> clazz = null;
        try {
            clazz = Class.forName(this.className);
        } catch (ClassNotFoundException ignored) {
            LogHelper.e(PluginBase.class.getSimpleName(), "NotFound " + className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.hasClass = clazz != null;
    }

    public String getClassName() {
        return className;
    }

    public String getName() {
        return name;
    }

    public boolean isHasClass() {
        return hasClass;
    }
}
