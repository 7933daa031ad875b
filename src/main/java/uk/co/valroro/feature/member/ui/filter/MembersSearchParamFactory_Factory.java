/*
 * Dagger factory for MembersSearchParamFactory, which needs no dependencies. create returns one
 * shared factory, and each get call builds a new MembersSearchParamFactory through newInstance.
 */
package uk.co.valroro.feature.member.ui.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MembersSearchParamFactory_Factory implements Factory<MembersSearchParamFactory> {
  @Override
  public MembersSearchParamFactory get() {
    return newInstance();
  }

  public static MembersSearchParamFactory_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static MembersSearchParamFactory newInstance() {
    return new MembersSearchParamFactory();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, which is on the first call to create.
     */
    private static final MembersSearchParamFactory_Factory INSTANCE = new MembersSearchParamFactory_Factory();

    private InstanceHolder() {
    }

    public static MembersSearchParamFactory_Factory getInstance() {
      return INSTANCE;
    }
  }
}
