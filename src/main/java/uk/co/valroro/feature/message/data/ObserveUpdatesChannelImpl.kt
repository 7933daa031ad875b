/*
 * Streams real-time message events. It fetches the startup payload over Retrofit, reads the
 * updates channel name from it and subscribes to that channel through PubNubClient. When the
 * payload has no channel, the stream completes without items. A failed startup request surfaces as
 * an error on the returned Observable.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Retrofit
import retrofit2.http.GET

import uk.co.valroro.feature.message.domain.ObserveUpdatesChannel
import uk.co.valroro.lib.pubnub.PubNubClient

class ObserveUpdatesChannelImpl @Inject constructor(
    retrofit: Retrofit,
    private val pubNubClient: PubNubClient
) : ObserveUpdatesChannel {
    /**
     * Created once per instance; each invoke issues its own startup request when subscribed.
     */
    private val startupApi: StartupApi = retrofit.create(StartupApi::class.java)

    override fun invoke(): Observable<PubNubClient.Event.Message> =
        startupApi.getStartup()
            .flatMapObservable {
                // Only message events from the updates channel are forwarded
                it.updatesChannel?.let { channelName ->
                    pubNubClient
                        .subscribe(listOf(PubNubClient.ChannelName.Value(channelName)))
                        .filter { event -> event is PubNubClient.Event.Message }
                        .cast(PubNubClient.Event.Message::class.java)
                } ?: Observable.empty()
            }

    interface StartupApi {
        @GET("/api/v1/startup")
        fun getStartup(): Single<StartupDto>
    }

    class StartupDto(
        @SerializedName("updates_channel") val updatesChannel: String? = null
    )

    /**
     * Binds ObserveUpdatesChannel to this class as a singleton in the Hilt application component.
     */
    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        @Singleton
        abstract fun bindObserveUpdatesChannel(impl: ObserveUpdatesChannelImpl): ObserveUpdatesChannel
    }
}
