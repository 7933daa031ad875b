/*
 * Exposes KeyModule's true-valued key-set entry for CommentInputViewModel as a Dagger
 * Factory<Boolean>. get() and provide() both return KeyModule.provide(), and create() always
 * returns the one shared instance held by InstanceHolder.
 */
package uk.co.valroro.feature.comment.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommentInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CommentInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return CommentInputViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is created when this holder class is first initialised, at the first instance() call,
  // and JVM class initialisation makes that happen once even across threads.
  public static final class InstanceHolder {
    private static final CommentInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommentInputViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static CommentInputViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
