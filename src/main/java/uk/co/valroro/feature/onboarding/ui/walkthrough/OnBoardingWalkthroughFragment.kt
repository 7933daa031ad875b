/*
 * Shows the walkthrough page in a WebView and, when the page reports the finish event, logs it and
 * ends the hosting activity with RESULT_OK and an optional deeplink. onViewCreated loads the page,
 * builds the event bus and observes its messages; finishWithResult hands the parsed deeplink to
 * the activity result.
 */
package uk.co.valroro.feature.onboarding.ui.walkthrough

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.mediapicker.createPickFile
import uk.co.valroro.feature.webview.AppWebView
import uk.co.valroro.feature.webview.createAppWebViewContainer
import uk.co.valroro.feature.webview.createWebViewContainer
import uk.co.valroro.lib.appevents.AppEvents

abstract class OnBoardingWalkthroughFragment : Fragment(R.layout.fragment_on_boarding_walkthrough) {
   @Inject
   lateinit var serverUrl: String

   @Inject
   lateinit var nativeWebViewEventBusFactory: NativeWebViewEventBus.Factory

   @Inject
   lateinit var appEvents: AppEvents

   /**
    * Created when the fragment is constructed, then passed to the web view container in
    * onViewCreated.
    */
   private val pickFile = createPickFile(this)

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      val webView = view.findViewById<AppWebView>(R.id.app_web_view)
      val nativeWebView = webView.webView
      val webViewContainer = nativeWebView.createWebViewContainer(pickFile)
      webView
         .createAppWebViewContainer(webViewContainer)
         .loadUrl("$serverUrl/webview/walkthrough")

      // Only the unsupported-feature case is caught; without a bus the page still loads, but no
      // finish event is ever seen.
      val eventBus = try {
         nativeWebViewEventBusFactory.create(nativeWebView)
      } catch (e: IllegalStateException) {
         Timber.e(e, "Web message listener not supported")
         null
      }
      eventBus
         ?.events
         ?.observe(viewLifecycleOwner) { event ->
            Timber.d("WebMessageListener")
            // The match is a substring test on the raw message text, so any message containing the
            // event name counts.
            if (isWalkthroughFinish(event)) {
               appEvents.logEvent("fb_mobile_tutorial_completion")
               // A parse failure is logged and still finishes the activity, only without a result
               // Intent.
               FinishButtonDeeplink.fromEvent(event)
                  .fold(::finishWithResult) { throwable ->
                     Timber.e(throwable, "Failed to parse deep link")
                     finishWithResult(null)
                  }
            }
         }
   }

   private fun isWalkthroughFinish(event: NativeWebViewEventBus.Event) =
      event.message.data?.contains(WEBVIEW_WALKTHROUGH_FINISH_EVENT) == true

   /**
    * A null deeplink sets RESULT_OK with no data Intent. A FinishButtonDeeplink holding a null
    * value sends an Intent whose extra is null.
    */
   private fun finishWithResult(deeplink: FinishButtonDeeplink?) {
      requireActivity().setResult(
         Activity.RESULT_OK,
         deeplink?.toIntent(),
      )
      // The result is set before finish so the caller receives it.
      requireActivity().finish()
   }

   @AndroidEntryPoint
   class EntryPoint : OnBoardingWalkthroughFragment()

   companion object {
      const val WEBVIEW_WALKTHROUGH_FINISH_EVENT = "webview-walkthrough-finish"
   }
}
