/*
 * Entry-point interface installed in the fragment component. Its single inject method fills the
 * BookmarkListEmptyPoint fragment's injected members when that fragment attaches.
 */
package uk.co.valroro.feature.bookmark.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BookmarkListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BookmarkListFragment_BookmarkListEmptyPoint_GeneratedInjector {
  void inject(BookmarkListFragment.BookmarkListEmptyPoint bookmarkListEmptyPoint);
}
