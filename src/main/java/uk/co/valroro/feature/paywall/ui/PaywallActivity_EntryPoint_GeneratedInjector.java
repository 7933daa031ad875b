/*
 * Declares the one method the activity component exposes to inject PaywallActivity.EntryPoint.
 * Hilt_PaywallActivity_EntryPoint casts its component to this type and calls it once.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PaywallActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PaywallActivity_EntryPoint_GeneratedInjector {
  void injectActivity(PaywallActivity.EntryPoint activity);
}
