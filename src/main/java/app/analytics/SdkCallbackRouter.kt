/*
 * Implements several SDK and Rx callback interfaces in one class, where the kind field picks the
 * branch inside the methods that switch on it. apply(Throwable) maps an error to a per-feature
 * fallback result, b builds a transport component, and e either gathers report files for upload
 * (kind 0) or starts ANR monitoring (any other kind) when its boolean argument is true. The
 * pair-merging apply, the Sentry before-send filter, the purchases listener and the scope callback
 * ignore kind. An instance therefore matters only through the branches of the methods its caller
 * actually invokes.
 */
package app.analytics

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.facebook.FacebookSdk
import com.facebook.UserSettingsManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.Utility
import com.facebook.internal.e_2
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.datatransport.TransportRegistrar
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.sentry.Hint
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair
import org.json.JSONArray
import uk.co.valroro.application.ThrowableFilter
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.analytics.SendBatchEventsRxWorker
import uk.co.valroro.feature.bookmark.ui.BookmarksSource
import uk.co.valroro.feature.folder.data.ArchiveItemDownloader
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel
import uk.co.valroro.feature.folder.ui.main.FoldersSource
import uk.co.valroro.feature.folder.ui.main.UiAssetsSource
import uk.co.valroro.feature.gif.data.GiphyRepository
import uk.co.valroro.feature.lms.ui.course.LessonsSource
import uk.co.valroro.feature.lms.ui.courses.`CourseListViewModel$createPager$1$1`
import uk.co.valroro.feature.lms.ui.members.MembersSource
import uk.co.valroro.feature.paywall.ui.PaywallViewModel
import uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource
import uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker
import uk.co.valroro.lib.billingclient.BillingClientRxFactory

