/*
 * Holds the app's theme colors and builds themed drawables and ColorStateLists from them whenever
 * asked. At construction, loadColors reads eleven colors from resources into colorValues, then
 * registers one factory per shape key and per color-state-list key. Each factory reads colorValues
 * only when it runs, so every drawable reflects the colors current at that moment.
 * applyColorOverrides parses hex strings over those colors and registers all factories again,
 * which also captures a fresh Density. Callers ask by string key, or by a numeric id that the two
 * id maps turn into a key first.
 */
package uk.co.valroro.theme

import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import top.defaults.drawabletoolbox.StateListDrawableBuilder
import uk.co.valroro.feature.theme.color.R as ThemeColorResources
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.lib.view.ContextExt

/**
 * The application is the only context this class uses: for resource colors, for ContextExt icon
 * loading and for building Density. It is read from the companion builders through the theme
 * parameter.
 */
class CustomTheme(private val application: Application) {

    /**
     * Built before any color is loaded. The like selector and the three avatar placeholders come
     * from here instead of DrawableBuilder, so their colors depend on ThemeDrawables and not on
     * colorValues.
     */
    private val themeDrawables = ThemeDrawables(application)

    /**
     * Maps a color-state-list key to a factory. registerColorStates fills it and overwrites every
     * entry on each call; nothing else writes to it.
     */
    private val colorStateLists = mutableMapOf<String, ColorStateListFactory>()

    // Numeric ids used by callers, mapped to color state list keys
    private val colorStateListKeys: Map<Int, String> = mapOf(
        1 to saveButtonTextColor,
        2 to archiveFilterSelectedTextColor,
        3 to commentSaveButtonTextColor,
        4 to postButtonTextColor,
        5 to nextButtonTextColor,
        6 to clearFiltersButtonTextColor,
    )

    /**
     * Maps a shape key to a factory. registerShapes fills it and overwrites entries on each call.
     * It holds five navigation-button keys that shapeKeys never maps to, so only getShapeByKey
     * reaches those.
     */
    private val shapeFactories = mutableMapOf<String, ShapeFactory>()

    // Numeric ids used by callers, mapped to shape keys
    private val shapeKeys: Map<Int, String> = mapOf(
        1 to wallButton,
        2 to postButton,
        3 to cancelRequestButton,
        4 to acceptRequestButton,
        5 to profileRoundCornersButton,
        6 to fmProfileRoundButtonPositive,
        7 to fmProfileRoundButtonNegative,
        8 to wallFilterBorderButton,
        9 to wallFilterSolidButton,
        10 to saveButtonSelector,
        11 to groupInfoRoundCorners,
        12 to callToActionBorderRound,
        13 to postBackgroundRipple,
        15 to btnReviewRequest,
        16 to btnLikeSelector,
        17 to navbarNotificationBubble,
        20 to postActionButton,
        21 to selectorArchiveFilter,
        22 to stickerIcon,
        23 to newGroupOnPostBorder,
        24 to eventFilledRoundCornersButton,
        25 to eventRoundCornersButton,
        27 to profileRoundCornersButtonBorder,
        29 to chatBubbleOther,
        30 to chatBubbleSelf,
        32 to circleCloseButton,
        33 to requestRoundCornersButton,
        34 to requestRoundCornersButtonBorder,
        38 to circleLike,
        39 to circleComment,
        40 to avatarPlaceholderPost,
        41 to avatarPlaceholderWall,
        42 to avatarPlaceholderTopBar,
        43 to actionButtonOverlayRound,
        44 to cancelButtonOverlayRoundBorder,
        45 to editProfileRoundCornersButton,
        46 to editProfileRoundCornersButtonBorder,
        47 to inviteEditText,
        48 to inviteCopyButton,
        49 to registerInput,
        50 to linkPreviewBackground,
        51 to updateUserButton,
        52 to thisWayUp,
        54 to filtersDropdownBackground,
        55 to itemMembersDirectory,
        56 to shapeProfileBadge,
    )

    // Numeric ids used by callers, mapped to color keys
    private val colorKeys: Map<Int, String> = mapOf(
        1 to wallBackground,
        2 to wallText,
        3 to wallDetail,
        4 to wallTint,
        5 to postBackground,
        6 to postText,
        7 to postDetail,
        8 to postTint,
        9 to topBarBackground,
        10 to topBarText,
        11 to topBarTint,
    )

    /**
     * Maps a color key to an ARGB int. This declaration must stay above the init block: properties
     * and init blocks run in source order, so moving init higher would make loadColors write to a
     * map that does not exist yet.
     */
    private val colorValues = mutableMapOf<String, Int>()

    /**
     * Runs after every property above has been initialised, so colorValues, both factory maps and
     * themeDrawables already exist when loading starts.
     */
    init {
        // After this call all eleven color keys are present, so the non-null assertions on
        // colorValues in the companion builders succeed for those keys.
        loadColors()
    }

    /**
     * Lets an object expose a CustomTheme without callers knowing the concrete owner.
     */
    interface Holder {
        val customTheme: CustomTheme
    }

