/*
 * Declares the hook Hilt installs in ActivityComponent for EditAccountActivity.
 * Hilt_EditAccountActivity_EditAccountEntryPoint casts the object its r() returns to this
 * interface and passes itself to injectEditAccountActivity.
 */
package uk.co.valroro.feature.onboarding.ui.accountedit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = EditAccountActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EditAccountActivity_EditAccountEntryPoint_GeneratedInjector {
  void injectEditAccountActivity(EditAccountActivity.EditAccountEntryPoint unsafeCastedObject);
}
