/*
 * Exposes StickersConverter through Dagger's Factory interface; with no fields and no constructor
 * arguments, its get method draws on no injected dependencies.
 */
package uk.co.valroro.feature.sticker.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StickersConverter_Factory implements Factory<StickersConverter> {
    @Override
    public final StickersConverter get() {
        // Not usable at runtime: always throws a NullPointerException.
        throw null;
    }
}
