/*
 * Hosts the bottom-navigation home screen. onCreate connects session events, the app-state and
 * bottom-navigation lifecycle observers, terms-policy dialogs and a deep-link observer. onResume
 * pulls a push-notification deep link from the intent into MainViewModel's pendingDeepLink and
 * publishes it through deepLinkNavEvents, whose observer runs handleDeepLink and then clears the
 * pending value. Back presses go to the nested navigation host first, and only at its root does a
 * two-second double-press window decide whether to finish. bottomNavigationViewObserver is
 * assigned in onCreate, so canNavigateBack depends on onCreate having run.
 */
package uk.co.valroro.feature.home.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.viewModels
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import uk.co.valroro.activity.BaseActivity
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.ActivityMainBottomNavBinding
import uk.co.valroro.feature.account.ui.policy.PolicyDialog
import uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.DeepLinkHandler
import uk.co.valroro.feature.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.home.ui.bottomnav.BadgeViewModel
import uk.co.valroro.feature.home.ui.bottomnav.BottomNavigationViewObserver
import uk.co.valroro.feature.purchase.ui.InAppMessageObserver
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.auth.SessionObserver
import uk.co.valroro.lib.navigationui.BottomNavigationEvents
import uk.co.valroro.theme.widget.getThemeFromActivity

/**
 * The class is abstract and its key overrides are final, so the Hilt-annotated EntryPoint subclass
 * at the bottom is the concrete activity and cannot change deep-link, back or resume behaviour.
 */
abstract class MainActivity : BaseActivity(), DeepLinkExecutor.Host {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** True si ya presionó back una vez y estamos en la ventana de confirmación. */
    private var backPressedOnce: Boolean = false
    private val disposables = CompositeDisposable()

    @Inject
    internal lateinit var sessionObserver: SessionObserver

    @Inject
    @field:DeepLinkExecutor.ActivityScoped
    lateinit var deepLinkExecutor: DeepLinkExecutor

    @Inject
    lateinit var navigationHandler: NavigationHandler

    @Inject
    lateinit var clearAppDataAndLogout: ClearAppDataAndLogout

