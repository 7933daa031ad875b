/*
 * Packs six stored objects and an integer kind into one single-argument function value, so one
 * class serves two unrelated callbacks. invoke casts each slot to the type its branch needs and
 * forwards it, with the argument, to a static handler. The same slot holds a different type per
 * kind, so whoever builds an instance must fill the slots to match the kind it passes.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import android.app.Activity
import androidx.fragment.app.Fragment
import com.android.billingclient.api.ProductDetails
import java.io.Serializable
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.dialog.ThemedDialog

// Shared one-argument callback: kind 0 builds the delete confirmation dialog,
// any other kind continues an in-app purchase once its product details are known.
class DeleteFlowDialogLambda(val `$fm`: Any, val `$dialogId`: Any, val `$maxEmailLength`: Serializable, val `$emailEditText`: Any, val `$emailErrorTextView`: Any, val `$deleteProfile`: Any, val kind: Int) : (Any?) -> Any?  {
   /**
    * Only kind 0 is singled out; any other value, negatives included, takes the billing branch, so
    * a wrong kind surfaces there as a ClassCastException.
    */
   override fun invoke(input: Any?): Any? = when (kind) {
      // Four slots here are Ref.ObjectRef cells shared with whoever created them, so a value
      // stored in a cell by either side is seen by the other; input must be the
      // ThemedDialog.Builder, and $deleteProfile must be a no-argument function.
      0 -> DeletePageDialogs.buildConfirmDialog(this.`$fm` as Fragment,
                                                this.`$dialogId` as Ref.ObjectRef<*>,
                                                this.`$maxEmailLength` as Ref.ObjectRef<*>,
                                                this.`$emailEditText` as Ref.ObjectRef<*>,
                                                this.`$emailErrorTextView` as Ref.ObjectRef<*>,
                                                this.`$deleteProfile` as () -> Unit,
                                                input as ThemedDialog.Builder)
      else -> GoogleBillingPurchaseInAppItem.handleProductDetails(this.`$fm` as BillingClientRx,
                                                                  this.`$dialogId` as Activity,
                                                                  this.`$maxEmailLength` as String,
                                                                  this.`$emailEditText` as GoogleBillingPurchaseInAppItem,
                                                                  this.`$emailErrorTextView` as InAppProduct,
                                                                  this.`$deleteProfile` as VerifyPurchaseJob.Input,
                                                                  input as ProductDetails)
   }
}
