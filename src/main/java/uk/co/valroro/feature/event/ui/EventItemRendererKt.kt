/*
 * Binds the parts of an event row: link styling for text, titles and visibility for a fixed set of
 * button views, a stacked image of the avatars of friends who are going, and the RSVP label with
 * its icon. These functions keep no state of their own and set visibility, text and colour on each
 * call, so a recycled view shows the new event's values.
 */
@file:JvmName("EventItemRendererKt")

package uk.co.valroro.feature.event.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.design.avatar.MultiAvatarDrawable
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables

/**
 * Linkify adds URLSpans for every link kind after the link colour is set. restyleLinks must run
 * last because it only restyles spans already on the text. LinkMovementMethod makes those spans
 * clickable.
 */
fun TextView.setupLinkText() {
    setLinkTextColor(ThemeColor.POST_TINT.colorInt(context))
    movementMethod = LinkMovementMethod.getInstance()
    Linkify.addLinks(this, Linkify.ALL)

    restyleLinks(this)
}

fun bindEventButtons(event: Event, eventButtons: List<TextView>) {

    // Views are matched to event buttons by index. With 3 views and 2 event buttons, views 0 and 1
    // show titles and view 2 is cleared and hidden. Event buttons beyond the number of views get
    // no view.
    for (i in eventButtons.indices) {

        // show button
        if (i < event.eventButtons.size) {
            val button = eventButtons[i]
            val eventButton = event.eventButtons[i]

            button.text = eventButton.title
            button.visibility = View.VISIBLE
        }
        // hide
        else {
            eventButtons[i].text = ""
            eventButtons[i].visibility = View.GONE
        }
    }

}

fun ImageView.bindAvatars(event: Event, themeDrawables: ThemeDrawables.Family) {
    val avatarSizeDp = 20

    // At density 2.0 the 20 dp size becomes 40 px, which is used both to pick each avatar version
    // and to size the drawable.
    val avatarSizePx =
            Density(context).run { avatarSizeDp.dp.roundToPx() }

    val avatarUrls = mutableListOf<String>()
    event.goingFriends.forEach { person ->

        val url = person
                .avatar
                ?.findVersionFitting(avatarSizePx.toFloat(), avatarSizePx.toFloat())
                ?.baseUrl

        // Friends with no avatar or no fitting version are left out, and if none remain the image
        // is hidden.
        if (url != null)
            avatarUrls.add(url)
    }

    if (avatarUrls.isEmpty())
        visibility = View.GONE
    else {
        visibility = View.VISIBLE
        val drawable = MultiAvatarDrawable(
                context,
                themeDrawables.createLayeredBackground(),
                avatarSizePx
        )

        drawable.setUrls(avatarUrls)
        setImageDrawable(drawable)
    }
}

fun bindRsvpResponse(textResponse: TextView, iconResponse: ImageView, event: Event) {

    val post = ColorFamily.Post(textResponse.context)

    // Neutral text, icon and detail colour are set first, so any RSVP value not matched below
    // keeps them instead of a recycled row's old response.
    textResponse.text = textResponse.context.getString(LibResources.string.doesnt_know_if_attending)
    iconResponse.setImageResource(LibResources.drawable.ic_response_neutral)

    var iconAndTextColor = post.detailColor

    when (event.rsvp) {

        EventRsvp.GOING -> {
            iconAndTextColor = post.tintColor
            textResponse.text = textResponse.context.getString(LibResources.string.is_attending)
            iconResponse.setImageResource(LibResources.drawable.ic_response_positive)
        }

        EventRsvp.NOT_GOING -> {
            iconAndTextColor = post.tintColor
            textResponse.text = textResponse.context.getString(LibResources.string.is_not_attending)
            iconResponse.setImageResource(LibResources.drawable.ic_response_declined)
        }

        EventRsvp.INTERESTED -> {
            iconAndTextColor = post.tintColor
            textResponse.text = textResponse.context.getString(LibResources.string.expresses_interest)
            iconResponse.setImageResource(LibResources.drawable.ic_response_interested)
        }

        else -> {
            // do nothing
        }
    }

    iconResponse.setColorFilter(iconAndTextColor)
    textResponse.setTextColor(iconAndTextColor)
}

private fun restyleLinks(view: TextView) {
    val text = SpannableString(view.text)
    val spans = text.getSpans(0, text.length, URLSpan::class.java)

    // Each URLSpan gets a span with the same URL over the same range. Its drawing keeps the base
    // link colour but drops the underline and uses bold type.
    spans.forEach { span ->
        val boldSpan = object : URLSpan(span.url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false

                // bold links
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
        }

        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)

        text.setSpan(boldSpan, start, end, 0)
    }

    view.text = text
}
