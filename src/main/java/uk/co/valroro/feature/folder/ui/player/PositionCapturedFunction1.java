/*
 * Binds a captured long to a one-argument callback for three targets: opening player states,
 * handling live-stream fetch errors and applying a paywall in the music repository. The kind
 * decides both how target is cast and what type the single argument must be.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamViewModel;
import uk.co.valroro.feature.music.data.MusicRepository;
import uk.co.valroro.feature.paywall.domain.Paywall;

public final class PositionCapturedFunction1 implements Function1 {
    public final int kind;
    public final Object target;
    public final long capturedLong;

    /**
     * Unlike the neighbouring classes, this constructor takes the long first, then the kind, then
     * the target.
     */
    public PositionCapturedFunction1(long j, int i, Object obj) {
        this.kind = i;
        this.target = obj;
        this.capturedLong = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                long j = this.capturedLong;
                Pair it = (Pair) obj;
                // Only the first element of the incoming pair is used, as the Player. The second
                // element is ignored.
                return ((PlayerViewStateStream) this.target).openPlayerStates((Player) it.getFirst(), j);
            case 1:
                long j2 = this.capturedLong;
                Throwable it2 = (Throwable) obj;
                return LiveStreamViewModel.handleFetchErrorAdapter((LiveStreamViewModel) this.target, j2, it2);
            default:
                long j3 = this.capturedLong;
                Paywall it3 = (Paywall) obj;
                return MusicRepository.applyPaywall((MusicRepository) this.target, j3, it3);
        }
    }
}
