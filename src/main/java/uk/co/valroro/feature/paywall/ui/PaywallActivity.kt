/*
 * Hosts the paywall screen and defines how callers launch it and read its outcome.
 * Contract.createIntent packs plan names and the optional source type and id into extras on an
 * intent for EntryPoint, the concrete Hilt-injected subclass. onCreate reads those same extras and
 * hands them to PaywallFragment. The outcome travels back through the companion's extra keys, and
 * parseResult turns the result code and those extras into Success, Error or Cancelled.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.theme.wrapContextWithInit

public abstract class PaywallActivity : AppCompatActivity() {

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContextWithInit(newBase))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paywall)

        // Only on first creation: after a configuration change the fragment manager restores the
        // existing fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                // Any of these may be null if the launching intent lacked the extra; they are
                // passed to the fragment unchanged.
                val subscriptions = intent.getStringArrayExtra(EXTRA_SUBSCRIPTIONS)
                val sourceId = intent.getStringExtra(EXTRA_SOURCE_ID)
                val sourceType = intent.getStringExtra(EXTRA_SOURCE_TYPE)
                add(
                    R.id.paywall_container,
                    PaywallFragment.newInstance(subscriptions, sourceId, sourceType),
                )
            }
        }

        // Each emission marks the result as cancelled
        val viewModel: PaywallViewModel by viewModels()
        viewModel.getPurchaseStarted.observe(this) {
            setResult(RESULT_CANCELED)
        }
    }

    public class Contract : ActivityResultContract<PaywallNavigation.Args, PaywallNavigation.Result>() {

        public override fun createIntent(
            context: Context,
            input: PaywallNavigation.Args,
        ): Intent = Intent(context, EntryPoint::class.java).apply {
            putExtra(EXTRA_SUBSCRIPTIONS, input.getPlanNames().toTypedArray())
            putExtra(EXTRA_SOURCE_TYPE, input.sourceType?.raw)
            putExtra(EXTRA_SOURCE_ID, input.sourceId?.raw)
        }

        public override fun parseResult(
            resultCode: Int,
            intent: Intent?,
        ): PaywallNavigation.Result = when {
            // completed: carries either a token or an error
            resultCode == Activity.RESULT_OK -> {
                val purchaseToken: String? = intent?.getStringExtra(EXTRA_PURCHASE_TOKEN)
                val purchaseError: String? = intent?.getStringExtra(EXTRA_ERROR_MESSAGE)

                val maybeSuccess = if (!purchaseToken.isNullOrBlank()) {
                    PaywallNavigation.Result.Success(purchaseToken = purchaseToken)
                } else {
                    null
                }
                val maybeError = if (!purchaseError.isNullOrBlank()) {
                    PaywallNavigation.Result.Error(message = purchaseError)
                } else {
                    null
                }

                // The token wins over the error: token "abc" with error "x" yields Success; if
                // both are null or blank, error() throws IllegalStateException.
                maybeSuccess ?: maybeError ?: error("Completed purchase should has either token or an error")
            }
            // cancelled
            else -> PaywallNavigation.Result.Cancelled
        }
    }

    @AndroidEntryPoint
    public class EntryPoint : Hilt_PaywallActivity_EntryPoint()

    public companion object {
        /**
         * Keys shared by the launch intent (subscriptions, source id, source type) and the result
         * intent (token, error).
         */
        public const val EXTRA_PURCHASE_TOKEN: String = "PURCHASE_TOKEN"
        public const val EXTRA_ERROR_MESSAGE: String = "ERROR_MESSAGE"
        public const val EXTRA_SUBSCRIPTIONS: String = "KEY_ARG_SUBSCRIPTIONS"
        public const val EXTRA_SOURCE_ID: String = "KEY_ARG_SOURCE_ID"
        public const val EXTRA_SOURCE_TYPE: String = "KEY_ARG_SOURCE_TYPE"
    }
}
