package uk.co.valroro.feature.account.ui.openid

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

private fun Fragment.registerSsoLauncher(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> {
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
}

/**
 * The authenticator is given a function that registers the launcher, not a launcher, and observes
 * this fragment's lifecycle.
 */
fun Fragment.attachSsoAuthenticator(): SSOAuthenticator {
    val authenticator = SSOAuthenticator { registerSsoLauncher(it) }
    lifecycle.addObserver(authenticator)
    return authenticator
}
