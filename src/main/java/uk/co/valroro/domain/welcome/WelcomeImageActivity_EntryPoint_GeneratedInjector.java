/*
 * Hilt entry-point interface installed in ActivityComponent. Hilt_WelcomeImageActivity_EntryPoint
 * casts its component from r() to this type and passes itself to injectEntryPoint.
 */
package uk.co.valroro.domain.welcome;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WelcomeImageActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WelcomeImageActivity_EntryPoint_GeneratedInjector {
  void injectEntryPoint(WelcomeImageActivity.EntryPoint entryPoint);
}
