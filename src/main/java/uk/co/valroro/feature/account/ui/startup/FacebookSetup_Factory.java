/*
 * Dagger factory for FacebookSetup, which takes no dependencies. One shared factory lives in a
 * nested holder class and is created when that class first loads. get still builds a new
 * FacebookSetup on every call, because newInstance always calls the constructor.
 */
package uk.co.valroro.feature.account.ui.startup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FacebookSetup_Factory implements Factory<FacebookSetup> {

    public static final class InstanceHolder {
        private static final FacebookSetup_Factory INSTANCE = new FacebookSetup_Factory();

        private InstanceHolder() {
        }

        public static FacebookSetup_Factory getInstance() {
            return INSTANCE;
        }
    }

    public static FacebookSetup_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static FacebookSetup newInstance() {
        return new FacebookSetup();
    }

    @Override
    public FacebookSetup get() {
        return newInstance();
    }
}