    /**
     * The companion holds the string keys and the private builders. Builders in the companion
     * cannot see an instance, so each one takes the theme as a parameter and reads its private
     * colorValues and application through it. Parameter order varies: some take (density, theme)
     * and others (theme, density), so call sites must match each signature.
     */
    companion object {
        // Colors
        const val wallBackground = "wall_background"
        /**
         * Each color key equals the snake-case form of its constant's name, for example wallText
         * and "wall_text". applyColorOverrides depends on this when it converts camelCase override
         * keys.
         */
        const val wallText = "wall_text"
        const val wallDetail = "wall_detail"
        const val wallTint = "wall_tint"

        const val postBackground = "post_background"
        const val postText = "post_text"
        const val postDetail = "post_detail"
        const val postTint = "post_tint"

        const val topBarBackground = "top_bar_background"
        const val topBarText = "top_bar_text"
        const val topBarTint = "top_bar_tint"

        // Color state lists
        const val saveButtonTextColor = "save_button_text_color"
        /**
         * Color-state-list keys name entries in colorStateLists only. getColorValue never finds
         * them, because colorValues holds only the eleven color keys.
         */
        const val postButtonTextColor = "post_button_text_color"
        const val nextButtonTextColor = "next_button_text_color"
        const val clearFiltersButtonTextColor = "clear_filters_button_text_color"
        const val archiveFilterSelectedTextColor = "archive_filter_selected_text_color"
        const val commentSaveButtonTextColor = "comment_save_button_text_color"

        // Shapes
        const val wallButton = "wall_button"
        /**
         * Shape keys are the keys of shapeFactories. A key that is declared here but never
         * registered makes getShapeByKey throw.
         */
        const val postButton = "post_button"
        const val cancelRequestButton = "cancel_request_button"
        const val acceptRequestButton = "accept_request_button"

        const val eventFilledRoundCornersButton = "event_filled_round_corners_button"
        const val eventRoundCornersButton = "event_round_corners_button"

        const val profileRoundCornersButtonBorder = "profile_round_corners_button_border"
        const val profileRoundCornersButton = "profile_round_corners_button"

        const val editProfileRoundCornersButton = "edit_profile_round_corners_button"
        const val editProfileRoundCornersButtonBorder =
            "edit_profile_round_corners_button_border"
        const val actionButtonOverlayRound = "action_button_overlay_round"
        const val cancelButtonOverlayRoundBorder = "cancel_button_overlay_round_border"

        const val requestRoundCornersButtonBorder = "request_round_corners_button_border"
        const val requestRoundCornersButton = "request_round_corners_button"

        const val fmProfileRoundButtonPositive = "fm_profile_round_button_positive"
        const val fmProfileRoundButtonNegative = "fm_profile_round_button_negative"

        const val wallFilterBorderButton = "wall_filter_border_button"
        const val wallFilterSolidButton = "wall_filter_solid_button"

        const val saveButtonSelector = "save_button_selector"

        const val groupInfoRoundCorners = "group_info_round_corners"
        const val callToActionBorderRound = "call_to_action_border_round"

        const val postBackgroundRipple = "post_background_ripple"
        const val btnReviewRequest = "btn_review_request"
        const val btnLikeSelector = "btn_like_selector"
        const val navbarNotificationBubble = "navbar_notification_bubble"
        const val postActionButton = "post_action_button"

        const val selectorArchiveFilter = "selector_archive_filter"

        const val stickerIcon = "sticker_icon"

        // Navigation Bar
        const val homeButton = "home_button"
        /**
         * These navigation keys are registered in registerShapes but have no numeric id in
         * shapeKeys.
         */
        const val notificationsButton = "notifications_button"
        const val profileButton = "profile_button"
        const val menuButton = "menu_button"
        const val messagesButton = "messages_button"

        /**
         * Numeric id 56 in shapeKeys resolves to this key.
         */
        const val shapeProfileBadge = "shape_profile_badge"

        const val newGroupOnPostBorder = "new_group_on_post_border"

        const val circleCloseButton = "circle_close_button"

        // Messaging
        const val chatBubbleOther = "chat_bubble_other"
        const val chatBubbleSelf = "chat_bubble_self"

        const val circleLike = "circle_like"
        const val circleComment = "circle_comment"

        // Avatar placeholders
        const val avatarPlaceholderPost = "avatar_placeholder_post"
        const val avatarPlaceholderWall = "avatar_placeholder_wall"
        const val avatarPlaceholderTopBar = "avatar_placeholder_top_bar"

        const val updateUserButton = "update_user_button"
        const val thisWayUp = "this_way_up"
        const val registerInput = "register_input"
        const val linkPreviewBackground = "link_preview_background"
        const val inviteEditText = "invite_edit_text"
        const val inviteCopyButton = "invite_copy_button"
        const val filtersDropdownBackground = "filters_dropdown_background"
        const val itemMembersDirectory = "item_members_directory"

        // Converts the value from dp to pixels with Density.toPx and rounds the result
        private fun Density.toRoundedDp(amount: Int): Int = amount.dp.toPx().roundToInt()

        /**
         * The fill and the stroke are both postTint. strokeWidth(1) is passed without toRoundedDp,
         * so it is one unit whatever the density, while the radius of 5 scales (13 at density
         * 2.625).
         */
        private fun eventFilledButtonDrawable(theme: CustomTheme, density: Density): Drawable = DrawableBuilder()
            .apply {
                ripple()
                rippleColor(ContextCompat.getColor(theme.application, ThemeResources.color.pressed_overlay))
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(theme.colorValues[postTint]!!)
                strokeColor(theme.colorValues[postTint]!!)
                strokeWidth(1)
                solidColorPressed(ContextCompat.getColor(theme.application, ThemeResources.color.pressed_overlay))
            }
            .build()

        /**
         * Same as eventFilledButtonDrawable except that the fill is postBackground, so only the
         * stroke carries postTint.
         */
        private fun eventButtonDrawable(theme: CustomTheme, density: Density): Drawable = DrawableBuilder()
            .apply {
                ripple()
                rippleColor(ContextCompat.getColor(theme.application, ThemeResources.color.pressed_overlay))
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(theme.colorValues[postBackground]!!)
                strokeColor(theme.colorValues[postTint]!!)
                strokeWidth(1)
                solidColorPressed(ContextCompat.getColor(theme.application, ThemeResources.color.pressed_overlay))
            }
            .build()

        /**
         * No ripple. The pressed fill is withAlpha(postTint, 0.5F) rather than the pressed_overlay
         * resource, so the pressed look follows a postTint override.
         */
        private fun requestButtonDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(theme.colorValues[postTint]!!)
                solidColorPressed(withAlpha(theme.colorValues[postTint]!!, 0.5F))
            }
            .build()

