package com.symezo.DesertEscape.nearme.gamecenter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.symezo.DesertEscape.nearme.gamecenter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "SMTS_20190509_xyb";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "3.3.3017";
}
