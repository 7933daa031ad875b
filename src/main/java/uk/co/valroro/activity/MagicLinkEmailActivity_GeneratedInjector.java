/*
 * Declares the entry point installed in Hilt's ActivityComponent that injects a
 * MagicLinkEmailActivity. The Hilt base activity calls it after casting its component to this
 * interface.
 */
package uk.co.valroro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MagicLinkEmailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MagicLinkEmailActivity_GeneratedInjector {
  void injectMagicLinkEmailActivity(MagicLinkEmailActivity magicLinkEmailActivity);
}
