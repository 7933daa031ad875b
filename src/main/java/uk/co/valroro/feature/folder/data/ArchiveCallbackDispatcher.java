/*
 * Adapts one captured object to RxJava's Function and Predicate interfaces, choosing which static
 * helper to run from an integer kind fixed at construction. apply casts the stored target to the
 * receiver type its case expects and hands it, with the incoming value, to helpers in the media
 * browser, player connection, asset, folder source, view model, media item preparation and
 * repository classes; test does the same for two filter helpers. Callers must pair each kind with
 * a target of the matching type, since a mismatch surfaces as a ClassCastException only when the
 * stream first calls the instance.
 */
package uk.co.valroro.feature.folder.data;

import app.dispatch2.StringCallFunction;

import androidx.media3.common.MediaItem;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.bookmark.ui.BookmarkLambdaDispatcher;
import uk.co.valroro.feature.deeplink.ArityCallback;
import uk.co.valroro.feature.deeplink.CallbackDispatcher;
import uk.co.valroro.feature.account.ui.onboarding.ObservableMapper;
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel;
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModelCallback;
import uk.co.valroro.feature.folder.ui.main.FoldersSource;
import uk.co.valroro.feature.folder.ui.main.FunctionDispatcher;
import uk.co.valroro.feature.folder.ui.main.OfflineFoldersSource;
import uk.co.valroro.feature.folder.ui.main.UiAssetsSource;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection;
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController;
import uk.co.valroro.feature.folder.ui.player.PlayerViewStateStream;

import app.callbacks.ForwardingAction;
import app.callbacks.MultiCallFunction;

public final class ArchiveCallbackDispatcher implements Function, Predicate {
    /**
     * Selects the branch in both apply and test; it never changes after construction, so an
     * instance always runs the same helper for a given entry point.
     */
    public final int type;
    /**
     * Receiver handed to the chosen helper; it is stored untyped and cast only inside apply or
     * test, so its class must match what the kind expects.
     */
    public final Object target;

