/*
 * Hilt entry point installed in the fragment component; Hilt_EmailsSettingsFragment_EntryPoint
 * casts its component to this type and calls inject with itself, cast to
 * EmailsSettingsFragment.EntryPoint.
 */
package uk.co.valroro.domain.settings.email;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = EmailsSettingsFragment.class)
@GeneratedEntryPoint
public interface EmailsSettingsFragment_EntryPoint_GeneratedInjector {
  void inject(EmailsSettingsFragment.EntryPoint entryPoint);
}
