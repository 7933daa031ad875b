/*
 * Packs seven stored objects and an integer kind into one single-argument function value that
 * serves four unrelated callbacks. invoke picks a branch by kind, casts each slot to that branch's
 * type, passes the slots with the argument to a static handler and returns whatever that handler
 * returns. Slots carry different types per kind, and a mismatch fails with ClassCastException only
 * when invoke runs, not at construction.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import android.app.Activity
import androidx.fragment.app.Fragment
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.Result
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.ui.Snackbars

// Shared one-argument callback: kind 0 handles the account deletion result,
// kinds 1 and 2 handle queried purchases, any other kind handles product details.
class DeleteFlowResultLambda(val `$dialogId`: Any, val `$maxEmailLength`: Any, val `$toaster`: Any, val `$fm`: Any, val `$deleteConfirmationDialog`: Any, val `$deletingUserInProgressDialog`: Any, val `$dialogs`: Any, val kind: Int) : (Any?) -> Any?  {
   /**
    * Kinds 0, 1 and 2 are matched exactly; any other integer, negatives included, falls to the
    * product-details branch, which expects ProductDetails as input.
    */
   override fun invoke(input: Any?): Any? = when (kind) {
      // The input must arrive as a boxed Result instance, and the first two slots are
      // Ref.ObjectRef cells shared with the caller, so values placed in them by either side are
      // visible to both; $deleteConfirmationDialog and $deletingUserInProgressDialog must both
      // hold ThemedDialog objects.
      0 -> DeletePageDialogs.handleDeleteResult(this.`$dialogId` as Ref.ObjectRef<*>,
                                                this.`$maxEmailLength` as Ref.ObjectRef<*>,
                                                this.`$toaster` as Snackbars,
                                                this.`$fm` as Fragment,
                                                this.`$deleteConfirmationDialog` as ThemedDialog,
                                                this.`$deletingUserInProgressDialog` as ThemedDialog,
                                                this.`$dialogs` as DeletePageDialogs,
                                                input as Result<*>)
      // Kinds 1 and 2 both take the list of queried purchases as input but call different item
      // classes, and their slot types do not line up: here $dialogId is ProductDetails, while in
      // kind 2 it is a Paywall.
      1 -> GoogleBillingPurchaseInAppItem.handleQueriedPurchases(this.`$dialogId` as ProductDetails,
                                                                 this.`$maxEmailLength` as BillingClientRx,
                                                                 this.`$toaster` as Activity,
                                                                 this.`$fm` as String,
                                                                 this.`$deleteConfirmationDialog` as GoogleBillingPurchaseInAppItem,
                                                                 this.`$deletingUserInProgressDialog` as InAppProduct,
                                                                 this.`$dialogs` as VerifyPurchaseJob.Input,
                                                                 input as List<*>)
      // The same six types recur in the default branch but in other slots, for example
      // BillingClientRx sits in $deleteConfirmationDialog here but in $dialogId there, so one
      // instance's slots cannot satisfy both kind 2 and the default kind.
      2 -> GoogleBillingPurchaseItem.handleQueriedPurchases(this.`$dialogId` as Paywall,
                                                            this.`$maxEmailLength` as GoogleBillingPurchaseItem,
                                                            this.`$toaster` as ProductDetails,
                                                            this.`$fm` as Paywall.Plan,
                                                            this.`$deleteConfirmationDialog` as BillingClientRx,
                                                            this.`$deletingUserInProgressDialog` as Activity,
                                                            this.`$dialogs` as VerifyPurchaseJob.Input,
                                                            input as List<*>)
      else -> GoogleBillingPurchaseItem.handleProductDetails(this.`$dialogId` as BillingClientRx,
                                                             this.`$maxEmailLength` as QueryPurchasesParams,
                                                             this.`$toaster` as Paywall,
                                                             this.`$fm` as GoogleBillingPurchaseItem,
                                                             this.`$deleteConfirmationDialog` as Paywall.Plan,
                                                             this.`$deletingUserInProgressDialog` as Activity,
                                                             this.`$dialogs` as VerifyPurchaseJob.Input,
                                                             input as ProductDetails)
   }
}
