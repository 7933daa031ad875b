/*
 * Declares the Dagger members-injector type for SettingsFragment; the body adds no fields or
 * injection steps.
 */
package uk.co.valroro.feature.settings.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
}
