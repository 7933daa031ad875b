/*
 * One-argument callback that routes a value to one of ten static PostVideoPlayerFragment handlers
 * chosen by lambdaId. It casts the argument to the type that handler takes: a Throwable, a
 * PlayerCombinedState, a Boolean or a kotlin Result.
 */
package uk.co.valroro.feature.post.ui.video;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

// Shared Function1 holder: lambdaId selects the fragment callback to call.
public final class FragmentCallback implements Function1 {
    public final int lambdaId;
    public final PostVideoPlayerFragment fragment;

    public FragmentCallback(PostVideoPlayerFragment f, int i) {
        this.lambdaId = i;
        this.fragment = f;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0, 2, 4 and 6 take a Throwable; 1, 3 and 5 take a PlayerCombinedState; 7 takes a
        // Boolean; 8 and the default take a Result. Passing the wrong value type fails at the
        // cast.
        switch (this.lambdaId) {
            case 0:
                return PostVideoPlayerFragment.onEndedConsumeFailure(this.fragment, (Throwable) obj);
            case 1:
                return PostVideoPlayerFragment.onPlayerStateChanged(this.fragment, (PlayerCombinedState) obj);
            case 2:
                return PostVideoPlayerFragment.onReadyConsumeFailure(this.fragment, (Throwable) obj);
            case 3:
                return PostVideoPlayerFragment.onTrackPlayerState(this.fragment, (PlayerCombinedState) obj);
            case 4:
                return PostVideoPlayerFragment.logEndedConsumeFailure(this.fragment, (Throwable) obj);
            case 5:
                return PostVideoPlayerFragment.onPlayerEnded(this.fragment, (PlayerCombinedState) obj);
            case 6:
                return PostVideoPlayerFragment.onOverlayUpdateError(this.fragment, (Throwable) obj);
            case 7:
                return PostVideoPlayerFragment.onLikeStateChanged(this.fragment, (Boolean) obj);
            case 8:
                return PostVideoPlayerFragment.onPlaybackResult(this.fragment, (Result) obj);
            default:
                // The default covers id 9 and any id with no case of its own, sending the value to
                // onPostResult.
                return PostVideoPlayerFragment.onPostResult(this.fragment, (Result) obj);
        }
    }
}
