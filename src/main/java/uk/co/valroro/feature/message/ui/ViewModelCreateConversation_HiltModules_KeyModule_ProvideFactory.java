/*
 * Supplies KeyModule's constant true as a Dagger Factory<Boolean>. It holds no state, so create()
 * always returns the one instance kept in InstanceHolder, and get() boxes the result of
 * KeyModule.provide().
 */
package uk.co.valroro.feature.message.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelCreateConversation_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ViewModelCreateConversation_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return ViewModelCreateConversation_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, on the first create() call; class
     * initialization makes that both lazy and thread-safe.
     */
    private static final ViewModelCreateConversation_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewModelCreateConversation_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ViewModelCreateConversation_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
