/*
 * Fills WebViewFragment's serverUrl field from a String provider qualified with @ServerUrl.
 * injectMembers reads the provider on every call and writes through the static injectServerUrl,
 * which assigns the field directly, so the field must be accessible from this package.
 */
package uk.co.valroro.feature.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.network.ServerUrl;

@QualifierMetadata({
    "uk.co.valroro.lib.network.ServerUrl"
})
@DaggerGenerated
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<String> urlProvider;

  public WebViewFragment_MembersInjector(Provider<String> urlProvider) {
    this.urlProvider = urlProvider;
  }

  public static MembersInjector<WebViewFragment> create(Provider<String> urlProvider) {
    return new WebViewFragment_MembersInjector(urlProvider);
  }

  // Casts the argument to WebViewFragment and delegates to injectMembers; any other type throws
  // ClassCastException.
  public void b(Object instance) {
    injectMembers((WebViewFragment) instance);
  }

  public void injectMembers(WebViewFragment instance) {
    injectServerUrl(instance, urlProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.webview.WebViewFragment.serverUrl")
  @ServerUrl
  public static void injectServerUrl(WebViewFragment instance, String serverUrl) {
    instance.serverUrl = serverUrl;
  }
}
