/*
 * Fetches startup data from the server and hands the DTO to the injected StartupMapper, exposing
 * the mapped Startup as an Observable. Each subscription sends its own request. Network and
 * mapping failures both surface as onError. The endpoint carries the same 1-second max age and
 * 90-day max stale annotations as the configuration request.
 */
package uk.co.valroro.feature.configuration.data

import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.lib.okhttp3.annotation.MaxAge
import uk.co.valroro.lib.okhttp3.annotation.MaxStale

/**
 *  GetStartup from Network
 */
class NetworkGetStartup @Inject constructor(
    retrofit: Retrofit,
    private val startupMapper: StartupMapper,
) : ObserveStartup {

    private val api = retrofit.create(Api::class.java)

    override fun invoke(): Observable<Startup> {
        return api.startup()
            .map(startupMapper::toStartup)
            .toObservable()
    }

    interface Api {
        @GET("/api/v1/startup")
        @MaxAge(until = 1, unit = TimeUnit.SECONDS)
        @MaxStale(until = 90, unit = TimeUnit.DAYS)
        fun startup(): Single<StartupDto>
    }
}
