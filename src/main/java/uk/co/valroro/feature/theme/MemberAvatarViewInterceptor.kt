/*
 * Adds two nested-style entries for MemberAvatarView: one reads the placeholderStyle named by the
 * view's style, the other the badgeStyle. Each falls back to memberAvatarViewStyle and maps colors
 * from that nested style onto the view's tint properties.
 */
package uk.co.valroro.feature.theme

import uk.co.valroro.lib.design.R as DesignResources
import uk.co.valroro.lib.design.member.MemberAvatarView

fun NestedStyleOverrideScope.overrideMemberAvatarView() {
    entries.add(
        NestedResourceEntry(
            MemberAvatarView::class.java,
            DesignResources.attr.placeholderStyle,
            DesignResources.attr.memberAvatarViewStyle
        ) { view, nestedStyle ->
            nestedStyle.resolveColor(DesignResources.attr.colorOnSurfaceVariant)
                ?.let { view.placeholderTint = it }
            // Each color resolves on its own. A null result leaves only that property unchanged.
            nestedStyle.resolveColor(DesignResources.attr.colorSurfaceVariant)
                ?.let { view.placeholderBackgroundTint = it }
        }
    )
    entries.add(
        NestedResourceEntry(
            MemberAvatarView::class.java,
            DesignResources.attr.badgeStyle,
            DesignResources.attr.memberAvatarViewStyle
        ) { view, nestedStyle ->
            nestedStyle.resolveColor(DesignResources.attr.colorOnSurface)
                ?.let { view.badgeContentTint = it }

            nestedStyle.resolveColor(DesignResources.attr.avatarBadgeBackgroundTint)
                ?.let { view.badgeBackgroundTint = it }
        }
    )
}
