/*
 * Builds the search screen's article section as page elements: a header row with a localized label
 * and an optional call-to-action, and one row per article with an image, a bold name and an
 * optional relative publish time. Instances come only from the nested Factory, which binds one
 * ColorFamily per factory, so every text, stroke and icon tint in its rows uses that palette.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder

import androidx.compose.ui.unit.Density
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.text.bold
import androidx.core.text.color

import java.time.ZoneId

import javax.inject.Inject

import uk.co.valroro.feature.component.PremiumSetImage
import uk.co.valroro.feature.component.RectSetImage
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.search.ui.key.ArticleKey
import uk.co.valroro.feature.search.ui.key.ArticleLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.date.DateUtils
import uk.co.valroro.lib.pageelement.DoubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables

class ArticlePageElementFactory private constructor(
    private val application: Application,
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily,
) {
    class Factory @Inject constructor(
        private val application: Application,
        private val themeDrawables: ThemeDrawables,
    ) {
        fun create(colorFamily: ColorFamily): ArticlePageElementFactory =
            ArticlePageElementFactory(application, themeDrawables, colorFamily)
    }

    /**
     * showCta is read once, when the row is built, and a false result leaves endText null. The
     * localized label is also the row key, so header rows with the same text share a key.
     */
    fun createHeaderRow(showCta: () -> Boolean): PageElement =
        application.getString(LibResources.string.articles_header).let { label ->
            DoubleLineTextRow(
                key = ArticleLabelKey(label),
                startText = HeaderText(colorFamily, label),
                endText = showCta().takeIf { it }?.run {
                    HeaderCta(colorFamily, application.getString(LibResources.string.header_cta))
                },
            )
        }

    /**
     * Draws into a new ARGB bitmap the size of rect: a rounded rectangle with 5 dp corners and a 1
     * dp stroke in the text colour at HOLLOW_ARTICLE_AVATAR_ALPHA (on a 3x screen, a 15 px radius
     * and 3 px stroke), then the tinted icon. rect needs a positive width and height, because
     * Bitmap.createBitmap rejects zero sizes.
     */
    private fun articlePlaceholder(rect: Rect): Drawable = run {
        val density = Density(application)
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = density.density * 5
            setStroke(
                (density.density * 1).toInt(),
                ColorUtils.setAlphaComponent(
                    colorFamily.textColor,
                    ThemeDrawables.HOLLOW_ARTICLE_AVATAR_ALPHA,
                ),
            )
        }.let { bgDrawable ->
            val bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            bgDrawable.bounds = rect
            bgDrawable.draw(canvas)

            // create, colour and centre the icon
            ContextCompat.getDrawable(application, LibResources.drawable.article_placeholder)
                ?.apply {
                    // This block runs only when the icon resource resolves; otherwise the bitmap
                    // holds just the outline. The icon box is half the rect in each dimension and
                    // is centred, so a 100x80 rect at the origin gives a 50x40 box from (25,20) to
                    // (75,60). SRC_IN keeps the icon's shape and paints it in the text colour.
                    val rectWidth = rect.width() / 2
                    val rectHeight = rect.height() / 2
                    colorFilter = PorterDuffColorFilter(colorFamily.textColor, PorterDuff.Mode.SRC_IN)
                    setBounds(
                        rect.centerX() - rectWidth.div(2),
                        rect.centerY() - rectHeight.div(2),
                        rect.centerX() + rectWidth.div(2),
                        rect.centerY() + rectHeight.div(2),
                    )
                    draw(canvas)
                }

            // Passing the app resources lets the drawable scale for the display density.
            BitmapDrawable(application.resources, bitmap)
        }
    }

    fun createArticleRow(asset: Asset.Article): PageElement {
        // The publish time is shown only when it is present and not hidden. Converting to UTC
        // keeps the same instant, so the epoch millis that formatRelativeTime turns into relative
        // text do not change.
        val mostRight = asset.publishedDateTime
            ?.takeIf { !asset.hidePublishedDate }
            ?.let { SetText(SpannableStringBuilder().color(colorFamily.textColor) { append(with(DateUtils) {
                it.withZoneSameInstant(ZoneId.of("UTC")).toInstant().toEpochMilli().formatRelativeTime(application)
            }) }) }

        // A non-null current plan selects the premium image, keyed by the plan's icon URL.
        // Otherwise RectSetImage gets the article image and the placeholder builder as a function
        // reference.
        val leftImage = asset.premiumStatus.currentPlan.let {
            if (it != null) PremiumSetImage(
                themeDrawables = themeDrawables,
                colorFamily = colorFamily,
                imageKey = it.iconUrl,
                image = asset.image,
            ) else RectSetImage(
                asset.image,
                ::articlePlaceholder,
            )
        }

        return GenericRow(
            key = asset.let(::ArticleKey),
            leftImage = leftImage,
            title = SetText(SpannableStringBuilder().color(colorFamily.textColor) { bold { append(asset.name) } }),
            subtitle = mostRight,
        )
    }
}
