/*
 * Installed in Hilt's fragment component; the Hilt base class casts its generated component to
 * this interface and calls inject once to fill the fragment's injected fields.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = HashtagFeedFragment.class
)
@GeneratedEntryPoint
public interface HashtagFeedFragment_HashtagFeedEntryPoint_GeneratedInjector {
  void inject(HashtagFeedFragment.HashtagFeedEntryPoint entryPoint);
}
