/*
 * Wraps an activity-result launcher for the SAML web view flow and forwards each Boolean result to
 * whatever callback is set when that result arrives. The launcher comes from the supplied factory,
 * and attachSamlAuthenticator supplies one that registers on the calling activity.
 */
package uk.co.valroro.feature.sso.saml

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

class SamlAuthenticator(
    activityResultLauncher: (((Boolean) -> Unit) -> ActivityResultLauncher<String>)
) {

    /**
     * If this is null when a result arrives, the result is dropped.
     */
    var callback: ((result: Boolean) -> Unit)? = null
    var launcher: ActivityResultLauncher<String>? = null

    /**
     * The launcher is registered during construction, so with AndroidX the authenticator has to be
     * built before the host activity is started.
     */
    init {
        launcher = activityResultLauncher { result ->
            callback?.invoke(result)
        }
    }

    fun launch(embedUrl: String) {
        launcher?.launch(embedUrl)
    }

    companion object {
        fun FragmentActivity.attachSamlAuthenticator(): SamlAuthenticator {
            return SamlAuthenticator { onResult ->
                registerForActivityResult(
                    SamlWebViewAuthFlowActivity.Contract(),
                    ActivityResultCallback { result -> onResult(result) }
                )
            }
        }
    }
}
