/*
 * Hosts a SAML sign-in page in a WebView and tells the caller whether a token was obtained.
 * Contract starts the Hilt entry-point subclass with the embed URL and turns RESULT_OK into true.
 * onCreate sets up the WebView, hands createTokenMaybe to SamlViewModel as pwaTokenSource and
 * observes its state, then loads the URL. Page start and finish URLs go to the view model, and its
 * states decide when the activity finishes. Load errors are shown in errorText.
 */
package uk.co.valroro.feature.sso.saml

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import uk.co.valroro.feature.account.databinding.ActivitySamlAuthFlowBinding
import uk.co.valroro.feature.locale.wrapWithLocale
import uk.co.valroro.feature.theme.wrapContextWithInit

abstract class SamlWebViewAuthFlowActivity : AppCompatActivity() {

    /**
     * The input is the embed URL. The result is true only for RESULT_OK, so any finish without
     * setResult (default RESULT_CANCELED) gives false.
     */
    class Contract : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String): Intent {
            val intent = Intent(context, SamlWebViewAuthFlowEntryPoint::class.java)
            intent.putExtra(KEY_EMBED_URL, input)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }

    /**
     * The concrete class that Contract launches, since the abstract base can't be instantiated.
     */
    @AndroidEntryPoint
    internal class SamlWebViewAuthFlowEntryPoint : Hilt_SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint()

    /**
     * NONE is enough here because the binding is read only from lifecycle and WebView callbacks on
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySamlAuthFlowBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<SamlViewModel>()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContextWithInit(wrapWithLocale(newBase)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The WebView settings, clients and observer are in place before loadUrl, so the first
        // page's callbacks and scripts are covered.
        enableJavaScript()
        configureWebView()
        observeViewModel()
        loadEmbedUrl()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }

    private fun enableJavaScript() {
        binding.webView.settings.javaScriptEnabled = true
        WebView.setWebContentsDebuggingEnabled(false)
    }

    private fun configureWebView() {
        binding.webView.webViewClient = object : WebViewClientCompat() {
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceErrorCompat
            ) {
                super.onReceivedError(view, request, error)
                // Without the error-code feature nothing is shown and the progress bar keeps its
                // last state.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {
                        showError("errorCode: ${error.errorCode} ${error.description}")
                    } else {
                        showError("errorCode: ${error.errorCode}")
                    }
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                // The URL goes to the view model only once this page's content is ready to draw.
                // 100L is just the request id passed back to onComplete.
                view.postVisualStateCallback(100L, object : WebView.VisualStateCallback() {
                    override fun onComplete(requestId: Long) {
                        binding.progressBar.isVisible = false
                        viewModel.emitPwaTokenUrl(url)
                    }
                })
                Timber.d("onPageFinished: $url")
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Fires for every page start, redirects included.
                viewModel.emitRequestUrl(url)
                binding.progressBar.isVisible = true
                Timber.d("onPageStarted: $url")
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                Timber.d("onProgressChanged: $newProgress")
            }
        }
    }

    private fun observeViewModel() {
        viewModel.pwaTokenSource = { createTokenMaybe() }
        viewModel.state.observe(this) { state ->
            when (state) {
                is SamlViewModel.State.Error -> state.throwable.message?.let(::showError)
                // isInvisible hides the page but keeps its layout space while the token is
                // processed.
                SamlViewModel.State.TokenLoading -> {
                    binding.webView.isInvisible = true
                    binding.progressBar.isVisible = true
                }
                SamlViewModel.State.TokenLoaded -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                // Finishing without setResult makes Contract return false.
                SamlViewModel.State.TokenMissing -> finish()
            }
        }
    }

    // Reads window.pwaToken from the loaded page; the JSON literal "null" means no token is present.
    private fun createTokenMaybe(): Maybe<String> {
        // evaluateJavascript returns the value as JSON, so a string token arrives quoted (for
        // example "\"abc\"") and is emitted as is. An undefined window.pwaToken also yields "null"
        // and completes empty. Subscribing on the main thread keeps the WebView call on the UI
        // thread.
        return Maybe.create<String> { emitter ->
            binding.webView.evaluateJavascript("window.pwaToken") { tokenJson ->
                Timber.d("window.pwaToken is $tokenJson")
                if (tokenJson == "null") {
                    emitter.onComplete()
                } else {
                    emitter.onSuccess(tokenJson)
                }
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    private fun loadEmbedUrl() {
        val embedUrl = intent.extras?.getString(KEY_EMBED_URL)
        // A missing or blank URL ends the flow at once with a false result.
        if (embedUrl.isNullOrBlank()) {
            finish()
        } else {
            binding.webView.loadUrl(embedUrl)
        }
    }

    /**
     * The WebView stays visible beneath the message; only the progress bar is hidden.
     */
    private fun showError(message: String) {
        binding.progressBar.isVisible = false
        binding.errorText.isVisible = true
        binding.errorText.text = message
    }

    companion object {
        private const val KEY_EMBED_URL = "embed_url"
    }
}
