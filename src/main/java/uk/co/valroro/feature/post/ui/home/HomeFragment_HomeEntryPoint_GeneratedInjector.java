/*
 * Entry point installed in FragmentComponent; Hilt_HomeFragment_HomeEntryPoint casts
 * generatedComponent() to this type to call inject.
 */
package uk.co.valroro.feature.post.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface HomeFragment_HomeEntryPoint_GeneratedInjector {
  void inject(HomeFragment.HomeEntryPoint data);
}
