/*
 * Adapts an RxJava Consumer to one of eighteen static handlers spread over several feature
 * classes. Each handler receives the stored Kotlin callback together with the emitted value. The
 * id chosen at construction fixes the handler, and each accept call forwards both values to it
 * unchanged.
 */
package uk.co.valroro.feature.account.domain;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastViewModel;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.music.ui.MusicAlbumsFragmentViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel;
import uk.co.valroro.feature.post.ui.common.FieldObserver;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;

// Shared consumer; the id selects which static handler receives the callback and the emitted value.
public final class DispatchingConsumer implements Consumer {
    /**
     * Ids 0 to 16 map to explicit cases. Any other value, including a negative one, reaches
     * PostVideoPlayerViewModel.onVideoFailed.
     */
    public final int id;
    /**
     * Passed unchanged to the chosen handler, which decides how and whether it is invoked.
     */
    public final Function1 callback;

    public DispatchingConsumer(int id, Function1 callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        int id = this.id;
        Function1 callback = this.callback;
        // Each case returns right after its handler, so exactly one handler runs for each
        // emission. For example, id 5 calls FiltersDataSource.onFilterFieldsLoaded and nothing
        // else.
        switch (id) {
            case 0:
                AccountRepository.invokeConsumer(callback, object);
                return;
            case 1:
                ApiMediaLibrarySessionCallback.onResultLoaded(callback, object);
                return;
            case 2:
                ApiMediaLibrarySessionCallback.onResultFailed(callback, object);
                return;
            case 3:
                LivestreamBroadcastViewModel.onStreamEvent(callback, object);
                return;
            case 4:
                FiltersDataSource.onFiltersLoaded(callback, object);
                return;
            case 5:
                FiltersDataSource.onFilterFieldsLoaded(callback, object);
                return;
            case 6:
                FiltersDataSource.onFiltersFailed(callback, object);
                return;
            case 7:
                MusicAlbumsFragmentViewModel.onAlbumsLoaded(callback, object);
                return;
            case 8:
                AccountFeedViewModel.onFeedLoaded(callback, object);
                return;
            case 9:
                FieldObserver.Companion.forwardValue(callback, object);
                return;
            case 10:
                FieldObserver.Companion.forwardChange(callback, object);
                return;
            case 11:
                FieldObserver.Companion.forwardSelection(callback, object);
                return;
            case 12:
                FieldObserver.Companion.forwardText(callback, object);
                return;
            case 13:
                FieldObserver.Companion.forwardDate(callback, object);
                return;
            case 14:
                FieldObserver.Companion.forwardOptions(callback, object);
                return;
            case 15:
                PostOnWallViewModel.onPostResult(callback, object);
                return;
            case 16:
                PostVideoPlayerViewModel.onVideoLoaded(callback, object);
                return;
            // The default serves id 17 and every out-of-range id. A new handler therefore needs
            // its own numbered case above this branch; otherwise its id would silently route here.
            default:
                PostVideoPlayerViewModel.onVideoFailed(callback, object);
                return;
        }
    }
}
