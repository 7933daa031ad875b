package uk.co.valroro.feature.account.ui.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement
public final class SetupAccountViewModel_HiltModules {
  private SetupAccountViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey
    @HiltViewModelMap
    public abstract ViewModel binds(SetupAccountViewModel vm);
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Marks SetupAccountViewModel's class key in the Hilt view model key set. The value is
      // always true.
      return true;
    }
  }
}