        /**
         * Solid wallTint fill. The pressed color comes from the pressed_overlay resource, so
         * overrides do not change the pressed state.
         */
        private fun acceptRequestButtonDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(theme.colorValues[wallTint]!!)
                solidColorPressed(ContextCompat.getColor(theme.application, ThemeResources.color.pressed_overlay))
            }
            .build()

        /**
         * Filled with wallBackground and outlined in wallTint at an unscaled width of 1, with a
         * ripple from the pressed_overlay resource.
         */
        private fun cancelRequestButtonDrawable(theme: CustomTheme, density: Density): Drawable = DrawableBuilder()
            .apply {
                ripple()
                rippleColor(ContextCompat.getColor(theme.application, ThemeResources.color.pressed_overlay))
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(theme.colorValues[wallBackground]!!)
                strokeColor(theme.colorValues[wallTint]!!)
                strokeWidth(1)
                solidColorPressed(ContextCompat.getColor(theme.application, ThemeResources.color.pressed_overlay))
            }
            .build()

        /**
         * Outline only, with no solid fill set. The stroke scales with density: toRoundedDp(1) is
         * 3 at density 2.625 (2.625 rounds to 3). The pressed stroke is postTint passed through
         * withAlpha at 0.5F.
         */
        private fun requestButtonBorderDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                strokeColor(theme.colorValues[postTint]!!)
                strokeWidth(density.toRoundedDp(1))
                strokeColorPressed(withAlpha(theme.colorValues[postTint]!!, 0.5F))
            }
            .build()

        /**
         * Solid postTint with radius toRoundedDp(5). It matches flowModifierPositiveDrawable in
         * every builder call.
         */
        private fun profileButtonDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(theme.colorValues[postTint]!!)
                solidColorPressed(ContextCompat.getColor(theme.application, ThemeResources.color.pressed_overlay))
            }
            .build()

        /**
         * Registered under fmProfileRoundButtonNegative. It is the outlined counterpart of the
         * positive button: postBackground fill with a density-scaled postTint stroke.
         */
        private fun flowModifierNegativeDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(theme.colorValues[postBackground]!!)
                strokeColor(theme.colorValues[postTint]!!)
                strokeWidth(density.toRoundedDp(1))
                solidColorPressed(ContextCompat.getColor(theme.application, ThemeResources.color.pressed_overlay))
            }
            .build()

        /**
         * Registered under fmProfileRoundButtonPositive. It is a solid postTint fill with the
         * pressed_overlay resource color when pressed.
         */
        private fun flowModifierPositiveDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(theme.colorValues[postTint]!!)
                solidColorPressed(ContextCompat.getColor(theme.application, ThemeResources.color.pressed_overlay))
            }
            .build()

        /**
         * Density-scaled postTint outline. solidColorPressed is set although no normal solid color
         * is, so only the pressed state gets a fill.
         */
        private fun profileButtonBorderDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                strokeColor(theme.colorValues[postTint]!!)
                strokeWidth(density.toRoundedDp(1))
                solidColorPressed(ContextCompat.getColor(theme.application, ThemeResources.color.pressed_overlay))
            }
            .build()

        /**
         * Solid wallTint with a radius of 5 scaled by density. No pressed color is set.
         */
        private fun updateUserButtonDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(theme.colorValues[wallTint]!!)
            }
            .build()

        /**
         * The fill is postText, a text color, used here as a background.
         */
        private fun actionButtonOverlayDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(theme.colorValues[postText]!!)
            }
            .build()

        /**
         * No cornerRadius call, so the border keeps whatever corners DrawableBuilder gives by
         * default. The fill is the framework transparent color.
         */
        private fun cancelOverlayBorderDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                strokeWidth(density.toRoundedDp(1))
                solidColor(ContextCompat.getColor(theme.application, android.R.color.transparent))
                strokeColor(theme.colorValues[wallTint]!!)
            }
            .build()

        /**
         * Takes no density because nothing in it is sized. It is a plain wallTint rectangle.
         */
        private fun wallFilterSolidButtonDrawable(theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                solidColor(theme.colorValues[wallTint]!!)
            }
            .build()

        /**
         * Filled with topBarTint, so it follows the top-bar colors and not the post colors.
         */
        private fun navbarNotificationBubbleDrawable(theme: CustomTheme, density: Density): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                solidColor(theme.colorValues[topBarTint]!!)
                cornerRadius(density.toRoundedDp(5))
                solidColorPressed(ContextCompat.getColor(theme.application, ThemeResources.color.pressed_overlay))
            }
            .build()

        /**
         * The corner radius is toRoundedDp(7): 14 at density 2.0 and 21 at 3.0.
         */
        private fun saveButtonSelectorDrawable(theme: CustomTheme, density: Density): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                solidColor(theme.colorValues[postTint]!!)
                cornerRadius(density.toRoundedDp(7))
                solidColorPressed(ContextCompat.getColor(theme.application, ThemeResources.color.pressed_overlay))
            }
            .build()

        /**
         * Radius 3 and stroke 1 both go through toRoundedDp. At density 3.0 they become 9 and 3.
         */
        private fun filtersDropdownBackgroundDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                strokeWidth(density.toRoundedDp(1))
                cornerRadius(density.toRoundedDp(3))
                solidColor(theme.colorValues[postBackground]!!)
                strokeColor(theme.colorValues[postDetail]!!)
            }
            .build()

        /**
         * The ripple color is a fixed literal rather than a theme color, so applyColorOverrides
         * changes only the postBackground fill.
         */
        private fun postBackgroundRippleDrawable(theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                solidColor(theme.colorValues[postBackground]!!)
                rippleColor(0xFFBBBBBB.toInt())
                ripple()
            }
            .build()

        /**
         * Solid postTint with a scaled radius. No pressed or ripple state is configured.
         */
        private fun reviewRequestButtonDrawable(theme: CustomTheme, density: Density): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                solidColor(theme.colorValues[postTint]!!)
                cornerRadius(density.toRoundedDp(5))
            }
            .build()

        /**
         * Delegates to postFamily in themeDrawables. This shape ignores colorValues entirely.
         */
        private fun likeButtonDrawable(theme: CustomTheme): Drawable =
            theme.themeDrawables.postFamily.likeSelector()

        /**
         * The radius is toRoundedDp(20): 40 at density 2.0 and 60 at 3.0.
         */
        private fun profileBadgeDrawable(theme: CustomTheme, density: Density): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                solidColor(theme.colorValues[postTint]!!)
                cornerRadius(density.toRoundedDp(20))
            }
            .build()

        /**
         * Width 3 and radius 4 both go through toRoundedDp, giving width 6 and radius 8 at density
         * 2.0.
         */
        private fun thisWayUpDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                width(density.toRoundedDp(3))
                solidColor(theme.colorValues[postTint]!!)
                cornerRadius(density.toRoundedDp(4))
            }
            .build()

        /**
         * Solid postTint. chatBubbleOtherDrawable uses the same tint at 0.15F through withAlpha.
         */
        private fun chatBubbleSelfDrawable(theme: CustomTheme, density: Density): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                solidColor(theme.colorValues[postTint]!!)
                cornerRadius(density.toRoundedDp(5))
            }
            .build()

        /**
         * Builds two tinted copies of the home icon and combines them into a state list. A view
         * shows the topBarText icon normally and the topBarTint icon while its selected state is
         * set.
         */
        private fun homeButtonDrawable(theme: CustomTheme): Drawable {
            val normalIcon = with(ContextExt) {
                // The ContextExt overload with an icon resource and a color loads the drawable
                // tinted with that color. Here the color is topBarText, read when the factory
                // runs.
                theme.application.getDrawable(LibResources.drawable.ic_nav_home, theme.colorValues[topBarText]!!)
            }
            val selectedIcon = with(ContextExt) {
                theme.application.getDrawable(LibResources.drawable.ic_nav_home_selected, theme.colorValues[topBarTint]!!)
            }
            // normal and selected are the only states given, so pressed or focused views show the
            // normal icon.
            return StateListDrawableBuilder()
                .apply {
                    normal(normalIcon)
                    selected(selectedIcon)
                }
                .build()
        }

        /**
         * Same two-icon pattern as homeButtonDrawable, using the notifications icon and its
         * selected variant.
         */
        private fun notificationsButtonDrawable(theme: CustomTheme): Drawable {
            val normalIcon = with(ContextExt) {
                theme.application.getDrawable(LibResources.drawable.ic_nav_notifications, theme.colorValues[topBarText]!!)
            }
            val selectedIcon = with(ContextExt) {
                theme.application.getDrawable(
                    LibResources.drawable.ic_nav_notifications_selected,
                    theme.colorValues[topBarTint]!!
                )
            }
            return StateListDrawableBuilder()
                .apply {
                    normal(normalIcon)
                    selected(selectedIcon)
                }
                .build()
        }

        /**
         * Same pattern with the profile icons. It is named profileNavButtonDrawable because
         * profileButtonDrawable already builds the rounded profile button.
         */
        private fun profileNavButtonDrawable(theme: CustomTheme): Drawable {
            val normalIcon = with(ContextExt) {
                theme.application.getDrawable(LibResources.drawable.ic_nav_profile, theme.colorValues[topBarText]!!)
            }
            val selectedIcon = with(ContextExt) {
                theme.application.getDrawable(LibResources.drawable.ic_nav_profile_selected, theme.colorValues[topBarTint]!!)
            }
            return StateListDrawableBuilder()
                .apply {
                    normal(normalIcon)
                    selected(selectedIcon)
                }
                .build()
        }

        /**
         * Same pattern with the menu icons: topBarText when normal and topBarTint when selected.
         */
        private fun menuButtonDrawable(theme: CustomTheme): Drawable {
            val normalIcon = with(ContextExt) {
                theme.application.getDrawable(LibResources.drawable.ic_nav_menu, theme.colorValues[topBarText]!!)
            }
            val selectedIcon = with(ContextExt) {
                theme.application.getDrawable(LibResources.drawable.ic_nav_menu_selected, theme.colorValues[topBarTint]!!)
            }
            return StateListDrawableBuilder()
                .apply {
                    normal(normalIcon)
                    selected(selectedIcon)
                }
                .build()
        }

        /**
         * Same pattern with the messages icons. It is registered under messagesButton and
         * reachable only through getShapeByKey.
         */
        private fun messagesButtonDrawable(theme: CustomTheme): Drawable {
            val normalIcon = with(ContextExt) {
                theme.application.getDrawable(LibResources.drawable.ic_nav_messages, theme.colorValues[topBarText]!!)
            }
            val selectedIcon = with(ContextExt) {
                theme.application.getDrawable(LibResources.drawable.ic_nav_messages_selected, theme.colorValues[topBarTint]!!)
            }
            return StateListDrawableBuilder()
                .apply {
                    normal(normalIcon)
                    selected(selectedIcon)
                }
                .build()
        }

        /**
         * A transparent fill with a density-scaled wallTint stroke. The selected and disabled
         * states switch the fill to wallTint, so one drawable serves both the outlined and the
         * filled look.
         */
        private fun wallFilterBorderButtonDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                strokeWidth(density.toRoundedDp(1))
                solidColor(ContextCompat.getColor(theme.application, android.R.color.transparent))
                strokeColor(theme.colorValues[wallTint]!!)
                solidColorSelected(theme.colorValues[wallTint]!!)
                solidColorDisabled(theme.colorValues[wallTint]!!)
            }
            .build()

        /**
         * Both states use the icon_tint resource rather than colorValues, so overrides never
         * affect this icon. The normal state uses the same tint at 0.6F through withAlpha.
         */
        private fun stickerIconDrawable(theme: CustomTheme): Drawable {
            val application = theme.application
            val normalIcon = with(ContextExt) {
                application.getDrawable(
                    LibResources.drawable.ic_sticker,
                    withAlpha(ContextCompat.getColor(application, ThemeResources.color.icon_tint), 0.6F),
                    PorterDuff.Mode.MULTIPLY
                )
            }
            val selectedIcon = with(ContextExt) {
                application.getDrawable(
                    LibResources.drawable.ic_sticker,
                    ContextCompat.getColor(application, ThemeResources.color.icon_tint),
                    PorterDuff.Mode.MULTIPLY
                )
            }
            return StateListDrawableBuilder()
                .apply {
                    normal(normalIcon)
                    selected(selectedIcon)
                }
                .build()
        }

        /**
         * The stroke is wallText passed through withAlpha at 1.0F, over a transparent fill, with a
         * radius of 5 scaled by density.
         */
        private fun editProfileButtonBorderDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                strokeWidth(density.toRoundedDp(1))
                strokeColor(withAlpha(theme.colorValues[wallText]!!, 1.0F))
                solidColor(ContextCompat.getColor(theme.application, android.R.color.transparent))
                cornerRadius(density.toRoundedDp(5))
            }
            .build()

        /**
         * oval() instead of rectangle(), with postText at 0.6F from withAlpha as the fill and no
         * stroke.
         */
        private fun circleCloseButtonDrawable(theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                oval()
                solidColor(withAlpha(theme.colorValues[postText]!!, 0.6F))
            }
            .build()

        /**
         * The stroke width of 1 is unscaled, while the radius of 5 scales by density. The stroke
         * is postDetail at 0.4F.
         */
        private fun groupInfoDrawable(theme: CustomTheme, density: Density): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                solidColor(theme.colorValues[postBackground]!!)
                cornerRadius(density.toRoundedDp(5))
                strokeColor(withAlpha(theme.colorValues[postDetail]!!, 0.4F))
                strokeWidth(1)
            }
            .build()

        /**
         * The same shape as chatBubbleSelfDrawable, but the fill is postTint at 0.15F from
         * withAlpha instead of solid postTint.
         */
        private fun chatBubbleOtherDrawable(theme: CustomTheme, density: Density): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                solidColor(withAlpha(theme.colorValues[postTint]!!, 0.15F))
                cornerRadius(density.toRoundedDp(5))
            }
            .build()

        /**
         * Layer 0, the circle, fills the bounds. Layer 1, the like icon, is inset on all four
         * sides by toRoundedDp(4), which is 8 at density 2.0.
         */
        private fun circleLikeDrawable(density: Density, theme: CustomTheme): Drawable {
            val inset = density.toRoundedDp(4)
            val circleDrawable = DrawableBuilder()
                .apply {
                    oval()
                    solidColor(theme.colorValues[postTint]!!)
                }
                .build()
            // The icon is tinted with postBackground and the circle filled with postTint, so each
            // override changes only one of the two layers.
            val iconDrawable = with(ContextExt) {
                theme.application.getDrawable(LibResources.drawable.ic_like, theme.colorValues[postBackground]!!)
            }
            // LayerDrawable draws its array in order, so the circle at index 0 is below the icon
            // at index 1. The indexes in setLayerInset depend on that order.
            return LayerDrawable(arrayOf(circleDrawable, iconDrawable)).apply {
                setLayerInset(0, 0, 0, 0, 0)
                setLayerInset(1, inset, inset, inset, inset)
            }
        }

        /**
         * Same layering as circleLikeDrawable with the comment icon and a larger inset of
         * toRoundedDp(6): 12 at density 2.0 and 18 at 3.0.
         */
        private fun circleCommentDrawable(theme: CustomTheme, density: Density): Drawable {
            // Built the same way as circleLikeDrawable, with a separate layeredDrawable variable
            // in place of apply.
            val circleDrawable = DrawableBuilder()
                .apply {
                    oval()
                    solidColor(theme.colorValues[postTint]!!)
                }
                .build()
            val iconDrawable = with(ContextExt) {
                theme.application.getDrawable(LibResources.drawable.ic_comment, theme.colorValues[postBackground]!!)
            }
            val layeredDrawable = LayerDrawable(arrayOf(circleDrawable, iconDrawable))
            val inset = density.toRoundedDp(6)
            layeredDrawable.setLayerInset(0, 0, 0, 0, 0)
            layeredDrawable.setLayerInset(1, inset, inset, inset, inset)
            return layeredDrawable
        }

        /**
         * No solid color is set, only a density-scaled stroke of postDetail at 0.2F with radius
         * toRoundedDp(10), which is 20 at density 2.0.
         */
        private fun newGroupOnPostBorderDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                strokeWidth(density.toRoundedDp(1))
                cornerRadius(density.toRoundedDp(10))
                strokeColor(withAlpha(theme.colorValues[postDetail]!!, 0.2F))
            }
            .build()

        /**
         * The stroke color is a fixed literal passed through withAlpha at 0.2F, so overrides
         * change only the postBackground fill. width(toRoundedDp(3)) sets a width of 6 at density
         * 2.0.
         */
        private fun membersDirectoryItemDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                width(density.toRoundedDp(3))
                strokeWidth(density.toRoundedDp(1))
                solidColor(theme.colorValues[postBackground]!!)
                strokeColor(withAlpha(0x7FAFBE, 0.2F))
                cornerRadius(density.toRoundedDp(4))
            }
            .build()

        /**
         * The same sizing as membersDirectoryItemDrawable (width 3, stroke 1, radius 4, all
         * scaled), with a postTint stroke instead of the fixed literal.
         */
        private fun callToActionBorderDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                width(density.toRoundedDp(3))
                strokeWidth(density.toRoundedDp(1))
                solidColor(theme.colorValues[postBackground]!!)
                strokeColor(theme.colorValues[postTint]!!)
                cornerRadius(density.toRoundedDp(4))
            }
            .build()

        /**
         * postBackground fill with a postDetail stroke at 0.2F, one scaled unit wide, with radius
         * 5.
         */
        private fun registerInputDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                strokeWidth(density.toRoundedDp(1))
                cornerRadius(density.toRoundedDp(5))
                strokeColor(withAlpha(theme.colorValues[postDetail]!!, 0.2F))
                solidColor(theme.colorValues[postBackground]!!)
            }
            .build()

        /**
         * The pressed fill is postTint at 0.2F from withAlpha, so pressing fades the button toward
         * its background.
         */
        private fun postActionButtonDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(theme.colorValues[postTint]!!)
                solidColorPressed(withAlpha(theme.colorValues[postTint]!!, 0.2F))
            }
            .build()

        /**
         * No solid theme color. The fill is postText at 0.3F, so its look depends on what lies
         * behind it.
         */
        private fun editProfileButtonDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(withAlpha(theme.colorValues[postText]!!, 0.3F))
            }
            .build()

        /**
         * The same calls as registerInputDrawable in a different order, so the two drawables
         * match.
         */
        private fun inviteEditTextDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(theme.colorValues[postBackground]!!)
                strokeColor(withAlpha(theme.colorValues[postDetail]!!, 0.2F))
                strokeWidth(density.toRoundedDp(1))
            }
            .build()

        /**
         * Only a faint fill, postDetail at 0.05F from withAlpha, with no stroke.
         */
        private fun linkPreviewBackgroundDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(withAlpha(theme.colorValues[postDetail]!!, 0.05F))
            }
            .build()

        /**
         * The three avatar placeholders delegate to the post, wall and top-bar families of
         * themeDrawables, one family per call site.
         */
        private fun postAvatarPlaceholderDrawable(theme: CustomTheme): Drawable =
            theme.themeDrawables.postFamily.avatarPlaceholder()

        private fun wallAvatarPlaceholderDrawable(theme: CustomTheme): Drawable =
            theme.themeDrawables.wallFamily.avatarPlaceholder()

        private fun topBarAvatarPlaceholderDrawable(theme: CustomTheme): Drawable =
            theme.themeDrawables.topBarFamily.avatarPlaceholder()

        /**
         * The stroke width and the dash width and gap are raw values, not scaled by toRoundedDp.
         * Enabled fill and stroke use wallTint; disabled ones switch to wallDetail.
         */
        private fun wallButtonDrawable(theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                strokeWidth(1)
                dashWidth(24)
                dashGap(24)
                strokeColor(theme.colorValues[wallTint]!!)
                solidColor(theme.colorValues[wallTint]!!)
                solidColorDisabled(theme.colorValues[wallDetail]!!)
                strokeColorDisabled(theme.colorValues[wallDetail]!!)
            }
            .build()

        /**
         * The post-area twin of wallButtonDrawable: postTint when enabled and postDetail when
         * disabled.
         */
        private fun postButtonDrawable(theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                strokeWidth(1)
                dashWidth(24)
                dashGap(24)
                strokeColor(theme.colorValues[postTint]!!)
                solidColor(theme.colorValues[postTint]!!)
                strokeColorDisabled(theme.colorValues[postDetail]!!)
                solidColorDisabled(theme.colorValues[postDetail]!!)
            }
            .build()

        /**
         * Solid postDetail with a scaled radius. It is registered under selectorArchiveFilter
         * although it defines no state colors.
         */
        private fun archiveFilterDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(theme.colorValues[postDetail]!!)
            }
            .build()

        /**
         * Solid postTint with radius toRoundedDp(5), the same as reviewRequestButtonDrawable.
         */
        private fun inviteCopyButtonDrawable(density: Density, theme: CustomTheme): Drawable = DrawableBuilder()
            .apply {
                rectangle()
                cornerRadius(density.toRoundedDp(5))
                solidColor(theme.colorValues[postTint]!!)
            }
            .build()

        /**
         * ColorStateList returns the color of the first row whose states match. An enabled view
         * takes row 0 (postTint), and a view without state_enabled takes row 1 (postTint at 0.3F
         * from withAlpha).
         */
        private fun saveButtonTextColors(theme: CustomTheme): ColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed)
            )

            val colors = intArrayOf(
                theme.colorValues[postTint]!!,
                withAlpha(theme.colorValues[postTint]!!, 0.3F),
                theme.colorValues[postTint]!!,
                theme.colorValues[postTint]!!
            )

            return ColorStateList(states, colors)
        }

        /**
         * The same rows and colors as saveButtonTextColors. Here postTint is read once into tint
         * instead of four times.
         */
        private fun postButtonTextColors(theme: CustomTheme): ColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed)
            )

            val tint = theme.colorValues[postTint]!!
            val colors = intArrayOf(
                tint,
                withAlpha(tint, 0.3F),
                tint,
                tint
            )

            return ColorStateList(states, colors)
        }

        /**
         * Same row layout as saveButtonTextColors, but the disabled color is postTint at 0.15F
         * instead of 0.3F.
         */
        private fun nextButtonTextColors(theme: CustomTheme): ColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed)
            )

            val colors = intArrayOf(
                theme.colorValues[postTint]!!,
                withAlpha(theme.colorValues[postTint]!!, 0.15F),
                theme.colorValues[postTint]!!,
                theme.colorValues[postTint]!!
            )

            return ColorStateList(states, colors)
        }

        /**
         * The disabled row uses the pressed_overlay resource color instead of a faded postTint, so
         * overrides do not change the disabled text color.
         */
        private fun commentSaveButtonTextColors(theme: CustomTheme): ColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed)
            )

            val colors = intArrayOf(
                theme.colorValues[postTint]!!,
                ContextCompat.getColor(theme.application, ThemeResources.color.pressed_overlay),
                theme.colorValues[postTint]!!,
                theme.colorValues[postTint]!!
            )

            return ColorStateList(states, colors)
        }

        /**
         * Only two rows. A selected view matches row 0 and gets wallBackground before
         * state_enabled is checked; an enabled view that is not selected gets wallTint.
         */
        private fun archiveFilterSelectedTextColors(theme: CustomTheme): ColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_enabled)
            )

            val colors = intArrayOf(
                theme.colorValues[wallBackground]!!,
                theme.colorValues[wallTint]!!
            )

            return ColorStateList(states, colors)
        }

        /**
         * Same row layout as the others, but built from postText: full when enabled and 0.15F from
         * withAlpha when not.
         */
        private fun clearFiltersButtonTextColors(theme: CustomTheme): ColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed)
            )

            val colors = intArrayOf(
                theme.colorValues[postText]!!,
                withAlpha(theme.colorValues[postText]!!, 0.15F),
                theme.colorValues[postText]!!,
                theme.colorValues[postText]!!
            )

            return ColorStateList(states, colors)
        }
    }

    /**
     * Puts an underscore and the lowercase letter in place of each uppercase character.
     * "topBarTint" becomes "top_bar_tint", an input already in snake case is unchanged, and a
     * leading capital gives a leading underscore ("WallTint" becomes "_wall_tint").
     */
    private fun toSnakeCase(s: String): String {
        return buildString {
            s.forEach { char ->
                when {
                    // isUpperCase is tested per character. Digits and underscores fall to the else
                    // branch and are copied as they are.
                    char.isUpperCase() -> {
                        append("_")
                        append(char.lowercaseChar())
                    }
                    else -> {
                        append(char)
                    }
                }
            }
        }
    }

    /**
     * Replaces each of the six entries with a new factory. No list is built here; the
     * ColorStateList is created each time getColorStateListById runs the factory.
     */
    private fun registerColorStates() {
        // Inside these lambdas this is the enclosing CustomTheme, which is the theme argument the
        // companion builders need.
        colorStateLists[postButtonTextColor] = createColorStateList { postButtonTextColors(this) }
        colorStateLists[saveButtonTextColor] = createColorStateList { saveButtonTextColors(this) }
        colorStateLists[nextButtonTextColor] = createColorStateList { nextButtonTextColors(this) }
        colorStateLists[clearFiltersButtonTextColor] = createColorStateList { clearFiltersButtonTextColors(this) }
        colorStateLists[archiveFilterSelectedTextColor] = createColorStateList { archiveFilterSelectedTextColors(this) }
        colorStateLists[commentSaveButtonTextColor] = createColorStateList { commentSaveButtonTextColors(this) }
    }

    /**
     * Called from loadColors and again from applyColorOverrides. Every call overwrites all
     * registered keys with new factories bound to a new Density.
     */
    private fun registerShapes() {
        // Density is captured once per registration. Shapes built later use this snapshot until
        // registerShapes runs again.
        val density = Density(application)

        // Builders that take no density (wallButton, postButton and others) are registered the
        // same way. Their lambdas simply do not capture density.
        shapeFactories[wallButton] = createShapeFactory { wallButtonDrawable(this) }
        shapeFactories[postButton] = createShapeFactory { postButtonDrawable(this) }
        shapeFactories[cancelRequestButton] = createShapeFactory { cancelRequestButtonDrawable(this, density) }
        shapeFactories[acceptRequestButton] = createShapeFactory { acceptRequestButtonDrawable(density, this) }
        shapeFactories[eventFilledRoundCornersButton] = createShapeFactory { eventFilledButtonDrawable(this, density) }
        shapeFactories[eventRoundCornersButton] = createShapeFactory { eventButtonDrawable(this, density) }
        shapeFactories[fmProfileRoundButtonPositive] = createShapeFactory { flowModifierPositiveDrawable(density, this) }
        shapeFactories[fmProfileRoundButtonNegative] = createShapeFactory { flowModifierNegativeDrawable(density, this) }
        shapeFactories[wallFilterBorderButton] = createShapeFactory { wallFilterBorderButtonDrawable(density, this) }
        shapeFactories[wallFilterSolidButton] = createShapeFactory { wallFilterSolidButtonDrawable(this) }
        shapeFactories[saveButtonSelector] = createShapeFactory { saveButtonSelectorDrawable(this, density) }
        shapeFactories[groupInfoRoundCorners] = createShapeFactory { groupInfoDrawable(this, density) }
        shapeFactories[callToActionBorderRound] = createShapeFactory { callToActionBorderDrawable(density, this) }
        shapeFactories[postBackgroundRipple] = createShapeFactory { postBackgroundRippleDrawable(this) }
        shapeFactories[btnReviewRequest] = createShapeFactory { reviewRequestButtonDrawable(this, density) }
        shapeFactories[btnLikeSelector] = createShapeFactory { likeButtonDrawable(this) }
        shapeFactories[navbarNotificationBubble] = createShapeFactory { navbarNotificationBubbleDrawable(this, density) }
        shapeFactories[postActionButton] = createShapeFactory { postActionButtonDrawable(density, this) }
        // The five navigation keys are registered here but have no id in shapeKeys, so
        // getShapeById cannot return them.
        shapeFactories[homeButton] = createShapeFactory { homeButtonDrawable(this) }
        shapeFactories[notificationsButton] = createShapeFactory { notificationsButtonDrawable(this) }
        shapeFactories[profileButton] = createShapeFactory { profileNavButtonDrawable(this) }
        shapeFactories[menuButton] = createShapeFactory { menuButtonDrawable(this) }
        shapeFactories[messagesButton] = createShapeFactory { messagesButtonDrawable(this) }
        shapeFactories[selectorArchiveFilter] = createShapeFactory { archiveFilterDrawable(density, this) }
        shapeFactories[stickerIcon] = createShapeFactory { stickerIconDrawable(this) }
        shapeFactories[newGroupOnPostBorder] = createShapeFactory { newGroupOnPostBorderDrawable(density, this) }
        shapeFactories[circleCloseButton] = createShapeFactory { circleCloseButtonDrawable(this) }
        shapeFactories[chatBubbleOther] = createShapeFactory { chatBubbleOtherDrawable(this, density) }
        shapeFactories[chatBubbleSelf] = createShapeFactory { chatBubbleSelfDrawable(this, density) }
        shapeFactories[shapeProfileBadge] = createShapeFactory { profileBadgeDrawable(this, density) }
        shapeFactories[profileRoundCornersButtonBorder] = createShapeFactory { profileButtonBorderDrawable(density, this) }
        shapeFactories[profileRoundCornersButton] = createShapeFactory { profileButtonDrawable(density, this) }
        shapeFactories[editProfileRoundCornersButton] = createShapeFactory { editProfileButtonDrawable(density, this) }
        shapeFactories[editProfileRoundCornersButtonBorder] = createShapeFactory {
            editProfileButtonBorderDrawable(density, this)
        }
        shapeFactories[actionButtonOverlayRound] = createShapeFactory { actionButtonOverlayDrawable(density, this) }
        shapeFactories[cancelButtonOverlayRoundBorder] = createShapeFactory { cancelOverlayBorderDrawable(density, this) }
        shapeFactories[requestRoundCornersButtonBorder] = createShapeFactory { requestButtonBorderDrawable(density, this) }
        shapeFactories[requestRoundCornersButton] = createShapeFactory { requestButtonDrawable(density, this) }
        shapeFactories[circleLike] = createShapeFactory { circleLikeDrawable(density, this) }
        shapeFactories[circleComment] = createShapeFactory { circleCommentDrawable(this, density) }
        shapeFactories[avatarPlaceholderPost] = createShapeFactory { postAvatarPlaceholderDrawable(this) }
        shapeFactories[avatarPlaceholderWall] = createShapeFactory { wallAvatarPlaceholderDrawable(this) }
        shapeFactories[avatarPlaceholderTopBar] = createShapeFactory { topBarAvatarPlaceholderDrawable(this) }
        shapeFactories[registerInput] = createShapeFactory { registerInputDrawable(density, this) }
        shapeFactories[linkPreviewBackground] = createShapeFactory { linkPreviewBackgroundDrawable(density, this) }
        shapeFactories[itemMembersDirectory] = createShapeFactory { membersDirectoryItemDrawable(density, this) }
        shapeFactories[inviteEditText] = createShapeFactory { inviteEditTextDrawable(density, this) }
        shapeFactories[inviteCopyButton] = createShapeFactory { inviteCopyButtonDrawable(density, this) }
        shapeFactories[updateUserButton] = createShapeFactory { updateUserButtonDrawable(density, this) }
        shapeFactories[thisWayUp] = createShapeFactory { thisWayUpDrawable(density, this) }
        shapeFactories[filtersDropdownBackground] = createShapeFactory { filtersDropdownBackgroundDrawable(density, this) }
    }

    /**
     * Wraps a lambda in a ShapeFactory. createShape runs the lambda on each call, so each call
     * returns whatever drawable the builder creates then; nothing is cached.
     */
    private fun createShapeFactory(factory: () -> Drawable): ShapeFactory {
        return object : ShapeFactory {
            override fun createShape(): Drawable {
                return factory()
            }
        }
    }

    /**
     * The ColorStateList counterpart of createShapeFactory. Each createColorStateList call runs
     * the lambda again and reads the current colors.
     */
    private fun createColorStateList(factory: () -> ColorStateList): ColorStateListFactory {
        return object : ColorStateListFactory {
            override fun createColorStateList(): ColorStateList {
                return factory()
            }
        }
    }

    /**
     * Two lookups, each with a non-null assertion. Id 4 resolves to "wall_tint" and then to its
     * ARGB int. An id outside 1..11, such as 12, throws NullPointerException at the first lookup.
     */
    fun getColorValueById(colorResId: Int): Int = colorValues[colorKeys[colorResId]!!]!!

    /**
     * Only the eleven color keys are present, so any other string, such as a shape key, throws
     * NullPointerException.
     */
    fun getColorValue(value: String): Int = colorValues[value]!!

    /**
     * Wraps the current value in a new ColorDrawable on each call. A later override does not
     * change a drawable already returned.
     */
    fun getColorDrawable(value: String): Drawable = ColorDrawable(getColorValue(value))

    /**
     * Id 3 resolves to "comment_save_button_text_color", whose factory builds a new list. Ids
     * outside 1..6 throw at the key lookup.
     */
    fun getColorStateListById(colorStateListResId: Int): ColorStateList {
        return colorStateLists[colorStateListKeys[colorStateListResId]!!]!!.createColorStateList()
    }

    /**
     * shapeKeys skips some numbers, for example 14, 18 and 53. Those ids throw
     * NullPointerException here, while 13 resolves to "post_background_ripple" and returns a new
     * ripple drawable.
     */
    fun getShapeById(shapeId: Int): Drawable {
        return shapeFactories[shapeKeys[shapeId]!!]!!.createShape()
    }

    /**
     * Accepts any key in shapeFactories, including the navigation keys. A key that was never
     * registered throws NullPointerException.
     */
    fun getShapeByKey(value: String): Drawable = shapeFactories[value]!!.createShape()

    /**
     * Overrides replace values but never remove keys. Keys that no builder reads are stored
     * without visible effect.
     */
    fun applyColorOverrides(colors: Map<String, String>) {
        colors.forEach {
            // Callers may pass camelCase keys: "postTint" becomes "post_tint", which matches the
            // constant. A key passed already in snake case is unchanged.
            val key = toSnakeCase(it.key)
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            // Entries written before that point stay in colorValues, and the re-registration below
            // does not run.
            val color = Color.parseColor(it.value)
            // Overwrites any earlier value for the key, so the last entry with a given key wins.
            colorValues[key] = color
        }

        // Runs once after all overrides are written, so the new factories and the fresh Density
        // apply together. Drawables and lists already handed out keep their old colors.
        registerShapes()
        registerColorStates()
    }

    /**
     * Sets each of the eleven color keys from its resource color. It is called from init only, so
     * a later override is never reset by a reload.
     */
    private fun loadColors() {
        // ContextCompat.getColor resolves the resource through the application context, so the
        // value follows that context's configuration at load time.
        colorValues[wallBackground] = ContextCompat.getColor(application, ThemeColorResources.color.wall_background)
        colorValues[wallText] = ContextCompat.getColor(application, ThemeColorResources.color.wall_text)
        colorValues[wallDetail] = ContextCompat.getColor(application, ThemeColorResources.color.wall_detail)
        colorValues[wallTint] = ContextCompat.getColor(application, ThemeColorResources.color.wall_tint)

        colorValues[postBackground] = ContextCompat.getColor(application, ThemeColorResources.color.post_background)
        colorValues[postText] = ContextCompat.getColor(application, ThemeColorResources.color.post_text)
        colorValues[postDetail] = ContextCompat.getColor(application, ThemeColorResources.color.post_detail)
        colorValues[postTint] = ContextCompat.getColor(application, ThemeColorResources.color.post_tint)

        colorValues[topBarBackground] = ContextCompat.getColor(application, ThemeColorResources.color.top_bar_background)
        colorValues[topBarText] = ContextCompat.getColor(application, ThemeColorResources.color.top_bar_text)
        colorValues[topBarTint] = ContextCompat.getColor(application, ThemeColorResources.color.top_bar_tint)

        // Registration comes after every color is set. Until then no factory exists, so no
        // getShape or getColorStateList lookup can succeed.
        registerShapes()
        registerColorStates()
    }
}
