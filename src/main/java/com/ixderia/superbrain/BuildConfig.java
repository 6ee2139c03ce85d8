package com.ixderia.superbrain;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.naodong.game.lingyou64";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lingyou64";
  public static final int VERSION_CODE = 103;
  public static final String VERSION_NAME = "1.0.3";
}
