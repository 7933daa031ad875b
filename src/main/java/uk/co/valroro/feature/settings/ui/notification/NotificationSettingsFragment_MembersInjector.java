/*
 * Declares a MembersInjector for NotificationSettingsFragment; the class body itself adds no
 * fields or methods.
 */
package uk.co.valroro.feature.settings.ui.notification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
}
