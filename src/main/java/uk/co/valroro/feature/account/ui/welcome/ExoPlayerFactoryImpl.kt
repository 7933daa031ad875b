/*
 * Builds ExoPlayer instances with movie/media audio attributes and a media source factory that
 * reads local and HTTP URIs. On first use it installs a process-wide cookie manager. create
 * applies the defaults first, then the caller's data source wrapper and builder hook, and then
 * builds.
 */
package uk.co.valroro.feature.account.ui.welcome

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

class ExoPlayerFactoryImpl @Inject constructor() : ExoPlayerFactory {
    private fun createDataSourceFactory(context: Context): DataSource.Factory {
        // Sets the process-wide default cookie handler when no cookie manager is installed yet, so
        // cookies from a media host are sent back on its later HTTP requests.
        if (CookieHandler.getDefault() !is CookieManager) {
            val cookieManager = CookieManager().also {
                it.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            }
            CookieHandler.setDefault(cookieManager)
        }

        val httpFactory = DefaultHttpDataSource.Factory()
        return DefaultDataSource.Factory(context, httpFactory)
    }

    override fun create(
        context: Context,
        onDataSourceFactory: (DataSource.Factory) -> DataSource.Factory,
        configure: (ExoPlayer.Builder) -> Unit,
    ): ExoPlayer {
        val builder = ExoPlayer.Builder(context)
        // Passing true lets the player handle audio focus itself.
        builder.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .setUsage(C.USAGE_MEDIA)
                .build(),
            true,
        )

        val dataSourceFactory = onDataSourceFactory(createDataSourceFactory(context))
        builder.setMediaSourceFactory(
            DefaultMediaSourceFactory(context).setDataSourceFactory(dataSourceFactory),
        )

        // This runs after the defaults, so the caller's hook can override any of them before
        // build.
        configure(builder)
        return builder.build()
    }
}
