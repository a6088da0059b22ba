package com.TalvoVex.bohomm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.TalvoVex.bohomm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_360";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.9.0";
  // Fields from build type: release
  public static final boolean LOG_DEBUG = false;
}
