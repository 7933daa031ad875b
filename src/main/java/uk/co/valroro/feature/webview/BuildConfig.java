package uk.co.valroro.feature.webview;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "uk.co.valroro.feature.webview";

  public static final String BUILD_TYPE = "release";
}
