/*
 * Builds a PubNub client from the app's PubNub configuration and maps logical channel names to and
 * from prefixed wire names. The Factory first gets the user id, then reads only the first
 * configuration emission, and completes empty when that configuration has no PubNub section. The
 * publishing path also fetches a publish key before reading the configuration. Each context
 * creates its PubNub instance when constructed, from a configuration whose origin comes from the
 * pubnub_server string resource.
 */
package uk.co.valroro.lib.pubnub

import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.v2.BasePNConfiguration
import com.pubnub.api.v2.PNConfiguration
import io.reactivex.Maybe
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

data class PubNubContext constructor(
    val pubNubConfig: Configuration.PubNub,
    val pnConfiguration: BasePNConfiguration,
) {
    /**
     * Created in the constructor, so every new context, including one made by the data class copy,
     * creates its own PubNub instance.
     */
    val pubNub: PubNub = PubNub.create(pnConfiguration)

    /**
     * A null or blank configured name yields null rather than the bare prefix, so a channel left
     * unset in configuration resolves to null.
     */
    private fun prefixed(chanel: String?): String? = when {
        chanel.isNullOrBlank() -> null
        else -> "${pubNubConfig.prefix}$chanel"
    }

    /**
     * The fixed channels go through prefixed and may be null; Value always gets the prefix without
     * a blank check, e.g. prefix "p_" and Value("room") give "p_room".
     */
    fun resolveChannel(channel: PubNubClient.ChannelName): String? = when (channel) {
        is PubNubClient.ChannelName.Control -> prefixed(pubNubConfig.channelControl)
        is PubNubClient.ChannelName.ControlV2 -> prefixed(pubNubConfig.channelControlV2)
        is PubNubClient.ChannelName.Livestream -> prefixed(pubNubConfig.channelLivestream)
        is PubNubClient.ChannelName.Presence -> prefixed(pubNubConfig.channelPresence)
        is PubNubClient.ChannelName.Value -> "${pubNubConfig.prefix}${channel.name}"
    }

    /**
     * Reverses resolveChannel. removePrefix removes only a leading occurrence of the prefix,
     * e.g. prefix "p_" turns "p_chat" into "chat".
     */
    fun parseChannel(channelName: String): PubNubClient.ChannelName = channelName
        .removePrefix(pubNubConfig.prefix)
        .let { rawChannel ->
            when (rawChannel) {
                // The first matching branch wins, so if two configured names are equal the earlier
                // type is returned; any name matching no configured channel becomes a Value.
                pubNubConfig.channelControlV2 -> PubNubClient.ChannelName.ControlV2
                pubNubConfig.channelControl -> PubNubClient.ChannelName.Control
                pubNubConfig.channelLivestream -> PubNubClient.ChannelName.Livestream
                pubNubConfig.channelPresence -> PubNubClient.ChannelName.Presence
                else -> PubNubClient.ChannelName.Value(rawChannel)
            }
        }

    /**
     * Both public methods run getUserId first, and neither emits a context when the configuration
     * has no PubNub section.
     */
    class Factory @Inject constructor(
        private val getConfiguration: GetConfiguration,
        private val fetchPubNubKey: FetchPubNubKey,
        private val getUserId: GetUserId,
        private val application: Application,
    ) {

        /**
         * Subscribe-only context built without a publish key; completes empty when configuration
         * has no PubNub section.
         */
        fun getPubNubContext(): Maybe<PubNubContext> = getUserId()
            .flatMapMaybe { userId: String -> createUserMaybe(userId) }

        /**
         * Publishing context for the user, with the publish key.
         */
        fun getPubNubContextForUser(): Maybe<PubNubContext> = getUserId().flatMapMaybe { userId -> createPublishMaybe(userId) }

        /**
         * The publish key is fetched before the configuration is read, so a failure there errors
         * the result even if PubNub configuration exists.
         */
        private fun createPublishMaybe(
            userId: String
        ): Maybe<PubNubContext> = fetchPubNubKey.getPublishKey().flatMapMaybe { publishKey ->
            loadPubNubConfig().map { pubNubConfig -> buildPubNubContext(publishKey, userId, pubNubConfig) }
        }

        private fun createUserMaybe(
            userId: String
        ): Maybe<PubNubContext> = loadPubNubConfig().map { pubNubConfig ->
            buildPubNubContextForUser(userId, pubNubConfig)
        }

        /**
         * take(1) and firstOrError keep only the first configuration; if the source completes
         * without emitting, the Maybe fails with an error instead of completing empty.
         */
        private fun loadPubNubConfig(): Maybe<Configuration.PubNub> =
            getConfiguration().take(1).firstOrError().flatMapMaybe { configuration ->
                configuration
                    .pubNub
                    ?.let { Maybe.just(it) }
                    ?: Maybe.empty()
            }

        /**
         * Points the SDK at the PubNub service of the pubnub_server string, e.g. http://127.0.0.1:8089/:
         * its host and port are the origin, and its scheme says whether the calls go over TLS.
         */
        private fun PNConfiguration.Builder.origin(server: Uri): PNConfiguration.Builder =
            origin(if (server.port < 0) server.host.orEmpty() else "${server.host}:${server.port}")
                .secure(server.scheme == "https")

        // Looked up by name, as ServerUrlModule looks up disciple_server.
        @SuppressLint("DiscouragedApi")
        private fun pubNubServer(): Uri = application.resources
            .getIdentifier("pubnub_server", "string", application.packageName)
            .let { id -> Uri.parse(application.getString(id)) }

        private fun buildPubNubContext(
            publishKey: String,
            userId: String,
            pubNubSettings: Configuration.PubNub
        ): PubNubContext {
            val subscribeKey = pubNubSettings.subscribeKey
            Timber.d("MessagingPubnub SUBSCRIBER KEY: $subscribeKey")
            // Logs only whether the publish key is empty, so the key itself never reaches the log.
            Timber.d("MessagingPubnub PUBLISHER  KEY: ${if (publishKey.isEmpty()) "missing" else "set"}")
            // The user id and the configured subscribe key identify the client; the publish key
            // set next allows publishing.
            val pnConfiguration = PNConfiguration.builder(UserId(userId), subscribeKey)
                .publishKey(publishKey)
                .origin(pubNubServer())
                .build()
            return PubNubContext(pubNubSettings, pnConfiguration)
        }

        private fun buildPubNubContextForUser(
            userId: String,
            pubNubSettings: Configuration.PubNub
        ): PubNubContext {
            val subscribeKey = pubNubSettings.subscribeKey
            Timber.d("MessagingPubnub SUBSCRIBER KEY: $subscribeKey")
            // Same as buildPubNubContext but with no publish key, so this client is meant only for
            // subscribing.
            val pnConfiguration = PNConfiguration.builder(UserId(userId), subscribeKey).origin(pubNubServer()).build()
            return PubNubContext(pubNubSettings, pnConfiguration)
        }
    }
}
