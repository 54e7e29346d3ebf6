package com.seldato.thundermart;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.seldato.thundermart";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 19755;
  public static final String VERSION_NAME = "1.9.755";
}
