/*
 * Drives the startup flow by swapping account screens into one container and passing each screen's
 * fragment result to the listener the host has set. An instance can only be obtained through
 * FragmentActivity.attach, which registers it as a lifecycle observer. On ON_CREATE it installs
 * one FragmentManager result listener per request key, tied to the activity's lifecycle. The show
 * methods push replace transactions onto the back stack, and when a shown fragment posts a result
 * under its key, the matching callback field is invoked if it is set.
 */
package uk.co.valroro.feature.account.ui.startup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.feature.account.R as ResourceIds
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkFragment
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountFragment
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragment
import uk.co.valroro.feature.account.ui.policy.AcceptedAgreement
import uk.co.valroro.feature.account.ui.policy.TermsPolicyFragment
import uk.co.valroro.feature.account.ui.register.RegisterFragment
import uk.co.valroro.feature.account.ui.welcome.WelcomeImageFragment
import uk.co.valroro.feature.account.ui.welcome.WelcomeVideoFragment

class StartupNavigation private constructor(
    private val activity: FragmentActivity,
) : LifecycleEventObserver {

    /**
     * Every callback starts as null. A result that arrives while its callback is unset is consumed
     * and dropped by the safe call, not held for later.
     */
    var onSetupCompleted: (() -> Unit)? = null
    var authCompletedListener: ((success: Boolean?) -> Unit)? = null
    var welcomeCompletedListener: ((success: Boolean) -> Unit)? = null
    var termsAcceptedListener: ((agreement: AcceptedAgreement?) -> Unit)? = null
    var deeplinkListener: ((deeplink: String?) -> Unit)? = null

    fun showSetupAccount() {
        replaceFragment(SetupAccountFragment.SetupAccountEntryPoint())
    }

    fun showMagicLink(email: String?, agreement: AcceptedAgreement?) {
        replaceFragment(MagicLinkFragment.newInstance(email, agreement))
    }

    fun showRegister(showHeader: Boolean, agreement: AcceptedAgreement?) {
        replaceFragment(RegisterFragment.newInstance(showHeader, agreement))
    }

    fun showTermsPolicy(legalType: LegalType) {
        replaceFragment(TermsPolicyFragment.newInstance(legalType))
    }

    fun showWalkthrough() {
        replaceFragment(WalkthroughFragment.WalkthroughEntryPoint())
    }

    fun showWelcomeImage() {
        replaceFragment(WelcomeImageFragment.WelcomeImageEntryPoint())
    }

    fun showWelcomeVideo(initialUrl: String) {
        replaceFragment(WelcomeVideoFragment.newInstance(initialUrl))
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Result listeners are registered once, when the host activity is created
        if (event == Lifecycle.Event.ON_CREATE) {
            with(activity.supportFragmentManager) {
                // The image and video welcome screens both report to welcomeCompletedListener. A
                // missing key reads as false.
                setFragmentResultListener("welcome_image_completed", activity) { _, bundle ->
                    val success = bundle.getBoolean("welcome_image_completed_key", false)
                    welcomeCompletedListener?.invoke(success)
                }
                setFragmentResultListener("welcome_video_completed", activity) { _, bundle ->
                    val success = bundle.getBoolean("welcome_video_completed_key", false)
                    welcomeCompletedListener?.invoke(success)
                }
                setFragmentResultListener("terms_policy_completed", activity) { _, bundle ->
                    val agreement = bundle.getBundle("terms_policy_completed_key")?.let { AcceptedAgreement.fromBundle(it) }
                    termsAcceptedListener?.invoke(agreement)
                }
                setFragmentResultListener("magic_link_completed", activity) { _, bundle ->
                    val result: Boolean? = if (bundle.containsKey("magic_link_completed_key")) bundle.getBoolean("magic_link_completed_key") else null
                    authCompletedListener?.invoke(result)
                }
                setFragmentResultListener("register_completed", activity) { _, bundle ->
                    val result: Boolean? = if (bundle.containsKey("register_completed_key")) bundle.getBoolean("register_completed_key") else null
                    authCompletedListener?.invoke(result)
                }
                setFragmentResultListener("walkthrough_completed", activity) { _, bundle ->
                    val deeplink = bundle.getString("finishDeeplink")
                    deeplinkListener?.invoke(deeplink)
                }
                // The payload is ignored, because the arrival of this key alone signals that setup
                // is complete.
                setFragmentResultListener("account_setup_completed", activity) { _, _ ->
                    onSetupCompleted?.invoke()
                }
            }
        }
    }

    /**
     * Every show method goes through here with the same ResourceIds.id.startup_fragment_container and null arguments, so
     * screens differ only by the fragment passed in.
     */
    private fun replaceFragment(fragment: Fragment) {
        // addToBackStack(null) lets Back return to the previous screen. commit only schedules the
        // transaction, so the new fragment is not yet attached when this method returns.
        with(activity.supportFragmentManager.beginTransaction()) {
            addToBackStack(null)
            replace(ResourceIds.id.startup_fragment_container, fragment, null)
            commit()
        }
    }

    companion object {
        fun FragmentActivity.attach(): StartupNavigation {
            // Because the constructor is private, this is the only way to create an instance, and
            // every instance observes the activity lifecycle from the moment it is created.
            return StartupNavigation(this).also(lifecycle::addObserver)
        }
    }
}
