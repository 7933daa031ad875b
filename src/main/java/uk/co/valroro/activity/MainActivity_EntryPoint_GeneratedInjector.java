/*
 * Declares the entry point installed in Hilt's ActivityComponent that injects a
 * MainActivity.EntryPoint. Hilt_MainActivity_EntryPoint casts its component to this interface to
 * call it.
 */
package uk.co.valroro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.EntryPoint.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivity_EntryPoint_GeneratedInjector {
  void injectEntryPoint(MainActivity.EntryPoint entryPoint);
}
