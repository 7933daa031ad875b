/*
 * Supplies the Boolean key-set entry for LessonDetailsViewModel as a Dagger factory. get and the
 * static provide both return KeyModule.provide's value of true. create returns the one instance
 * kept in InstanceHolder rather than allocating a new one.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LessonDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LessonDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return LessonDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays creating INSTANCE until the first create call, and JVM class
   * initialisation guarantees it is built only once.
   */
  public static final class InstanceHolder {
    private static final LessonDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LessonDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static LessonDetailsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
