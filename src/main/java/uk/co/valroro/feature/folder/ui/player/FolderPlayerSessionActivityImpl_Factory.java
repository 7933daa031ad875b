/*
 * Dagger factory that builds FolderPlayerSessionActivityImpl with its no-argument constructor. The
 * factory itself is a stateless singleton returned by create, while get and newInstance each
 * return a new FolderPlayerSessionActivityImpl.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderPlayerSessionActivityImpl_Factory implements Factory<FolderPlayerSessionActivityImpl> {
  @Override
  public FolderPlayerSessionActivityImpl get() {
    return newInstance();
  }

  public static FolderPlayerSessionActivityImpl_Factory create() {
    return InstanceHolder.instance();
  }

  public static FolderPlayerSessionActivityImpl newInstance() {
    return new FolderPlayerSessionActivityImpl();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes this field the first time instance is reached, so repeated create calls
     * all return this same object.
     */
    private static final FolderPlayerSessionActivityImpl_Factory INSTANCE = new FolderPlayerSessionActivityImpl_Factory();

    private InstanceHolder() {
    }

    public static FolderPlayerSessionActivityImpl_Factory instance() {
      return INSTANCE;
    }
  }
}
