/*
 * Shows the app's notification settings as switches and keeps them in step with the server-side
 * notification blocks and the system notification setting. onCreatePreferences inflates the XML
 * and caches each preference, onViewCreated applies server values from
 * NotificationSettingsViewModel into the switches, and onSharedPreferenceChanged sends a full set
 * of blocks back whenever a switch changes. The fragment listens for those changes only between
 * onResume and onPause. onResume also reads whether the system allows notifications for the app,
 * mirrors that into the learn-more switch and enables or disables the other switches to match.
 */
package uk.co.valroro.domain.settings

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
import javax.inject.Inject
import uk.co.valroro.feature.account.data.NotificationBlocksDto
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.widget.themeColors
import uk.co.valroro.disciple.R as DiscipleR

/**
 * Abstract, so the nested EntryPoint subclass is the type that is instantiated and receives the
 * injected repositories.
 */
abstract class NotificationSettingsFragment :
    PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    @AndroidEntryPoint
    class EntryPoint : Hilt_NotificationSettingsFragment_EntryPoint()

    @Inject
    lateinit var settingsRepository: SettingsRepository
    @Inject
    lateinit var accountRepository: AccountRepository
    /**
     * Each cached preference is null until bindPreferences runs, and stays null if the inflated
     * XML has no entry for its key; every later use goes through ?. so a missing entry is skipped.
     */
    private var learnMorePreference: SwitchPreference? = null
    private var accountPreference: Preference? = null
    private var accountGroup: PreferenceGroup? = null
    private var masterSwitch: SwitchPreference? = null
    private var commentsSwitch: SwitchPreference? = null
    private var likesSwitch: SwitchPreference? = null
    private var followsSwitch: SwitchPreference? = null
    private var messagesSwitch: SwitchPreference? = null
    private var friendsSwitch: SwitchPreference? = null

    val viewModel: NotificationSettingsViewModel by viewModels()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(DiscipleR.xml.c, null)
        bindPreferences()
        // Returning false rejects the toggle, so a tap only opens the help screen; the checked
        // state of this switch is set by onResume from the system setting.
        learnMorePreference?.setOnPreferenceChangeListener { _, _ ->
            NavigationHandler.navigator(requireActivity()).openNotificationSettingsHelpScreen()

            false
        }
        updateAccountPreference()
    }

    private fun bindPreferences() {
        learnMorePreference = findPreference(getString(R.string.i5))
        accountPreference = findPreference(getString(R.string.Q5))
        accountGroup = findPreference(getString(R.string.k5))
        masterSwitch = preferenceManager.findPreference(getString(R.string.l5))
        commentsSwitch = preferenceManager.findPreference(getString(R.string.n5))
        likesSwitch = preferenceManager.findPreference(getString(R.string.j5))
        followsSwitch = preferenceManager.findPreference(getString(R.string.o5))
        messagesSwitch = preferenceManager.findPreference(getString(R.string.g5))
        friendsSwitch = preferenceManager.findPreference(getString(R.string.m5))
    }

    /**
     * Adds the account preference to its group when an account exists and allows it, and removes
     * it otherwise; it does nothing if the preference was not found.
     */
    fun updateAccountPreference() {
        accountPreference?.let { preference ->
            val account = accountRepository.getAccount()
            if (account != null && account.isAccountPreferenceEnabled()) {
                accountGroup?.addPreference(preference)
            } else {
                accountGroup?.removePreference(preference)
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        setupToolbar()

        setDivider(ColorDrawable(themeColors.color("post_detail")))
        setDividerHeight(1)
        view.setBackgroundColor(themeColors.color("post_background"))

        // The server sends blocked types while a checked switch means allowed, so every value is
        // inverted: blocks.likes = true leaves likesSwitch unchecked.
        viewModel.getBlocksLiveData().observe(viewLifecycleOwner) {
            val blocks = it.notificationBlocks
            // Applying server values must not be sent back as local changes.
            preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
            masterSwitch?.isChecked = !blocks.all
            commentsSwitch?.isChecked = !blocks.comments
            likesSwitch?.isChecked = !blocks.likes
            followsSwitch?.isChecked = !blocks.follows
            messagesSwitch?.isChecked = !blocks.messages
            friendsSwitch?.isChecked = !blocks.friends
            // If the fragment is not resumed, the listener stays off and onResume registers it
            // later, so nothing is forwarded while paused.
            if (isResumed) {
                preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
            }
        }
    }

    fun setupToolbar() {
        requireView().findViewById<Toolbar>(DiscipleR.id.s6).setTitle(R.string.f5)
    }

    /**
     * Driven by onResume, so all six notification switches are greyed out while the system has
     * notifications turned off for the app.
     */
    fun setPreferencesEnabled(isEnabled: Boolean) {
        masterSwitch?.isEnabled = isEnabled
        commentsSwitch?.isEnabled = isEnabled
        likesSwitch?.isEnabled = isEnabled
        followsSwitch?.isEnabled = isEnabled
        messagesSwitch?.isEnabled = isEnabled
        friendsSwitch?.isEnabled = isEnabled
    }

    /**
     * A whole NotificationBlocksDto is sent on every change, not only the changed field. For the
     * changed key the stored value is read (default true, meaning allowed). Every other field
     * comes from its switch's current state. Example: unchecking the likes switch makes likes =
     * !false = true (blocked), while a checked comments switch gives comments = false.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        sharedPreferences ?: return

        // A checked switch means that notification type is not blocked
        viewModel.updatePreferences(
            NotificationBlocksDto().also {
                it.all =
                    when (key) {
                        requireActivity().getString(R.string.l5) -> !sharedPreferences.getBoolean(
                            key,
                            true
                        )
                        else -> masterSwitch?.isChecked != true
                    }
                it.comments =
                    when (key) {
                        requireActivity().getString(R.string.n5) -> !sharedPreferences.getBoolean(
                            key,
                            true
                        )
                        else -> commentsSwitch?.isChecked != true
                    }
                it.likes =
                    when (key) {
                        requireActivity().getString(R.string.j5) -> !sharedPreferences.getBoolean(
                            key,
                            true
                        )
                        else -> likesSwitch?.isChecked != true
                    }
                it.follows =
                    when (key) {
                        requireActivity().getString(R.string.o5) -> !sharedPreferences.getBoolean(
                            key,
                            true
                        )
                        else -> followsSwitch?.isChecked != true
                    }
                it.messages =
                    when (key) {
                        requireActivity().getString(R.string.g5) -> !sharedPreferences.getBoolean(
                            key,
                            true
                        )
                        else -> messagesSwitch?.isChecked != true
                    }
                it.friends =
                    when (key) {
                        requireActivity().getString(R.string.m5) -> !sharedPreferences.getBoolean(
                            key,
                            true
                        )
                        else -> friendsSwitch?.isChecked != true
                    }
            }
        )
    }

    /**
     * Pairs with the registration in onResume, so changes made while paused are not sent.
     */
    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()

        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)

        // This is the app-wide system permission, separate from the per-type server blocks.
        val notificationStatus =
            NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()
        // If the learn-more preference is missing, this is null, so the comparison below is true
        // and the status event is sent on every resume.
        val previousValue = learnMorePreference?.isChecked

        learnMorePreference?.isChecked = notificationStatus

        setPreferencesEnabled(notificationStatus)

        // The status event is sent only when the system state differs from what the learn-more
        // switch last showed, for example after the user changes it in system settings and
        // returns.
        if (notificationStatus != previousValue)
        {
            viewModel.sendStatusChanged(notificationStatus)
        }
    }
}
