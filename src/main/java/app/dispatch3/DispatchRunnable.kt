/*
 * Runs one deferred action chosen by kind, first casting target and argument to the types that
 * branch needs. Kinds 0 and 4 to 7 do their work while holding a lock taken from the target and
 * branch on a boolean field of it. Kinds 1 and 2 skip the work when CrashShieldHandler.b returns
 * true and hand throwables to CrashShieldHandler.a. The rest forward target and argument to a
 * static helper, and any kind above 16 or below 0 reaches the RetryingRemoteAction branch. A
 * mismatched cast throws ClassCastException before anything else in the branch runs.
 */
package app.dispatch3

import android.net.Uri
import io.sentry.SentryOptions
import io.sentry.android.core.TempSensorBreadcrumbsIntegration
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragment
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment
import uk.co.valroro.feature.deeplink.DeepLinkHandler
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment

class DispatchRunnable(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val worker = target as androidx.work.impl.workers.ConstraintTrackingWorker
                val future = argument as com.google.common.util.concurrent.ListenableFuture<androidx.work.ListenableWorker.Result>
                // Holding worker.d keeps the read of g and the call on h together for any other
                // code that locks worker.d.
                synchronized(worker.d) {
                    // When g is true, h.i receives a Retry result; otherwise h.l receives the
                    // inner future.
                    if (worker.g) {
                        val settableFuture = worker.h
                        val tag = androidx.work.impl.workers.ConstraintTrackingWorkerKt.a
                        settableFuture.i(androidx.work.ListenableWorker.Result.Retry())
                        return
                    }

                    worker.h.l(future)
                    return
                }
            }
            1 -> {
                val view = target as android.view.View
                val observer = argument as com.facebook.appevents.aam.MetadataViewObserver
                val d = com.facebook.appevents.aam.MetadataViewObserver.n
                if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.b(com.facebook.appevents.aam.MetadataViewObserver::class.java)) {
                    return
                }
                try {
                    // Only an EditText reaches observer.b; any other view returns without work.
                    val imm = view is android.widget.EditText
                    if (imm) {
                        observer.b(view)
                        return
                    }
                } catch (throwable: Throwable) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.a(
                        com.facebook.appevents.aam.MetadataViewObserver::class.java,
                        throwable
                    )
                }
                return
            }
            2 -> {
                val wrapper = target as com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
                val event = argument as com.facebook.appevents.b
                val companion = com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper.s
                if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.b(com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper::class.java)) {
                    return
                }
                try {
                    // ArrayList copies wrapper.r, so later changes to wrapper.r do not affect the
                    // list handed to wrapper.d.
                    val subscriptionList = java.util.ArrayList(wrapper.r)
                    wrapper.d(subscriptionList, event)
                    return
                } catch (throwable: Throwable) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.a(
                        com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper::class.java,
                        throwable
                    )
                }
                return
            }
            3 -> {
                val text = target as String
                val buttonText = argument as String
                val set = com.facebook.appevents.suggestedevents.ViewOnClickListener.n
                val floatArray = FloatArray(0)
                com.facebook.appevents.suggestedevents.ViewOnClickListener.Companion.c(
                    text,
                    buttonText,
                    floatArray
                )
                return
            }
            4 -> {
                val integration = target as io.sentry.android.core.AnrIntegration
                val options = argument as io.sentry.android.core.SentryAndroidOptions
                // d is read while holding integration.g, so integration.a runs only when d is
                // false; if d is already true the branch returns with nothing done.
                synchronized(integration.g) {
                    if (!integration.d) {
                        integration.a(options)
                        return
                    }
                    return
                }
            }
            5 -> {
                val integration =
                    target as io.sentry.android.core.PhoneStateBreadcrumbsIntegration
                val options = argument as io.sentry.SentryOptions
                // Same pattern as kind 4: integration.a runs only when n is false, checked while
                // holding o.
                synchronized(integration.o) {
                    if (!integration.n) {
                        integration.a(options)
                        return
                    }
                    return
                }
            }
            6 -> {
                val integration =
                    target as io.sentry.android.core.SystemEventsBreadcrumbsIntegration
                val options = argument as io.sentry.SentryOptions
                synchronized(integration.o) {
                    if (!integration.n) {
                        // argument must really be a SentryAndroidOptions here, or this cast throws
                        // ClassCastException inside the lock.
                        integration.a(options as io.sentry.android.core.SentryAndroidOptions)
                        return
                    }
                    return
                }
            }
            // Kind 7 keeps the same locked check of n for TempSensorBreadcrumbsIntegration, in its
            // own method.
            7 -> startIntegrationOnce()
            8 -> {
                val collectorConstant = io.sentry.android.core.internal.util.SentryFrameMetricsCollector.y
                val collector =
                    target as io.sentry.android.core.internal.util.SentryFrameMetricsCollector
                try {
                    // Choreographer.getInstance() throws on a thread without a Looper; in that
                    // case s keeps its old value, and the error is logged at ERROR through the
                    // argument logger.
                    collector.s = android.view.Choreographer.getInstance()
                } catch (throwable: Throwable) {
                    val err = io.sentry.SentryLevel.ERROR
                    (argument as io.sentry.android.core.AndroidLogger).b(
                        err,
                        "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                        throwable
                    )
                }
                return
            }
            // Kinds 9 to 16 only cast and forward; kind 16 takes the list data as target and the
            // fragment as argument, the reverse of kind 15.
            9 -> {
                val fragment = target as WalkthroughFragment
                val state =
                    argument as uk.co.valroro.feature.account.ui.onboarding.WalkthroughViewModel.State

                WalkthroughFragment.applyState(fragment, state)
                return
            }
            10 -> {
                val fragment = target as ArticleCommentsFragment
                val commentId = argument as String

                ArticleCommentsFragment.scrollToComment(fragment, commentId)
                return
            }
            11 -> {
                val handler = target as DeepLinkHandler
                val uri = argument as Uri

                DeepLinkHandler.handleUri(handler, uri)
                return
            }
            12 -> {
                val controller = target as MediaBrowserController
                val future = argument as com.google.common.util.concurrent.ListenableFuture<*>

                MediaBrowserController.onBrowserReady(controller, future)
                return
            }
            13 -> {
                val fragment = target as MembersDirectoryFragment
                val list = argument as List<*>

                MembersDirectoryFragment.updateEmptyState(fragment, list)
                return
            }
            14 -> {
                val fragment = target as AccountFeedFragment
                val adapter = argument as PostPagingDataAdapter

                AccountFeedFragment.scrollToTopAndRefreshStatic(fragment, adapter)
                return
            }
            15 -> {
                val fragment = target as PostDetailsFragment
                val commentId = argument as String

                PostDetailsFragment.onScrollRequested(fragment, commentId)
                return
            }
            16 -> {
                val listData = target as uk.co.valroro.feature.comment.ui.UIReadyListData
                val fragment = argument as PostDetailsFragment

                PostDetailsFragment.onListReady(listData, fragment)
                return
            }
            else -> {
                val action = target as com.pubnub.internal.endpoints.remoteaction.RetryingRemoteAction
                val consumer = argument as java.util.function.Consumer<*>

                com.pubnub.internal.endpoints.remoteaction.RetryingRemoteAction.a(action, consumer)
                return
            }
        }
    }

    /**
     * integration.a runs only while n is false, checked while holding integration.o.
     */
    private fun startIntegrationOnce() {
        val integration = target as TempSensorBreadcrumbsIntegration
        val options = argument as SentryOptions
        synchronized(integration.o) {
            if (!integration.n) {
                integration.a(options)
                return
            }
            return
        }
    }
}
