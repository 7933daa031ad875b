/*
 * Builds the page elements for the members section of search. The header row is built like the
 * other sections' headers, from HeaderText and an optional HeaderCta. Each member row is a
 * GenericRow with an AvatarImage on the left and the display name as the title. The nested Factory
 * supplies the Application and ThemeDrawables, and the caller supplies the ColorFamily.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application

import javax.inject.Inject

import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.component.AvatarImage
import uk.co.valroro.feature.search.ui.key.MemberKey
import uk.co.valroro.feature.search.ui.key.MemberLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.DoubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables

class MemberPageElementFactory private constructor(
    private val application: Application,
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily,
) {
    /**
     * Unlike the group and hashtag headers, the title is always search_members_title. The showCta
     * lambda is evaluated once, here.
     */
    fun createLabelRow(showCta: () -> Boolean): PageElement {
        val resourceText = application.getString(LibResources.string.search_members_title)
        val key = MemberLabelKey(resourceText)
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

    fun createMemberRow(memberItem: Friend): PageElement {
        // The avatar gets the same themeDrawables and colorFamily as the rest of the page.
        val leftAddon = AvatarImage(themeDrawables, colorFamily, memberItem.avatar)

        val key = MemberKey(memberItem)
        val text = SetText(memberItem.displayName)

        // Only a title is given, so the row has no subtitle and no right image.
        return GenericRow(
            key = key,
            leftImage = leftAddon,
            title = text,
        )
    }

    /**
     * This is the only way to construct the class, because the outer constructor is private.
     */
    class Factory @Inject constructor(
        private val application: Application,
        private val themeDrawables: ThemeDrawables,
    ) {
        fun create(colorFamily: ColorFamily): MemberPageElementFactory {
            return MemberPageElementFactory(application, themeDrawables, colorFamily)
        }
    }
}
