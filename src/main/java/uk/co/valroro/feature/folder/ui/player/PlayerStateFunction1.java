/*
 * Wraps three stream-building steps as one-argument functions that keep a long and two objects
 * from their creation. Kinds 0 and 1 pass a timestamp or the latest PlayerViewState, together with
 * the captured stream and player, to PlayerViewStateStream. Kind 2 combines a loaded Configuration
 * with the captured live-stream fetcher, long and playback Single.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl;

public final class PlayerStateFunction1 implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final long capturedLong;

    public PlayerStateFunction1(PlayerViewStateStream playerViewStateStream, Player player, long j, int i) {
        this.kind = i;
        this.first = playerViewStateStream;
        this.second = player;
        this.capturedLong = j;
    }

    /**
     * This constructor always sets kind 2, so such an instance can only reach the default branch.
     * Here second holds the Single rather than a Player.
     */
    public PlayerStateFunction1(FetchLiveStreamUrl fetchLiveStreamUrl, long j, Single single) {
        this.kind = 2;
        this.first = fetchLiveStreamUrl;
        this.capturedLong = j;
        this.second = single;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // With the first constructor, only kind 0 or 1 matches its fields. The default branch
        // expects a FetchLiveStreamUrl and a Single instead.
        switch (this.kind) {
            case 0:
                long j = this.capturedLong;
                Long timestamp = (Long) obj;
                return PlayerViewStateStream.resumeStates2((PlayerViewStateStream) this.first, (Player) this.second, j, timestamp);
            case 1:
                long j2 = this.capturedLong;
                PlayerViewState state = (PlayerViewState) obj;
                return PlayerViewStateStream.pollStateUpdates2((PlayerViewStateStream) this.first, (Player) this.second, j2, state);
            default:
                Single startPlayback = (Single) this.second;
                Configuration it = (Configuration) obj;
                return FetchLiveStreamUrl.buildStreamUrl((FetchLiveStreamUrl) this.first, this.capturedLong, startPlayback, it);
        }
    }
}
