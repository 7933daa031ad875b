/*
 * Tells the server that a walkthrough step has been seen, unless the startup state says the
 * walkthrough is already finished. markAsSeen reads one startup value, then
 * markStepAsSeenUnlessComplete chooses between an immediate completion and a POST through the
 * Retrofit Api. A Hilt module binds this class as MarkStepAsSeen.
 */
package uk.co.valroro.feature.account.data.onboarding

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.POST
import retrofit2.http.Path
import uk.co.valroro.feature.account.domain.onboarding.MarkStepAsSeen
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.configuration.domain.WalkthroughStep

class NetworkMarkStepAsSeen @Inject constructor(
    retrofit: Retrofit,
    private val observeStartup: ObserveStartup
) : MarkStepAsSeen {

    private val api = retrofit.create(Api::class.java)

    override fun markAsSeen(step: WalkthroughStep): Completable {
        val startup = observeStartup().take(1).firstOrError()
        // The choice is deferred until the startup value arrives, and the returned Completable
        // fails if the startup stream errors or completes empty.
        return startup.flatMapCompletable { markStepAsSeenUnlessComplete(step, it) }
    }

    private fun markStepAsSeenUnlessComplete(
        step: WalkthroughStep,
        startup: Startup
    ): Completable {
        // Once the walkthrough is complete, no request is sent for any step.
        return if (startup.walkthroughCompleted) {
            Completable.complete()
        } else {
            // The step id fills the {stepId} path segment; for example, an id of "intro" posts to
            // /api/v2/walkthrough_steps/intro/mark_seen.
            api.markStepAsSeen(step.id)
        }
    }

    interface Api {

        @POST("/api/v2/walkthrough_steps/{stepId}/mark_seen")
        fun markStepAsSeen(@Path(value = "stepId") stepId: String): Completable
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {

        @Binds
        abstract fun bindMarkStepAsSeen(implementation: NetworkMarkStepAsSeen): MarkStepAsSeen
    }
}
