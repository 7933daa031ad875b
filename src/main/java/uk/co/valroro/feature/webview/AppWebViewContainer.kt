/*
 * Wires a WebViewContainer to its AppWebView screen and to the rest of the app. It turns mailto
 * and tel links into intents, and sends web links and downloads to UrlNavAction. It also copies
 * page, progress, error and custom-view events onto the AppWebView's loading flag, web view, error
 * text and overlay. The lifecycle observer is the entry point: on ON_CREATE it subscribes to the
 * container's chrome and client events under viewLifecycleOwner and installs the URL interceptors.
 * The companion's handlers take the instance as an argument and read its private fields, so each
 * callback stays a one-line lambda.
 */
package uk.co.valroro.feature.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.deeplink.UrlNavAction
import uk.co.valroro.lib.view.setImmersiveMode

/**
 * activity may be null; every path that opens a URL through UrlNavAction checks it first and
 * returns false or does nothing without it.
 */
internal class AppWebViewContainer(
    private val activity: FragmentActivity?,
    private val viewLifecycleOwner: LifecycleOwner,
    private val webViewContainer: WebViewContainer,
    private val appWebView: AppWebView,
    private val urlNavAction: UrlNavAction,
    private val origins: Set<String>,
) : LifecycleEventObserver {

    /**
     * Errors from loading inline data go to onLoadError, which swaps the web view for the error
     * text showing the throwable's message.
     */
    fun loadData(data: LoadDataInfo) {
        webViewContainer.loadData(data) { onLoadError(this, it) }
    }

    /**
     * Failures go to onLoadFailure, which builds the same error screen as a data-load error.
     */
    fun loadUrl(url: String) {
        webViewContainer.loadUrl(url) { onLoadFailure(this, it) }
    }

    /**
     * Only mailto and lowercase tel: URLs produce an intent. For example, "tel:123" becomes
     * ACTION_DIAL, which opens the dialer with the number filled in rather than calling. "TEL:123"
     * or any web URL gives null. The mailto intent is wrapped in a chooser with no title so the
     * user picks the mail app.
     */
    private fun createIntentForUrl(url: String): Intent? = when {
        MailTo.isMailTo(url) -> {
            Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse(url)), null)
        }
        url.startsWith("tel:") -> {
            Intent(Intent.ACTION_DIAL, Uri.parse(url))
        }
        else -> null
    }

    private fun isHostListed(url: String, set: Set<String>): Boolean {
        return Uri.parse(url).host.orEmpty() in set
    }

    /**
     * Each event is forwarded together with this instance so the companion handler can update
     * appWebView.
     */
    private fun observeChromeEvents(container: WebViewContainer) {
        container.getChromeEvents().observe(viewLifecycleOwner) {
            onChromeEvent(this, it)
        }
    }

    private fun observeClientEvents(container: WebViewContainer) {
        container.getClientEvents().observe(viewLifecycleOwner) {
            onClientEvent(this, it)
        }
    }

    private fun installInterceptors(container: WebViewContainer) {
        container.addUrlOverrideInterceptor { _, url ->
            when (val intent = createIntentForUrl(url)) {
                null -> false
                else -> try {
                    activity?.startActivity(intent) != null
                } catch (_: ActivityNotFoundException) {
                    false
                }
            }
        }
        // Unlike the added interceptors, this one is set as a property; it sends every http or
        // https URL, whatever its host, to handleUrlNavigation.
        container.setUrlOverrideInterceptor { view, url ->
            handleUrlNavigation(this, view, url)
        }
        if (origins.isNotEmpty()) {
            val set = origins
                .mapNotNull { Uri.parse(it).host }
                .toSet()
            // Web URLs on the origins' hosts stay in the web view; others go to the app's navigation.
            container.addUrlOverrideInterceptor { _, url ->
                when {
                    URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url) -> {
                        when {
                            isHostListed(url, set) -> false
                            else -> when (activity) {
                                // Without an activity the URL is not claimed; with one, it counts
                                // as handled only when openUrl returns OK.
                                null -> false
                                else -> urlNavAction.openUrl(url, activity) == UrlNavAction.NavResult.OK
                            }
                        }
                    }
                    else -> false
                }
            }
        }
        // Downloads bypass the interceptors; the listener passes them to handleDownload.
        container.getWebView().setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            handleDownload(this, url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    /**
     * Only ON_CREATE does work, so the wiring happens once per lifecycle. An observer added after
     * creation still receives ON_CREATE, because a lifecycle replays the events up to its current
     * state.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                observeChromeEvents(webViewContainer)
                observeClientEvents(webViewContainer)
                installInterceptors(webViewContainer)
            }
            else -> Unit
        }
    }

    /**
     * Hilt entry point that lets code outside injection fetch UrlNavAction from the singleton
     * component; createAppWebViewContainer uses it for its default argument.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val urlNavAction: UrlNavAction
    }

    /**
     * Claims an http or https URL on an unlisted host when predicate returns true. Listed hosts
     * and non-web URLs return false without calling predicate.
     */
    private fun addUrlInterceptor(
        container: WebViewContainer,
        hosts: Set<String>,
        predicate: (url: String) -> Boolean,
    ) {
        container.addUrlOverrideInterceptor { _, url -> when {
            URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url) -> when {
                isHostListed(url, hosts) -> false
                else -> predicate(url)
            }
            else -> false
        }}
    }

    /**
     * Builds the mailto or tel intent and lets interceptor decide; any other URL returns false.
     */
    private fun addIntentInterceptor(
        container: WebViewContainer,
        interceptor: (Intent) -> Boolean,
    ) {
        container.addUrlOverrideInterceptor { _, url -> when (val intent = createIntentForUrl(url)) {
            null -> false
            else -> interceptor(intent)
        }}
    }

    /**
     * Passes only http and https URLs, with the web view, to handler; every other URL returns
     * false.
     */
    private fun onWebUrl(
        container: WebViewContainer,
        handler: (view: WebView, url: String) -> Boolean,
    ) {
        container.addUrlOverrideInterceptor { view, url -> when {
            URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url) -> handler(view, url)
            else -> false
        }}
    }

    companion object {
        private fun onClientEvent(
            container: AppWebViewContainer,
            event: WebViewClientEvent,
        ) {
            handleClientEvent(container, event)
        }

        private fun onChromeEvent(
            container: AppWebViewContainer,
            event: WebChromeEvent,
        ) {
            handleChromeEvent(container, event)
        }

        private fun onLoadError(
            container: AppWebViewContainer,
            throwable: Throwable,
        ) {
            showLoadError(container, throwable)
        }

        private fun onLoadFailure(
            container: AppWebViewContainer,
            throwable: Throwable,
        ) {
            showLoadFailure(container, throwable)
        }

        /**
         * Clears the loading flag and hides the web view with GONE, so only the error text with
         * the throwable's message remains.
         */
        private fun showLoadError(
            container: AppWebViewContainer,
            throwable: Throwable,
        ) {
            container.appWebView.run {
                setLoading(false)
                getWebView().visibility = View.GONE
                getErrorText().visibility = View.VISIBLE
                getErrorText().text = throwable.message
            }
        }

        private fun showLoadFailure(
            container: AppWebViewContainer,
            throwable: Throwable,
        ) {
            container.appWebView.run {
                setLoading(false)
                getWebView().visibility = View.GONE
                getErrorText().visibility = View.VISIBLE
                getErrorText().text = throwable.message
            }
        }

        private fun handleChromeEvent(
            container: AppWebViewContainer,
            event: WebChromeEvent,
        ) {
            // OnShowCustomView enters immersive mode and then shows the event's view as an
            // overlay; OnHideCustomView reverses both. Without an activity, only the overlay
            // changes.
            when (event) {
                is OnShowCustomView -> {
                    container.activity?.let {
                        it.setImmersiveMode(enabled = true)
                    }
                    container.appWebView.showOverlay(view = event.view)
                }
                // OnHideCustomView is an object, so it is matched by equality rather than with is.
                OnHideCustomView -> {
                    container.activity?.let {
                        it.setImmersiveMode(enabled = false)
                    }
                    container.appWebView.removeOverlay()
                }
                is OnProgressChanged -> {
                    container.appWebView.setProgress(event.progress)
                    container.appWebView.getErrorText().visibility = View.GONE
                }
            }
        }

        private fun handleClientEvent(
            container: AppWebViewContainer,
            event: WebViewClientEvent,
        ) {
            // Page start makes the web view INVISIBLE, keeping its layout space while loading
            // shows; page finish makes it visible again. Both hide the error text.
            when (event) {
                is OnPageFinished -> {
                    container.appWebView.run {
                        setLoading(false)
                        getWebView().visibility = View.VISIBLE
                        getErrorText().visibility = View.GONE
                    }
                }
                is OnPageStarted -> {
                    container.appWebView.run {
                        setLoading(true)
                        getWebView().visibility = View.INVISIBLE
                        getErrorText().visibility = View.GONE
                    }
                }
                is OnReceivedError -> {
                    when {
                        // Only main-frame errors replace the page with the error description;
                        // failed requests for other parts of the page leave it shown.
                        event.request.isForMainFrame -> {
                            container.appWebView.run {
                                setLoading(false)
                                getWebView().visibility = View.GONE
                                getErrorText().visibility = View.VISIBLE
                                getErrorText().visibility = View.VISIBLE
                                getErrorText().text = event.error.description
                            }
                        }
                    }
                }
            }
        }

        /**
         * Claims a web URL only when an activity exists and UrlNavAction reports OK; non-web URLs
         * and a missing activity return false.
         */
        private fun handleUrlNavigation(
            container: AppWebViewContainer,
            view: WebView,
            url: String,
        ) = when {
            URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url) -> when (container.activity) {
                null -> false
                else -> container.urlNavAction.openUrl(
                    url,
                    container.activity
                ) == UrlNavAction.NavResult.OK
            }
            else -> false
        }

        /**
         * Only the URL is used: it goes to openUrl, the result is ignored, and nothing happens
         * without an activity.
         */
        private fun handleDownload(
            container: AppWebViewContainer,
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long,
        ) {
            when (container.activity) {
                null -> Unit
                else -> container.urlNavAction.openUrl(url, container.activity)
            }
        }
    }
}
