/*
 * Exposes StickersRepository through Dagger's Factory interface; the class keeps no state and no
 * providers, so get draws on nothing injected from outside.
 */
package uk.co.valroro.feature.sticker.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StickersRepository_Factory implements Factory<StickersRepository> {
    @Override
    public final StickersRepository get() {
        // Not usable at runtime: always throws a NullPointerException.
        throw null;
    }
}
