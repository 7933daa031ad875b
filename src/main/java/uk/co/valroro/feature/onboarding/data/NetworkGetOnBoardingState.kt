/*
 * Builds the onboarding state by zipping the startup endpoint response with the first
 * configuration emission. The zipped Single emits only after both sources succeed, and fails if
 * either fails. The HTTP call runs on the io scheduler. The zip combines the user's account flag,
 * the walkthrough flag and whether walkthroughs are enabled.
 */
package uk.co.valroro.feature.onboarding.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.GET
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState

internal class NetworkGetOnBoardingState @Inject constructor(
    retrofit: Retrofit,
    private val getConfiguration: GetConfiguration
) : GetOnBoardingState {

    private val api: Api = retrofit.create()

    /**
     * If the configuration stream completes without emitting, firstOrError makes the whole result
     * fail.
     */
    override operator fun invoke(): Single<OnBoardingState> = Singles.zip(
        api.getStartup().subscribeOn(Schedulers.io()),
        getConfiguration().firstOrError(),
        { startup, configuration ->

            val startupUserOnboarded = startup.user?.onBoardingCompleted ?: false

            val walkthroughsAvailable = configuration.walkthrough.enabled

            // When walkthroughs are disabled, the walkthrough counts as completed. When they are
            // enabled, a missing flag counts as not completed.
            val onBoardingOnboarded =
                if (walkthroughsAvailable) startup.walkthroughCompleted ?: false
                else true

            OnBoardingState(
                accountOnBoardingCompleted = startupUserOnboarded,
                walkthroughOnBoardingCompleted = onBoardingOnboarded,
                walkthroughEnabled = walkthroughsAvailable
            )
        }
    )

    interface Api {

        @GET("/api/v1/startup")
        fun getStartup(): Single<StartupDto>

    }

    /**
     * Fields stay null when the JSON omits their keys, and the zip function reads null as false.
     */
    class StartupDto {

        @SerializedName("user")
        val user: User? = null

        class User(
            @SerializedName("onboarding_completed")
            val onBoardingCompleted: Boolean? = null
        )

        @SerializedName("walkthrough_completed")
        val walkthroughCompleted: Boolean? = null
    }
}
