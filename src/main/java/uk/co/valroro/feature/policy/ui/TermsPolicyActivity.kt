/*
 * Hosts the terms and policy screen as an activity and hands the accepted versions back to its
 * caller as an activity result. The LegalType that Contract puts in the intent picks what the
 * fragment shows. On acceptance the activity returns RESULT_OK with both versions and finishes.
 * Navigation wraps the result launcher and keeps the caller's callback until the owner is
 * destroyed. Contract turns any result other than RESULT_OK into a CancellationException failure.
 */
package uk.co.valroro.feature.policy.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import kotlin.LazyThreadSafetyMode
import kotlin.Result
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.ActivityWelcomeOnboardingwebBinding
import uk.co.valroro.feature.account.domain.policy.LegalType

@AndroidEntryPoint
class TermsPolicyActivity : Hilt_TermsPolicyActivity(), TermsPolicyFragment.OnTermsAccepted {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWelcomeOnboardingwebBinding.inflate(layoutInflater)
    }

    /**
     * Implements TermsPolicyFragment.OnTermsAccepted; the versions go back in the result intent
     * and the activity closes at once.
     */
    override fun onTermsAccepted(acceptedAgreement: AcceptedAgreement) {
        setResult(Activity.RESULT_OK, acceptedAgreement.toIntent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Runs only on first creation; when the activity is recreated with saved state this setup
        // is skipped.
        if (savedInstanceState == null) {
            // The typed getSerializableExtra exists from Android 13 (TIRAMISU); older versions use
            // the untyped call with a safe cast. A null intent, a missing extra or a wrong type
            // falls back to BOTH.
            val type = intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("LEGAL_TYPE", LegalType::class.java)
                } else {
                    it.getSerializableExtra("LEGAL_TYPE") as? LegalType
                }
            } ?: LegalType.BOTH

            // bundleOf stores the chosen type under the same LEGAL_TYPE key that Contract uses for
            // the intent extra.
            supportFragmentManager.beginTransaction().s(binding.fragmentContainer.id,
                TermsPolicyFragment.EntryPoint()
                    .also { it.p2(bundleOf("LEGAL_TYPE" to type)) }
            ).l()
        }
    }

    override fun onResume() {
        super.onResume()
        findViewById<Toolbar>(R.id.s6)?.visibility = View.GONE
    }

    /**
     * The factory is called once, during construction, because launcher is a field initialiser. So
     * a Navigation must be built while result registration is still allowed, before its owner
     * starts.
     */
    class Navigation(activityResultLauncher: ((Result<AcceptedAgreement>) -> Unit) -> ActivityResultLauncher<LegalType>) : LifecycleEventObserver {

        // Cleared when the owner is destroyed so a late result is not delivered
        private var onNext: ((Result<AcceptedAgreement>) -> Unit)? = null

        /**
         * The registered callback forwards to whichever onNext is current, so each launch replaces
         * the previous one.
         */
        private val launcher = activityResultLauncher { result ->
            onNext?.invoke(result)
        }

        /**
         * There is one callback slot, so a second launch before the first result arrives means
         * only the newer callback is invoked.
         */
        fun launch(legalType: LegalType = LegalType.BOTH, onNext: (Result<AcceptedAgreement>) -> Unit = {}) {
            this.onNext = onNext
            launcher.launch(legalType)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                onNext = null
            }
        }
    }

    class Contract : ActivityResultContract<LegalType, Result<AcceptedAgreement>>() {

        override fun parseResult(resultCode: Int, intent: Intent?): Result<AcceptedAgreement> = parseActivityResult(resultCode, intent)

        override fun createIntent(context: Context, input: LegalType): Intent {
            return Intent(context, TermsPolicyActivity::class.java).putExtra("LEGAL_TYPE", input)
        }

        /**
         * RESULT_OK with extras terms 2 and policy 4 gives success(AcceptedAgreement(2, 4)), and
         * RESULT_OK with a null intent gives (0, 0). RESULT_CANCELED, as from a back press, gives
         * a failure.
         */
        fun parseActivityResult(resultCode: Int, intent: Intent?): Result<AcceptedAgreement> = when (resultCode) {
            Activity.RESULT_OK -> Result.success(AcceptedAgreement.fromIntent(intent))
            else -> Result.failure(CancellationException())
        }
    }
}
