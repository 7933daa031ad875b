/*
 * Hilt entry point installed in the activity component, and its inject method receives the
 * MainActivity.EntryPoint instance once the component is cast to it.
 */
package uk.co.valroro.feature.home.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivity_EntryPoint_GeneratedInjector {
  void inject(MainActivity.EntryPoint unused);
}
