/*
 * Reads the GIF from the launching Intent and closes at once if it is absent. Otherwise it loads
 * the GIF's best URL with Glide into a preview that takes the caller's transition name. Send sets
 * RESULT_OK with the same GIF, which GiphyActivity then forwards as its own result.
 */
package uk.co.valroro.feature.gif.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.IntentCompat
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.gif.GifResources
import uk.co.valroro.feature.gif.data.GifResult

/**
 * Shows the GIF picked in GiphyActivity at full size. Send returns it in EXTRA_GIF; close goes
 * back to the results.
 */
@AndroidEntryPoint
internal class GiphyDetailActivity : Hilt_GiphyDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(GifResources.layout.activityGifDetail)

        val gif = IntentCompat.getParcelableExtra(intent, GiphyActivity.EXTRA_GIF, GifResult::class.java)
        // Without a GIF there is nothing to show or send, so the screen closes without setting a
        // result, and GiphyActivity ignores it.
        if (gif == null) {
            finish()
            return
        }

        val preview = findViewById<ImageView>(GifResources.id.gifPreviewImage)
        // This must equal the name GiphyActivity used when starting the scene transition, or the
        // shared image will not animate.
        preview.transitionName = intent.getStringExtra(EXTRA_TRANSITION_NAME)
        Glide.with(preview)
            .load(gif.getBestUrl() ?: "")
            .placeholder(GifResources.drawable.gifLoadingDrawable)
            .into(preview)

        findViewById<View>(GifResources.id.gifSendButton).setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra(GiphyActivity.EXTRA_GIF, gif))
            finish()
        }
        findViewById<View>(GifResources.id.gifCloseButton).setOnClickListener { finish() }
    }

    companion object {
        const val EXTRA_TRANSITION_NAME = "GIPHY_TRANSITION_NAME"
    }
}
