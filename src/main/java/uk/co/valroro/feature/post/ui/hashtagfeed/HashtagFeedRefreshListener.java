/*
 * Forwards a swipe-to-refresh to a static refresh helper chosen by kind: 0 uses
 * HashtagFeedFragment and any other kind uses ScheduledFeedFragment. Both helpers receive only the
 * adapter, never a fragment.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedFragment;

public final class HashtagFeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final int kind;

  public final PostPagingDataAdapter adapter;

  public HashtagFeedRefreshListener(PostPagingDataAdapter adapter, int kind) {
    this.kind = kind;
    this.adapter = adapter;
  }

  @Override
  public final void onRefresh() {
    switch(this.kind){
      case 0:HashtagFeedFragment.refreshAdapter(this.adapter);
      break ;
      default:ScheduledFeedFragment.refreshAdapter(this.adapter);
      break ;
    }
  }
}
