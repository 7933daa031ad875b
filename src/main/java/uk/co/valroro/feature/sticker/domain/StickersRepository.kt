package uk.co.valroro.feature.sticker.domain

import io.reactivex.Single
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.sticker.data.StickerPackResponseDto
import uk.co.valroro.feature.sticker.data.StickersConverter

@Singleton
class StickersRepository(retrofit: Retrofit, val getConfiguration: GetConfiguration, val converter: StickersConverter) {
    val api: Api = retrofit.create(Api::class.java)

    interface Api {
        // The leading slash makes Retrofit resolve against the host root, dropping any path in the
        // base URL.
        @GET("/api/v1/sticker_packs")
        fun getStickerPacks(): Single<StickerPackResponseDto>
    }
}
