/*
 * Hosts the main screen and wires app-wide reactions to it. On creation it subscribes to logout
 * events, terms-policy state and deep-link events, then attaches the bottom navigation and in-app
 * message observers. Each onResume hands the current intent to MainViewModel, whose deep-link
 * event the observer here runs through DeepLinkExecutor and then consumes. Terms-policy state
 * decides whether Facebook collection and tracking are switched on at once or only after the user
 * accepts the shown policy.
 */
package uk.co.valroro.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.DeepLinkHandler
import uk.co.valroro.feature.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.policy.domain.LegalType
import uk.co.valroro.feature.policy.ui.TermsPolicyViewModel
import uk.co.valroro.feature.policy.ui.attachTermsPolicyNavigation
import uk.co.valroro.feature.purchase.ui.InAppMessageObserver
import uk.co.valroro.fragment.IOnBackPressed
import uk.co.valroro.gcm.PushNotificationDeepLink
import uk.co.valroro.lib.androidx.lifecycle.observeSingleUseEvent
import uk.co.valroro.lib.auth.SessionObserver

abstract class MainActivity : BaseActivity(), DeepLinkExecutor.Host {

    /**
     * Assigned in onCreate, and isBottomNavigationShown reads it, so calling that earlier throws
     * because the lateinit property is still unset.
     */
    private lateinit var bottomNavigationViewObserver: BottomNavigationViewObserver

    @Inject
    lateinit var pushNotificationDeepLink: PushNotificationDeepLink

    @Inject
    lateinit var sessionObserver: SessionObserver

    @Inject
    lateinit var deepLinkExecutor: DeepLinkExecutor

    @Inject
    lateinit var navigationHandler: NavigationHandler

    @Inject
    lateinit var clearAppDataAndLogout: ClearAppDataAndLogout

    private val disposables = CompositeDisposable()

    /**
     * Stays true for two seconds after a back press on an empty nested back stack, and a second
     * press in that window finishes the activity.
     */
    private var backPressedOnce = false

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keeps the last reset posted so onDestroy can remove it from the main-thread queue.
     */
    private var exitRunnable: Runnable? = null

    override fun isBottomNavigationShown() = bottomNavigationViewObserver.canGoBack()

    private val termsPolicyNavigation = attachTermsPolicyNavigation()

    private val termsPolicyViewModel: TermsPolicyViewModel by viewModels()

    private val mainViewModel: MainViewModel by viewModels()

    fun observeDeepLinkNavEvent() {
        // The arguments run first, then onConsume. When an empty event arrives, both fields are
        // null, so nothing runs.
        mainViewModel.deepLinkNavEvents.observe(this) { deepLinkNavEvent ->
            deepLinkNavEvent?.deepLinkArguments?.let { executeDeepLink(it) }
            deepLinkNavEvent?.onConsume?.invoke()
        }
    }

    fun observeLogOutEvents() {
        sessionObserver.events().observeSingleUseEvent(this) {
            clearAppDataAndLogout.logout(this)
        }
    }

    fun observeTermsAndConditionsChange() {
        termsPolicyViewModel.stateData.observe(this) { termsPolicy ->
            termsPolicy.getOrNull()
                ?.let { policyData ->
                    if (policyData is TermsPolicyViewModel.State.AuthenticatedUser) {
                        // An empty needsToAccept means nothing is pending, so tracking is enabled
                        // at once. Otherwise it waits for the terms screen's result, and if
                        // resolveLegalType gives null, no screen is shown.
                        if (policyData.needsToAccept.isEmpty()) {
                            // no policies to accept
                            mainViewModel.enableFacebook()
                        } else {
                            policyData.resolveLegalType()
                                ?.let { type ->
                                    // policies has to be accepted
                                    showTermsAndConditions(type)
                                }
                        }
                    }
                }
        }
    }

    /**
     * Acceptance enables Facebook collection and tracking, and a failure result disables both and
     * logs the error.
     */
    private fun showTermsAndConditions(legalType: LegalType) =
        termsPolicyNavigation.launch(legalType) { result ->
            result.fold(
                onSuccess = {
                    mainViewModel.enableFacebook()
                },
                onFailure = {
                    mainViewModel.disableFacebook()
                    Timber.a.z(it, "Terms and conditions not accepted. Facebook not initialized.")
                }
            )
        }

    override fun executeDeepLink(deeplink: DeepLinkArguments) {
        Timber.a.a("Starting executing deeplink $deeplink")
        deepLinkExecutor.execute(
            DeepLinkNavigationImpl(DeepLinkHandler.create(this), navigationHandler),
            false,
            deeplink
        )
    }

    override fun onBackPressed() {
        // With a non-empty nested back stack, let the top fragment handle back first, else defer to super;
        // otherwise require a second press to exit
        val bottomNavFragment = supportFragmentManager.findFragmentById(
            R.id.bottomNavHostFragment
        )
        // A null fragment or child manager makes this comparison false, so that case falls to the
        // else branch.
        if (bottomNavFragment?.childFragmentManager?.backStackEntryCount == 0) {
            if (backPressedOnce) {
                finish()
            } else {
                backPressedOnce = true
                // ask user to click 2nd time to exit while resetting backPressedOnce back to false after 2000 ms
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_LONG).show()
                val resetRunnable = Runnable { backPressedOnce = false }
                mainHandler.postDelayed(resetRunnable, TimeUnit.SECONDS.toMillis(2))
                exitRunnable = resetRunnable
            }
        } else {
            // Takes the last fragment in the child list and lets it handle back if it implements
            // IOnBackPressed. If it returns false or lacks the interface, the default back
            // behaviour runs.
            val navController = bottomNavFragment?.childFragmentManager?.fragments
                ?.get(bottomNavFragment.childFragmentManager?.fragments?.size!! - 1) as? IOnBackPressed
            if (navController == null || !navController.onBackPressed()) {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        observeLogOutEvents()
        attachAppStateViewObserver()
        observeTermsAndConditionsChange()
        observeDeepLinkNavEvent()
        bottomNavigationViewObserver = BottomNavigationViewObserver.attach(this)
        InAppMessageObserver.attach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.e()
        // Removes a pending reset so it cannot run after the activity is gone.
        exitRunnable?.let(mainHandler::removeCallbacks)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with the activity's current intent, and MainViewModel decides from
        // it whether a deep link is sent.
        mainViewModel.processIntent(intent)
    }

    @AndroidEntryPoint
    class EntryPoint : MainActivity()
}
