/*
 * Dagger factory that builds a NativeWebViewEventBus.Factory from a String taken from
 * argumentProvider.
 */
package uk.co.valroro.feature.onboarding.ui.walkthrough;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NativeWebViewEventBus_Factory_Factory implements Factory<NativeWebViewEventBus.Factory> {
   public Provider<String> argumentProvider;

   public static NativeWebViewEventBus.Factory newInstance(String argument) {
      return new NativeWebViewEventBus.Factory(argument);
   }

   @Override
   public NativeWebViewEventBus.Factory get() {
      // Each get() pulls a fresh String and returns a new Factory; nothing is cached here.
      return newInstance((String)this.argumentProvider.get());
   }
}
