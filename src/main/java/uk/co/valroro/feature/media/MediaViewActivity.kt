/*
 * Shows MediaViewFragment full screen. start packs the media list and starting position into a
 * fragment argument bundle inside the Intent. onCreate reads that bundle back and gives it to a
 * new fragment added to the content view.
 */
package uk.co.valroro.feature.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.theme.wrapContextWithInit

@AndroidEntryPoint
class MediaViewActivity : Hilt_MediaViewActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContextWithInit(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing one, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val args = intent.getBundleExtra(FRAGMENT_ARGS_EXTRA)
                ?: throw IllegalArgumentException("Activity should be created with $FRAGMENT_ARGS_EXTRA")
            supportFragmentManager.commit {
                val fragment = MediaViewFragment.EntryPoint().apply { arguments = args }
                add(android.R.id.content, fragment, null)
            }
        }
    }

    companion object {
        private const val FRAGMENT_ARGS_EXTRA = "fragment_args"

        fun start(activity: Activity, items: List<MediaItem>, position: Int) =
            with(Intent(activity, MediaViewActivity::class.java)) {
                putExtra(FRAGMENT_ARGS_EXTRA, MediaViewFragment.createArguments(items, position))
                activity.startActivity(this)
            }
    }
}
