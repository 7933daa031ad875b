/*
 * Dagger factory that exposes the GiphyKey.Provider supplied by the GiphyKeyModule singleton.
 * create() returns one shared factory from InstanceHolder, and both get() and the static
 * giphyKey() ask the module for a provider on every call before returning it.
 */
package uk.co.valroro.feature.gif.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiphyKeyModule_GiphyKeyFactory implements Factory<GiphyKey.Provider> {
    @Override
    public GiphyKey.Provider get() {
        return giphyKey();
    }

    public static GiphyKeyModule_GiphyKeyFactory create() {
        return InstanceHolder.instance();
    }

    public static GiphyKey.Provider giphyKey() {
        // The module is reached through its INSTANCE field, so no module object has to be passed
        // into this factory.
        GiphyKey.Provider provider = GiphyKeyModule.INSTANCE.giphyKey();
        Preconditions.checkNotNullFromProvides(provider);
        return provider;
    }

    public static final class InstanceHolder {
        private static final GiphyKeyModule_GiphyKeyFactory INSTANCE = new GiphyKeyModule_GiphyKeyFactory();

        private InstanceHolder() {
        }

        public static GiphyKeyModule_GiphyKeyFactory instance() {
            return INSTANCE;
        }
    }
}
