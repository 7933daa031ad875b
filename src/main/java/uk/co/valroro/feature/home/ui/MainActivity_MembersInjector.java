/*
 * Declares the Dagger MembersInjector type for MainActivity with qualifier metadata, and its body
 * declares no members.
 */
package uk.co.valroro.feature.home.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
}
