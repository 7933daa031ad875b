/*
 * Hosts a WebView that loads an embed URL taken from the launching intent, and reports through the
 * activity result whether a token was found in the page. onCreate sets up JavaScript, the WebView
 * clients and the view model observer before loading, so the page callbacks find their listeners
 * in place. Page starts and finishes are forwarded to SamlViewModel, which is handed getTokenMaybe
 * as pwaTokenSource. The view model's State then drives the screen: it shows loading, finishes
 * with or without RESULT_OK, or shows an error.
 */
package uk.co.valroro.feature.account.ui.saml

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import uk.co.valroro.feature.account.databinding.ActivitySamlAuthFlowBinding
import uk.co.valroro.feature.theme.wrapContextWithInit

abstract class SamlWebViewAuthFlowActivity : AppCompatActivity() {

    /**
     * Inflated on first use, which is setContentView in onCreate; NONE skips synchronisation.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { inflateBinding() }
    private val viewModel: SamlViewModel by viewModels()

    fun inflateBinding() = ActivitySamlAuthFlowBinding.inflate(layoutInflater)

    private fun loadEmbedUrl() {
        // A missing bundle, a missing extra or a blank URL all fall through to finish(); only a
        // non-blank URL is loaded and returns early.
        intent.extras?.getString(EXTRA_EMBED_URL)?.let { url ->
            if (url.isNotBlank()) {
                binding.webView.loadUrl(url)
                return
            }
        }
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun enableJavascript() {
        binding.webView.settings.javaScriptEnabled = true
        WebView.setWebContentsDebuggingEnabled(false)
    }

    private fun observeState() {
        // The view model gets a factory rather than a token, so each call of the lambda builds a
        // new Maybe that reads the current page.
        viewModel.pwaTokenSource = { getTokenMaybe() }
        viewModel.state.observe(this@SamlWebViewAuthFlowActivity) { dispatchState(it) }
    }

    /**
     * evaluateJavascript must run on the UI thread, hence subscribeOn(mainThread). The callback
     * receives the result as JSON text, so a string token is passed on with its quotes.
     */
    fun getTokenMaybe() = Maybe.create<String> { emitter ->
        binding.webView.evaluateJavascript("window.pwaToken") { rawToken ->
            handleTokenResult(emitter, rawToken)
        }
    }.subscribeOn(AndroidSchedulers.mainThread())

    // The page reports a missing token as the literal string "null".
    private fun handleTokenResult(emitter: MaybeEmitter<String>, rawToken: String) {
        // Logs only whether a token exists, never its value.
        Timber.d("window.pwaToken is ${if (rawToken == "null") "null" else "present"}")
        when (rawToken) {
            "null" -> emitter.onComplete()
            else -> emitter.onSuccess(rawToken)
        }
    }

    private fun setupWebViewListeners() {
        with(binding.webView) {
            webViewClient = object : WebViewClientCompat() {

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
                    super.onReceivedError(view, request, error)
                    // Nothing is shown if the error code can't be read; the description is added
                    // only where that feature is also supported.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
                        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {
                            val description = error.description
                            showError("errorCode: ${error.errorCode} $description")
                        } else {
                            val errorCode = error.errorCode
                            showError("errorCode: $errorCode")
                        }
                    }
                }

                override fun onPageFinished(view: WebView, url: String) {
                    // The view model hears of the finished URL only once the page's visual state
                    // is ready to draw, and the progress bar hides at that same point.
                    view.postVisualStateCallback(PAGE_FINISHED_DELAY_MS, object : WebView.VisualStateCallback() {
                        override fun onComplete(requestId: Long) {
                            binding.progressBar.visibility = View.GONE
                            viewModel.submitTokenInput(url)
                        }
                    })
                    Timber.d("onPageFinished: $url")
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    // Each started URL goes to the view model and brings the progress bar back.
                    viewModel.submitUrl(url)
                    binding.progressBar.visibility = View.VISIBLE
                    Timber.d("onPageStarted: $url")
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    binding.progressBar.progress = newProgress
                    Timber.d("onProgressChanged: $newProgress")
                }
            }
        }
    }

    private fun showError(error: String) {
        binding.progressBar.visibility = View.GONE
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = error
    }

    private fun dispatchState(state: SamlViewModel.State) {
        when (state) {
            SamlViewModel.State.TokenLoading -> {
                // INVISIBLE rather than GONE keeps the WebView's layout space while the token is
                // fetched.
                binding.webView.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.VISIBLE
            }
            SamlViewModel.State.TokenLoaded -> {
                setResult(RESULT_OK)
                finish()
            }
            SamlViewModel.State.TokenMissing -> {
                // Finishing without setResult leaves the default canceled result, which
                // Contract.parseResult maps to false.
                finish()
            }
            is SamlViewModel.State.Error -> {
                val error = state.throwable
                val message = error.message
                // A throwable with a null message leaves the screen unchanged.
                if (message != null) {
                    showError(message)
                }
            }
        }
    }

    /**
     * Launches the Hilt entry point subclass rather than this abstract class, with the URL as an
     * extra; the result is true only for RESULT_OK.
     */
    class Contract : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, embedUrl: String): Intent {
            return Intent(context, SamlWebViewAuthFlowEntryPoint::class.java).apply {
                putExtra(EXTRA_EMBED_URL, embedUrl)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }

    //region Lifecycle
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContextWithInit(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableJavascript()
        setupWebViewListeners()
        observeState()
        loadEmbedUrl()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }
    //endregion

    @AndroidEntryPoint
    class SamlWebViewAuthFlowEntryPoint : Hilt_SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint()

    private companion object {
        /**
         * Passed to postVisualStateCallback as its request id.
         */
        private const val PAGE_FINISHED_DELAY_MS = 100L
        private const val EXTRA_EMBED_URL = "embed_url"
    }
}
