package uk.co.valroro.feature.gif.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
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
 * Opens the GIF picker for a fragment and hands the chosen GIF back. The result launcher is
 * registered when the fragment is created, so pickGif works from then on.
 */
class GiphyNavigation : LifecycleEventObserver {

    /**
     * The GIF handed to the caller: its id and the URL it was found under.
     */
    data class GifImage(val id: String, val url: String)

    private lateinit var launcher: ActivityResultLauncher<Unit>

    /**
     * Holds only the latest pick's callback, in memory. A cancelled pick leaves it unused.
     */
    private var onPicked: ((GifResult) -> Any?)? = null

    private fun initialize(source: Fragment) {
        this.launcher = source.registerForActivityResult(PickGifContract()) { dispatchResult(this, it) }
    }

    fun pickGif(onResult: (GifImage) -> Unit) {
        onPicked = { notifyResult(onResult, it) }
        launcher.launch(Unit)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Non-fragment owners never initialize this object.
        if (source is Fragment) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> this.initialize(source)
                else -> Unit
            }
        }
    }

    /**
     * Starts the picker and reads the chosen GIF from its result; a cancelled pick gives null.
     */
    private class PickGifContract : ActivityResultContract<Unit, GifResult?>() {
        override fun createIntent(context: Context, input: Unit): Intent =
            Intent(context, GiphyActivity::class.java)

        override fun parseResult(resultCode: Int, intent: Intent?): GifResult? =
            if (resultCode == Activity.RESULT_OK && intent != null) {
                IntentCompat.getParcelableExtra(intent, GiphyActivity.EXTRA_GIF, GifResult::class.java)
            } else null
    }

    companion object {
        @JvmStatic
        fun dispatchResult(navigation: GiphyNavigation, result: GifResult?) {
            // Nothing is reported when the picker was closed without a choice.
            if (result != null) navigation.onPicked?.invoke(result)
        }

        @JvmStatic
        fun notifyResult(callback: (GifImage) -> Unit, result: GifResult): Any {
            callback(GifImage(result.id, result.url))
            return Unit
        }
    }
}
