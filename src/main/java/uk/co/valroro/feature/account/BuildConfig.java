package uk.co.valroro.feature.account;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "uk.co.valroro.feature.account";
  public static final String BUILD_TYPE = "release";
}
