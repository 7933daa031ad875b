/*
 * Supplies MemberDirectoryListItem.Factory, which needs no dependencies. create() returns one
 * shared instance of this factory from InstanceHolder, while get() and newInstance() build a new
 * MemberDirectoryListItem.Factory on each call.
 */
package uk.co.valroro.feature.member.ui.directory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MemberDirectoryListItem_Factory_Factory implements Factory<MemberDirectoryListItem.Factory> {
  @Override
  public MemberDirectoryListItem.Factory get() {
    return newInstance();
  }

  public static MemberDirectoryListItem_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MemberDirectoryListItem.Factory newInstance() {
    return new MemberDirectoryListItem.Factory();
  }

  /**
   * The nested holder class creates the shared instance only when create() first touches it, and
   * JVM class initialization ensures it is created once.
   */
  public static final class InstanceHolder {
    private static final MemberDirectoryListItem_Factory_Factory INSTANCE = new MemberDirectoryListItem_Factory_Factory();

    private InstanceHolder() {
    }
  }
}
