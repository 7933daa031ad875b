/*
 * Builds the page elements for the hashtags section of search: a header row and one row per
 * hashtag. The header reuses HeaderText and HeaderCta. A hashtag row is a DoubleLineTextRow with
 * the tag text at the start and its count at the end. Both texts are 16sp and use
 * colorFamily.textColor. The showIcon flag decides whether the end text also carries a tinted
 * action icon. Instances come only from the nested Factory, which supplies the Application.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import javax.inject.Inject

import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.search.ui.key.HashtagKey
import uk.co.valroro.feature.search.ui.key.HashtagLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.DoubleLineTextRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R as LibResources

class HashtagPageElementFactory private constructor(
    private val application: Application,
    private val colorFamily: ColorFamily,
) {
    /**
     * The showCta lambda is read once at build time. A false answer leaves the right side of the
     * header null.
     */
    fun createHeaderRow(@StringRes title: Int = LibResources.string.search_hashtags_title, showCta: () -> Boolean): PageElement {
        val resourceText = application.getString(title)
        val key = HashtagLabelKey(resourceText)
        val left = HeaderText(colorFamily, resourceText)
        val right = when {
            showCta() -> {
                val actionText = application.getString(LibResources.string.search_header_action)

                HeaderCta(colorFamily, actionText)
            }

            else -> null
        }

        return DoubleLineTextRow(key, left, right)
    }

    fun createHashtagRow(hashtag: HashtagItem, showIcon: Boolean): PageElement {
        // The count text is formatted once, when the row is created, and the same string is reused
        // each time endText is set.
        val countText = application.getString(LibResources.string.hashtag_count, hashtag.count)

        return DoubleLineTextRow(
            key = HashtagKey(hashtag),
            startText = object : SetText {
                override suspend fun setText(view: TextView) {
                    // The size is set explicitly on every bind, so it does not depend on the size
                    // the view already had.
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE)

                    view.text = SpannableStringBuilder().apply {
                        val color = colorFamily.textColor

                        val span = ForegroundColorSpan(color)
                        val start = length

                        append(hashtag.text)

                        setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            },
            endText = object : SetText {
                override suspend fun setText(view: TextView) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE)

                    view.text = SpannableStringBuilder().apply {
                        val color = colorFamily.textColor

                        val span = ForegroundColorSpan(color)
                        val start = length

                        append(countText)

                        setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                    // Both branches set the padding and all compound drawables, so the icon state
                    // always matches showIcon for this row.
                    if (showIcon) {
                        val density = Density(view.context)
                        view.compoundDrawablePadding = with(density) { 8.dp.roundToPx() }

                        val clickGraphic = ContextCompat.getDrawable(
                            view.context,
                            LibResources.drawable.ic_hashtag_action
                        )

                        // mutate keeps the tint from reaching other drawables loaded from the same
                        // resource. If the drawable cannot be loaded, the view keeps its earlier
                        // drawables.
                        clickGraphic?.mutate()?.let { right ->
                            DrawableCompat.setTint(right, colorFamily.textColor)

                            view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                right,
                                null
                            )
                        }
                    } else {
                        // The padding is reset to 0 and every drawable is removed, which drops an
                        // icon or gap set on this TextView earlier.
                        view.compoundDrawablePadding = 0

                        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
            },
        )
    }

    /**
     * Callers get a HashtagPageElementFactory only through here, because the constructor is
     * private.
     */
    class Factory @Inject constructor(private val application: Application) {
        fun create(colorFamily: ColorFamily): HashtagPageElementFactory {
            return HashtagPageElementFactory(application, colorFamily)
        }
    }

    private companion object {
        const val TEXT_SIZE = 16f
    }
}
