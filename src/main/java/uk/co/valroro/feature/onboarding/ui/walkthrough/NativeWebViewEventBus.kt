/*
 * Exposes messages that the page in a WebView posts as LiveData, accepting only one origin.
 * Factory.create checks that the feature is supported, finds the view's LifecycleOwner and
 * registers the bus as its observer. ON_CREATE then adds the JavaScript listener and ON_DESTROY
 * removes it. Each message the listener receives is posted to events.
 */
package uk.co.valroro.feature.onboarding.ui.walkthrough

import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

/**
 * A bus for sending events from the website in the webview.
 */
class NativeWebViewEventBus(
   private val webView: WebView,
   private val allowedOrigin: String,
) : LifecycleEventObserver {
   data class Event(
      val view: WebView,
      val message: WebMessageCompat,
      val sourceOrigin: Uri,
      val isMainFrame: Boolean,
      val replyProxy: JavaScriptReplyProxy,
   )

   /**
    * postValue hands the event to the main thread; if several arrive before it runs, observers get
    * only the last one.
    */
   private val mutableEvents: MutableLiveData<Event> = MutableLiveData()
   val events: LiveData<Event> = mutableEvents

   /**
    * The server URL becomes the single allowed origin of every bus this factory creates.
    */
   class Factory(private val serverUrl: String) {

      /**
       * Creates a [NativeWebViewEventBus] instance for the [webView] and
       * attaches the lifecycle observer to the [LifecycleOwner].
       */
      fun create(
         webView: WebView,
      ): NativeWebViewEventBus {
         // check throws IllegalStateException when the feature is unsupported; the fragment
         // catches that type and runs without a bus.
         check(WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            "WEB_MESSAGE_LISTENER is not supported"
         }

         // requireNotNull throws IllegalArgumentException, which the fragment does not catch, so
         // the WebView must already be in a view tree.
         val lifecycleOwner = requireNotNull(webView.findViewTreeLifecycleOwner()) {
            "Failed to locate LifecycleOwner. Make sure to add view to the Activity/View"
         }

         val bus = NativeWebViewEventBus(webView, serverUrl)
         // Adding an observer replays lifecycle events up to the current state, so a lifecycle
         // already past CREATED delivers ON_CREATE here and the listener attaches at once.
         lifecycleOwner.lifecycle.addObserver(bus)

         return bus
      }
   }

   private fun attach(view: WebView) {
      // The page sees this as a JavaScript object named nativeWebViewEventBus, injected only into
      // frames whose origin is in the allowed set. detach must remove the same name.
      WebViewCompat.addWebMessageListener(
         view,
         "nativeWebViewEventBus",
         setOf(allowedOrigin),
      ) { webView, message, sourceOrigin, isMainFrame, replyProxy ->
         mutableEvents.postValue(
            Event(
               webView,
               message,
               sourceOrigin,
               isMainFrame,
               replyProxy,
            )
         )
      }
   }

   /**
    * Remove the web message listener, executes when the lifecycle is destroyed.
    */
   private fun detach(view: WebView) {
      WebViewCompat.removeWebMessageListener(view, "nativeWebViewEventBus")
   }

   override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
      when (event) {
         // Both calls act on the WebView held by the bus, not on the lifecycle source.
         Lifecycle.Event.ON_CREATE -> attach(webView)
         Lifecycle.Event.ON_DESTROY -> detach(webView)
         else -> Unit
      }
   }
}
