/*
 * Declares the inject method exposed by ActivityComponent; Hilt_RegisterUserActivity_EntryPoint
 * casts its component manager's r() result to this type and hands itself in.
 */
package uk.co.valroro.domain.register;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = RegisterUserActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RegisterUserActivity_EntryPoint_GeneratedInjector {
  void inject(RegisterUserActivity.EntryPoint registerUserActivityEntryPoint);
}
