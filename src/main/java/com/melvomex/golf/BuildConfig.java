package com.melvomex.golf;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "kr.co.parkgolf.app";

  public static final String BUILD_TYPE = "debug";

  public static final String VERSION_NAME = "1.2.0";

  public static final int VERSION_CODE = 5;

  public static final String API_BASE_URL = "http://192.168.0.9:3010";
}
