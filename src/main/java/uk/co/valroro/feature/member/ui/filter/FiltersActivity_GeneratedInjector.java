/*
 * Hilt entry point in the ActivityComponent. Hilt_FiltersActivity casts its generated component to
 * this interface and calls injectFiltersActivity to fill the activity's injected fields.
 */
package uk.co.valroro.feature.member.ui.filter;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FiltersActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FiltersActivity_GeneratedInjector {
  void injectFiltersActivity(FiltersActivity filtersActivity);
}
