package uk.co.valroro.feature.account.ui.openid

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.findViewTreeLifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.internal.Logger
import net.openid.appauth.internal.UriUtil
import org.json.JSONException
import timber.log.Timber
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import uk.co.valroro.lib.resources.R

/**
 * This authenticator handles the interaction with the SSO provider.
 */
internal class SSOAuthenticator constructor(
    activityResultLauncher: ((ActivityResult) -> Unit) -> ActivityResultLauncher<Intent>,
) : LifecycleEventObserver {

    sealed interface AuthResult {
        object Loading : AuthResult
        object Authenticated : AuthResult
        data class Failure(val exception: Throwable) : AuthResult
        object Cancelled : AuthResult
    }

    /**
     * Both properties throw IllegalStateException if read before the owner's ON_CREATE has run.
     */
    private var viewModel: SSOViewModel by Delegates.notNull()
    private var authorizationServiceFactory: AuthorizationServiceFactory by Delegates.notNull()
    private var authorizationService: AuthorizationService? = null
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    private val mutableResult = MutableLiveData<SingleUseEvent<AuthResult>>()
    val result: LiveData<SingleUseEvent<AuthResult>> = mutableResult

    init {
        resultLauncher = activityResultLauncher(::handleAuthAttempt)
    }

    private fun handleAuthAttempt(result: ActivityResult) {
        var authException: AuthorizationException? = null
        var authorizationResponse: AuthorizationResponse? = null

        // Any result code other than RESULT_OK is reported as Cancelled, even if the data carries
        // an authorization exception.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data

            if (data != null) {
                if (data.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                    // If the result data holds an authorization response, try to decode it, knowing
                    // the expected type is an authorization response. An IllegalArgumentException is
                    // thrown if the result data holds an invalid response.
                    try {
                        authorizationResponse =
                            AuthorizationResponse.jsonDeserialize(data.getStringExtra("net.openid.appauth.AuthorizationResponse")!!)
                    } catch (ex: JSONException) {
                        throw IllegalArgumentException("Intent contains malformed auth response", ex)
                    }
                }
            }

            if (data != null) {
                if (data.hasExtra("net.openid.appauth.AuthorizationException")) {
                    // If the result data holds an authorization exception, try to decode it,
                    // knowing the exception is expected. An IllegalArgumentException is thrown if
                    // the result data holds invalid exception data.
                    try {
                        authException = AuthorizationException.fromJson(data.getStringExtra("net.openid.appauth.AuthorizationException")!!)
                    } catch (ex: JSONException) {
                        throw IllegalArgumentException("Intent contains malformed exception data", ex)
                    }
                }
            }

            // The exception is checked first, so if the data holds both an exception and a
            // response, the outcome is Failure.
            if (authException != null) {
                emitResult(AuthResult.Failure(authException))
            } else if (authorizationResponse != null) {
                // A response emits nothing here. Authenticated or Failure arrives later through
                // saveResult and completeAuthentication.
                viewModel.handleAuthResponse(authorizationResponse)
            } else {
                emitResult(AuthResult.Failure(IllegalStateException("There is no authError and no authResponse")))
            }
        } else {
            emitResult(AuthResult.Cancelled)
        }
        // This runs after every outcome that reaches this point, the same call made on destroy and
        // before a new service is created.
        authorizationService?.dispose()
    }

    /**
     * Starts SSO authentication process.
     */
    private fun startAuthorization() {
        // The previous service is released before a new one is created, so at most one service is
        // held. Loading then disables the button through the label mapping.
        authorizationService?.dispose()
        authorizationService = authorizationServiceFactory.create()
        viewModel.restartConfigSubscription()
        emitResult(AuthResult.Loading)
    }

    /**
     * Emits final result of the authentication.
     */
    private fun emitResult(result: AuthResult) {
        mutableResult.postEvent(result)
    }

    /**
     * Binds auth requests of the view model, launches auth requests once they are created.
     */
    private fun observeAuthRequests(owner: LifecycleOwner) {
        viewModel.authRequest.observe(owner) { launchAuthRequest(it) }
    }

    /**
     * Launches an auth request by creating a browser tab and opening an url.
     */
    private fun launchAuthRequest(result: Result<AuthorizationRequest>) {

        result.fold<Unit, AuthorizationRequest>({ request ->

            val service = authorizationService

            if (service != null) {
                val connection = service.customTabManager
                // Waits at most one second for the browser connection. A timeout is not an
                // error: the flow goes on and may use a null session.
                val client: CustomTabsClient? = connection.client
                val session: CustomTabsSession? = if (client != null) {
                    client.newSession(null) ?: run {
                        Logger.getInstance().log(Log.WARN, null, "Failed to create custom tabs session through custom tabs client")
                        null
                    }
                } else {
                    null
                }
                // A null session is accepted here, so the tab opens without a warm connection when
                // the client or session is missing.
                val customTabsIntent = CustomTabsIntent.Builder(session).build()

                // The service checks it is not disposed, builds the authorization URI for the
                // chosen browser and wraps it for AuthorizationManagementActivity. No complete or
                // cancel intent is passed: the outcome is read only in handleAuthAttempt through
                // resultLauncher.
                val authorizationIntent = service.getAuthorizationRequestIntent(request, customTabsIntent)

                // After ON_DESTROY the launcher is null, so a late request is dropped silently.
                resultLauncher?.launch(authorizationIntent)
            }

        }, { exception ->
            Timber.e(exception, "Failed create SSO request")
            emitResult(AuthResult.Failure(exception))
        })
    }

    /**
     * Binds auth completion of the view model, completes authentication.
     */
    private fun observeAuthCompletion(owner: LifecycleOwner) {
        viewModel.saveResult.observe(owner, ::completeAuthentication)
    }

    /**
     * Completes authentication process and emits final result.
     */
    private fun completeAuthentication(result: Result<Unit>) {
        result.onSuccess {
            emitResult(AuthResult.Authenticated)
        }.onFailure {
            emitResult(AuthResult.Failure(it))
        }
    }

    /**
     * Binds label text updates of the view model with the login button.
     */
    private fun observeLabelText(loginButton: TextView, owner: LifecycleOwner) {
        viewModel.errorMessage.observe(owner) { showEnabledLabel(loginButton, it) }
    }

    /**
     * Binds login button state updates with the authentication results.
     */
    private fun observeLabelMapping(loginButton: TextView, owner: LifecycleOwner) {
        // The button state updates only after errorMessage has emitted at least once. Each new
        // label re-subscribes to mutableResult and pairs the label with the latest result.
        viewModel.errorMessage.switchMap { label ->
            mutableResult.map { event ->
                Pair(event.peekContent(), label)
            }
        }.observe(owner) { (authResult, label) ->
            when (authResult) {
                // The button stays disabled on Authenticated, not just while Loading.
                AuthResult.Authenticated, AuthResult.Loading -> showLoadingLabel(loginButton)
                AuthResult.Cancelled, is AuthResult.Failure -> showEnabledLabel(loginButton, label)
            }
        }
    }

    /**
     * Resolves dependencies on creation and releases the auth service on destroy.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Dependencies are resolved only when the owner is a Fragment. Otherwise the notNull
        // properties throw on first read.
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            val dependencies = EntryPoints.get(
                source.requireContext().applicationContext,
                Dependencies::class.java
            )
            authorizationServiceFactory = dependencies.authorizationServiceFactory
            // Reading the lazy value creates the view model now rather than on first use.
            viewModel = source.viewModels<SSOViewModel>().resolveViewModel()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The launcher is dropped first, so no new auth activity can be launched while the
            // service is being released.
            resultLauncher = null
            authorizationService?.dispose()
            authorizationService = null
        }
    }

    /**
     * Binds this authenticator to the given [loginButton] view.
     * To correctly pair authenticator with its views, it is recommended to attach authenticator
     * as a [LifecycleEventObserver] and call [attachTo] during the [Lifecycle.Event.ON_CREATE] event.
     */
    fun attachTo(loginButton: TextView) {
        // The button must already be attached to a view tree with a lifecycle owner, otherwise
        // this throws.
        val lifecycle = loginButton.findViewTreeLifecycleOwner()?.lifecycle
            ?: throw IllegalStateException("UI should be attached")

        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // A lifecycle replays ON_CREATE to observers added after creation, so the bindings
                // still run if attachTo is called late.
                if (event == Lifecycle.Event.ON_CREATE) {
                    observeAuthRequests(source)
                    observeAuthCompletion(source)
                    observeLabelText(loginButton, source)
                    observeLabelMapping(loginButton, source)
                    loginButton.setOnClickListener { startAuthorization() }
                }
            }
        })
    }

    private companion object {
        private fun Lazy<SSOViewModel>.resolveViewModel(): SSOViewModel {
            return value
        }

        private fun showLoadingLabel(loginButton: TextView) {
            loginButton.isEnabled = false
            loginButton.setText(R.string.loading)
        }

        private fun showEnabledLabel(loginButton: TextView, text: String) {
            loginButton.isEnabled = true
            loginButton.text = text
        }

    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val authorizationServiceFactory: AuthorizationServiceFactory
    }
}

private fun Fragment.registerSsoLauncher(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> {
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
}

/**
 * The authenticator is given a function that registers the launcher, not a launcher, and observes
 * this fragment's lifecycle.
 */
internal fun Fragment.attachSsoAuthenticator(): SSOAuthenticator {
    val authenticator = SSOAuthenticator { registerSsoLauncher(it) }
    lifecycle.addObserver(authenticator)
    return authenticator
}
