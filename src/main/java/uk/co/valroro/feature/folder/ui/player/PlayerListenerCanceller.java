/*
 * Supplies RxJava Cancellable callbacks that undo a registration. Each instance captures the
 * object something was attached to and the thing to remove, and cancel routes them to the matching
 * detach or cancel helper by kind. Kinds 0 to 3 pair with the four PlayerRxKt listener types, kind
 * 4 removes a playback-state listener from an ExoPlayer, and any other kind cancels a PubNub
 * publish. Each case casts second to one exact listener class, so the kind must match the listener
 * type that was captured.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.pubnub.api.PubNub;
import com.pubnub.api.v2.endpoints.pubsub.PublishBuilder;

import io.reactivex.functions.Cancellable;

import uk.co.valroro.feature.post.ui.video.PlayerViewRxKt;
import uk.co.valroro.feature.post.ui.video.PlayerViewRxKt$onPlaybackStateChanged$1$listener$1;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;

public final class PlayerListenerCanceller implements Cancellable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PlayerListenerCanceller(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // io.reactivex.functions.Cancellable
    public final void cancel() {
        // In the listener branches, first is the host and second is the listener. A kind paired
        // with the wrong listener class fails the cast with ClassCastException before any detach
        // call is made.
        switch (this.kind) {
            case 0:
                Player player = (Player) this.first;
                PlayerRxKt$onError$1$playerListener$1 playerListener = (PlayerRxKt$onError$1$playerListener$1) this.second;
                PlayerRxKt.detachErrorListener(player, playerListener);
                return;
            case 1:
                Player player2 = (Player) this.first;
                PlayerRxKt$onIsPlayingChanged$1$playerListener$1 playerListener2 = (PlayerRxKt$onIsPlayingChanged$1$playerListener$1) this.second;
                PlayerRxKt.detachIsPlayingListener(player2, playerListener2);
                return;
            case 2:
                Player player3 = (Player) this.first;
                PlayerRxKt$onMediaMetadataChanged$1$playerListener$1 playerListener3 = (PlayerRxKt$onMediaMetadataChanged$1$playerListener$1) this.second;
                PlayerRxKt.detachMediaMetadataListener(player3, playerListener3);
                return;
            case 3:
                Player player4 = (Player) this.first;
                PlayerRxKt$onEvents$1$playerListener$1 playerListener4 = (PlayerRxKt$onEvents$1$playerListener$1) this.second;
                PlayerRxKt.detachEventsListener(player4, playerListener4);
                return;
            // Kind 4 needs an ExoPlayer in first, not just any Player, together with a listener
            // type from the video view helpers rather than from PlayerRxKt.
            case 4:
                ExoPlayer exoPlayer = (ExoPlayer) this.first;
                PlayerViewRxKt$onPlaybackStateChanged$1$listener$1 listener = (PlayerViewRxKt$onPlaybackStateChanged$1$listener$1) this.second;
                PlayerViewRxKt.removePlaybackListener(exoPlayer, listener);
                return;
            // The default branch changes roles: first is the publish builder and second is the
            // PubNub client. Any kind from 5 upward, or below 0, lands here.
            default:
                PublishBuilder publishBuilder = (PublishBuilder) this.first;
                PubNub pubNub = (PubNub) this.second;
                PubNubClientImpl.cancelPublish(publishBuilder, pubNub);
                return;
        }
    }
}
