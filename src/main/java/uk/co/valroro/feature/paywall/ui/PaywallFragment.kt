/*
 * Shows a purchase screen for subscription plans and reports the outcome to the host activity. Its
 * data comes from a PaywallViewModel held by that activity. onViewCreated binds the views, builds
 * a PaywallContainer and subscribes to the view model's LiveData for paywall state, connectivity,
 * purchase progress, purchase results and the premium flag. The container's events come back
 * through handleEvent, which opens links or starts a purchase. Results end the activity in one of
 * three ways: RESULT_OK with PURCHASE_TOKEN after an acknowledged purchase, RESULT_OK with the
 * error message after a failure, or RESULT_CANCELED after log-out. A back callback, on while the
 * premium flag is true, blocks system back until the toolbar or the delete-account flow switches
 * it off.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.underline
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.android.material.snackbar.Snackbar

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.properties.Delegates

import timber.log.Timber

import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.LogOut
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.PaymentLock
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.ui.PurchasedItemStatusDialog
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.design.R as DesignResources
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.lib.dialog.FullScreenProgressDialog
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.ui.Snackbars

/**
 * Abstract; newInstance returns the concrete EntryPoint subclass, which is what receives the
 * injected fields below.
 */
abstract class PaywallFragment : Fragment(R.layout.fragment_paywall) {

    // Swallows system back presses while enabled.
    private val emptyOnBackPressedCallback = object : OnBackPressedCallback(false) {

        // The callback is built with enabled = false, so back presses pass to later callbacks or
        // the activity's default until updateAccountControls or onResume switch it on.
        override fun handleOnBackPressed() {
        }
    }

    /**
     * Holds the progress dialog shown when a purchase starts. The purchase-started,
     * purchase-result, load-error and plan-dialog handlers dismiss it. The reference is not
     * cleared, so later handlers may call dismiss on an already closed dialog.
     */
    private var progressDialog: FullScreenProgressDialog? = null

