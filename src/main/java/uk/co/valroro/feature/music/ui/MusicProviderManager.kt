/*
 * Opens a music album in the user's preferred streaming app. It first reads the saved provider
 * from a private SharedPreferences file, where it is stored as an enum ordinal. If none is saved,
 * or the saved one is OTHER, it shows the service chooser dialog, which saves the pick and then
 * continues. The album URL for the provider is opened with an ACTION_VIEW intent. If no app can
 * handle it, a toast appears and the provider's market URL is opened instead.
 */
package uk.co.valroro.feature.music.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicProvider

class MusicProviderManager(private val activity: FragmentActivity) {

    /**
     * Opening may be deferred until the user answers the chooser dialog, so this call can return
     * before anything opens.
     */
    fun openAlbum(musicAlbum: MusicAlbum, fragmentManager: FragmentManager) {
        withPreferredProvider(fragmentManager) { provider ->
            openAlbumOrShowInfo(fragmentManager, musicAlbum, provider)
        }
    }

    private fun openAlbumInApp(provider: MusicProvider, album: MusicAlbum) {
        // If the album has no URL for this provider, it returns quietly with no message and no
        // intent.
        val url = album.getUrlForProvider(provider) ?: return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, "You must first install ${provider.serviceName}", Toast.LENGTH_LONG).show()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(provider.marketUrl))
            activity.startActivity(intent)
        }
    }

    private fun withPreferredProvider(fragmentManager: FragmentManager, listener: (MusicProvider) -> Unit) {
        val provider = getPreferredProvider()
        // OTHER counts the same as never having chosen, so such users see the chooser again on
        // every open.
        if (provider == null || provider == MusicProvider.OTHER) {
            showServiceChooser(fragmentManager, listener)
        } else {
            listener(provider)
        }
    }

    private fun normalizeProvider(provider: MusicProvider): MusicProvider {
        return when (provider) {
            // Each case maps to itself, so the result always equals the argument.
            MusicProvider.APPLE_MUSIC -> MusicProvider.APPLE_MUSIC
            MusicProvider.SPOTIFY -> MusicProvider.SPOTIFY
            MusicProvider.OTHER -> MusicProvider.OTHER
        }
    }

    private fun getPreferredProvider(): MusicProvider? {
        // -1 marks "never saved". Any other value is used as an index into MusicProvider.entries,
        // so reordering that enum changes what stored values mean.
        val preferredKey = getAppPreferences(activity).getInt(PREFERRED_KEY, -1)
        return if (preferredKey != -1) {
            MusicProvider.entries[preferredKey]
        } else {
            null
        }
    }

    private fun savePreferredProvider(provider: MusicProvider) {
        // apply() writes asynchronously. The value is still visible at once to later reads on the
        // same SharedPreferences object.
        getAppPreferences(activity).edit().putInt(PREFERRED_KEY, provider.ordinal).apply()
    }

    private fun showServiceChooser(fragmentManager: FragmentManager, listener: (MusicProvider) -> Unit) {
        val chooser = MusicServiceChooserFragment.newInstance()
        // The choice is saved before the listener runs, so a later openAlbum skips the chooser
        // unless the pick was OTHER.
        chooser.setListener { provider ->
            savePreferredProvider(provider)
            listener(provider)
        }
        chooser.show(fragmentManager, null)
    }

    private fun openAlbumOrShowInfo(fragmentManager: FragmentManager, album: MusicAlbum, providerValue: MusicProvider?) {
        // A null provider saves OTHER and shows the info dialog instead of opening anything.
        if (providerValue == null) {
            savePreferredProvider(MusicProvider.OTHER)
            MusicServiceInfoFragment.newInstance().show(fragmentManager, null)
        } else {
            openAlbumInApp(normalizeProvider(providerValue), album)
        }
    }

    private fun getAppPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        /**
         * This private preferences file is separate from the default preferences that the chooser
         * dialog also writes.
         */
        private const val PREFS_NAME = "fq.t"
        /**
         * Public, so other code can read or clear the saved ordinal under the same key.
         */
        const val PREFERRED_KEY = "PREFERRED"
    }
}
