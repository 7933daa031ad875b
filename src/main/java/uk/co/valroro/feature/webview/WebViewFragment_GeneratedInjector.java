/*
 * Declares the entry point that Hilt's fragment component implements, letting Hilt_WebViewFragment
 * cast the object from generatedComponent() and inject a WebViewFragment.
 */
package uk.co.valroro.feature.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WebViewFragment.class
)
@GeneratedEntryPoint
@InstallIn({ FragmentComponent.class })
public interface WebViewFragment_GeneratedInjector {
  void injectFragment(WebViewFragment arg0);
}
