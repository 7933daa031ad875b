/*
 * Dagger factory for GiphyConverter, which has no dependencies. create() always returns the one
 * factory held by InstanceHolder, while get() and newInstance() build a new GiphyConverter on
 * every call.
 */
package uk.co.valroro.feature.gif.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiphyConverter_Factory implements Factory<GiphyConverter> {
    @Override
    public GiphyConverter get() {
        return newInstance();
    }

    public static GiphyConverter_Factory create() {
        return InstanceHolder.instance();
    }

    public static GiphyConverter newInstance() {
        return new GiphyConverter();
    }

    public static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first loaded, which is the first create() call.
         */
        private static final GiphyConverter_Factory INSTANCE = new GiphyConverter_Factory();

        private InstanceHolder() {
        }

        public static GiphyConverter_Factory instance() {
            return INSTANCE;
        }
    }
}
