/*
 * Declares the single inject method the fragment component implements, letting the fragment base
 * cast its component to this type and pass itself in.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ScheduledFeedFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ScheduledFeedFragment_ScheduledFeedEntryPoint_GeneratedInjector {
    void inject(ScheduledFeedFragment.ScheduledFeedEntryPoint scheduledFeedEntryPoint);
}
