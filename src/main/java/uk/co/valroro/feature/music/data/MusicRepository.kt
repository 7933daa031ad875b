/*
 * Loads music albums from a Retrofit service and turns the response DTOs into MusicAlbum values,
 * resolving the paywall first for every request so the converters can apply it. Album lists live
 * in one endless-list manager per album type. Callers observe a manager's state with observeAlbums
 * and fill it by calling refreshAlbums. A single album comes back as a Single. Track loading is
 * handed to a new MusicAlbumTracksManager, which gets the same service, converters and paywall
 * lookup.
 */
package uk.co.valroro.feature.music.data

import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.network.BaseGsonBuilder

@Singleton
class MusicRepository(
    private val musicService: MusicServiceRetrofit,
    private val musicConverters: MusicConverters,
    private val getPaywall: GetPaywall
) {
    /**
     * Used for injection; builds the service from the shared Retrofit and Gson builder through
     * createService, then delegates to the primary constructor.
     */
    @Inject
    constructor(
        retrofit: Retrofit,
        @BaseGsonBuilder gsonBuilder: GsonBuilder,
        musicConverters: MusicConverters,
        getPaywall: GetPaywall
    ) : this(
        musicService = createService(retrofit, gsonBuilder),
        musicConverters = musicConverters,
        getPaywall = getPaywall
    )

    /**
     * Keyed by album type so list state survives between observe and refresh calls; this class
     * never removes entries.
     */
    private val albumManagers: MutableMap<MusicAlbumType, EndlessListManager<MusicAlbum>> =
        mutableMapOf()

    /**
     * flatMap requests the album only after the paywall resolves, so a paywall error fails the
     * Single without any album request.
     */
    fun getAlbum(id: Long): Single<MusicAlbum> =
        getPaywall()
            .flatMap { paywall ->
                musicService.getMusicAlbum(id)
                    .map { it.toAlbum(paywall) }
            }

    /**
     * Creates the manager if missing, so observing before the first refresh shares the manager
     * that refreshAlbums later fills.
     */
    fun observeAlbums(albumType: MusicAlbumType): Observable<EndlessList<MusicAlbum>> =
        managerFor(albumType).stateSubject

    /**
     * Disposing the returned value cancels the load. An error from either the paywall or the album
     * request goes to showError with code -1 and the throwable's message. Success replaces the
     * list through setList.
     */
    fun refreshAlbums(albumType: MusicAlbumType): Disposable {
        val manager = managerFor(albumType)

        return getPaywall()
            .flatMap { paywall ->
                fetchAlbums(
                    albumType = albumType,
                    manager = manager,
                    paywall = paywall
                )
            }
            .subscribeBy(
                onError = { manager.showError(-1, it.message, it) },
                onSuccess = { manager.setList(it) }
            )
    }

    fun createTracksManager(albumId: String): MusicAlbumTracksManager =
        MusicAlbumTracksManager(
            albumId,
            musicService,
            musicConverters,
            getPaywall
        )

    private fun managerFor(albumType: MusicAlbumType): EndlessListManager<MusicAlbum> {
        if (!albumManagers.containsKey(albumType)) {
            albumManagers[albumType] =
                EndlessListManagerImpl()
        }
        return albumManagers[albumType]!!
    }

    /**
     * startLoading runs only when flatMap subscribes to this request, which happens after the
     * paywall has resolved.
     */
    private fun fetchAlbums(
        albumType: MusicAlbumType,
        manager: EndlessListManager<MusicAlbum>,
        paywall: Paywall
    ) = musicService
        .getMusicAlbums(albumType.serverName)
        .doOnSubscribe { manager.startLoading() }
        .map { it.convert(paywall) }

    /**
     * A null albums field yields an empty list, and items the converter returns null for are
     * dropped, so five items with two unconvertible give three albums.
     */
    private fun MusicArchiveItemsDto.convert(paywall: Paywall) =
        (albums ?: emptyList())
            .asSequence()
            .mapNotNull { it.toMusicAlbum(paywall) }
            .toList()

    private fun MusicArchiveItemDto.toMusicAlbum(paywall: Paywall) =
        musicConverters.toMusicAlbum(this, paywall)

    // Falls back to a placeholder album with id "0" when nothing could be converted
    private fun MusicAlbumResponseDto.toAlbum(paywall: Paywall) =
        this.album?.let { musicConverters.toMusicAlbum(it, paywall) } ?: MusicAlbum("0")

    companion object {
        private fun createService(
            retrofit: Retrofit,
            gsonBuilder: GsonBuilder
        ): MusicServiceRetrofit {
            val retrofitBuilder = retrofit.newBuilder()

            // registerTypeAdapter changes the passed builder itself, so the adapter stays
            // registered on that builder instance too.
            gsonBuilder.registerTypeAdapter(
                MusicArchiveItemsDto::class.java,
                ArchiveItemsDtoInOut()
            )

            return retrofitBuilder
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .build()
                .create(MusicServiceRetrofit::class.java)
        }
    }
}
