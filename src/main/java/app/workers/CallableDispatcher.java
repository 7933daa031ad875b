/*
 * Packages a deferred three-argument operation as a Callable: the selector fixed at construction
 * chooses which helper call() runs, and the three stored objects are cast to that helper's types
 * only at call time. Branch 1 differs from the rest by working directly on a WorkManager
 * Processor's database, copying tags into a list the caller supplies before it returns a second
 * lookup.
 */
package app.workers;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.session.MediaBrowser;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkTagDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uk.co.valroro.feature.article.data.ArticleResponseDto;
import uk.co.valroro.feature.article.domain.ArticleRepository;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.livestream.data.ObserveLiveStreamStatusImpl;
import uk.co.valroro.feature.lms.data.GetLesson;
import uk.co.valroro.feature.lms.data.LessonDto;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.post.data.EditPost;
import uk.co.valroro.feature.post.data.ModifyPostBody;
import uk.co.valroro.feature.post.domain.UpdatePostOptions;
import uk.co.valroro.feature.post.domain.WallType;
import uk.co.valroro.feature.post.ui.adapter.WallItem;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource;
import uk.co.valroro.lib.pagination.domain.Page;
import uk.co.valroro.lib.pubnub.PubNubClient;

public final class CallableDispatcher implements Callable {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments are stored by position, but several branches (3, 5 and the default) read them in a
     * different order, so each value's position must follow the branch, not the helper's parameter
     * order.
     */
    public CallableDispatcher(Object obj, Object obj2, Object obj3, int i) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.classId) {
            case 0:
                return ArticleRepository.buildArticle((ArticleRepository) this.first, (ArticleResponseDto) this.second, (Paywall) this.third);
            case 1:
                WorkDatabase workDatabase = ((Processor) this.first).mWorkDatabase;
                WorkTagDao workTagDao = workDatabase.workTagDao();
                String workSpecId = (String) this.third;
                // The list in second is changed as a side effect and is filled before the return
                // value is computed, so the caller can read the tags after call() returns.
                ArrayList tags = workTagDao.c(workSpecId);
                ((ArrayList) this.second).addAll(tags);
                // The same id from third keys both the tag lookup and this call, and the tag list
                // is not part of the returned value.
                return workDatabase.t().t(workSpecId);
            case 2:
                return MediaBrowserController.loadChildren((List) this.first, (MediaBrowser) this.second, (String) this.third);
            case 3:
                // Third is passed before second: the Configuration sits in third and the PubNub
                // message in second.
                return ObserveLiveStreamStatusImpl.parseStatus((ObserveLiveStreamStatusImpl) this.first, (Configuration) this.third, (PubNubClient.Event.Message) this.second);
            case 4:
                return GetLesson.mapLesson((GetLesson) this.first, (String) this.second, (LessonDto.Response) this.third);
            case 5:
                return EditPost.mapEditedPost((UpdatePostOptions) this.first, (EditPost) this.second, (ModifyPostBody) this.third);
            case 6:
                return GroupFeedViewModel.loadGroupFeed((Group) this.first, (GroupFeedViewModel) this.second, (WallType) this.third);
            case 7:
                return PostVideoPlayerViewModel.combineFlags((Boolean) this.first, (Boolean) this.second, (Boolean) this.third);
            default:
                // Catches 8 and any other value; the page is read from first, while the factory
                // and the live data come from second and third.
                return WallPostPagingSource.mapPage((WallItem.Factory) this.second, (MutableLiveData) this.third, (Page) this.first);
        }
    }
}