    /**
     * Target comes first, then kind; nothing is checked here, so a wrong pairing is not detected
     * until the first call.
     */
    public ArchiveCallbackDispatcher(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public Object apply(Object object) {
        Object receiver;
        // Kinds 0 to 14 and 16 to 27 have their own cases; 15 and any value outside 0 to 27 fall
        // to the default branch, so a kind meant for test still runs the media browser function
        // helper when passed to apply.
        switch (this.type) {
            default: {
                receiver = this.target;
                return MediaBrowserController.applyFunction((DispatchFunction)receiver, object);
            }
            case 27: {
                receiver = this.target;
                return MediaBrowserController.applyFunctionFlow((MultiCallFunction)receiver, object);
            }
            case 26: {
                receiver = this.target;
                return FolderPlayerConnection.mapToState((FunctionDispatcher)receiver, object);
            }
            case 25: {
                receiver = this.target;
                return FolderPlayerConnection.mapToPlayerState((FunctionDispatcher)receiver, object);
            }
            case 24: {
                receiver = this.target;
                return FolderPlayerConnection.applyPlayerStateMapper((CallbackDispatcher)receiver, object);
            }
            case 23: {
                receiver = this.target;
                return FolderPlayerConnection.applyOnboardingMapper((ObservableMapper)receiver, object);
            }
            case 22: {
                receiver = this.target;
                return UiAssetsSource.applyAssetsFunction((DispatchFunction)receiver, object);
            }
            case 21: {
                receiver = this.target;
                return UiAssetsSource.applyAssetsMapper((BookmarkLambdaDispatcher)receiver, object);
            }
            case 20: {
                receiver = this.target;
                return UiAssetsSource.applyAssetsCallback((CallbackDispatcher)receiver, object);
            }
            case 19: {
                receiver = this.target;
                return UiAssetsSource.applyAssetsLambda((BookmarkLambdaDispatcher)receiver, object);
            }
            case 18: {
                receiver = this.target;
                return OfflineFoldersSource.mapOfflineResult((CallbackDispatcher)receiver, object);
            }
            case 17: {
                receiver = this.target;
                return FoldersSource.mapToResult((BookmarkLambdaDispatcher)receiver, object);
            }
            case 16: {
                receiver = this.target;
                return FoldersSource.mapToSingle((BookmarkLambdaDispatcher)receiver, object);
            }
            case 14: {
                receiver = this.target;
                return ArchiveViewModel.invokePair((FunctionDispatcher)receiver, object);
            }
            case 13: {
                receiver = this.target;
                return ArchiveViewModel.invokeSingleSource((BookmarkLambdaDispatcher)receiver, object);
            }
            case 12: {
                receiver = this.target;
                return ArchiveViewModel.invokeMaybeSource((ArchiveViewModelCallback)receiver, object);
            }
            case 11: {
                receiver = this.target;
                return PrepareMediaItems.mapToList((ArityCallback)receiver, object);
            }
            case 10: {
                // Kind 10 is the only case that also casts the incoming value, to Throwable, which
                // fits an error-recovery operator; for example, kind 10 with a MediaItem target
                // given an exception passes both to PrepareMediaItems.recoverItem, while a
                // non-Throwable input throws ClassCastException.
                receiver = this.target;
                return PrepareMediaItems.recoverItem((MediaItem)receiver, (Throwable)object);
            }
            case 9: {
                receiver = this.target;
                return PrepareMediaItems.applyMapper((MediaItemFunction)receiver, object);
            }
            case 8: {
                receiver = this.target;
                return GetOfflineFolderMediaItems.applyOfflineLambda((BookmarkLambdaDispatcher)receiver, object);
            }
            case 7: {
                receiver = this.target;
                return GetFolderMediaItems.applyFolderLambda((MultiCallFunction)receiver, object);
            }
            case 6: {
                receiver = this.target;
                return GetFolderMediaItems.applyTrackLambda((DispatchFunction)receiver, object);
            }
            case 5: {
                receiver = this.target;
                return GetFolderMediaItems.applyListLambda((ForwardingAction)receiver, object);
            }
            case 4: {
                receiver = this.target;
                return GetFolderMediaItems.applyBookmarkSingle((BookmarkLambdaDispatcher)receiver, object);
            }
            case 3: {
                receiver = this.target;
                return GetFolderMediaItems.applySingleLambda((DispatchFunction)receiver, object);
            }
            case 2: {
                receiver = this.target;
                return GetAlbumMediaItems.applyAlbumLambda((StringCallFunction)receiver, object);
            }
            case 1: {
                receiver = this.target;
                return ArchiveRepository.unwrapPageResult((MultiCallFunction)receiver, object);
            }
            // Kind 0 has an empty case that drops out of the switch, so its work happens in the
            // statements after it.
            case 0: 
        }
        // Reached only by kind 0, because every other case returns; the target must be an
        // ArityCallback.
        receiver = this.target;
        return ArchiveRepository.delegateDeepLinkFolder((ArityCallback)receiver, object);
    }

    /**
     * Kind 15 selects the folder source filter and every other kind the player view state
     * predicate, so any kind answers test as long as the target is a FunctionDispatcher.
     */
    @Override
    public boolean test(Object object) {
        int kind = this.type;
        // The cast runs before the switch, so a target that is not a FunctionDispatcher fails here
        // whatever the kind.
        FunctionDispatcher functionDispatcher = (FunctionDispatcher)this.target;
        switch (kind) {
            default: {
                return PlayerViewStateStream.testPredicate(functionDispatcher, object);
            }
            // Kind 15 leaves the switch and reaches the filter call below; it is also the one kind
            // apply has no case for.
            case 15: 
        }
        return FoldersSource.testFilter(functionDispatcher, object);
    }
}
