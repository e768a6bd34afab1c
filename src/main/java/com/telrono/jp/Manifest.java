/*
 * Holds the custom permission name as a string constant.
 */
package com.telrono.jp;

public final class Manifest {
  public static final class permission {
    /**
     * Custom quanxian
     */
    public static final String QQY_PAY = "com.qqy.pay.permissions.QQY_PAY";
  }
}