    private val mainViewModel by viewModels<MainViewModel>()
    private val termsPolicyViewModel by viewModels<TermsPolicyViewModel>()

    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBottomNavBinding.inflate(layoutInflater)
    }

    private lateinit var bottomNavigationViewObserver: BottomNavigationViewObserver

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Keeps the queued reset runnable so onDestroy can remove it from mainHandler; the runnable
     * sets this back to null itself when it fires.
     */
    private var backPressResetTask: Runnable? = null

    /**
     * Wraps this activity in a DeepLinkHandler together with the injected navigationHandler, then
     * passes them and the arguments to deepLinkExecutor with the boolean argument false.
     */
    final override fun handleDeepLink(deeplink: DeepLinkArguments) {
        Timber.d("Starting executing deeplink $deeplink")
        deepLinkExecutor.execute(
            DeepLinkNavigationImpl(DeepLinkHandler.create(this), navigationHandler),
            false,
            deeplink
        )
    }

    fun canNavigateBack(): Boolean {
        // Pops the nav host controller's back stack as a side effect and returns whether the pop
        // succeeded; a missing controller yields false.
        return bottomNavigationViewObserver.navHostController?.popBackStack() ?: false
    }

    /**
     * Comportamiento de BACK:
     * - Si el host de navegación tiene fragments en su stack (o no se puede determinar) → lo delega al super.
     * - Si estamos "en raíz":
     *      * la primera vez muestra un toast y arma una ventana de 2s
     *      * si vuelve a apretar back dentro de la ventana, cierra la app
     */
    final override fun onBackPressed() {

        // 1) Si hay algo que "popear" dentro del host de navegación, que se encargue el super.
        val nestedFragmentCount = supportFragmentManager
            .primaryNavigationFragment
            ?.childFragmentManager
            ?.backStackEntryCount
        // The shown tab's navigation host is the primary one. A null count means no tab is shown yet;
        // both that case and a non-empty child back stack fall through to the default back handling.
        if (nestedFragmentCount == null || nestedFragmentCount != 0) {
            super.onBackPressed()
            return
        }

        // 2) Estamos en raíz:
        if (!backPressedOnce) {
            backPressedOnce = true
            // Primer back en raíz → mostrar aviso y armar reset
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_LONG).show()

            // Example: a first back at root at t=0 sets the flag, and a second back at t=1500 ms
            // finishes the activity; a back at t=2500 ms comes after this runnable has reset the
            // flag, so it shows the toast again.
            val reset = Runnable {
                backPressedOnce = false
                backPressResetTask = null
            }
            mainHandler.postDelayed(reset, TimeUnit.SECONDS.toMillis(2))
            backPressResetTask = reset
        } else {
            // Ya se había presionado una vez → salir
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        sessionObserver.events.observeEvents(this) { event ->
            when (event) {
                is SessionObserver.Event.Unauthenticated -> {
                    Intent(this, StartupActivity::class.java)
                        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
                        .also { i -> startActivity(i) }
                }
                is SessionObserver.Event.Logout -> {
                    // NEW_TASK combined with CLEAR_TASK starts onboarding in a fresh task, which
                    // removes this activity and everything else in the current task.
                    clearAppDataAndLogout.logOut(this)
                    Intent(this, StartupActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }.also { startActivity(it) }
                }
            }
        }

        // AppStateViewObserver is not injected itself, so its paywall navigation factory is
        // fetched from the singleton-component entry point.
        val hiltEntryPoint: AppStateViewObserver.Dependencies = EntryPoints.get(
            applicationContext,
            AppStateViewObserver.Dependencies::class.java
        )
        val appStateViewModel by viewModels<AppStateViewModel>()
        lifecycle.addObserver(
            AppStateViewObserver(
                this,
                appStateViewModel,
                hiltEntryPoint.paywallNavigationFactory(),
            )
        )

        mainViewModel.deepLinkNavEvents.observe(this) {
            // onConsume runs only after the deep link is handled; the callback built in onResume
            // clears pendingDeepLink only if it still holds this same arguments object.
            if (it != null && it.deepLinkArguments != null) {
                handleDeepLink(it.deepLinkArguments)
                it.onConsume?.invoke()
            }
        }

        val badgeViewModel by viewModels<BadgeViewModel>()
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.nav_view)
        val activityViewModel by viewModels<BottomNavigationViewObserver.ViewModel>()
        val statusBarTheme = getThemeFromActivity()
        val bottomNavigationEvents = with(BottomNavigationEvents) { attachToActivity() }
        // Registered as a lifecycle observer; its navigationHostController is the one that
        // canNavigateBack pops.
        bottomNavigationViewObserver = BottomNavigationViewObserver(
            supportFragmentManager,
            bottomNavigationView,
            activityViewModel,
            badgeViewModel,
            statusBarTheme,
            bottomNavigationEvents
        ).also {
            lifecycle.addObserver(it)
        }

        InAppMessageObserver.attachTo(this)

        // When a fragment posts the terms_policy_completed result, the terms policy is reloaded,
        // and that reload can show the dialog again through the state observer below.
        supportFragmentManager.setFragmentResultListener(
            "terms_policy_completed",
            this
        ) { _, _ ->
            termsPolicyViewModel.loadTermsPolicy()
        }

        // Only a signed-in user with a policy still to accept gets the dialog; any other state is
        // ignored.
        termsPolicyViewModel.state.observe(this) {
            val user = it.getOrNull() as? TermsPolicyState.AuthenticatedUser
            if (user == null || !user.hasPoliciesToAccept()) {
                return@observe
            }
            PolicyDialog().show(
                supportFragmentManager,
                PolicyDialog.TAG
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        // Removes a reset that is still queued on the main looper, so it does not run after the
        // activity is destroyed.
        backPressResetTask?.let { mainHandler.removeCallbacks(it) }
    }

    final override fun onResume() {
        super.onResume()

        with(mainViewModel) {
            // The value taken from the intent always overwrites pendingDeepLink, so a null result
            // drops an earlier pending deep link.
            pushNotificationDeepLink.consumeArguments(intent).also {
                Timber.d("Extracted deeplink $it")
            }.also { pendingDeepLink.set(it) }

            pendingDeepLink.get()?.also { deeplink: DeepLinkArguments ->
                Timber.d("Sending deeplink candidate $deeplink")
                // Setting the LiveData value here reaches the observer registered in onCreate,
                // because the activity is already active at this point.
                deepLinkNavEvents.value = MainViewModel.DeepLinkNavEvent(deeplink) {
                    pendingDeepLink.compareAndSet(deeplink, null)
                }
            } ?: Timber.d("No deeplink candidate")
        }

        // This runs on every resume, so the terms policy check repeats each time the activity
        // returns to the foreground.
        termsPolicyViewModel.loadTermsPolicy()
    }

    /**
     * Hilt generates injection for this concrete subclass, and the injected lateinit fields are
     * used from onCreate onward.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_MainActivity_EntryPoint()

}
