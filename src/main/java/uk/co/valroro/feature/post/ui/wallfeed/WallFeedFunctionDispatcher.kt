/*
 * A single Function1 that serves as many unrelated callbacks. The selector fixed at construction
 * picks one branch. That branch casts the argument to the type it expects and forwards it to a
 * helper, a Timber log call or a constructor. Selectors 0 to 28 each have their own branch, and
 * any other value treats the argument as a ViewPump.Builder. Whatever the branch returns is the
 * result: Unit for the logging branches, and the helper's or constructor's value otherwise.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.InAppMessageResult
import io.github.inflationx.viewpump.ViewPump
import timber.log.Timber
import uk.co.valroro.feature.account.data.ChangeDisplayNameResponseDto
import uk.co.valroro.feature.account.domain.NameChangeResponse
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.feature.preview.ui.LinkPreviewController
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem
import uk.co.valroro.feature.purchase.data.NetworkCreatePaymentLock
import uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock
import uk.co.valroro.feature.purchase.data.NetworkObserveInAppMessage
import uk.co.valroro.feature.purchase.data.PaymentTicketResponseDto
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock
import uk.co.valroro.feature.purchase.domain.InAppMessage
import uk.co.valroro.feature.purchase.ui.InAppMessageObserver
import uk.co.valroro.feature.purchase.ui.PurchasedItemStatusDialog
import uk.co.valroro.feature.search.data.NetworkSearchGroups
import uk.co.valroro.feature.theme.applyDefaultInit
import uk.co.valroro.lib.pagination.domain.Page

/**
 * The selector must match the argument the caller passes. The cast in each branch is the only
 * check, and a mismatch throws ClassCastException when invoke runs, not at construction.
 */
class WallFeedFunctionDispatcher(private val selector: Int) : Function1<Any?, Any?> { 
    override fun invoke(p1: Any?): Any? =
        when (selector) {
            0 -> {
                // Branches like this one take a Throwable and only hand it to an error handler.
                // They never rethrow, so the error goes no further than that handler.
                val p = p1 as Throwable
                OpenNewMembers.onCommunityMembersError(p)
            }
            1 -> {
                val p = p1 as Dialog
                WallFeedPresenter.configureNonCancelableDialogRef(p)
            }
            2 -> {
                val p = p1 as Throwable
                WallFeedViewModel.handleRefreshEventError(p)
            }
            3 -> {
                val p = p1 as Throwable
                WallFeedViewModel.handleDigestEmailError(p)
            }
            4 -> {
                val p = p1 as Throwable
                WallFeedViewModel.handleProcessingPostsError(p)
            }
            5 -> {
                val p = p1 as Throwable
                WallItemVisibilityTracker.onTrackError(p)
            }
            6 -> {
                // Generic type arguments are erased at runtime, so this cast only checks that the
                // value is a Page. A Page holding non-String items passes here and fails later,
                // wherever an item is read.
                val p = p1 as Page<String>
                WallWidgetVM.getPageItems(p)
            }
            7 -> {
                val p = p1 as HasScheduledPosts.Api.ScheduledPostsDto
                HasScheduledPosts.extractPosts(p)
            }
            8 -> {
                val p = p1 as List<String>
                HasScheduledPosts.hasPosts(p)
            }
            9 -> {
                val p = p1 as LinkPreviewController.PreviewViewModel.State
                LinkPreviewController.wrapPreview(p)
            }
            10 -> {
                // Selectors 10 and 11 take the same CreatePaymentLock.State but reach different
                // helpers. The same holds for 12/13 and 14/15. The selector, not the argument
                // type, decides the branch.
                val p = p1 as CreatePaymentLock.State
                GoogleBillingPurchaseItem.onPaymentLockReceived(p)
            }
            11 -> {
                val p = p1 as CreatePaymentLock.State
                GoogleBillingPurchaseItem.lockCompletableFor(p)
            }
            12 -> {
                val p = p1 as PaymentTicketResponseDto
                NetworkCreatePaymentLock.toState(p)
            }
            13 -> {
                val p = p1 as PaymentTicketResponseDto
                NetworkGetPaymentLock.toMaybe(p)
            }
            14 -> {
                val p = p1 as InAppMessageResult
                NetworkObserveInAppMessage.logResultBridge(p)
            }
            15 -> {
                val p = p1 as InAppMessageResult
                NetworkObserveInAppMessage.toInAppMessage(p)
            }
            16 -> {
                val p = p1 as Class<*>
                VerifyPurchaseJobScheduler.defaultRequestBuilder(p)
            }
            17 -> {
                val p = p1 as InAppMessage
                InAppMessageObserver.InAppViewModel.onInAppMessage(p)
            }
            18 -> {
                val p = p1 as InAppMessage
                InAppMessageObserver.InAppViewModel.onInAppMessageReceived(p)
            }
            19 -> {
                val p = p1 as Throwable
                InAppMessageObserver.InAppViewModel.onObserveError(p)
            }
            20 -> {
                val p = p1 as AlertDialog.Builder
                PurchasedItemStatusDialog.configureEmpty(p)
            }
            21 -> {
                val p = p1 as Page<*>
                NetworkSearchGroups.pageGroupsSecond(p)
            }
            22 -> {
                val p = p1 as Page<*>
                NetworkSearchGroups.pageGroups(p)
            }
            23 -> {
                val p = p1 as Page<*>
                NetworkSearchGroups.pageGroupsAlt(p)
            }
            24 -> {
                val p = p1 as Throwable
                // Timber.e returns Unit, so this branch and the other logging branches give Unit
                // as their result.
                Timber.e(p, "Failed to load configuration", p)
            }
            25 -> {
                val p = p1 as Throwable
                Timber.e(p, "Failed to make getEmailsStatus()")
            }
            26 -> {
                val p = p1 as ChangeDisplayNameResponseDto
                // Only the error field of the response DTO is carried into the NameChangeResponse.
                NameChangeResponse(p.error)
            }
            27 -> {
                val p = p1 as Throwable
                Timber.e(p, "failed updatePreferences()")
            }
            28 -> {
                val p = p1 as Throwable
                Timber.e(p, "failed retrieveNotificationBlocksResponse()")
            }
            else -> applyDefaultInit(p1 as ViewPump.Builder)
        }
}
