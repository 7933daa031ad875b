/*
 * Loads sticker packs from the backend through a Retrofit-created Api, gated by the app
 * configuration. Callers take Configuration values from configuration() and pass each one to
 * stickerPacks(). That either answers with an empty list at once or calls the endpoint and
 * converts the response, dropping any pack the converter rejects.
 */
package uk.co.valroro.feature.sticker.domain

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.sticker.data.StickerPackResponseDto
import uk.co.valroro.feature.sticker.data.StickersConverter

@Singleton
class StickersRepository @Inject constructor(retrofit: Retrofit, val getConfiguration: GetConfiguration, val converter: StickersConverter) {
    val api: Api = retrofit.create(Api::class.java)

    fun configuration(): Observable<Configuration> = getConfiguration()

    /**
     * No request is made while sticker packs are turned off in the configuration: the list is
     * then empty.
     */
    fun stickerPacks(configuration: Configuration): Single<List<StickerPack>> {
        if (!configuration.stickerPacksEnabled) return Single.just(emptyList())
        return api.getStickerPacks()
            .map { response -> response.stickerPacks.orEmpty().mapNotNull(converter::toStickerPack) }
    }

    interface Api {
        @GET("/api/v1/sticker_packs")
        fun getStickerPacks(): Single<StickerPackResponseDto>
    }
}
