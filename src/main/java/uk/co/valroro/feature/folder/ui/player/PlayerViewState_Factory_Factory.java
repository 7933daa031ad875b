/*
 * Dagger factory that builds PlayerViewState.Factory, the dependency that
 * PlayerViewStateStream_Factory reads from its provider. The factory itself is a stateless
 * singleton returned by create, and get makes a new PlayerViewState.Factory each time.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayerViewState_Factory_Factory implements Factory<PlayerViewState.Factory> {
  @Override
  public PlayerViewState.Factory get() {
    return newInstance();
  }

  public static PlayerViewState_Factory_Factory create() {
    return InstanceHolder.instance();
  }

  public static PlayerViewState.Factory newInstance() {
    return new PlayerViewState.Factory();
  }

  public static final class InstanceHolder {
    private static final PlayerViewState_Factory_Factory INSTANCE = new PlayerViewState_Factory_Factory();

    private InstanceHolder() {
    }

    public static PlayerViewState_Factory_Factory instance() {
      return INSTANCE;
    }
  }
}
