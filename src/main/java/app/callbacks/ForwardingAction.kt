/*
 * Adapts a set of static helpers to a single-argument function type, using five values fixed at
 * construction. Each call casts the five stored values and then the argument, in that order, and
 * forwards them to the helper picked by the case number. That number never changes, so one
 * instance always reaches the same helper. Cases 0 to 6 are listed explicitly; any other number,
 * negative or larger, builds the report dialog.
 */
package app.callbacks

import android.content.Context
import android.view.ViewGroup
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs
import uk.co.valroro.feature.bookmark.data.BookmarkListDto
import uk.co.valroro.feature.bookmark.data.GetBookmarks
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.data.FolderDtoResponse
import uk.co.valroro.feature.folder.data.GetFolderMediaItems
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation
import uk.co.valroro.feature.lms.ui.capacitor.AudioPlayerSession
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.lib.dialog.ThemedDialog

/**
 * Passes its argument, together with five captured values, to the function selected by [caseIndex].
 */
@Suppress("UNCHECKED_CAST")
class ForwardingAction(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val capturedE: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * In every branch, a wrong type or a null in a non-null slot throws at the cast.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Case 0 receives the owned products, after the bookmark DTO, list, paywall and
        // configuration.
        0 -> GetBookmarks.mapBookmarkListWithOwnedProducts(
            capturedA as GetBookmarks,
            capturedB as BookmarkListDto,
            capturedC as List<*>,
            capturedD as Paywall,
            capturedE as Configuration,
            p1 as OwnedProductsDto,
        )
        // Case 1 is the only branch whose argument may be null, since it is cast to ViewGroup?.
        // Its four ObjectRef boxes are shared mutable holders the target can read or replace.
        1 -> DeletePageDialogs.inflateConfirmView(
            capturedA as Ref.ObjectRef<*>,
            capturedB as Ref.ObjectRef<*>,
            capturedC as Ref.ObjectRef<*>,
            capturedD as Ref.ObjectRef<*>,
            capturedE as Fragment,
            p1 as ViewGroup?,
        )
        // Case 2 receives a List whose element types are not checked at the cast.
        2 -> GetFolderMediaItems.buildFolderMediaItems(
            capturedA as FolderDtoResponse,
            capturedB as String,
            capturedC as GetFolderMediaItems,
            capturedD as Paywall,
            capturedE as OwnedProductsDto,
            p1 as List<*>,
        )
        // Case 3 receives the dialog builder, with three captured Strings around the navigation
        // object.
        3 -> LiveStreamNavigation.buildFailureDialog(
            capturedA as FragmentActivity,
            capturedB as String,
            capturedC as LiveStreamNavigation,
            capturedD as String,
            capturedE as String,
            p1 as MessageDialogBuilder,
        )
        // Case 4 passes two IntRef boxes and an IntArray, all mutable, so any changes the target
        // makes to them are seen by later calls of this same instance.
        4 -> AudioPlayerSession.updateNotification(
            capturedA as AudioPlayerSession,
            capturedB as NotificationCompat.Builder,
            capturedC as Ref.IntRef,
            capturedD as IntArray,
            capturedE as Ref.IntRef,
            p1 as String,
        )
        // Cases 5 and 6 share a layout and both take the Purchase as argument. They differ in the
        // item class and in capturing an InAppProduct versus a Paywall.Plan.
        5 -> GoogleBillingPurchaseInAppItem.processPurchaseWithLogging(
            capturedA as GoogleBillingPurchaseInAppItem,
            capturedB as ProductDetails,
            capturedC as BillingClientRx,
            capturedD as InAppProduct,
            capturedE as VerifyPurchaseJob.Input,
            p1 as Purchase,
        )
        6 -> GoogleBillingPurchaseItem.verifyPurchase(
            capturedA as GoogleBillingPurchaseItem,
            capturedB as ProductDetails,
            capturedC as BillingClientRx,
            capturedD as Paywall.Plan,
            capturedE as VerifyPurchaseJob.Input,
            p1 as Purchase,
        )
        else -> ReportDialog.configureReportBuilder(
            capturedA as String,
            capturedB as Context,
            capturedC as CharSequence,
            capturedD as String,
            capturedE as (String, String) -> Unit,
            p1 as ThemedDialog.Builder,
        )
    }
}
