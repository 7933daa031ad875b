/*
 * Turns one media Player into an RxJava Observable source. The kind picked at construction selects
 * which PlayerRxKt helper subscribes to the player and feeds the emitter.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PlayerEmitterSubscriber implements ObservableOnSubscribe {
    public final int kind;
    public final Player player;

    public PlayerEmitterSubscriber(Player player, int i) {
        this.kind = i;
        this.player = player;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        int i = this.kind;
        Player player = this.player;
        // Kind 0 maps to errors, 1 to playing-state changes and 2 to media metadata. Any other
        // value, including a negative one, subscribes to the general event stream.
        switch (i) {
            case 0:
                PlayerRxKt.subscribeToErrors(player, emitter);
                return;
            case 1:
                PlayerRxKt.subscribeToIsPlaying(player, emitter);
                return;
            case 2:
                PlayerRxKt.subscribeToMediaMetadata(player, emitter);
                return;
            default:
                PlayerRxKt.subscribeToEvents(player, emitter);
                return;
        }
    }
}
