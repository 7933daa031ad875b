/*
 * Declares the entry point installed in Hilt's ActivityComponent that injects a
 * MagicLinkCodeActivity. The Hilt base activity casts its component to this interface to trigger
 * injection.
 */
package uk.co.valroro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MagicLinkCodeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MagicLinkCodeActivity_GeneratedInjector {
  void injectMagicLinkCodeActivity(MagicLinkCodeActivity magicLinkCodeActivity);
}
