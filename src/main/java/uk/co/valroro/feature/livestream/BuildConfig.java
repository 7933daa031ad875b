package uk.co.valroro.feature.livestream;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "uk.co.valroro.feature.livestream";

  public static final String BUILD_TYPE = "release";
}
