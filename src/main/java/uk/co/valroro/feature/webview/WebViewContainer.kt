/*
 * Wraps a WebView: it sets up the WebView, forwards page and browser-chrome callbacks as LiveData
 * events, and turns each requested URL or HTML load into two steps, first writing the auth headers
 * as cookies and then loading. Loads go through BehaviorSubjects that are only subscribed on
 * ON_CREATE, so a load requested earlier waits and only the latest one runs. ON_DESTROY removes
 * the back handler, disposes both load pipelines and destroys the WebView. One error handler is
 * shared by URL and data loads, and the last caller of loadUrl or loadData sets it.
 */
package uk.co.valroro.feature.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.annotation.RestrictTo
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.webkit.WebViewAssetLoader
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import uk.co.valroro.feature.mediapicker.PickFile

/**
 * Non-Compose WebView container.
 */
class WebViewContainer(
    private val webView: WebView,
    private val pickMedia: PickFile,
    private val authHeadersProvider: AuthHeadersProvider,
    private val cookieManager: CookieManager?,
) : LifecycleEventObserver {

    private companion object {
        const val VISUAL_STATE_TIMEOUT_MS = 10_000L
    }

    /**
     * Written with setValue from WebView callbacks, so these events are set synchronously on the
     * WebView's callback thread.
     */
    private val chromeEvents = MutableLiveData<WebChromeEvent>()
    fun getChromeEvents(): LiveData<WebChromeEvent> = chromeEvents
    private val clientEvents = MutableLiveData<WebViewClientEvent>()
    fun getClientEvents(): LiveData<WebViewClientEvent> = clientEvents

    // The first finished page clears the history so back navigation cannot return to it
    private val clearHistoryPending = AtomicBoolean(true)

    /**
     * Interceptors are asked in the order added; the first one that returns true stops the loop in
     * shouldOverrideUrlLoading.
     */
    fun addUrlOverrideInterceptor(interceptor: UrlOverrideInterceptor) {
        urlOverrideInterceptors.add(interceptor)
    }

    fun getWebView(): WebView = webView

    private var assetLoader: WebViewAssetLoader? = null

    /**
     * Unlike the list above, this single interceptor is consulted only by onCreateWindow, and a
     * new call replaces the previous one.
     */
    private var urlOverrideInterceptor: UrlOverrideInterceptor? = null

    fun setUrlOverrideInterceptor(interceptor: UrlOverrideInterceptor) {
        urlOverrideInterceptor = interceptor
    }

    /**
     * Uses postValue, so it can be called from any thread; LiveData delivers only the last of
     * several values posted before the main thread runs.
     */
    @RestrictTo
    fun emitClientEvent(event: WebViewClientEvent) {
        clientEvents.postValue(event)
    }

    /**
     * Debugging is switched off through a static call, so it applies to every WebView in the
     * process, not just this one.
     */
    private fun initWebView() {
        configureWebSettings()
        installWebViewClient()
        installChromeClient()

        runSafely {
            WebView.setWebContentsDebuggingEnabled(false)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings() = runSafely {
        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            setSupportMultipleWindows(true)
        }
    }

    /**
     * Only NoSuchMethodError is caught and logged, so a WebView build that lacks one of these
     * methods does not crash; any other exception still propagates.
     */
    private inline fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: NoSuchMethodError) {
            Timber.w(e)
        }
    }

    private fun installWebViewClient() {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                clientEvents.setValue(OnPageStarted(view, url, favicon))
            }

            override fun onPageFinished(view: WebView, url: String) {
                // After the first finished page the flag stays false, so later pages keep their
                // history.
                if (clearHistoryPending.get()) {
                    view.clearHistory()
                    clearHistoryPending.set(false)
                }
                // OnPageFinished is held back until the WebView reports, through the visual state
                // callback, that it has drawn the content.
                visualStateHandler(view) {
                    clientEvents.setValue(OnPageFinished(view, url))
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                clientEvents.setValue(OnReceivedError(view, request, error))
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                for (interceptor in urlOverrideInterceptors) {
                    if (interceptor.shouldOverrideUrl(view, url)) {
                        return true
                    }
                }
                // Returning false lets the WebView load the URL itself.
                return false
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                // Keeping the back callback enabled only while there is history lets the back
                // press reach other dispatcher callbacks once the page is at its root.
                backPressedCallback.isEnabled = view.canGoBack()
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // The loader exists only after a WithResFont load and then stays set, so it sees
                // every later request; when no path matches, the loader's null result lets the
                // WebView fetch normally.
                val loader = assetLoader
                return if (request != null && loader != null) {
                    loader.shouldInterceptRequest(request.url)
                } else {
                    super.shouldInterceptRequest(view, request)
                }
            }
        }
    }

    private fun installChromeClient() {
        webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(webView: WebView, progress: Int) {
                chromeEvents.setValue(OnProgressChanged(webView, progress))
            }

            override fun onCreateWindow(
                webView: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?,
            ): Boolean {
                // The URL comes from the hit test on the element that was tapped. resultMsg is
                // never sent, so no new window is created here.
                val hitTestResult = webView?.hitTestResult
                val url = hitTestResult?.extra

                return if (webView != null && url != null) {
                    urlOverrideInterceptor?.shouldOverrideUrl(webView, url)
                        ?: false
                } else false
            }

            // A null view is ignored, and the CustomViewCallback is not kept.
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) =
                view?.let { chromeEvents.setValue(OnShowCustomView(it)) } ?: Unit

            override fun onHideCustomView() =
                chromeEvents.setValue(OnHideCustomView)

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean =
                when {
                    // Each picked DocumentFile is turned into its Uri. Modes other than open and
                    // open-multiple return false, so the WebView treats the chooser as not
                    // handled.
                    fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE -> {
                        pickMedia.pickMultiple {
                            filePathCallback.onReceiveValue(it.map(DocumentFile::getUri).toTypedArray())
                        }
                        true
                    }

                    fileChooserParams.mode == FileChooserParams.MODE_OPEN -> {
                        pickMedia.pickSingle {
                            filePathCallback.onReceiveValue(arrayOf(it.uri))
                        }
                        true
                    }

                    else -> false
                }
        }
    }

    /**
     * Created enabled. When the WebView has no history, it disables itself before calling
     * onBackPressed again, so the dispatcher skips it and the next callback handles the press
     * instead of this one looping.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                isEnabled = false
                webView.findViewTreeOnBackPressedDispatcherOwner()
                    ?.let { owner ->
                        owner.onBackPressedDispatcher
                            ?.onBackPressed()
                    }
            }
        }
    }

    /**
     * Both start already disposed, so ON_DESTROY can dispose them even if ON_CREATE never ran.
     */
    private var loadDisposable: Disposable = Disposables.disposed()
    private var urlLoadDisposable: Disposable = Disposables.disposed()
    private var errorHandler: ((Throwable) -> Unit)? = null

    private val urlSubject: BehaviorSubject<String> = BehaviorSubject.create()

    private fun observeUrlLoads() {
        // switchMapCompletable drops cookie writing that is still pending for an earlier URL when
        // a new URL arrives. A failure is logged, reported and turned into completion, so the
        // subscription stays alive for later loads.
        urlLoadDisposable = urlSubject
            .switchMapCompletable { url ->
                setCookiesForUrl(url)
                    .doOnComplete(Action { loadUrlWithHeaders(url) })
                    .doOnError { e ->
                        Timber.e(e, "Failed to load url=$url")
                        errorHandler?.invoke(e)
                    }
                    .onErrorComplete()
            }
            .subscribeBy(onError = { errorHandler?.invoke(it) })
    }

    private fun loadUrlWithHeaders(url: String) {
        webView.loadUrl(url, authHeadersProvider.getHeaders())
    }

    /**
     * This replaces the error handler that loadData uses as well.
     */
    fun loadUrl(url: String, onError: (Throwable) -> Unit) {
        this.errorHandler = onError
        urlSubject.onNext(url)
    }

    private val loadDataSubject: BehaviorSubject<LoadDataInfo> = BehaviorSubject.create()

    private fun observeLoadData() {
        // Works like observeUrlLoads, but the cookies are set for the data's base URL, and
        // failures are reported without being logged.
        loadDisposable = loadDataSubject
            .switchMapCompletable { data ->
                setCookiesForUrl(data.baseUrl)
                    .doOnComplete(Action { loadDataWithBaseUrl(data) })
                    .doOnError { errorHandler?.invoke(it) }
                    .onErrorComplete()
            }
            .subscribeBy(onError = { errorHandler?.invoke(it) })
    }

    private fun loadDataWithBaseUrl(info: LoadDataInfo) {
        if (info is WithResFont) {
            val host = requireNotNull(Uri.parse(info.baseUrl).host) {
                "Failed to extract host from url=${info.baseUrl}"
            }
            // Serves bundled resources (e.g. fonts) under /res/ on the page's own host
            assetLoader = WebViewAssetLoader.Builder()
                .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(webView.context))
                .setDomain(host)
                .build()
        }
        // historyUrl is passed as given, and the WebView uses it as the history entry for this
        // content.
        webView.loadDataWithBaseURL(info.baseUrl, info.data, info.mimeType, info.encoding, info.historyUrl)
    }

    fun loadData(data: LoadDataInfo, onError: (Throwable) -> Unit) {
        this.errorHandler = onError
        loadDataSubject.onNext(data)
    }

    private fun setCookiesForUrl(url: String): Completable {
        // Each header becomes a "key=value" cookie; for example, a header Authorization to abc
        // gives "Authorization=abc". With no cookieManager, every entry maps to null and concat of
        // the empty list completes at once. Otherwise the cookies are written one after another.
        val cookies = authHeadersProvider.getHeaders().mapNotNull { (key, value) ->
            cookieManager?.let { setCookie(it, url, "$key=$value") }
        }
        return Completable.concat(cookies)
    }

    /**
     * Completes once CookieManager calls back; the Boolean success flag it passes is ignored, so a
     * failed write still lets the load go ahead.
     */
    private fun setCookie(manager: CookieManager, url: String, cookie: String): Completable =
        Completable.create { emitter ->
            manager.setCookie(url, cookie) { emitter.onComplete() }
        }

    /**
     * Reassignable so that resetVisualStateHandler can swap in a version that runs the callback at
     * once. VISUAL_STATE_TIMEOUT_MS is passed as the request id, and onComplete ignores the id it
     * gets back.
     */
    private var visualStateHandler: (WebView, () -> Unit) -> Unit = { view, callback ->
        view.postVisualStateCallback(VISUAL_STATE_TIMEOUT_MS, object : WebView.VisualStateCallback() {
            override fun onComplete(p: Long) = callback()
        })
    }

    @RestrictTo
    fun resetVisualStateHandler() {
        visualStateHandler = { _, callback -> callback() }
    }

    /**
     * ON_CREATE must come before any load is processed, because the subjects are subscribed only
     * here. The back callback is registered against the source lifecycle.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            initWebView()
            webView.findViewTreeOnBackPressedDispatcherOwner()
                ?.let { owner ->
                    owner.onBackPressedDispatcher
                        ?.addCallback(source, backPressedCallback)
                }
            observeUrlLoads()
            observeLoadData()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Subscriptions are disposed before destroy, so no cookie completion can call load on
            // a destroyed WebView.
            backPressedCallback.remove()
            loadDisposable.dispose()
            urlLoadDisposable.dispose()
            errorHandler = null
            webView.destroy()
        }
    }

    /**
     * Declared after the clients that read it; it is used only from WebView callbacks and
     * addUrlOverrideInterceptor, which run after construction.
     */
    private val urlOverrideInterceptors = mutableListOf<UrlOverrideInterceptor>()

    /**
     * A Hilt entry point on the singleton component, so code outside constructor injection can get
     * an AuthHeadersProvider.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun authHeadersProvider(): AuthHeadersProvider
    }
}
