/*
 * Dagger factory for FetchAuthServiceConfiguration. That class takes no dependencies, so this
 * factory holds no state and is shared as a single instance.
 */
package uk.co.valroro.feature.account.ui.openid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchAuthServiceConfiguration_Factory implements Factory<FetchAuthServiceConfiguration> {

    /**
     * Holder idiom: INSTANCE is created when this nested class is first loaded, on the first
     * create call. The JVM runs that class initialisation once, even when callers arrive
     * concurrently.
     */
    public static final class InstanceHolder {
        private static final FetchAuthServiceConfiguration_Factory INSTANCE = new FetchAuthServiceConfiguration_Factory();

        private InstanceHolder() {
        }

        public static FetchAuthServiceConfiguration_Factory instance() {
            return INSTANCE;
        }
    }

    public static FetchAuthServiceConfiguration_Factory create() {
        return InstanceHolder.instance();
    }

    public static FetchAuthServiceConfiguration newInstance() {
        return new FetchAuthServiceConfiguration();
    }

    @Override
    public FetchAuthServiceConfiguration get() {
        return newInstance();
    }
}