class SdkCallbackRouter(
    val kind: Int
) : FeatureManager.Callback, ComponentFactory, ScopeCallback, SentryOptions.BeforeSendCallback, Function<Throwable, Any>, BiFunction<Pair<*, *>, Pair<*, *>, Any>, PurchasesUpdatedListener {
    /**
     * Each kind from 7 to 23 except 11 has its own mapper; 11 and any other value, such as 0 or
     * 24, fall through to VerifyPurchaseRxWorker.toFailureResult.
     */
    override fun apply(throwable: Throwable): Any {
        when (kind) {
            7 -> {
                return NetworkObserveAccount.mapError(throwable)
            }
            8 -> {
                return SendBatchEventsRxWorker.failureResult(throwable)
            }
            9 -> {
                return BookmarksSource.errorResult(throwable)
            }
            10 -> {
                return ArchiveItemDownloader.mapError(throwable)
            }
            12 -> {
                return FoldersSource.mapError(throwable)
            }
            13 -> {
                return UiAssetsSource.mapError(throwable)
            }
            14 -> {
                return GiphyRepository.emptyListForRx(throwable)
            }
            15 -> {
                return LessonsSource.mapError(throwable)
            }
            16 -> {
                return `CourseListViewModel$createPager$1$1`.toErrorLoadResult(throwable)
            }
            17 -> {
                return MembersSource.errorResult(throwable)
            }
            18 -> {
                return PaywallViewModel.getPremiumFallback(throwable)
            }
            19 -> {
                return AccountGroupsPagingSource.toErrorResult(throwable)
            }
            20 -> {
                return RecentPostsPagingSource.toErrorResult(throwable)
            }
            21 -> {
                return UpcomingEventsPagingSource.toErrorResult(throwable)
            }
            22 -> {
                return WallPostPagingSource.errorLoadResultOf(throwable)
            }
            23 -> {
                return NetworkGetPaymentLock.handleLockError(throwable)
            }
            else -> {
                return VerifyPurchaseRxWorker.toFailureResult(throwable)
            }
        }
    }

    /**
     * Ignores kind and combines the two pairs with ArchiveViewModel.mergeConnection.
     */
    override fun apply(value: Pair<*, *>, other: Pair<*, *>): Any {
        return ArchiveViewModel.mergeConnection(value, other)
    }

    /**
     * An event whose throwable the filter rejects is dropped, and every other event is returned.
     * The filter is still invoked when the event carries a throwable.
     */
    override fun a(event: SentryEvent, hint: Hint): SentryEvent? {
        val throwable = event.a()
        if (throwable != null && !ThrowableFilter.filter.invoke(throwable)) {
            // The event is dropped when the filter rejects its throwable
            return null
        } else {
            return event
        }

        return event
    }

    /**
     * Kinds 2 and 3 select TransportRegistrar.c and TransportRegistrar.b; any other kind gets
     * TransportRegistrar.a.
     */
    override fun b(container: ComponentContainer): Any {
        when (kind) {
            2 -> {
                return TransportRegistrar.c(container)
            }
            3 -> {
                return TransportRegistrar.b(container)
            }
            else -> {
                return TransportRegistrar.a(container)
            }
        }
    }

    /**
     * Does nothing when restricted is false; otherwise kind 0 collects report files and sends
     * them, and any other kind starts ANR handling at most once.
     */
    override fun e(restricted: Boolean) {
        when (kind) {
            0 -> {
                if (restricted) {
                    val facebookSdk = FacebookSdk.a
                    if (UserSettingsManager.c() && !Utility.w()) {
                        val directory = InstrumentUtility.b()
                        // A null directory yields an empty array, so the loop below runs zero
                        // times and an empty array is sent.
                        val files = if (directory == null) arrayOf<File>() else directory.listFiles(
                            e_2(6)
                        )
                        val validReports = ArrayList<ErrorReportData>()
                        for (file in files) {
                            val report = ErrorReportData()
                            report.a = file.name
                            val json = InstrumentUtility.e(report.a)
                            if (json != null) {
                                // optLong defaults to 0, so c is set whenever the JSON is read,
                                // while optString with a null default leaves b null when
                                // error_message is missing, and the check below then drops that
                                // file.
                                report.c = json.optLong("timestamp", 0L)
                                report.b = json.optString("error_message", null)
                            }
                            if (report.b != null && report.c != null) {
                                validReports.add(report)
                            }
                        }
                        // Sorting comes before the cap below, so this order decides which reports
                        // are kept when there are more than 1000.
                        validReports.sortWith(androidx.core.provider.a_2(5))

                        val errorReports = JSONArray()
                        // At most 1000 reports go into the array; for example, 1500 valid reports
                        // put indices 0 to 999 and the loop breaks at 1000.
                        for (i in validReports.indices) {
                            if (i >= 1000) {
                                break
                            }
                            errorReports.put(validReports[i])
                        }
                        // Kind 1 makes ErrorReportCallback read its target as this list of
                        // reports.
                        InstrumentUtility.f("error_reports", errorReports, ErrorReportCallback(validReports, 1))
                    }
                }

                return
            }
            else -> {
                if (restricted) {
                    val handlerStarted: AtomicBoolean = ANRHandler.a
                    val cls = ANRHandler::class.java
                    // Locking on the ANRHandler class keeps two concurrent starts from both
                    // passing the flag check below.
                    synchronized(cls) {
                        // When CrashShieldHandler.b returns true for the class, the whole block is
                        // skipped.
                        if (!CrashShieldHandler.b(cls)) {
                            try {
                                // getAndSet(true) lets only the first caller continue: it sees
                                // false, while every later caller sees true and returns.
                                if (ANRHandler.a.getAndSet(true)) {
                                    return
                                }
                                val facebookSdk = FacebookSdk.a
                                if (UserSettingsManager.c()) {
                                    ANRHandler.a()
                                }
                                val anrRunnable = ANRDetector.a
                                // A true result for ANRDetector leaves the synchronized block
                                // before scheduling, with the flag above already set to true.
                                if (CrashShieldHandler.b(ANRDetector::class.java)) {
                                    return@synchronized
                                }
                                try {
                                    // ANRDetector.d runs on ANRDetector.b with no initial delay,
                                    // then again 500 ms after each run finishes.
                                    ANRDetector.b.scheduleWithFixedDelay(ANRDetector.d, 0L, 500, TimeUnit.MILLISECONDS)
                                } catch (t: Throwable) {
                                    // A throwable from scheduling is handed to
                                    // CrashShieldHandler.a with ANRDetector's class rather than
                                    // rethrown.
                                    CrashShieldHandler.a(ANRDetector::class.java, t)
                                }
                            } catch (throwable: Throwable) {
                                CrashShieldHandler.a(cls, throwable)
                            }
                        }
                    }
                }

                return
            }
        }
    }

    /**
     * Ignores kind and hands every purchases update to
     * BillingClientRxFactory.ignorePurchaseResult.
     */
    override fun f(result: BillingResult, purchases: MutableList<Purchase>?) {
        BillingClientRxFactory.ignorePurchaseResult(result, purchases)
    }

    /**
     * Ignores kind and calls scope.a with null.
     */
    override fun h(scope: IScope) {
        scope.a(null)
    }
}
