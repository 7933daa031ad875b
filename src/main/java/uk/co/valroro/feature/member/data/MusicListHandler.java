/*
 * Binds an EndlessListManager to one of four static steps so it can be passed as a Kotlin
 * single-argument function. Variant 0 and any value other than 1 or 2 take the Disposable given on
 * subscription, 1 takes a Throwable, and 2 takes a loaded List.
 */
package uk.co.valroro.feature.member.data;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessListManager;
import uk.co.valroro.feature.music.data.MusicRepository;

public final class MusicListHandler implements Function1 {
    public final int variant;
    public final EndlessListManager listManager;

    public MusicListHandler(EndlessListManager endlessListManager, int i) {
        this.variant = i;
        this.listManager = endlessListManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // Only variant 0 calls into FriendsAndFollowingsRepository; the other three call
            // MusicRepository.
            case 0:
                return FriendsAndFollowingsRepository.onAppendFriendsSubscribe(this.listManager, (Disposable) obj);
            case 1:
                return MusicRepository.onMusicListError(this.listManager, (Throwable) obj);
            case 2:
                return MusicRepository.onMusicListLoaded(this.listManager, (List) obj);
            default:
                return MusicRepository.onMusicListSubscribe(this.listManager, (Disposable) obj);
        }
    }
}
