/*
 * Builds the page elements for the groups section of search: a header row and one row per group.
 * The colours all come from the ColorFamily passed to the nested Factory, which adds the injected
 * Application and ThemeDrawables. A group row is assembled from pieces that draw into the views
 * when they are bound. The title is a bold coloured name. The subtitle carries a membership-type
 * icon plus a text of the label and member count. The left image comes from the theme, and the
 * right image shows a badge bitmap only for members.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import javax.inject.Inject

import kotlin.math.roundToInt

import uk.co.valroro.feature.component.RectSetImage
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.search.ui.key.GroupKey
import uk.co.valroro.feature.search.ui.key.GroupLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.DoubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow
import uk.co.valroro.lib.pageelement.ImageDimension
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables

/**
 * Every colour used by the rows is fixed per instance by colorFamily, so a different palette needs
 * a new instance from Factory.create.
 */
class GroupPageElementFactory(
    private val application: Application,
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily,
) {
    /**
     * The showCta lambda is called once, here, when the row is built. A later change in its answer
     * is not picked up until the header is created again.
     */
    fun createHeaderRow(@StringRes title: Int = LibResources.string.search_groups_title, showCta: () -> Boolean): PageElement {
        val resourceText = application.getString(title)
        val key = GroupLabelKey(resourceText)
        val left = HeaderText(colorFamily, resourceText)
        // With no CTA the right side is null, so the DoubleLineTextRow gets only the title.
        val right = when {
            showCta() -> {
                val actionText = application.getString(LibResources.string.search_header_action)

                HeaderCta(colorFamily, actionText)
            }

            else -> null
        }

        return DoubleLineTextRow(key, left, right)
    }

    fun createGroupRow(group: Group): PageElement {
        // The badge bitmap is drawn once per row, before the membership is known. It is then
        // reused by the right image each time that image is set.
        val bitmap: Bitmap = createIconBitmap()
        val key = GroupKey(group)
        // The colour span and the bold span both cover the whole name, since both start at offset
        // 0 of an empty builder.
        val primary = SetText(SpannableStringBuilder().apply {
            val boldStyle = StyleSpan(Typeface.BOLD)
            val color = colorFamily.textColor

            val start = length
            val colorSpan = ForegroundColorSpan(color)

            val colorStart = length

            append(group.name)

            setSpan(colorSpan, colorStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(boldStyle, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        })
        // The subtitle is built at bind time inside setText, so the icon and the text are loaded
        // from resources only when a view is filled.
        val secondaryText = object : SetText {
            override suspend fun setText(view: TextView) {
                with(view) {
                    // 4dp is converted with the application's display density, for example 8px at
                    // density 2.0.
                    compoundDrawablePadding = with(Density(application)) {
                        4.dp.roundToPx()
                    }

                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        loadMembershipIcon(group),
                        null,
                        null,
                        null
                    )

                    text = buildSubtitle(group)
                }
            }
        }

        // The left image is the theme drawable for colorFamily, returned for whatever rect the
        // image callback supplies.
        val leftAddon = RectSetImage(group.image) { rect ->
            loadThemeDrawable(rect)
        }

        // The right image is set through setImageIfMember, so it depends on the group's
        // membershipStatus at the moment the image is set.
        val rightAddon = object : SetImage {
            override fun setImage(imageView: ImageView) = setImageIfMember(group, bitmap, imageView)
        }

        return GenericRow(
            key = key,
            leftImage = leftAddon,
            title = primary,
            subtitle = secondaryText,
            rightImage = rightAddon,
            imageDimension = ImageDimension.GROUP,
        )
    }

    /**
     * For any status other than MEMBER the drawable is set to null, which clears a bitmap set on
     * this ImageView before.
     */
    private fun setImageIfMember(group: Group, bitmap: Bitmap, imageView: ImageView) {
        when (group.membershipStatus) {
            UserMembership.MEMBER -> imageView.setImageBitmap(bitmap)
            else -> imageView.setImageDrawable(null)
        }
    }

    private fun loadThemeDrawable(rect: Rect): Drawable {
        val family = themeDrawables.familyFor(colorFamily)
        val drawable = family.drawable()

        return drawable
    }

    private fun loadMembershipIcon(group: Group): Drawable? {
        // Membership types other than PRIVATE or PUBLIC get no icon, and the subtitle then starts
        // with the text alone.
        val drawableId = when (group.membershipType) {
            MembershipType.PRIVATE -> LibResources.drawable.ic_group_private
            MembershipType.PUBLIC -> LibResources.drawable.ic_group_public
            else -> null
        }

        return drawableId?.let { id ->
            val drawable = ContextCompat.getDrawable(application, id)
            drawable?.apply {
                // SRC_IN keeps the icon's shape but paints all its visible pixels in detailColor,
                // the same colour as the subtitle text.
                setColorFilter(
                    PorterDuffColorFilter(
                        colorFamily.detailColor,
                        PorterDuff.Mode.SRC_IN
                    )
                )
            }
        }
    }

    private fun createIconBitmap(): Bitmap {
        // The bitmap is a 24dp square, for example 48x48px at density 2.0. A tintColor oval fills
        // it, and the badge is drawn on top at half size.
        val density = Density(application)

        val sizeInDp = 24f
        val width = with(density) { sizeInDp.dp.roundToPx() }
        val height = with(density) { sizeInDp.dp.roundToPx() }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bounds = Rect(0, 0, width, height)

        val groupDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            color = ColorStateList.valueOf(colorFamily.tintColor)
            setSize(width, height)
            setBounds(bounds)
        }

        // The oval is drawn first so that the badge, tinted with backgroundColor, shows over it.
        // If the badge drawable cannot be loaded, only the oval is drawn.
        groupDrawable.draw(canvas)
        val clickGraphic = ContextCompat.getDrawable(application, LibResources.drawable.ic_member_badge)
        clickGraphic?.apply {
            setColorFilter(
                PorterDuffColorFilter(
                    colorFamily.backgroundColor,
                    PorterDuff.Mode.SRC_IN
                )
            )
        }

        clickGraphic?.setBounds(computeBadgeBounds(width, height, bounds))
        clickGraphic?.draw(canvas)

        return bitmap
    }

    // Centres a scaled-down badge inside the given bounds
    private fun computeBadgeBounds(width: Int, height: Int, bounds: Rect): Rect {
        // Worked example: width and height of 48 give a 24x24 badge. centreX is 24 + 0 - 12 = 12
        // and centreY is 24 - 12 = 12, so the result is Rect(12, 12, 36, 36).
        val maxWidth = width * ICON_SCALE_X
        val maxHeight = height * ICON_SCALE_Y

        val centreX = (bounds.width() / 2 + bounds.left) - (maxWidth / 2f)
        val centreY = (bounds.width() / 2) - (maxHeight / 2f)

        return Rect(
            centreX.roundToInt(),
            centreY.roundToInt(),
            (centreX + maxWidth).roundToInt(),
            (centreY + maxHeight).roundToInt(),
        )
    }

    private fun getMembershipLabel(group: Group): CharSequence? {
        // Other membership types give null, which makes buildSubtitle show only the member count.
        val resource = when (group.membershipType) {
            MembershipType.PRIVATE -> LibResources.string.group_membership_private
            MembershipType.PUBLIC -> LibResources.string.group_membership_public
            else -> null
        }

        return resource?.let { id ->
            application.getString(id)
        }
    }

    private fun buildSubtitle(group: Group): CharSequence {
        val memberLabel = getMembershipLabel(group)
        // membersCount picks the plural form and is also passed as the format argument, so the
        // count appears in the chosen string.
        val members = application
            .resources
            .getQuantityString(
                LibResources.plurals.group_member_count,
                group.membersCount,
                group.membersCount
            )

        val color = colorFamily.detailColor
        return SpannableStringBuilder().apply {
            val span = ForegroundColorSpan(color)
            val start = length

            // A label gives "label • count". A null or blank label gives the count alone. The
            // detailColor span then covers the whole text in either case.
            if (memberLabel.isNullOrBlank()) {
                append(members)
            } else {
                append(memberLabel)
                    .append(" \u2022 ")
                    .append(members)
            }

            setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The injected part of construction: the caller chooses only the ColorFamily for each factory
     * it creates.
     */
    class Factory @Inject constructor(
        private val application: Application,
        private val themeDrawables: ThemeDrawables,
    ) {
        fun create(colorFamily: ColorFamily): GroupPageElementFactory {
            return GroupPageElementFactory(application, themeDrawables, colorFamily)
        }
    }

    private companion object {
        /**
         * The badge takes up half of the icon's width and half of its height, centred by
         * computeBadgeBounds.
         */
        const val ICON_SCALE_X = 0.5f
        const val ICON_SCALE_Y = 0.5f
    }
}
