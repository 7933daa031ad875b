/*
 * One-argument callback bound to a PostVideoPlayerViewModel that casts its input and dispatches it
 * to one of the view model's static handlers, chosen by lambdaId.
 */
package uk.co.valroro.feature.post.ui.video;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.feature.video.domain.UrlVideo;

// Shared Function1 holder: lambdaId selects the view model callback to call.
public final class ViewModelResultFunction implements Function1 {
    public final int lambdaId;
    public final PostVideoPlayerViewModel viewModel;

    public ViewModelResultFunction(PostVideoPlayerViewModel postVideoPlayerViewModel, int i) {
        this.lambdaId = i;
        this.viewModel = postVideoPlayerViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Input types by id: 0, 1, 6 and 8 take a Throwable; 2 and 4 take a PostState; 3 takes a
        // UrlVideo; 5 takes a Post; 7 takes an OnShare; the default takes a String. For instance,
        // id 3 casts its input to UrlVideo and passes it to storeVideoUrl.
        switch (this.lambdaId) {
            case 0:
                return PostVideoPlayerViewModel.forwardLoadPostStateError(this.viewModel, (Throwable) obj);
            case 1:
                return PostVideoPlayerViewModel.forwardLikeError(this.viewModel, (Throwable) obj);
            case 2:
                return PostVideoPlayerViewModel.onPostStateUpdated(this.viewModel, (PostVideoPlayerViewModel.PostState) obj);
            case 3:
                return PostVideoPlayerViewModel.storeVideoUrl(this.viewModel, (UrlVideo) obj);
            case 4:
                return PostVideoPlayerViewModel.forwardPostStateUpdate(this.viewModel, (PostVideoPlayerViewModel.PostState) obj);
            case 5:
                return PostVideoPlayerViewModel.toPostState(this.viewModel, (Post) obj);
            case 6:
                return PostVideoPlayerViewModel.forwardShareError(this.viewModel, (Throwable) obj);
            case 7:
                return PostVideoPlayerViewModel.forwardShareEvent(this.viewModel, (PostVideoPlayerViewModel.OnShare) obj);
            case 8:
                return PostVideoPlayerViewModel.forwardVideoUrlError(this.viewModel, (Throwable) obj);
            default:
                // Id 9 and any id with no case of its own reach onVideoUrlLoaded, so the input
                // must be a String there.
                return PostVideoPlayerViewModel.onVideoUrlLoaded(this.viewModel, (String) obj);
        }
    }
}
