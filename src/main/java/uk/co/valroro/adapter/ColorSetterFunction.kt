/*
 * Acts as one two-argument function whose behaviour is fixed by the kind given to the constructor
 * and reused on every call. Each branch casts the two untyped arguments to the types its target
 * needs and returns that target's result. A caller must pair a kind with arguments of matching
 * types, or the cast throws ClassCastException. Most kinds apply a colour Int to a view; the
 * others compute list keys, compare player states, build settings view state or intercept view
 * inflation.
 */
package uk.co.valroro.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText

import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.event.ui.GetEventListEntries
import uk.co.valroro.feature.folder.ui.player.FolderPlayerMenuItemInflator
import uk.co.valroro.feature.lms.ui.capacitor.AudioPlayerState
import uk.co.valroro.feature.lms.ui.capacitor.MediaSessionPlugin
import uk.co.valroro.feature.member.ui.list.MemberListEntry
import uk.co.valroro.feature.member.ui.list.MembersListAdapter
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler
import uk.co.valroro.feature.settings.ui.SettingsViewModel
import uk.co.valroro.feature.theme.ActionMenuItemViewInterceptor
import uk.co.valroro.feature.theme.AndroidViewInterceptor
import uk.co.valroro.feature.theme.applyAvatarBackgroundTint
import uk.co.valroro.feature.theme.applyAvatarTint
import uk.co.valroro.feature.theme.applyBadgeCardBackgroundColor
import uk.co.valroro.feature.theme.applyBadgeContentTint
import uk.co.valroro.feature.theme.applyButtonBackgroundTint
import uk.co.valroro.feature.theme.applyButtonRippleColor
import uk.co.valroro.feature.theme.applyButtonIconTint
import uk.co.valroro.feature.theme.applyButtonStrokeColor
import uk.co.valroro.feature.theme.applyCardStrokeColor
import uk.co.valroro.feature.theme.applyCardViewBackgroundColor
import uk.co.valroro.feature.theme.setCircleColor
import uk.co.valroro.feature.theme.setDrawableAlpha
import uk.co.valroro.feature.theme.setPaintColor
import uk.co.valroro.feature.theme.applyEditTextCursorDrawable
import uk.co.valroro.lib.design.avatar.AvatarView
import uk.co.valroro.lib.design.badge.BadgeView

// Dispatches to one of several two-argument callbacks, selected by kind.
class ColorSetterFunction(val kind: Int): (Any?, Any?) -> Any? {
    /**
     * kind never changes, so one instance always runs the same branch. Any kind below 0 or above
     * 28 falls to the else branch and treats the arguments as an EditText and an Int.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        return when(kind) {
            0 -> BaseEndlessListAdapter.itemKey(o1 as Int, o2 as WithEntityId)
            // Kinds 0 and 1 both take an Int and a WithEntityId, but kind 1 reads the Int from the
            // second argument and the entity from the first.
            1 -> BaseEndlessListAdapter.itemId(o2 as Int, o1 as WithEntityId)
            2 -> GetEventListEntries.combineEntries(o1 as List<Nothing>, o2 as List<Nothing>)
            3 -> FolderPlayerMenuItemInflator.interceptToolbar(o1 as Toolbar, o2 as AttributeSet)
            // Kinds 4 to 6 each compare two AudioPlayerState values on one aspect and return what
            // that comparison returns.
            4 -> MediaSessionPlugin.isSameTrack(o1 as AudioPlayerState, o2 as AudioPlayerState)
            5 -> MediaSessionPlugin.isSamePlaybackState(o1 as AudioPlayerState, o2 as AudioPlayerState)
            6 -> MediaSessionPlugin.isSamePosition(o1 as AudioPlayerState, o2 as AudioPlayerState)
            7 -> MembersListAdapter.viewTypeFor(o1 as Int, o2 as MemberListEntry)
            8 -> FriendFeedFragment.ignoreWallArguments(o1 as WallPost, o2 as IntArray)
            9 -> RecentPostsPagingSource.groupLabel(o1 as Context, o2 as Post)
            10 -> WallWidgetEventHandler.ignoreActionButtonCallback(o1 as String, o2 as ActionButton)
            11 -> {
                val config = o1 as Configuration
                val bundled = o2 as BundledConfiguration
                // The password entry shows only when magic-link login, SAML and OpenID Connect are
                // all off; SAML enabled alone makes showPasswordConfiguration false. Billing shows
                // when freeApplicationFlag is false. The privacy policy and terms entries need a
                // URL that is neither null nor blank: a missing privacyPolicy gives a null
                // urlValue, isNullOrBlank returns true, and not() hides the entry.
                SettingsViewModel.ViewState(
                    showPasswordConfiguration = !config.isLoginUsingMagicLinksOn && !config.samlConfig.isEnabled && !config.isOpenIdConnectConfigured,
                    showBillingConfiguration = !bundled.freeApplicationFlag,
                    showNotificationConfiguration = config.isEmailNotificationsEnabledValue,
                    showPrivacyPolicy = config.privacyPolicy?.urlValue.isNullOrBlank().not(),
                    showTermsAndConditions = config.termsConditions?.urlValue.isNullOrBlank().not()
                )
            }
            12 -> ActionMenuItemViewInterceptor.overrideActionMenuView(o1 as ActionMenuItemView, o2 as AttributeSet)
            // Kinds 13 to 15 take the View first and the Int second, then swap them into the
            // Int-first order these interceptor methods take.
            13 -> AndroidViewInterceptor.applyViewBackground(o2 as Int, o1 as View)
            14 -> AndroidViewInterceptor.applyWindowTint(o2 as Int, o1 as View)
            15 -> AndroidViewInterceptor.applyBackgroundTint(o2 as Int, o1 as View)
            // From here on, the first argument receives a theme extension and the second is the
            // Int it applies.
            16 -> (o1 as AvatarView).applyAvatarBackgroundTint(o2 as Int)
            17 -> (o1 as AvatarView).applyAvatarTint(o2 as Int)
            18 -> (o1 as BadgeView).applyBadgeContentTint(o2 as Int)
            19 -> (o1 as BadgeView).applyBadgeCardBackgroundColor(o2 as Int)
            20 -> (o1 as MaterialButton).applyButtonBackgroundTint(o2 as Int)
            21 -> (o1 as MaterialButton).applyButtonIconTint(o2 as Int)
            22 -> (o1 as MaterialButton).applyButtonRippleColor(o2 as Int)
            23 -> (o1 as MaterialButton).applyButtonStrokeColor(o2 as Int)
            24 -> (o1 as MaterialCardView).applyCardStrokeColor(o2 as Int)
            25 -> (o1 as CardView).applyCardViewBackgroundColor(o2 as Int)
            26 -> (o1 as CircleProgressBar).setCircleColor(o2 as Int)
            27 -> (o1 as CircleProgressBar).setDrawableAlpha(o2 as Int)
            28 -> (o1 as CircleProgressBar).setPaintColor(o2 as Int)
            else -> (o1 as EditText).applyEditTextCursorDrawable(o2 as Int)
        }
    }
}
