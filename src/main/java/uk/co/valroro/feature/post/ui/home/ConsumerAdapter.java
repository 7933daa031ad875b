/*
 * Wraps a Kotlin Function1 as an RxJava Consumer so it can be passed to subscribe calls. The
 * selector chooses which static helper receives the target and the emitted value; the helpers span
 * home, video, preview, purchase, upload, webview, billing client and token refresh code. Each
 * case casts the target to its own type, so the selector and target given to the constructor must
 * agree. A mismatch only shows up as a ClassCastException on the first emission.
 */
package uk.co.valroro.feature.post.ui.home;

public final class ConsumerAdapter implements io.reactivex.functions.Consumer {
    /**
     * Selector comes first and target second, unlike the other adapters in this package, which
     * take the bound object first.
     */
    public ConsumerAdapter(int arity, kotlin.jvm.functions.Function1 target) {
        this.selector = arity;
        this.target = target;
    }
    
    @Override()
    public final void accept(java.lang.Object p0) {
        // Selectors 0 to 28 are explicit cases. Any other value, including negative ones, falls to
        // RefreshToken.forwardNext.
        switch (selector) {
            case 0: {
                // Selector 0 is the only home-screen case; it hands the value to HomeViewModel
                // with the target treated as a FeedEventDispatcher.
                uk.co.valroro.feature.post.ui.home.HomeViewModel.invokeFunctionWith((uk.co.valroro.feature.post.ui.groupfeed.FeedEventDispatcher)target, p0);
                break;
            }
            case 1: {
                // Selectors 1 to 4 all go to PostVideoPlayerFragment with the same
                // FeedEventDispatcher target type, differing only in which helper is called.
                uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment.invokeConsumer((uk.co.valroro.feature.post.ui.groupfeed.FeedEventDispatcher)target, p0);
                break;
            }
            case 2: {
                uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment.invokeFunctionFifth((uk.co.valroro.feature.post.ui.groupfeed.FeedEventDispatcher)target, p0);
                break;
            }
            case 3: {
                uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment.invokeConsumerFifth((uk.co.valroro.feature.post.ui.groupfeed.FeedEventDispatcher)target, p0);
                break;
            }
            case 4: {
                uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment.invokeConsumerAlt((uk.co.valroro.feature.post.ui.groupfeed.FeedEventDispatcher)target, p0);
                break;
            }
            case 5: {
                // Selector 5 needs a ViewModelResultFunction target, a different type from cases 1
                // to 4.
                uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel.applyVoidFunction((uk.co.valroro.feature.post.ui.video.ViewModelResultFunction)target, p0);
                break;
            }
            case 6: {
                // Selector 6 needs a PreviewModelCallback target.
                uk.co.valroro.feature.preview.ui.LinkPreviewController.PreviewViewModel.acceptValue((uk.co.valroro.feature.preview.ui.PreviewModelCallback)target, p0);
                break;
            }
            case 7: {
                // Selectors 7 to 15 belong to purchase code. Their targets vary between
                // WallFeedFunctionDispatcher, CreatePaymentLockMapper, DispatchFunction and
                // PurchaseErrorHandler, so check the exact case before reusing a selector.
                uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem.invokeConsumer((uk.co.valroro.feature.post.ui.wallfeed.WallFeedFunctionDispatcher)target, p0);
                break;
            }
            case 8: {
                uk.co.valroro.feature.purchase.data.NetworkCreatePaymentLock.acceptValue((uk.co.valroro.feature.purchase.data.CreatePaymentLockMapper)target, p0);
                break;
            }
            case 9: {
                uk.co.valroro.feature.purchase.data.NetworkObserveInAppMessage.acceptMessage((uk.co.valroro.feature.post.ui.wallfeed.WallFeedFunctionDispatcher)target, p0);
                break;
            }
            case 10: {
                uk.co.valroro.feature.purchase.data.ProcessPurchaseImpl.invokeCallback((uk.co.valroro.feature.post.ui.create.DispatchFunction)target, p0);
                break;
            }
            case 11: {
                uk.co.valroro.feature.purchase.data.verify.RestoreOwnedSubscriptionsImpl.acceptAction((uk.co.valroro.feature.purchase.data.verify.PurchaseErrorHandler)target, p0);
                break;
            }
            case 12: {
                uk.co.valroro.feature.purchase.data.verify.RestoreOwnedSubscriptionsImpl.acceptConsumer((uk.co.valroro.feature.purchase.data.verify.PurchaseErrorHandler)target, p0);
                break;
            }
            case 13: {
                uk.co.valroro.feature.purchase.ui.InAppMessageObserver.InAppViewModel.acceptSuccess((uk.co.valroro.feature.post.ui.wallfeed.WallFeedFunctionDispatcher)target, p0);
                break;
            }
            case 14: {
                uk.co.valroro.feature.purchase.ui.InAppMessageObserver.InAppViewModel.acceptError((uk.co.valroro.feature.post.ui.wallfeed.WallFeedFunctionDispatcher)target, p0);
                break;
            }
            case 15: {
                uk.co.valroro.feature.purchase.ui.InAppMessageObserver.InAppViewModel.acceptNext((uk.co.valroro.feature.post.ui.wallfeed.WallFeedFunctionDispatcher)target, p0);
                break;
            }
            case 16: {
                // Selectors 16 to 20 go to NetworkBatchFileUpload with alternating target types:
                // UploadFileCallback for 16 and 19, FunctionDispatcher for 17 and 20, and
                // FeedFunctionDispatcher for 18.
                uk.co.valroro.feature.upload.data.NetworkBatchFileUpload.acceptFailure((uk.co.valroro.feature.upload.data.UploadFileCallback)target, p0);
                break;
            }
            case 17: {
                uk.co.valroro.feature.upload.data.NetworkBatchFileUpload.acceptBatch((uk.co.valroro.feature.theme.FunctionDispatcher)target, p0);
                break;
            }
            case 18: {
                uk.co.valroro.feature.upload.data.NetworkBatchFileUpload.acceptFunction((uk.co.valroro.feature.post.ui.groupfeed.FeedFunctionDispatcher)target, p0);
                break;
            }
            case 19: {
                uk.co.valroro.feature.upload.data.NetworkBatchFileUpload.acceptSource((uk.co.valroro.feature.upload.data.UploadFileCallback)target, p0);
                break;
            }
            case 20: {
                uk.co.valroro.feature.upload.data.NetworkBatchFileUpload.acceptDispatch((uk.co.valroro.feature.theme.FunctionDispatcher)target, p0);
                break;
            }
            case 21: {
                // Selectors 21 and 22 go to WebViewContainer, needing a WebViewContainerCallback
                // and a DispatchFunction target respectively.
                uk.co.valroro.feature.webview.WebViewContainer.invokeConsumerBridge((uk.co.valroro.feature.webview.WebViewContainerCallback)target, p0);
                break;
            }
            case 22: {
                uk.co.valroro.feature.webview.WebViewContainer.invokeFunctionBridge((uk.co.valroro.feature.post.ui.create.DispatchFunction)target, p0);
                break;
            }
            case 23: {
                // Selectors 23 to 27 belong to the billing client. Cases 25 and 26 need a
                // WeakRefCallback target, case 24 a FunctionDispatcher, and cases 23 and 27 a
                // BillingClientDispatcher.
                uk.co.valroro.lib.billingclient.BillingClientRxFactory.acceptFunction((uk.co.valroro.lib.billingclient.BillingClientDispatcher)target, p0);
                break;
            }
            case 24: {
                uk.co.valroro.lib.billingclient.BillingClientRxFactory.acceptAction((uk.co.valroro.feature.theme.FunctionDispatcher)target, p0);
                break;
            }
            case 25: {
                uk.co.valroro.lib.billingclient.BillingClientRxImpl.applyReferenceConsumer((app.callbacks2.WeakRefCallback)target, p0);
                break;
            }
            case 26: {
                uk.co.valroro.lib.billingclient.BillingClientRxImpl.applyClearAction((app.callbacks2.WeakRefCallback)target, p0);
                break;
            }
            case 27: {
                uk.co.valroro.lib.billingclient.BillingClientRxImpl.applyAndIgnore((uk.co.valroro.lib.billingclient.BillingClientDispatcher)target, p0);
                break;
            }
            case 28: {
                // Both case 28 and the default go to RefreshToken but with different target types:
                // RefreshTokenDispatcher for 28, RefreshTokenRouter for every other value.
                uk.co.valroro.lib.network.RefreshToken.forwardSubscribe((uk.co.valroro.lib.network.RefreshTokenDispatcher)target, p0);
                break;
            }
            default: {
                uk.co.valroro.lib.network.RefreshToken.forwardNext((uk.co.valroro.lib.network.RefreshTokenRouter)target, p0);
                break;
            }
        }
    }
    
    private final int selector;
    /**
     * Declared as Function1 but cast to a narrower type in each case; the object passed in must
     * implement the type named by its selector's case.
     */
    private final kotlin.jvm.functions.Function1 target;
}
