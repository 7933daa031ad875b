/*
 * Builds plain-text ACTION_SEND intents and opens the system chooser for them. shareWithAppName
 * adds an app-name suffix and passes to shareLink, which parses the link into a Uri, trims the
 * text to its first sentence and calls startShareChooser. shareText sends its text unchanged. Each
 * call starts an activity, so it needs a live Activity.
 */
package uk.co.valroro.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.lib.resources.R

@Singleton
class ShareHelper @Inject constructor() {
    /**
     * A sentence ends at the first '.', '!' or '?' followed by whitespace or the end of the text:
     * "Hi there. More" gives "Hi there.", while "v1.2 is out" has no such end and comes back
     * whole; since ^ anchors to the start and '.' skips newlines, a line break before the first
     * end also returns the whole text.
     */
    fun extractFirstSentence(text: String): String {
        val pattern = Pattern.compile("(^.*?[.!?])(?:\\s|\$)")
        val matcher = pattern.matcher(text)

        return if (matcher.find() && matcher.groupCount() > 0) {
            matcher.group(1) ?: text
        } else {
            text
        }
    }

    fun startShareChooser(uri: Uri?, title: CharSequence, activity: Activity, text: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TITLE, title)
            putExtra(Intent.EXTRA_SUBJECT, title)
            // With a Uri the text becomes "text - uri"; with null only the text is sent.
            putExtra(Intent.EXTRA_TEXT, if (uri != null) "$text - $uri" else text)
        }
        activity.startActivity(
            Intent.createChooser(
                intent,
                activity.getString(R.string.W6)
            )
        )
    }

    fun shareWithAppName(
        link: String?,
        title: CharSequence,
        activity: Activity,
    ) {
        val appName = activity.getString(R.string.app_name)
        // The suffix goes through shareLink's first-sentence trimming, so a title holding a
        // sentence end, as in "News. More", drops the suffix.
        shareLink(link, title, activity, "$title - Shared from the official $appName app")
    }

    fun shareLink(
        link: String?,
        title: CharSequence,
        activity: Activity,
        contentText: String,
    ) {
        startShareChooser(
            link?.let { Uri.parse(it) },
            title,
            activity,
            extractFirstSentence(contentText)
        )
    }

    fun shareText(
        title: CharSequence,
        activity: Activity,
        contentText: String,
    ) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TITLE, title)
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, contentText)
        }
        activity.startActivity(
            Intent.createChooser(
                intent,
                activity.getString(R.string.W6)
            )
        )
    }
}
