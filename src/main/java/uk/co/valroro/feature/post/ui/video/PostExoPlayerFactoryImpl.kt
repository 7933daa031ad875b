package uk.co.valroro.feature.post.ui.video

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import javax.inject.Inject

/**
 * Each created player gets its own data source factory, and with it a fresh process-wide cookie
 * manager.
 */
class PostExoPlayerFactoryImpl @Inject constructor() : PostExoPlayerFactory {
    private fun createDataSourceFactory(context: Context): DataSource.Factory {
        val manager = CookieManager()
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        // This replaces the JVM-wide default handler, so cookies stored by any earlier player are
        // dropped. Only cookies from the server that set them are accepted.
        CookieHandler.setDefault(manager)
        return DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory())
    }

    override fun create(
        context: Context,
        configurePlayer: ExoPlayer.() -> Unit,
        onPrepare: ExoPlayer.() -> Unit
    ): ExoPlayer {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .build()
        val player = ExoPlayer.Builder(context)
            .setAudioAttributes(audioAttributes, true)
            .setMediaSourceFactory(DefaultMediaSourceFactory(context).setDataSourceFactory(createDataSourceFactory(context)))
            .build()

        // Configuration runs before onPrepare, so preparation sees the configured player.
        player.configurePlayer()
        player.onPrepare()

        return player
    }
}
