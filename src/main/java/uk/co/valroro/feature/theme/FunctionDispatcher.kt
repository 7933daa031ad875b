/*
 * Routes a single argument to one of many small functions, chosen by the integer given at
 * construction, so one Function1 type can serve as each callback for RxJava operators, view setup
 * and dialog builders. Each call casts the argument to the type its branch expects and returns
 * that function's result. One branch, instead of forwarding, turns a redirect error into a value.
 */
package uk.co.valroro.feature.theme

import android.database.Cursor
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.google.android.material.datepicker.MaterialDatePicker
import io.reactivex.Single
import kotlin.Result
import retrofit2.HttpException
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.billingclient.BillingClientRxFactory
import uk.co.valroro.lib.billingclient.BillingClientRxImpl
import uk.co.valroro.lib.billingclient.BillingEvent
import uk.co.valroro.lib.billingclient.RxBillingErrorExt
import uk.co.valroro.lib.design.datepicker.DatePickerDialog
import uk.co.valroro.lib.dialog.ProgressAlertDialog
import uk.co.valroro.lib.dialog.ProgressDialogPresenter
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment
import uk.co.valroro.lib.network.RefreshToken
import uk.co.valroro.lib.recyclerview.DividerSpecs

/**
 * The arity value is fixed per instance and picks the branch on every invoke; it is never checked
 * against the argument, so a mismatched argument fails with a ClassCastException from the cast.
 */
class FunctionDispatcher(val arity: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Values 0 to 28 each map to their own branch; any other value, negative ones included,
        // falls to the last branch and expects a Result.
        return when (this.arity) {
            0 -> decapitalize(p1 as String)
            1 -> bindEdgeEffectFactory(p1 as RecyclerView)
            2 -> tintScrollView(p1 as ScrollView)
            3 -> tintNestedScrollView(p1 as NestedScrollView)
            // The argument arrives as an untyped array, so combineBatch filters it down to
            // UploadFileStatus entries before building the batch.
            4 -> uk.co.valroro.feature.upload.data.NetworkBatchFileUpload.combineBatch(p1 as Array<Any?>)
            5 -> uk.co.valroro.feature.upload.data.NetworkBatchFileUpload.logBatchStatuses(p1 as UploadFileStatus.Batch)
            6 -> uk.co.valroro.feature.upload.data.NetworkBatchFileUpload.logStatus(p1 as UploadFileStatus)
            7 -> UploadFile.Factory.getDisplayName(p1 as Cursor)
            8 -> UploadFile.Factory.getSize(p1 as Cursor)
            9 -> {
                // Works as an error handler that returns a Single: a 302 recovers into a value,
                // and every other throwable passes on unchanged.
                val e = p1 as Throwable
                // A redirect answer yields its target from the Location header
                if (e is HttpException && e.code() == 302) {
                    // With no response or no Location header, the Single still succeeds and
                    // carries an empty string.
                    Single.just(e.response()?.headers()?.get("Location") ?: "")
                } else {
                    // Other errors, including other HTTP codes, are re-emitted as a failed Single
                    // typed to String, so both branches return the same type.
                    Single.error<String>(e)
                }
            }
            10 -> BillingClientRxFactory.isConnectedEvent(p1 as BillingEvent)
            11 -> BillingClientRxFactory.clientOf(p1 as BillingEvent.Connected)
            12 -> BillingClientRxFactory.disconnectClient(p1 as BillingEvent.Disconnected)
            13 -> BillingClientRxFactory.isDisconnectedEvent(p1 as BillingEvent)
            14 -> BillingClientRxFactory.checkDisconnectedEvent(p1 as BillingEvent.Disconnected)
            15 -> uk.co.valroro.lib.billingclient.BillingClientRxImpl.isConnectedState(p1 as BillingClient)
            16 -> BillingClientRxImpl.isListenerError(p1 as BillingEvent)
            17 -> BillingClientRxImpl.isPurchasesUpdatedEvent(p1 as BillingEvent)
            18 -> BillingClientRxImpl.getPurchasesFromUpdate(p1 as BillingEvent.PurchasesUpdated)
            19 -> BillingClientRxImpl.checkFeatureSupported(p1 as BillingClient)
            20 -> BillingClientRxImpl.isSetupEvent(p1 as BillingEvent)
            21 -> RxBillingErrorExt.completableFromError(p1 as Throwable)
            22 -> DatePickerDialog.configure(p1 as MaterialDatePicker.Builder<Long>)
            23 -> ProgressAlertDialog.defaultConfigure(p1 as AlertDialog.Builder)
            24 -> uk.co.valroro.lib.dialog.ProgressDialogPresenter.handleDismissError(p1 as Throwable)
            25 -> uk.co.valroro.lib.dialog.TextSwitchDialogFragment.ViewContainer.applyDivider(p1 as DividerSpecs)
            26 -> RefreshToken.forwardWrapResult(p1 as AuthenticationToken)
            27 -> RefreshToken.forwardLogCrash(p1 as Throwable)
            28 -> RefreshToken.forwardFailedSingle(p1 as Throwable)
            else -> RefreshToken.forwardUnwrap(p1 as Result<*>)
        }
    }
}
