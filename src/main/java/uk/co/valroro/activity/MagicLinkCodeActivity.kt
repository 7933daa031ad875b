/*
 * Screen that takes a magic-link code, either typed by the user or filled in from the URI of the
 * intent that starts or reaches the activity. Pressing the next button sends the code to
 * RegisterViewModel. The result comes back through two LiveData observers: authentication leads to
 * an optional paywall, then onboarding, then navigationHandler; an error shows a snackbar. While a
 * request runs, setLoading swaps the button for the progress bar. The views must be bound in
 * onCreate before any code is extracted, because extraction writes to etCode.
 */
package uk.co.valroro.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.register.LoginErrors
import uk.co.valroro.domain.register.RegisterViewModel
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.onboarding.ui.appOnBoardingNavigationFor
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.paywallNavigationFor
import uk.co.valroro.helpers.getDrawableResId
import uk.co.valroro.ui.Snackbars

@AndroidEntryPoint
class MagicLinkCodeActivity : Hilt_MagicLinkCodeActivity() {

    /**
     * createArgs builds the extras that onCreate reads back under the same key.
     */
    companion object {
        private const val EXTRA_EMAIL = "magic_link_email"

        fun createArgs(email: String): Bundle = Bundle().apply { putString(EXTRA_EMAIL, email) }
    }

    /**
     * This is an empty string when the extra is absent; it is only shown in the subtitle.
     */
    lateinit var email: String

    lateinit var btnNext: View

    lateinit var etCode: TextView

    lateinit var imageBackground: ImageView

    lateinit var imageBackgroundOverlay: ImageView

    lateinit var progressBar: ProgressBar

    lateinit var subtitle: TextView

    private lateinit var snackbars: Snackbars

    @Inject
    lateinit var loginErrors: LoginErrors

    @Inject
    lateinit var navigationHandler: NavigationHandler

    private val onBoardingNavigation = appOnBoardingNavigationFor()
    private val paywallNavigation = paywallNavigationFor()

    private val viewModel by viewModels<RegisterViewModel>()

    /**
     * When showPaywall is set, onboarding runs only after a Success result; any other result
     * cancels and closes every activity in this task through finishAffinity. Loading stays on
     * until the onboarding callback clears it.
     */
    private fun handleUserAuthenticated(onAuthenticated: RegisterViewModel.OnUserAuthenticated) {
        if (onAuthenticated.showPaywall) {
            setLoading(true)

            paywallNavigation.launch(
                args = PaywallNavigation.Args(
                    sourceType = PaywallNavigation.SourceType.STARTUP,
                    sourceId = PaywallNavigation.SourceId.GROUP
                ),
                callback = { result ->
                    if (result is PaywallNavigation.Result.Success) {
                        onBoardingNavigation.launch(
                            callback = {
                                setLoading(false)
                                navigationHandler.navigate(it)
                            }
                        )
                    } else {
                        setResult(RESULT_CANCELED)
                        finishAffinity()
                    }
                }
            )
        } else {
            onBoardingNavigation.launch(
                callback = {
                    setLoading(false)
                    navigationHandler.navigate(it)
                }
            )
        }
    }

    private fun setCodeText(code: String) {
        etCode.text = code
    }

    // The code is the part of the link's URI after the '#'.
    private fun extractCodeFromIntent(intent: Intent?) {
        if (intent == null) return
        val uri = intent.data ?: return

        val url = uri.toString()
        if (url.contains("#")) {
            val code = url.substring(url.indexOf("#") + 1)
            setCodeText(code)
        }
    }

    /**
     * An empty field does nothing, and loading stays off. Otherwise the progress bar stays visible
     * until one of the observers reacts.
     */
    private fun submitCode() {
        val code = etCode.text.toString()
        if (code.isEmpty()) return

        setLoading(true)

        viewModel.loginWithMagicLink(code)
    }

    /**
     * The button and the progress bar are never visible together.
     */
    private fun setLoading(isLoading: Boolean) {
        btnNext.visibility = if (!isLoading) View.VISIBLE else View.GONE
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        email = intent.extras?.getString(EXTRA_EMAIL, "").orEmpty()

        setContentView(R.layout.x)

        btnNext = findViewById(R.id.O0)
        etCode = findViewById(R.id.Z1)
        imageBackground = findViewById(R.id.V2)
        imageBackgroundOverlay = findViewById(R.id.W2)
        progressBar = findViewById(R.id.j5)
        subtitle = findViewById(R.id.h6)
        snackbars = Snackbars(this)

        // This runs after the views are bound, since setCodeText writes to etCode. The code is
        // only filled in, not submitted.
        extractCodeFromIntent(intent)
        btnNext.setOnClickListener { submitCode() }

        // The background is applied only when a drawable with this name resolves; otherwise the
        // views keep their layout defaults.
        getDrawableResId(
            name = "background_splash"
        )?.let { backgroundResId ->
            ImageUtils.applyBlurredBackground(
                imageResId = backgroundResId,
                overlayColorResId = R.color.b,
                overlayAlpha = R.integer.c,
                backgroundImage = imageBackground,
                backgroundOverlayImage = imageBackgroundOverlay
            )
        }

        subtitle.text = resources.getString(uk.co.valroro.lib.resources.R.string.p3, email)

        // The observers use the activity as lifecycle owner, so they stop delivering once it is
        // destroyed.
        viewModel.authenticatedLiveData.observe(this) {
            handleUserAuthenticated(it)
        }

        viewModel.errorLiveData.observe(this) {
            val message = loginErrors.messageFor(error = it)
            // When LoginErrors has no message for this error, it is logged and shown as a generic
            // error. In both branches loading is cleared afterwards, so the button comes back.
            if (message == null) {
                Timber.e(it)

                snackbars.showError(error = it)
            } else {
                snackbars.showMessage(message = message)
            }

            setLoading(isLoading = false)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The new intent is passed in directly because the activity's intent is not replaced by
        // onNewIntent. A link delivered while the screen is open refills the code.
        extractCodeFromIntent(intent)
    }
}
