/*
 * Observes an activity lifecycle to capture the FragmentActivity at ON_CREATE, then runs the
 * onboarding flow and routes its result. A cancel marks the activity cancelled and finishes its
 * task affinity. A completed onboarding passes an optional deep link, converted to
 * FragmentArguments, to the caller. The observer must see ON_CREATE before launch runs or before a
 * result arrives, because the lateinit activity throws when read uninitialised.
 */
package uk.co.valroro.feature.onboarding.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory

internal class AppOnBoardingNavigation(private val onBoardingNavigation: OnBoardingNavigation) :
    LifecycleEventObserver {

    private lateinit var activity: FragmentActivity

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE && source is FragmentActivity) {
            activity = source
        }
    }

    /**
     * Resolved from the singleton component on every access through the activity's application
     * context, so it also depends on the activity having been captured.
     */
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory
        get() = EntryPoints.get(
            activity.applicationContext,
            Dependencies::class.java
        ).deepLinkArgumentsFactory

    fun launch(onComplete: (url: FragmentArguments?) -> Unit) {
        onBoardingNavigation { result ->
            when (result) {
                OnBoardingNavigation.Result.Cancelled -> {
                    activity.also {
                        it.setResult(Activity.RESULT_CANCELED)
                        // finishAffinity closes this activity and the ones below it in the task
                        // that share its affinity.
                        it.finishAffinity()
                    }
                }
                is OnBoardingNavigation.Result.Onboarded -> onComplete(
                    result.deepLink?.let(deepLinkArgumentsFactory::create)
                )
            }
        }
    }

    /**
     * Lets this non-injected class fetch the factory from the application-wide Hilt graph.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val deepLinkArgumentsFactory: DeepLinkArgumentsFactory
    }
}
