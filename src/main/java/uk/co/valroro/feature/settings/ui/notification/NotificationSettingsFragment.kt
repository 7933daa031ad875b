/*
 * Shows the notification preference screen and keeps each switch in step with the server as a set
 * of block flags. The view model loads the current blocks once, and the observer in onViewCreated
 * copies them onto the switches. While the screen is resumed, any preference change runs
 * onSharedPreferenceChanged, which builds a full NotificationBlocksDto and sends it through the
 * view model's settings repository. onResume also ties the master switch, and whether the other
 * switches can be edited, to the system notification setting.
 */
package uk.co.valroro.feature.settings.ui.notification

import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreference
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.data.NotificationBlocksDto
import uk.co.valroro.feature.account.data.NotificationBlocksRequestDto
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.widget.getThemeFromFragment

/**
 * Abstract, so Hilt injects through the EntryPoint subclass. It listens to its own shared
 * preferences, but only between onResume and onPause.
 */
abstract class NotificationSettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    lateinit var accountRepository: AccountRepository

    /**
     * Each of these is looked up once in onCreatePreferences and stays null if its key is missing
     * from the XML, so every use is null-safe.
     */
    private var masterSwitch: SwitchPreference? = null
    private var accountPreference: Preference? = null
    private var preferenceGroup: PreferenceGroup? = null
    private var likesPreference: SwitchPreference? = null
    private var commentsPreference: SwitchPreference? = null
    private var followsPreference: SwitchPreference? = null
    private var messagesPreference: SwitchPreference? = null
    private var mentionsPreference: SwitchPreference? = null
    private var emailPreference: SwitchPreference? = null

    private val viewModel: NotificationSettingsViewModel by viewModels()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // A null root key inflates the whole XML as the preference screen.
        setPreferencesFromResource(
            R.xml.notification_preferences,
            null
        )

        masterSwitch = findPreference(getString(R.string.notification_settings_master_key))
        accountPreference = findPreference(getString(R.string.notification_settings_account_key))

        // Get all notification switches
        preferenceGroup = findPreference(getString(R.string.notification_settings_group_key))

        likesPreference = preferenceManager.findPreference(getString(R.string.notification_settings_likes_key))
        commentsPreference = preferenceManager.findPreference(getString(R.string.notification_settings_comments_key))
        followsPreference = preferenceManager.findPreference(getString(R.string.notification_settings_follows_key))
        messagesPreference = preferenceManager.findPreference(getString(R.string.notification_settings_messages_key))
        mentionsPreference = preferenceManager.findPreference(getString(R.string.notification_settings_mentions_key))
        emailPreference = preferenceManager.findPreference(getString(R.string.notification_settings_email_key))

        // A null key matches none of the per-type keys, so every flag in the request is read from
        // the current switch states.
        masterSwitch?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Re-send the current blocks when the main notifications toggle is clicked
            onSharedPreferenceChanged(preferenceScreen.sharedPreferences, null)

            true
        }

        // The account preference stays only for admin or artist accounts
        accountPreference?.let { accountPref ->
            val account = accountRepository.currentAccount
            // With no current account, the account preference is removed as well.
            if (account != null && account.isAdminOrArtist) {
                preferenceGroup?.addPreference(accountPref)
            } else {
                preferenceGroup?.removePreference(accountPref)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so only changes made while the screen is in
        // front are sent.
        preferenceScreen.sharedPreferences
            ?.registerOnSharedPreferenceChangeListener(this)

        // Sync the switches with the system notification setting
        val areNotificationsEnabled = NotificationManagerCompat.from(requireActivity())
            .areNotificationsEnabled()
        // Compared before the switch is updated, so analytics fire only when the system setting
        // differs from what the switch held. For example, a checked switch with system
        // notifications off gives changed = true and status "false".
        val changed = masterSwitch?.isChecked != areNotificationsEnabled
        // Setting isChecked persists the value. Because the listener is already registered, a
        // change here also runs onSharedPreferenceChanged and sends the blocks.
        masterSwitch?.isChecked = areNotificationsEnabled

        // Turning notifications off at system level makes the individual switches read-only but
        // keeps their checked values.
        likesPreference?.isEnabled = areNotificationsEnabled
        commentsPreference?.isEnabled = areNotificationsEnabled
        followsPreference?.isEnabled = areNotificationsEnabled
        messagesPreference?.isEnabled = areNotificationsEnabled
        mentionsPreference?.isEnabled = areNotificationsEnabled
        emailPreference?.isEnabled = areNotificationsEnabled

        if (changed) {
            viewModel.analyticsClient.send(
                NotificationsSettingsStatusChanged(
                    areNotificationsEnabled.toString()
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences
            ?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // An individual notification preference has changed - need to pass this new info to the settings
        if (sharedPreferences == null) {
            // Without preferences there is no changed value to read, so nothing is sent.
            return
        }

        // The changed key is read from the preferences, the others from their switches
        val notificationsToUpdate = NotificationBlocksDto()
        // Each block flag is the inverse of its switch. For example, if key is the likes key and
        // its stored value is false, this flag becomes true, while a checked comments switch gives
        // newCommentInUserPostBlocked = false.
        notificationsToUpdate.newArtistPostBlocked =
            if (key == requireActivity().getString(R.string.notification_settings_likes_key)) {
                // A missing stored value defaults to true, which means not blocked.
                !sharedPreferences.getBoolean(key, true)
            } else {
                // A missing switch counts as unchecked, so that type is sent as blocked.
                !(likesPreference?.isChecked ?: false)
            }

        notificationsToUpdate.newCommentInUserPostBlocked =
            if (key == requireActivity().getString(R.string.notification_settings_comments_key)) {
                !sharedPreferences.getBoolean(key, true)
            } else {
                !(commentsPreference?.isChecked ?: false)
            }

        notificationsToUpdate.newFriendshipRequestBlocked =
            if (key == requireActivity().getString(R.string.notification_settings_follows_key)) {
                !sharedPreferences.getBoolean(key, true)
            } else {
                !(followsPreference?.isChecked ?: false)
            }

        notificationsToUpdate.newMessageInConversationBlocked =
            if (key == requireActivity().getString(R.string.notification_settings_messages_key)) {
                !sharedPreferences.getBoolean(key, true)
            } else {
                !(messagesPreference?.isChecked ?: false)
            }

        notificationsToUpdate.newMentionBlocked =
            if (key == requireActivity().getString(R.string.notification_settings_mentions_key)) {
                !sharedPreferences.getBoolean(key, true)
            } else {
                !(mentionsPreference?.isChecked ?: false)
            }

        notificationsToUpdate.newFriendCommentInUserPostBlocked =
            if (key == requireActivity().getString(R.string.notification_settings_email_key)) {
                !sharedPreferences.getBoolean(key, true)
            } else {
                // Gives the same result as the other branches: only a checked switch yields false.
                emailPreference?.isChecked != true
            }

        // Send to the settings repository
        val request = NotificationBlocksRequestDto(notificationsToUpdate)
        // A failed update reloads the server's blocks, which the switches then show again.
        val disposable = viewModel.settingsRepository.updateNotificationBlocks(request)
            .subscribeBy(onError = {
                viewModel.disposables += viewModel.settingsRepository.retrieveNotificationBlocks()
                    .subscribeBy(onSuccess = { viewModel.statusData.postValue(it) }, onError = { })
            })

        // Keep for later to dispose
        viewModel.disposables += disposable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(
            R.id.toolbar
        ).run {
            setTitle(R.string.notification_settings_title)
        }

        // Divider in the theme colour
        setDivider(ColorDrawable(getThemeFromFragment().getColorValue("post_detail")))
        // The height is in pixels, so the divider is one pixel thick.
        setDividerHeight(1)

        view.setBackgroundColor(getThemeFromFragment().getColorValue("post_background"))

        // Observed with the view lifecycle, so the switches are not touched after the view is
        // destroyed. A value that is already loaded is delivered again when the view is recreated.
        // These writes persist too; the listener is off meanwhile, so they are not sent back.
        viewModel.statusData.observe(viewLifecycleOwner) {
            preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
            // Update notification statuses: a switch is on when its type is not blocked
            val blocks = it.notificationBlocks
            likesPreference?.isChecked = !blocks.newArtistPostBlocked
            commentsPreference?.isChecked = !blocks.newCommentInUserPostBlocked
            followsPreference?.isChecked = !blocks.newFriendshipRequestBlocked
            messagesPreference?.isChecked = !blocks.newMessageInConversationBlocked
            mentionsPreference?.isChecked = !blocks.newMentionBlocked
            emailPreference?.isChecked = !blocks.newFriendCommentInUserPostBlocked
            if (isResumed) {
                preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
            }
        }
    }

    /**
     * Concrete subclass for Hilt, since the abstract base cannot be instantiated. It receives
     * accountRepository before onCreatePreferences reads it.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_NotificationSettingsFragment_EntryPoint()
}
