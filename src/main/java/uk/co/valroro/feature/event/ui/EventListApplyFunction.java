/*
 * Acts as both an RxJava Function and BiFunction, holding a kotlin.Function and an int kind that
 * decides how it is called. The two-argument apply ignores kind: it casts the stored function to
 * ColorSetterFunction and passes both arguments to GetEventListEntries.invokeColorSetter. The
 * one-argument apply switches on kind, casts the stored function to the type its branch expects
 * and forwards it with the argument to a static method on GetEventListEntries,
 * ApiMediaLibrarySessionCallback, ArchiveItemDownloader or ArchiveRepository. The kind and the
 * function's runtime type must match, or the cast throws ClassCastException when apply runs, not
 * when the object is built.
 */
package uk.co.valroro.feature.event.ui;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import uk.co.valroro.adapter.ColorSetterFunction;
import uk.co.valroro.feature.bookmark.ui.BookmarkLambdaDispatcher;
import uk.co.valroro.feature.deeplink.ArityCallback;
import uk.co.valroro.feature.deeplink.CallbackDispatcher;
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;
import uk.co.valroro.feature.folder.data.ArchiveItemDownloader;
import uk.co.valroro.feature.folder.data.ArchiveRepository;
import uk.co.valroro.feature.folder.data.FolderFunction;
import uk.co.valroro.feature.folder.data.FolderNavigationFunction;
import uk.co.valroro.feature.folder.data.ImageCallbackFunction;
import uk.co.valroro.feature.folder.data.OwnedProductsFunction;
import uk.co.valroro.feature.folder.data.PaywallFunction;

import app.binding.ForwardingFunction;
import app.callbacks.MultiCallFunction;

public final class EventListApplyFunction implements Function, BiFunction {
    /**
     * Example: kind 16 requires a FolderNavigationFunction. An instance built with kind 16 and a
     * PaywallFunction constructs without error, but its first one-argument apply throws
     * ClassCastException.
     */
    public final int kind;
    /**
     * Held only as kotlin.Function; the concrete type is recovered by the cast in whichever apply
     * branch runs.
     */
    public final kotlin.Function function;

    public EventListApplyFunction(kotlin.Function function, int i) {
        this.kind = i;
        this.function = function;
    }

    @Override // io.reactivex.functions.BiFunction
    public Object apply(Object obj, Object obj2) {
        return GetEventListEntries.invokeColorSetter((ColorSetterFunction) this.function, obj, obj2);
    }

    // Kind 3 has no own branch and falls through to the default one
    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // Several kinds share a cast type but call different methods. For example, 7, 10, 13 and
        // 26 all take a BookmarkLambdaDispatcher. Swapping two such kinds keeps the cast valid but
        // silently changes which method runs.
        switch (this.kind) {
            case 0:
                return GetEventListEntries.invokeCallbackDispatcher$lambda$0((CallbackDispatcher) this.function, obj);
            case 1:
                return GetEventListEntries.invokeViewModelAction$lambda$1((ViewModelAction) this.function, obj);
            case 2:
                return GetEventListEntries.invokeViewModelAction$lambda$2((ViewModelAction) this.function, obj);
            case 4:
                return ApiMediaLibrarySessionCallback.invokeArityCallback$lambda$4((ArityCallback) this.function, obj);
            case 5:
                return ApiMediaLibrarySessionCallback.invokeCallbackDispatcher$lambda$5((CallbackDispatcher) this.function, obj);
            case 6:
                return ArchiveItemDownloader.invokeImageCallback$lambda$6((ImageCallbackFunction) this.function, obj);
            case 7:
                return ArchiveItemDownloader.invokeBookmarkDispatcher$lambda$7((BookmarkLambdaDispatcher) this.function, obj);
            case 8:
                return ArchiveItemDownloader.invokeForwarding$lambda$8((ForwardingFunction) this.function, obj);
            case 9:
                return ArchiveItemDownloader.invokeArityCallback$lambda$9((ArityCallback) this.function, obj);
            case 10:
                return ArchiveItemDownloader.invokeBookmarkDispatcher$lambda$10((BookmarkLambdaDispatcher) this.function, obj);
            case 11:
                return ArchiveItemDownloader.invokeMultiCall$lambda$11((MultiCallFunction) this.function, obj);
            case 12:
                return ArchiveItemDownloader.invokeForwarding$lambda$12((ForwardingFunction) this.function, obj);
            case 13:
                return ArchiveItemDownloader.invokeBookmarkDispatcher$lambda$13((BookmarkLambdaDispatcher) this.function, obj);
            case 14:
                return ArchiveItemDownloader.invokeCallbackDispatcher$lambda$14((CallbackDispatcher) this.function, obj);
            case 15:
                return ArchiveRepository.invokeMultiCall$lambda$15((MultiCallFunction) this.function, obj);
            case 16:
                return ArchiveRepository.invokeFolderNavigation$lambda$16((FolderNavigationFunction) this.function, obj);
            case 17:
                return ArchiveRepository.invokeOwnedProducts$lambda$17((OwnedProductsFunction) this.function, obj);
            case 18:
                return ArchiveRepository.invokeForwarding$lambda$18((ForwardingFunction) this.function, obj);
            case 19:
                return ArchiveRepository.invokeFolderNavigation$lambda$19((FolderNavigationFunction) this.function, obj);
            case 20:
                return ArchiveRepository.invokeOwnedProducts$lambda$20((OwnedProductsFunction) this.function, obj);
            case 21:
                return ArchiveRepository.invokeMultiCall$lambda$21((MultiCallFunction) this.function, obj);
            case 22:
                return ArchiveRepository.invokePaywall$lambda$22((PaywallFunction) this.function, obj);
            case 23:
                return ArchiveRepository.invokePaywall$lambda$23((PaywallFunction) this.function, obj);
            case 24:
                return ArchiveRepository.invokeFolder$lambda$24((FolderFunction) this.function, obj);
            case 25:
                return ArchiveRepository.invokeFolder$lambda$25((FolderFunction) this.function, obj);
            case 26:
                return ArchiveRepository.invokeBookmarkDispatcher$lambda$26((BookmarkLambdaDispatcher) this.function, obj);
            case 27:
                return ArchiveRepository.invokeForwarding$lambda$27((ForwardingFunction) this.function, obj);
            case 28:
                return ArchiveRepository.invokePaywall$lambda$28((PaywallFunction) this.function, obj);
            // Negative kinds and kinds above 28 also land here, so they too need the stored
            // function to be a CallbackDispatcher.
            default:
                return ArchiveRepository.invokeCallbackDispatcher$lambda$29((CallbackDispatcher) this.function, obj);
        }
    }
}
