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
 * Each created player gets its own data source factory; the process-wide cookie manager is
 * installed once and shared.
 */
class PostExoPlayerFactoryImpl @Inject constructor() : PostExoPlayerFactory {
    private fun createDataSourceFactory(context: Context): DataSource.Factory {
        // The JVM-wide default handler is set only when no cookie manager is installed yet, so
        // cookies stored for an earlier player are kept. Only cookies from the server that set them
        // are accepted.
        if (CookieHandler.getDefault() !is CookieManager) {
            val manager = CookieManager()
            manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            CookieHandler.setDefault(manager)
        }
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