    /**
     * Built through the activity's viewModels(), so the instance is scoped to the host activity,
     * not this fragment. NONE means no locking, so the first read must happen after attach
     * (requireActivity throws otherwise) and on the main thread.
     */
    private val viewModel: PaywallViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val paywallViewModel: PaywallViewModel by requireActivity().viewModels()
        paywallViewModel
    }

    /**
     * The lateinit views are assigned in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appBar: AppToolbar

    private lateinit var progressBar: ProgressBar
        private set

    private lateinit var errorState: Group
        private set

    private lateinit var errorText: TextView
        private set

    private lateinit var refresh: Button
        private set

    private lateinit var headerSubtitle: TextView
        private set

    private lateinit var headerTitle: TextView
        private set

    private lateinit var headerDescription: WebView
        private set

    private lateinit var logOut: View
        private set

    private lateinit var deleteAccount: View
        private set

    private lateinit var restorePurchases: TextView
        private set

    /**
     * Filled by Hilt on the EntryPoint subclass while the fragment attaches, before onCreate runs.
     */
    @Inject
    lateinit var deleteAccountFragmentProvider: DeleteAccountFragmentProvider

    @Inject
    lateinit var logOutAction: LogOut

    @Inject
    lateinit var paywallErrorMapper: PaywallErrorMapper

    /**
     * Assigned in onViewCreated with the root view as anchor; Delegates.notNull throws
     * IllegalStateException if it is read before that.
     */
    private var snackbars: Snackbars by Delegates.notNull()

    /**
     * The callback is registered with this fragment as lifecycle owner, so it only takes part in
     * dispatch while the fragment is at least STARTED and is removed when the fragment is
     * destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback's enabled flag is driven by observeLoggedIn().
        requireActivity().onBackPressedDispatcher.addCallback(this, emptyOnBackPressedCallback)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, for example after coming back from a browser opened by openUrl, so
        // the paywall is reloaded each time.
        showLoading()

        // getPremiumApp can be null before its first emission; the callback is then left as it is,
        // and observeLoggedIn sets it once a value arrives.
        val hasPremiumApp = viewModel.getPremiumApp.value
        if (hasPremiumApp != null) {
            emptyOnBackPressedCallback.isEnabled = hasPremiumApp
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All views are bound before any observer is registered below, because the observers touch
        // them once the view lifecycle starts.
        headerSubtitle = view.findViewById(R.id.header_subtitle)
        errorState = view.findViewById(R.id.error_state)
        errorText = view.findViewById(R.id.error_text)
        refresh = view.findViewById(R.id.refresh)
        headerTitle = view.findViewById(R.id.header_title)
        progressBar = view.findViewById(R.id.progress_bar)
        headerDescription = view.findViewById(R.id.header_description)
        logOut = view.findViewById(R.id.log_out)
        restorePurchases = view.findViewById(R.id.restore_purchases)
        appBar = view.findViewById(R.id.app_bar)
        deleteAccount = view.findViewById(R.id.delete_account)
        snackbars = Snackbars(requireView())

        // Renders the plans; its events are observed with the view lifecycle, so none are handled
        // after the view is destroyed.
        val paywallContainer = PaywallContainer(this)

        // Captured once so every purchase shows its progress dialog as a child of this fragment.
        val fragmentManager = childFragmentManager
        paywallContainer.events.observe(viewLifecycleOwner) { event ->
            handleEvent(fragmentManager, event)
        }

        setupRestoreButton()
        observePaywall(paywallContainer)
        observeEvents()
        observeLoading()
        setupRefreshButton()
        observeLoggedIn()
    }

    /**
     * For a Purchase event, the dialog is stored in progressDialog before startPurchase is called,
     * so any started or result emission can dismiss it. The activity is passed to startPurchase.
     */
    private fun handleEvent(fragmentManager: FragmentManager, event: PaywallContainer.Event) {
        when (event) {
            is PaywallContainer.Event.OpenUrl -> openUrl(event.url)
            is PaywallContainer.Event.Purchase -> {
                val dialog = FullScreenProgressDialog()
                dialog.show(fragmentManager, "progress")
                progressDialog = dialog

                viewModel.startPurchase(requireActivity(), event.plan)
            }
        }
    }

    /**
     * Shows the spinner and hides the error text and retry button, then asks the view model to
     * load; the answer arrives through getPaywallState and handlePaywallResult.
     */
    private fun showLoading() {
        progressBar.visibility = View.VISIBLE
        errorText.visibility = View.GONE
        refresh.visibility = View.GONE

        viewModel.load()
    }

    /**
     * A value of true dismisses the snackbar from an earlier false. A value of false shows a new
     * one, unless getNoInternetText returns null. The variable lives in this closure, so it
     * persists across emissions; a second false replaces the reference without dismissing the
     * earlier snackbar.
     */
    private fun observeLoading() {
        var noInternetSnackbar: Snackbar? = null
        viewModel.paywallPremium.observe(viewLifecycleOwner) { hasInternetConnection ->
            if (hasInternetConnection) {
                noInternetSnackbar?.dismiss()
                return@observe
            }

            noInternetSnackbar = snackbars.showSnackbar(requireView().context.getNoInternetText() ?: return@observe)
        }
    }

    private fun observePaywall(paywallContainer: PaywallContainer) {
        viewModel.getPaywallState.observe(viewLifecycleOwner) { state ->
            handlePaywallResult(container = paywallContainer, value = state)
        }
    }

    /**
     * On success the container is filled, the headers are set, and the spinner and error group are
     * hidden while restore is shown. On failure any purchase progress dialog is closed, the error
     * group with a bold message is shown, restore is hidden and the error is logged.
     */
    private fun handlePaywallResult(container: PaywallContainer, value: Result<PaywallUIEntity>) {
        val error = value.exceptionOrNull()

        if (error == null) {
            val paywall = value.getOrThrow()
            val paywallData = paywall.paywall

            container.show(paywall)

            updateHeaderTitle(paywallData)
            updateHeaderDescription(paywallData)

            progressBar.visibility = View.GONE
            errorState.visibility = View.GONE

            restorePurchases.visibility = View.VISIBLE

            return
        }

        progressDialog?.dismiss()

        progressBar.visibility = View.GONE
        errorState.visibility = View.VISIBLE

        // The builder starts empty, so errorMessageStart is 0 and the bold span covers the whole
        // message; for "No plans" (length 8) the span is [0, 8). INCLUSIVE_EXCLUSIVE means text
        // inserted at the start would turn bold, while text added at the end would not.
        val spannableText = SpannableStringBuilder()
        val errorMessageStart = spannableText.length
        spannableText.append(paywallErrorMapper.getErrorMessage(error))
        spannableText.setSpan(StyleSpan(Typeface.BOLD), errorMessageStart, spannableText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        errorText.text = spannableText

        restorePurchases.visibility = View.GONE

        Timber.e(error, "Load error")
    }

    private fun observeEvents() {
        var progressSnackbar: Snackbar? = null

        // Starting a purchase clears the progress dialog and any error snackbar left by an earlier
        // failed attempt.
        viewModel.getPurchaseStarted.observe(viewLifecycleOwner) {
            progressDialog?.dismiss()
            progressSnackbar?.dismiss()
        }

        // One status dialog is shared across result emissions. The first success creates and shows
        // it, and later results only update its status.
        var activePurchaseDialog: PurchasedItemStatusDialog? = null

        viewModel.getPurchaseResult.observe(viewLifecycleOwner) { result ->
            val error = result.exceptionOrNull()

            if (error == null) {
                val purchasedItem = result.getOrThrow()

                progressDialog?.dismiss()

                val statusDialog = activePurchaseDialog ?: PurchasedItemStatusDialog
                    .create(requireView().context, viewLifecycleOwner)
                    .also {
                        activePurchaseDialog = it
                        it.buildDialog().show()
                    }

                statusDialog.showStatus(purchasedItem.status)

                // GOOGLE_ACKNOWLEDGED ends the flow. The status dialog is closed and its reference
                // cleared, so a later purchase builds a fresh one, and then the success dialog is
                // shown.
                if (purchasedItem.status == PurchasedItem.Status.GOOGLE_ACKNOWLEDGED) {
                    statusDialog.dismiss()
                    activePurchaseDialog = null

                    showMessageDialog(
                        purchaseToken = purchasedItem.purchaseToken,
                        planTitle = purchasedItem.item.title
                    )
                }

                return@observe
            }

            // The error result is set before the type checks, so it is the activity's result for
            // every error kind unless finishWithToken or finishCanceled replaces it later.
            val activity = requireActivity()
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(PURCHASE_ERROR, error.message))

            // A BillingError only closes the progress dialog; no message is shown.
            if (error is BillingError) {
                progressDialog?.dismiss()
                return@observe
            }

            // A payment lock is explained by a dialog, not a snackbar.
            if (error is PaymentLock.Exception) {
                showPaymentLockDialog(error.lock)
                return@observe
            }

            // Kept so the next purchase-started emission can dismiss it.
            progressSnackbar = snackbars.showSnackbar(paywallErrorMapper.getErrorMessage(error))
        }

        // Each plan delivered here is answered by the manage-subscription dialog.
        viewModel.getPurchaseEvent.observeEvents(viewLifecycleOwner) { plan: Paywall.Plan ->
            showPlanDialog(plan)
        }
    }

    /**
     * Both the action button and any dismissal call finishWithToken, so closing the success dialog
     * in either way finishes the activity with the token.
     */
    private fun showMessageDialog(purchaseToken: String, planTitle: String?) {
        createMessageDialogForFragment {
            it.title = SpannableStringBuilder().bold {
                append(getString(LibResources.string.purchase_success_title, planTitle))
            }
            it.message = getString(LibResources.string.purchase_success_message)
            it.actionButtonText = getString(LibResources.string.purchase_success_action)
            it.onActionClick = { _ -> finishWithToken(purchaseToken) }
            it.onDisplayed = { dialog ->
                dialog.setOnDismissListener { finishWithToken(purchaseToken) }
            }
        }
            .show()
    }

    /**
     * The platform and device summary fill the two placeholders of the lock message; the title is
     * bold.
     */
    private fun showPaymentLockDialog(lock: PaymentLock) {
        val platform = SpannableStringBuilder().bold {
            append(lock.platform)
        }
        val identifier = SpannableStringBuilder().bold {
            append(lock.deviceSummary)
        }

        createMessageDialogForFragment {
            it.title = SpannableStringBuilder().bold {
                append(getString(LibResources.string.payment_lock_title))
            }
            it.message = getString(LibResources.string.payment_lock_message, platform, identifier)
            it.actionButtonText = getString(LibResources.string.ok)
        }
            .show()
    }

    /**
     * Puts the token under PURCHASE_TOKEN with RESULT_OK, replacing any error result set earlier,
     * then closes the activity.
     */
    private fun finishWithToken(purchaseToken: String) {
        with(requireActivity()) {
            val result = Intent().putExtra(PURCHASE_TOKEN, purchaseToken)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    /**
     * Closes any progress dialog first. The action opens the plan's manage-subscription URL; when
     * that URL is null, the click does nothing.
     */
    private fun showPlanDialog(plan: Paywall.Plan) {
        progressDialog?.dismiss()

        createMessageDialogForFragment {
            it.title = getString(LibResources.string.manage_subscription_title)
            it.message = getString(LibResources.string.manage_subscription_message)
            it.actionButtonText = getString(LibResources.string.manage_subscription_action)
            it.cancelButtonText = requireActivity().getCancelButtonText()
            it.onActionClick = { _ ->
                val url = plan.manageSubscriptionUrl
                if (url != null) {
                    openUrl(url)
                }
            }
        }
            .show()
    }

    /**
     * If no app can handle ACTION_VIEW for the URL, the exception is logged and a toast is shown;
     * the screen stays open.
     */
    private fun openUrl(url: String) {
        val manageSubscriptionsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val context = requireActivity()

        try {
            startActivity(manageSubscriptionsIntent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "Failed to manage subscriptions")

            Toast.makeText(context, LibResources.string.manage_subscription_error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The restore action is created once per view; the click only delegates to it.
     */
    private fun setupRestoreButton() {
        val restorePurchasesAction = attachRestoreSubscriptionsAction()

        restorePurchases.text = SpannableStringBuilder().underline {
            append(getString(LibResources.string.restore_purchases))
        }

        restorePurchases.setOnClickListener { restorePurchasesAction.restorePurchases() }
    }

    /**
     * A null or blank heading hides the title view; the text is still assigned.
     */
    private fun updateHeaderTitle(paywall: Paywall) {
        val title = paywall.heading

        headerTitle.isVisible = !title.isNullOrBlank()
        headerTitle.text = paywall.heading
    }

    /**
     * A null or blank description hides the WebView. loadHtml is skipped only for null, so a blank
     * string is loaded into the hidden view.
     */
    private fun updateHeaderDescription(paywall: Paywall) {
        val description = paywall.descriptionBase64

        headerDescription.isVisible = !description.isNullOrBlank()
        if (description != null) {
            headerDescription.loadHtml(description)
        }
    }

    /**
     * Each premium-flag emission drives the toolbar icon, the account buttons and back blocking
     * together.
     */
    private fun observeLoggedIn() {
        viewModel.getPremiumApp.observe(viewLifecycleOwner) {
            updateAccountControls(isEnabled = it)
        }
    }

    private fun updateAccountControls(isEnabled: Boolean) {
        val showBackNavigationIconResourceId = if (isEnabled) {
            DesignResources.attr.paywallNavigationIconPremium
        } else {
            DesignResources.attr.paywallNavigationIconDefault
        }

        // Set the app bar navigation icon for back navigation.
        with(TypedValue()) {
            // Resolves the theme attribute to a drawable resource id; true makes it follow
            // attribute references to the final resource.
            appBar.context.theme.resolveAttribute(showBackNavigationIconResourceId, this, true)
            appBar.navigationIcon = ContextCompat.getDrawable(appBar.context, resourceId)
        }

        // Attach the navigation click listener after the icon update.
        appBar.post { setupNavigation() }

        logOut.visibility = if (isEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Listeners are set again on every emission; setOnClickListener replaces the previous one,
        // so clicks are not handled twice.
        logOut.setOnClickListener(::logOutUser)

        deleteAccount.visibility = if (isEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        deleteAccount.setOnClickListener(::openDeleteAccount)

        // true blocks system back while the premium controls are shown; false lets it through.
        emptyOnBackPressedCallback.isEnabled = isEnabled
    }

    private fun setupNavigation() {
        appBar.setNavigationOnClickListener(::navigateBack)
    }

    /**
     * After this runs, the callback stays disabled until onResume or the next getPremiumApp
     * emission enables it again.
     */
    private fun navigateBack(clickSource: View) {
        // Disable the empty callback so the dispatcher falls through to the next one.
        emptyOnBackPressedCallback.isEnabled = false

        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * The activity is finished with RESULT_CANCELED only when the log-out action invokes the
     * completion lambda.
     */
    private fun logOutUser(ignored: View) {
        val activity = requireActivity()

        logOutAction.logOut(activity) {
            activity.finishCanceled()
        }
    }

    /**
     * RESULT_CANCELED replaces any error result set earlier by the purchase-result observer.
     */
    private fun FragmentActivity.finishCanceled() {
        setResult(Activity.RESULT_CANCELED)

        finish()
    }

    /**
     * Requires the fragment's root view to have a parent View whose id is the fragment container.
     */
    private fun openDeleteAccount(clickSource: View) {
        // The delete account screen is added on top in the same container as this fragment, which it
        // hides, and pushed on the back stack so back pops it and shows this fragment again.
        val containerId = (requireView().parent as View).id

        // Disable the empty callback so back presses reach the delete account screen.
        emptyOnBackPressedCallback.isEnabled = false

        // The callback stays disabled after this transaction; it is only enabled again by onResume
        // or a new premium-flag emission.
        parentFragmentManager.beginTransaction()
            .add(containerId, deleteAccountFragmentProvider.createFragment())
            .hide(this)
            .addToBackStack(null)
            .commit()
    }

    private fun setupRefreshButton() {
        refresh.setOnClickListener(::refreshPaywall)
    }

    /**
     * The retry button reruns the same load path as onResume.
     */
    private fun refreshPaywall(clickSource: View) {
        showLoading()
    }

    companion object {
        private const val KEY_ARG_SUBSCRIPTIONS = "KEY_ARG_SUBSCRIPTIONS"
        private const val KEY_ARG_SOURCE_ID = "KEY_ARG_SOURCE_ID"
        private const val KEY_ARG_SOURCE_TYPE = "KEY_ARG_SOURCE_TYPE"
        /**
         * The extra key holding the purchase error message in the activity result.
         */
        private const val PURCHASE_ERROR = "ERROR_MESSAGE"
        private const val PURCHASE_TOKEN = "PURCHASE_TOKEN"

        /**
         * Builds the concrete EntryPoint with the three arguments in its Bundle; bundleOf accepts
         * the null values.
         */
        fun newInstance(subscriptions: Array<String>?, sourceId: String?, sourceType: String?): PaywallFragment {
            return EntryPoint().apply {
                arguments = bundleOf(
                    KEY_ARG_SUBSCRIPTIONS to subscriptions,
                    KEY_ARG_SOURCE_ID to sourceId,
                    KEY_ARG_SOURCE_TYPE to sourceType,
                )
            }
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_PaywallFragment_EntryPoint()
}
