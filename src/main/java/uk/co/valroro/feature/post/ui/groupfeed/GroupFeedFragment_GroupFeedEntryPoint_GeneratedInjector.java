/*
 * Hilt entry-point interface, installed in the fragment component, through which
 * GroupFeedFragment.GroupFeedEntryPoint instances receive their members.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = GroupFeedFragment.class)
@GeneratedEntryPoint
public interface GroupFeedFragment_GroupFeedEntryPoint_GeneratedInjector {
    // The Hilt base class calls this at most once per instance, guarded by its injected flag.
    void inject(GroupFeedFragment.GroupFeedEntryPoint groupFeedEntryPoint);
}
