/*
 * Holds compile-time build constants: build identity fields, LINE endpoint URLs, the LINE app
 * package name and version strings.
 */
package com.talvavia.dysdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class LineBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvavia.dysdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from default config.
  public static final String LINE_API_BASE_URL = "https://api.line.me/";
  public static final String LINE_APP_PACKAGE = "jp.naver.line.android";
  public static final String OPENID_CONFIG_URL = "https://access.line.me/.well-known/openid-configuration";
  public static final String OAUTH2_URL = "https://access.line.me/oauth2";
  public static final String UI_VERSION = "UI1_2.19.1128_20200403";
  /**
   * Equals SdkConstants.SDK_VERSION, but the two are separate literals, so changing one does not
   * update the other.
   */
  public static final String SDK_VERSION = "2.19.1128";
  /**
   * Parsed from a string when the class loads, so unlike DEBUG this is not a compile-time
   * constant.
   */
  public static final boolean DEBUG_FLAG = Boolean.parseBoolean("false");
}
