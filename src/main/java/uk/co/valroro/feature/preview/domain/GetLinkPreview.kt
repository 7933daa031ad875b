/*
 * Turns message text into an optional link preview that arrives over PubNub. The URL found in the
 * text is normalised and hashed into a channel name, and that channel is subscribed and shared.
 * The HTTP request is sent only once presence is seen on the channel, so the listener is already
 * in place when the server is asked. Text without a usable URL gives an empty Maybe.
 */
package uk.co.valroro.feature.preview.domain

import android.util.Patterns
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import uk.co.valroro.feature.preview.data.LinkPreviewResponseDto
import uk.co.valroro.lib.pubnub.PubNubClient

class GetLinkPreview @Inject constructor(
    private val mapper: LinkPreviewResponseDto.Mapper,
    private val pubNubClient: PubNubClient,
    retrofit: Retrofit
) {
    /**
     * Retrofit builds the Api implementation once per instance, and every request reuses it.
     */
    private val api = retrofit.create(Api::class.java)

    /**
     * Defer waits until subscription to extract the URL, and does it again for each subscriber.
     */
    fun fetchLinkPreview(query: String): Maybe<LinkPreview> = Maybe
        .defer { resolvePreviewMaybe(query) }

    private fun resolvePreviewMaybe(messageText: String): Maybe<LinkPreview> = messageText
        .extractWebUrl()
        ?.takeUnless { it.isBlank() }
        ?.fetchPreview()
        ?: Maybe.empty()

    /**
     * The hash is computed on the IO scheduler before the channel is subscribed.
     */
    private fun String.fetchPreview(): Maybe<LinkPreview> = cacheKey()
        .flatMapMaybe { cacheKey -> createRequestPreview(cacheKey, this) }

    private fun String.cacheKey(): Single<String> = Single.fromCallable { cacheKeyFor(this) }
        .subscribeOn(Schedulers.io())

    private fun cacheKeyFor(url: String) = "external_link_requests.${md5CacheKey(url)}"

    /**
     * BigInteger(1, …) reads the digest as positive, and %032x zero-pads it, so a digest whose
     * first byte is 0x0a still gives 32 hex digits starting "0a".
     */
    private fun md5CacheKey(url: String): String = MessageDigest.getInstance("MD5")
        .apply { update(StandardCharsets.UTF_8.encode(url)) }
        .digest()
        .let { String.format(Locale.US, "%032x", BigInteger(1, it)) }

    // Listens on the request's channel; once presence is seen the request is sent
    // and the first message that arrives is mapped to the preview.
    private fun createRequestPreview(cacheKey: String, url: String): Maybe<LinkPreview> = pubNubClient
        .subscribe(listOf(PubNubClient.ChannelName.Value(cacheKey)))
        .share().let { observable ->
            observable.filter { it is PubNubClient.Event.Presence }
                .cast(PubNubClient.Event.Presence::class.java)
                .flatMap { requestPreviewOnPresence(it, observable, url) }
                .take(1)
                .firstOrError()
                .flatMapMaybe { it.toPreviewMaybe() }
        }

    /**
     * Merging with the Completable adds only its completion or error, so the first channel Message
     * is all that is emitted, and a failed POST fails the preview.
     */
    private fun requestPreviewOnPresence(
        event: PubNubClient.Event.Presence,
        observable: Observable<PubNubClient.Event>,
        url: String
    ): Observable<PubNubClient.Event.Message> = observable
        .filter { it is PubNubClient.Event.Message }
        .cast(PubNubClient.Event.Message::class.java)
        .take(1)
        .mergeWith(api.requestLinkPreview("", url).toObservable<PubNubClient.Event.Message>())

    /**
     * When the mapper returns null, this gives an empty Maybe rather than an error.
     */
    private fun PubNubClient.Event.Message.toPreviewMaybe(): Maybe<LinkPreview> = Maybe.fromCallable { toLinkPreview() }

    private fun PubNubClient.Event.Message.toLinkPreview(): LinkPreview? = mapper.toLinkPreview(this)

    /**
     * find() accepts a match anywhere in the text, but toHttpUrlOrNull returns null unless the
     * whole text is an http or https URL.
     */
    private fun String.extractWebUrl(): String? = this
        .takeIf { Patterns.WEB_URL.matcher(it).find() && !Patterns.EMAIL_ADDRESS.matcher(it).find() }
        ?.let { it.toHttpUrlOrNull()?.toString() }

    interface Api {
        @POST("/api/v2/external_links")
        fun requestLinkPreview(@Body parameterHack: Any, @Query("url") url: String): Completable
    }
}
