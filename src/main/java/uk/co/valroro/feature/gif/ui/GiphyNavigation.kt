package uk.co.valroro.feature.gif.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.platform.compat.ApiCompat
import uk.co.valroro.feature.gif.data.GifResult

/**
 * The returned navigation is added as an observer of this fragment's lifecycle.
 */
fun Fragment.attachNavigation(): GiphyNavigation {
    val navigation = GiphyNavigation()
    lifecycle.addObserver(navigation)
    return navigation
}

/**
 * Opens the GIF picker screen and hands the picked GIF to the caller. The result launcher is
 * registered when the fragment reaches ON_CREATE, so pickGif works from then on.
 */
class GiphyNavigation : LifecycleEventObserver {

    private lateinit var launcher: ActivityResultLauncher<Unit>

    /**
     * Holds only the latest pick's callback, in memory.
     */
    private var onResult: ((GifResult) -> Any?)? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source is Fragment && event == Lifecycle.Event.ON_CREATE) {
            // MediaResultCallback is raw-typed; its code 0 passes the GifResult to dispatchResult.
            @Suppress("UNCHECKED_CAST")
            val callback = MediaResultCallback(this, 0) as ActivityResultCallback<GifResult?>
            launcher = source.registerForActivityResult(PickGif(), callback)
        }
    }

    fun pickGif(onPicked: (GifImage) -> Unit) {
        onResult = DialogConfigurer(0, onPicked)
        launcher.launch(Unit)
    }

    data class GifImage(val id: String, val url: String)

    /**
     * Starts the GIF picker; a cancelled pick, or one with no GIF in its result, gives null.
     */
    private class PickGif : ActivityResultContract<Unit, GifResult?>() {
        override fun createIntent(context: Context, input: Unit): Intent =
            Intent().setClassName(context, GIPHY_ACTIVITY)

        override fun parseResult(resultCode: Int, intent: Intent?): GifResult? {
            if (resultCode != Activity.RESULT_OK || intent == null) return null
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ApiCompat.getGifResultExtra(intent) as GifResult?
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(GIF_RESULT_KEY)
            }
        }
    }

    companion object {
        private const val GIPHY_ACTIVITY = "uk.co.valroro.feature.gif.ui.GiphyActivity"
        private const val GIF_RESULT_KEY = "GIPHY_PARCELABLE"

        /**
         * Called with the picker's result; nothing is reported when no GIF was picked.
         */
        @JvmStatic
        fun dispatchResult(navigation: GiphyNavigation, result: GifResult?) {
            if (result != null) navigation.onResult?.invoke(result)
        }

        /**
         * Hands the picked GIF to the callback as its id and the url of its best rendition, or its
         * page url when it has no rendition.
         */
        @JvmStatic
        fun notifyResult(callback: (GifImage) -> Unit, result: GifResult): Any {
            callback(GifImage(result.id, result.getBestUrl() ?: result.url))
            return Unit
        }
    }
}
