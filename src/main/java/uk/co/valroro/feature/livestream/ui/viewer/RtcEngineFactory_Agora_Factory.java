/*
 * Supplies RtcEngineFactory.Agora to Dagger by calling its no-argument constructor. The factory
 * has no fields, so create returns one instance held in InstanceHolder, while get and newInstance
 * each build a new RtcEngineFactory.Agora per call.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RtcEngineFactory_Agora_Factory implements Factory<RtcEngineFactory.Agora> {
  @Override // javax.inject.Provider
  public RtcEngineFactory.Agora get() {
    return newInstance();
  }

  public static RtcEngineFactory_Agora_Factory create() {
    return InstanceHolder.instance();
  }

  public static RtcEngineFactory.Agora newInstance() {
    return new RtcEngineFactory.Agora();
  }

  public static final class InstanceHolder {
    /**
     * Class initialisation creates this once, on the first call to instance.
     */
    private static final RtcEngineFactory_Agora_Factory INSTANCE = new RtcEngineFactory_Agora_Factory();

    private InstanceHolder() {
    }

    public static RtcEngineFactory_Agora_Factory instance() {
      return INSTANCE;
    }
  }
}
