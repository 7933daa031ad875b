package uk.co.valroro.feature.post.ui.video

import android.net.Uri
import androidx.fragment.app.Fragment
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import javax.inject.Inject

/**
 * Shares a link through Facebook's share dialog, shown over the fragment it was made for.
 */
class ShareFacebook @Inject constructor(private val fragment: Fragment) {

    fun share(url: String) {
        val content = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(url))
            .build()
        ShareDialog(fragment).show(content)
    }
}
