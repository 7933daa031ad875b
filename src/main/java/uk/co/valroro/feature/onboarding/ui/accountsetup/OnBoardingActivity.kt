/*
 * Routes onboarding to either the account screen or the walkthrough. Contract.createIntent stores
 * the Mode ordinal in the launch intent, and onCreate reads it back through mode to add the
 * matching fragment. When the activity finishes, buildResult turns RESULT_OK into a success
 * carrying the deeplink value from the result intent. Any other result code becomes a
 * CancellationException failure. The class is abstract, so it is launched through its
 * Hilt-annotated EntryPoint subclass.
 */
package uk.co.valroro.feature.onboarding.ui.accountsetup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import uk.co.valroro.feature.locale.wrapWithLocale
import uk.co.valroro.feature.onboarding.ui.walkthrough.FinishButtonDeeplink
import uk.co.valroro.feature.onboarding.ui.walkthrough.OnBoardingWalkthroughFragment
import uk.co.valroro.feature.theme.wrapContextWithInit

internal abstract class OnBoardingActivity : AppCompatActivity() {

    enum class Mode {
        ACCOUNT, WALKTHROUGH
    }

    /**
     * Reads the ordinal that Contract.createIntent stored. Missing extras fall back to an empty
     * bundle, so the -1 default triggers the exception below. An ordinal outside the enum, such as
     * 2, throws from values() indexing instead.
     */
    internal val mode get() = intent.extras.let { it ?: Bundle.EMPTY }.getInt(EXTRA_MODE,
            INVALID_MODE_VALUE).let { modeValue ->
        if (modeValue == INVALID_MODE_VALUE) {
            throw IllegalStateException("The on boarding can only be be started with MODE extra")
        }
        Mode.values()[modeValue]
    }

    companion object {
        private const val INVALID_MODE_VALUE = -1
        private const val EXTRA_MODE = "MODE"
    }

    class Contract : ActivityResultContract<Mode, Result<String?>>() {
        override fun createIntent(context: Context, input: Mode): Intent =
                Intent(context, EntryPoint::class.java).apply {
                    putExtra(EXTRA_MODE, input.ordinal)
                }

        override fun parseResult(resultCode: Int, intent: Intent?): Result<String?> =
                buildResult(resultCode, intent)

        /**
         * RESULT_OK with a null intent yields success(null). Every other code, RESULT_CANCELED
         * included, yields a failure.
         */
        internal fun buildResult(resultCode: Int, intent: Intent?): Result<String?> = when (resultCode) {
            Activity.RESULT_OK -> Result.success(intent?.let { FinishButtonDeeplink.fromIntent(it).value })
            else -> Result.failure(CancellationException())
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The locale wrapper is applied first, and wrapContextWithInit wraps its result.
        super.attachBaseContext(wrapContextWithInit(wrapWithLocale(newBase)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Giving the container the android.R.id.content id lets the transaction below add the
        // fragment into it.
        setContentView(FragmentContainerView(this).apply {
            id = android.R.id.content
        })

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            val fragment: Fragment = when (mode) {
                Mode.ACCOUNT -> OnBoardingAccountFragment.EntryPoint()
                Mode.WALKTHROUGH -> OnBoardingWalkthroughFragment.EntryPoint()
            }
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit()
        }
    }

    /**
     * Contract's intent targets this concrete class.
     */
    @AndroidEntryPoint
    class EntryPoint : OnBoardingActivity()

}
