/*
 * Wraps registration of the SAML web-view activity-result contract so a fragment or activity can
 * start the flow with a URL and get a Boolean result. The launcher is registered when the object
 * is constructed, and each result goes to whichever callback setOnResult last stored; a result
 * arriving with no callback set is dropped.
 */
package uk.co.valroro.feature.account.ui.saml

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class SamlAuthenticator(activityResultLauncher: ((Boolean) -> Unit) -> ActivityResultLauncher<String>) {

    private var onResult: ((Boolean) -> Unit)? = null

    private var launcher: ActivityResultLauncher<String>? = activityResultLauncher {
        onResult?.invoke(it)
    }

    fun launch(embedUrl: String) {
        launcher?.launch(embedUrl)
    }

    fun setOnResult(onResult: ((Boolean) -> Unit)?) {
        this.onResult = onResult
    }

    companion object {

        /**
         * Registration runs at construction, so build this while the fragment is still being
         * created, as the activity-result API requires.
         */
        fun Fragment.fromFragment() = SamlAuthenticator { onResult ->
            registerForActivityResult(SamlWebViewAuthFlowActivity.Contract(), onResult)
        }

        fun FragmentActivity.fromActivity() = SamlAuthenticator { onResult ->
            registerForActivityResult(SamlWebViewAuthFlowActivity.Contract(), onResult)
        }
    }
}
