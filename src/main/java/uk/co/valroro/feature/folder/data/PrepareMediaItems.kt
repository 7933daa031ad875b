/*
 * Gives a list of media items playable uris. Online items wait for a data connection, then resolve
 * their request uri through a redirect lookup; offline items keep their stored uri. Each item gets
 * its own Single, and the Singles are zipped back into one list from which items without a uri are
 * dropped.
 */
package uk.co.valroro.feature.folder.data

import android.net.Uri
import androidx.media3.common.MediaItem
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.lib.network.RedirectHeadRequest
import uk.co.valroro.lib.rx.network.RxNetwork

class PrepareMediaItems @Inject constructor(
    private val rxNetwork: RxNetwork,
    private val redirectHeadRequest: RedirectHeadRequest
) {
    /**
     * The output keeps the input order, minus items left without a uri. One failed resolution
     * never fails the whole result. An empty input gives an empty list: in RxJava 2, zipping an
     * empty list would signal NoSuchElementException instead.
     */
    fun resolvePlaybackUris(items: List<MediaItem>): Single<List<MediaItem>> {
        // Every online item chains its redirect request after this Completable, so no request is
        // made before a connection is reported.
        val isDataConnectionAvailable: Completable = rxNetwork.awaitConnection()
        val singles = items
            .map {
                // Only items whose request extras carry a parentId of "OFFLINE" skip network work;
                // missing extras give null, so such an item counts as online.
                val isOfflineMediaItem = "OFFLINE" == it.requestMetadata.extras?.getString("parentId")
                val playbackUri = "${it.requestMetadata.mediaUri}"
                if (isOfflineMediaItem) {
                    Single.just(it.withPlaybackUri(playbackUri))
                } else {
                    isDataConnectionAvailable.andThen(
                        redirectHeadRequest.resolveRedirectAsync(playbackUri)
                            .doOnError { throwable ->
                                Timber.e(
                                    message = "Failed to resolve playback uri for url=$playbackUri",
                                    t = throwable
                                )
                            }
                            .doOnSuccess { resolvedPlaybackUri ->
                                Timber.d("For mediaItem=${it.mediaId} resolved url=$resolvedPlaybackUri")
                            }
                            .map { resolvedPlaybackUri -> it.withPlaybackUri(resolvedPlaybackUri) }
                            .onErrorReturn { throwable -> it.passThroughItem(throwable) }
                    )
                }
            }
        // Keeps only media items that ended up with a non-blank playback uri
        return if (singles.isEmpty()) Single.just(emptyList()) else Single.zip(singles) { data ->
            data.asSequence()
                .mapNotNull { it as? MediaItem }
                .filter { !it.localConfiguration?.uri?.toString().isNullOrBlank() }
                .toList()
        }
    }

    private fun MediaItem.withPlaybackUri(playbackUri: String): MediaItem {
        return buildUpon()
            .setUri(Uri.parse(playbackUri))
            .build()
    }

    /**
     * On a failed resolution the item comes back unchanged, so it keeps whatever uri it already
     * had, and the zip filter drops it if that uri is blank or missing.
     */
    private fun MediaItem.passThroughItem(it: Throwable): MediaItem = this
}
