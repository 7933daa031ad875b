package uk.co.valroro.gcm;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class DeepLinkBanner_ViewModel_HiltModules {

    @dagger.Module
    @InstallIn
    public abstract static class BindsModule {
    }

    @dagger.Module
    @InstallIn
    public static final class KeyModule {
        public static boolean provide() {
            // The constant carries no data; only the presence of this binding matters.
            return true;
        }
    }
}
