package uk.co.valroro.feature.sso.saml

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/**
 * Registers the SAML web view flow on [fragment] and hands back its launcher.
 */
class AttachSamlAuthenticatorFragment : ((Boolean) -> Unit) -> ActivityResultLauncher<String> {

    /**
     * Must be assigned before invoke, or lateinit access throws. Invoke must also run before the
     * fragment is started.
     */
    lateinit var fragment: Fragment

    override fun invoke(onResult: (result: Boolean) -> Unit): ActivityResultLauncher<String> {
        return fragment.registerForActivityResult(
            SamlWebViewAuthFlowActivity.Contract(),
            ActivityResultCallback { result -> onResult(result) }
        )
    }
}
