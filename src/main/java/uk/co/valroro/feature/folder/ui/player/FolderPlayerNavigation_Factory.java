/*
 * Dagger factory for FolderPlayerNavigation, which needs no dependencies. create returns one
 * shared stateless factory from the nested holder, and get or newInstance construct a new
 * FolderPlayerNavigation on every call.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderPlayerNavigation_Factory implements Factory<FolderPlayerNavigation> {
  @Override
  public FolderPlayerNavigation get() {
    return newInstance();
  }

  public static FolderPlayerNavigation_Factory create() {
    return InstanceHolder.instance();
  }

  public static FolderPlayerNavigation newInstance() {
    return new FolderPlayerNavigation();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, so the shared factory exists only after the
     * first create call.
     */
    private static final FolderPlayerNavigation_Factory INSTANCE = new FolderPlayerNavigation_Factory();

    private InstanceHolder() {
    }

    public static FolderPlayerNavigation_Factory instance() {
      return INSTANCE;
    }
  }
}
