/*
 * Shows one event's details and lets the user act on it. The view model's event and event-update
 * streams both pass each delivered Event to setupEvent, which rebinds the whole screen. It wires
 * action buttons to paywall or URL navigation, RSVP cards to updateRsvp, the toolbar item to a
 * calendar chooser, and the reminder row to a permission check and then a popup menu. Error,
 * refresh and livestream-control streams drive snackbars, the swipe indicator and the action
 * button. Some helpers are attached at construction, and liveStreamNavigation in onCreate.
 * eventButtons must be filled in onViewCreated before any observer can call setupEvent.
 */
package uk.co.valroro.feature.event.ui

import android.Manifest
import android.app.AlarmManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.event.R
import uk.co.valroro.feature.event.databinding.FragmentEventDetailBinding
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.EventRsvp as RsvpResponse
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation
import uk.co.valroro.feature.livestream.ui.createLiveStreamNavigation
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.attachToFragment as attachPaywallToFragment
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.network.ServerUrl
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.PermissionRequestHandler
import uk.co.valroro.lib.permission.attachFragmentPermissionRequest
import uk.co.valroro.lib.permission.attachToFragment
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

abstract class EventViewFragment : Fragment(R.layout.fragment_event_detail) {

    /**
     * Base URL used only to build the event link in the calendar description.
     */
    @ServerUrl @Inject lateinit var serverUrl: String
    @Inject lateinit var navigationHandler: INavigationHandler

    @Inject lateinit var buttonNavigation: ButtonNavigation

    @Inject lateinit var eventTimeFactory: EventTimeFactory

    @Inject lateinit var errorMapper: ErrorMapper

    /**
     * Lazy, so the context is only needed when first read, and that happens only on the API 31+
     * path of scheduleReminderIfAllowed.
     */
    private val alarmManager by lazy { requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager }

    /**
     * Built in a field initializer during construction, before onCreate. It stays null below API
     * 33, and bindReminder then schedules without asking.
     */
    private val permissionRequest: PermissionRequest? =
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            attachFragmentPermissionRequest(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        } else {
            null
        }

    /**
     * The lambda given here is the handler's settings action, used by bindReminder through
     * onPermissionResult.
     */
    private val permissionRequestHandler: PermissionRequestHandler =
        attachToFragment { openNotificationsSettings() }

    private val paywallNavigation = attachPaywallToFragment()

    private val binding: FragmentEventDetailBinding by viewBinding(FragmentEventDetailBinding::bind)

    private val viewModel: EventsViewModel by viewModels()

    /**
     * Assigned in onCreate. Click listeners set up later in updateLiveStreamControl read it, so it
     * is initialised before any of them run.
     */
    private lateinit var liveStreamNavigation: LiveStreamNavigation

    /**
     * Calls requireView, so the first read must come after the view exists; bindRsvpSection is the
     * only reader. The value is computed once and kept for the fragment's lifetime.
     */
    private val themeFamily by lazy {
        val context = requireView().context
        val post = ColorFamily.Post(context)
        ThemeDrawables(requireContext()).familyFor(post)
    }

    /**
     * Holds exactly three views; setupEvent indexes them 0 to 2, matching positions in
     * event.eventButtons.
     */
    private lateinit var eventButtons: List<TextView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveStreamNavigation = createLiveStreamNavigation()
    }

    /**
     * bindViews runs first because setupEvent, triggered by the observers below, reads the
     * lateinit eventButtons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)

        setupRefreshAndObservers()

        // Initial loads and later updates go through the same path, so each delivery fully rebinds
        // the screen.
        viewModel.getEventLiveData().observeEvents(viewLifecycleOwner) { event ->
            setResponseLoading(isLoading = false)
            setupEvent(event)
        }

        viewModel.getEventUpdatesLiveData().observeEvents(viewLifecycleOwner) { event ->
            setResponseLoading(isLoading = false)
            setupEvent(event)
        }

        val snackbars = Snackbars(view)
        // The message is shown only when the wrapper carries a throwable; onConsume still runs
        // whenever the wrapper is non-null.
        viewModel.getErrorLiveData().observe(viewLifecycleOwner) { error ->
            error?.error?.let { throwable ->
                snackbars.showSnackbar(errorMapper.getErrorMessage(throwable))
            }
            error?.onConsume?.invoke()
        }

        viewModel.getLivestreamControlLiveData().observe(viewLifecycleOwner) { control ->
            updateLiveStreamControl(control)
        }
    }

    private fun setupRefreshAndObservers() {
        binding.refreshLayout.setOnRefreshListener { viewModel.reloadEvent() }
        // A null refresh value leaves the indicator as it is, but the value is still consumed.
        viewModel.getRefreshLiveData().observe(viewLifecycleOwner) { refresh ->
            refresh.refresh?.let { isRefreshing ->
                binding.refreshLayout.isRefreshing = isRefreshing
            }
            refresh.onConsume?.invoke()
        }
    }

    private fun bindViews(view: View) {
        eventButtons =
            listOf(
                binding.firstButton,
                binding.secondButton,
                binding.thirdButton,
            )
        // Starts hidden; bindRsvpSection shows it only for events that qualify.
        binding.rsvpBinding.root.isVisible = false
    }

    /**
     * Every call replaces the click listeners rather than adding to them, because
     * setOnClickListener keeps a single listener.
     */
    private fun setupEvent(event: Event) {
        setResponseLoading(isLoading = false)
        binding.run {
            emptyText.visibility = View.GONE
            setResponseLoading(false)
            headerImage.setImageDrawable(getHeaderDrawable(event))
            val location = getLocationText(event)
            // Online events always get the virtual tag text, so the right layout is hidden only
            // for an offline event with a blank location.
            rightLayout.isVisible = location.isNotBlank()
            secondLabel.text = location
            secondLabel.setupLinkText()
            titleText.text = event.name
            thirdLabel.text = event.description
            eventTimeFactory.getEventTime(event).run {
                val day = day
                val time = hour
                firstLabel.text = day
                fifthLabel.text = time
                // The day label is always set, but the left layout shows only when the hour text
                // is non-blank.
                leftLayout.isVisible = !time.isNullOrBlank()
            }
            openEventImageSetup(event, firstImage, this@EventViewFragment::onImageClicked)
            contentContainer.visibility = View.VISIBLE
        }
        with(binding.rsvpButtonsBinding) {
            bindEventButtons(event, eventButtons)
            // Index i maps to event.eventButtons[i]. If the event has two buttons, tapping index 2
            // does nothing, because handleButtonClick gets null and returns.
            eventButtons[0].setOnClickListener { handleButtonClick(event, buttonIndex = 0) }
            eventButtons[1].setOnClickListener { handleButtonClick(event, buttonIndex = 1) }
            eventButtons[2].setOnClickListener { handleButtonClick(event, buttonIndex = 2) }
            firstCard.setOnClickListener { submitRsvp(event, RsvpResponse.GOING) }
            secondCard.setOnClickListener { submitRsvp(event, RsvpResponse.INTERESTED) }
            thirdCard.setOnClickListener { submitRsvp(event, RsvpResponse.NOT_GOING) }
        }
        bindRsvpSection(event)
        bindToolbar(event)
        bindReminder(event)
    }

    private fun handleButtonClick(event: Event, buttonIndex: Int) {
        val button = event.eventButtons.getOrNull(buttonIndex) ?: return
        // A button with required subscriptions goes through the paywall first. Only a Success
        // result reloads the event and opens the URL; any other result does nothing.
        if (button.requiredSubscriptions.isNotEmpty()) {
            paywallNavigation.launch(
                PaywallNavigation.Args(
                    PaywallNavigation.SourceType.EVENT,
                    PaywallNavigation.SourceId.EVENT,
                    button.requiredSubscriptions,
                ),
            ) { result ->
                if (result is PaywallNavigation.Result.Success) {
                    viewModel.reloadEvent()
                    buttonNavigation.openUrl(button.url, button.secret)
                }
            }
        } else {
            buttonNavigation.openUrl(button.url, button.secret)
        }
    }

    private fun bindRsvpSection(event: Event) {
        with(binding.rsvpBinding) {
            // Tapping the summary swaps it for the three RSVP cards through setRsvpButtonsVisible.
            contentLayout.setOnClickListener {
                setRsvpButtonsVisible(visible = true)
            }

            // The summary shows only for RSVP-able future events; otherwise both the summary and
            // the card row are hidden.
            if (event.isRsvpable && event.direction == EventDirection.FUTURE) {
                root.isVisible = true
                avatarImage.bindAvatars(event, themeFamily)
                nameText.text = with(EventRsvp) { event.describe(requireContext()) }
                bindRsvpResponse(countText, badgeImage, event)
            } else {
                root.isVisible = false
                binding.rsvpButtonsBinding.root.isVisible = false
            }
            // These listeners are set in both branches, but shareEvent still does nothing when no
            // user is going.
            avatarImage.setOnClickListener {
                shareEvent(event)
            }
            nameText.setOnClickListener {
                shareEvent(event)
            }
        }
    }

    private fun getLocationText(event: Event) =
        if (event.isOnline) getString(LibResources.string.gigevent_virtual_tag) else event.location

    /**
     * Picks the virtual or default header by event.isOnline, tints it with the POST_DETAIL colour,
     * and returns null if the resource cannot be loaded.
     */
    private fun getHeaderDrawable(event: Event): Drawable? {
        val context = requireView().context
        val id =
            if (event.isOnline) {
                LibResources.drawable.ic_header_gigevent_virtual
            } else {
                LibResources.drawable.ic_default_event_header
            }
        val drawable = ContextCompat.getDrawable(context, id) ?: return null
        val color = ThemeColor.POST_DETAIL
        DrawableCompat.setTint(drawable, color.colorInt(context))
        return drawable
    }

    private fun onImageClicked(event: Event) {
        event.bannerImage.firstOrNull()?.run {
            // Prefers the "height_1024" version and falls back to the last value in the map's
            // iteration order. With no versions it returns without navigating.
            val imageUrl = versions["height_1024"]?.baseUrl
                ?: versions.values.lastOrNull()?.baseUrl ?: return
            navigationHandler.showFullScreenImage(arrayListOf(imageUrl), 0)
        }
    }

    private fun submitRsvp(event: Event, response: RsvpResponse) {
        // If exact alarms are not allowed, it only prompts and submits nothing, so the user must
        // tap the card again afterwards.
        if (with(PromptScheduleExactAlarm) { canScheduleExactAlarm() }) {
            setResponseLoading(isLoading = true)
            setRsvpButtonsVisible(visible = false)
            // Uses the first reminder's seconds as the lead time; an event with no reminders sends
            // null.
            val secondsToGoal = event.reminders().firstOrNull()?.seconds
            viewModel.updateRsvp(event, response, secondsToGoal)
        } else {
            with(PromptScheduleExactAlarm) { requestExactAlarmPermission() }
        }
    }

    private fun shareEvent(event: Event) {
        // Opens the responses screen only when at least one user is going; with a count of zero
        // the tap is ignored.
        if (event.goingUsersCount > 0) {
            val text = getString(LibResources.string.event_share_template, event.title)
            navigationHandler.openEventResponses(viewModel.getEventId(), text)
        }
    }

    private fun openNotificationsSettings() {
        val intent =
            Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
            }
        requireActivity().startActivity(intent)
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun openExactAlarmSettings() {
        val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
        requireActivity().startActivity(intent)
    }

    /**
     * canScheduleExactAlarms exists only from API 31, so older versions go straight to the menu.
     * On 31+ without permission the settings screen opens instead, and the user must tap again.
     */
    private fun scheduleReminderIfAllowed(event: Event) {
        if (SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                showReminderMenu(event)
            } else {
                openExactAlarmSettings()
            }
        } else {
            showReminderMenu(event)
        }
    }

    /**
     * Join shows the button and enables it only with a livestream id. Start takes its enabled
     * state from the control and navigates only if the request returns a non-null id. None hides
     * the button. The title is set in every case.
     */
    private fun updateLiveStreamControl(control: EventsViewModel.LivestreamControl) {
        with(binding.actionButton) {
            Timber.v("livestreamControl $control")
            when (control) {
                is EventsViewModel.LivestreamControl.Join -> {
                    isVisible = true
                    val livestreamId = control.livestreamId
                    if (livestreamId == null) {
                        isEnabled = false
                        setOnClickListener(null)
                    } else {
                        isEnabled = true
                        setOnClickListener {
                            liveStreamNavigation.navigateToStream(livestreamId)
                        }
                    }
                }
                is EventsViewModel.LivestreamControl.Start -> {
                    isVisible = true
                    isEnabled = control.enabled
                    setOnClickListener {
                        liveStreamNavigation.requestLiveStream(
                            control.groupKey,
                            control.eventId,
                            { id, _ -> id?.let { liveStreamNavigation.navigateToStream(it) } },
                        )
                    }
                }
                EventsViewModel.LivestreamControl.None -> {
                    isGone = true
                    setOnClickListener(null)
                }
            }
            setText(control.getTitleRes())
        }
    }

    /**
     * findOrAddMenuItem reuses the item by id, so repeated setupEvent calls do not stack duplicate
     * share items; the listener is replaced each time.
     */
    private fun bindToolbar(event: Event): MenuItem {
        val toolbar = binding.toolbar
        toolbar.title = event.name
        return toolbar.findOrAddMenuItem().setOnMenuItemClickListener {
            addEventToCalendar(event)
            true
        }
    }

    /**
     * The description combines the app label with a link made of serverUrl, "/events/" and the
     * event id. If no app can handle the chooser, the exception is logged and a generic error
     * snackbar is shown.
     */
    private fun addEventToCalendar(event: Event) {
        val description =
            getString(
                LibResources.string.share_gigevent_text_template,
                requireActivity().getAppLabel(),
                "$serverUrl/events/${event.id}",
            )
        val intent =
            Intent(Intent.ACTION_EDIT).apply {
                type = "vnd.android.cursor.item/event"
                putExtra("beginTime", event.date.millis)
                putExtra("title", event.title)
                putExtra("description", description)
            }
        try {
            requireActivity().startActivity(
                Intent.createChooser(intent, getString(LibResources.string.save_to_calendar)),
            )
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No calendar app found")
            Snackbars(requireView()).showSnackbar(getString(LibResources.string.default_error_message))
        }
    }

    /**
     * Hides the view when there is no banner or the first banner has no versions. Otherwise Glide
     * loads the default version's baseUrl, which may be null.
     */
    private fun openEventImageSetup(event: Event, imageView: ImageView, onImageClicked: (Event) -> Unit) {
        val image = event.bannerImage.firstOrNull()
        if (image == null || image.versions.isEmpty()) {
            imageView.isVisible = false
        } else {
            imageView.isVisible = true
            val imageVersion = ImageExt.findDefaultVersion(image, imageView.context)
            Glide.with(imageView.context).load(imageVersion?.baseUrl).into(imageView)
            imageView.setOnClickListener { onImageClicked(event) }
        }
    }

    /**
     * The summary and the card row are kept mutually exclusive: one is always the inverse of the
     * other.
     */
    private fun setRsvpButtonsVisible(visible: Boolean) {
        binding.rsvpBinding.root.isVisible = visible.not()
        binding.rsvpButtonsBinding.root.isVisible = visible
    }

    /**
     * Toggles only while the network reports connected; offline, the progress, badge and count
     * keep their previous visibility.
     */
    private fun setResponseLoading(isLoading: Boolean) {
        val activity = requireActivity()
        if (Network(activity.application).isConnected()) {
            with(binding.rsvpBinding) {
                progressBar.isVisible = isLoading
                badgeImage.isVisible = isLoading.not()
                countText.isVisible = isLoading.not()
            }
        }
    }

    /**
     * labelRes 0 means the label is not a string resource, so the non-localized label is used
     * instead.
     */
    private fun Context.getAppLabel(): String {
        val applicationInfo = applicationInfo
        val stringId = applicationInfo.labelRes
        return if (stringId == 0) {
            @Suppress("DEPRECATION")
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            getString(stringId)
        }
    }

    private fun bindReminder(event: Event) {
        // Shown only when the event says it should remind. A new observer for the alert text is
        // registered on each call, tied to the view lifecycle.
        binding.bottomContainer.isVisible = event.shouldRemind()
        viewModel.getAlertBeforeSecondsLive().observe(viewLifecycleOwner) { textRes ->
            binding.fourthLabel.setText(textRes)
        }
        binding.bottomContainer.setOnClickListener {
            // Notification permission is only requested where the platform requires it
            val request = permissionRequest
            if (request == null) {
                scheduleReminderIfAllowed(event)
            } else {
                // The handler built at construction receives the result together with the
                // scheduling lambda.
                request.request { result ->
                    permissionRequestHandler.onPermissionResult(result) { scheduleReminderIfAllowed(event) }
                }
            }
        }
    }

    /**
     * Looks the item up by id first, and adds it with share icon and title only when it is
     * missing.
     */
    private fun Toolbar.findOrAddMenuItem(): MenuItem =
        menu.findItem(R.id.menu_share_event) ?: menu.add(
            Menu.NONE,
            R.id.menu_share_event,
            Menu.NONE,
            LibResources.string.share_event,
        ).setIcon(LibResources.drawable.ic_share).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)

    /**
     * Anchored on fourthImage. The chosen item's id is passed straight to onEventReminderSelected,
     * which interprets it.
     */
    private fun showReminderMenu(event: Event) {
        val menu =
            ThemedPopupMenu(
                anchor = binding.fourthImage,
                items = buildReminderItems(event),
            )
        menu.setOnItemSelected { menuItem ->
            viewModel.onEventReminderSelected(event, menuItem.id)
        }
        menu.show()
    }

    /**
     * Maps each reminder in order to a labelled item, then puts an "off" item at index 0 when the
     * list is non-empty. For example, [HOUR_1, MINUTES_10] gives off, one hour before, ten minutes
     * before. No reminders give an empty list with no "off" item.
     */
    private fun buildReminderItems(event: Event): List<ThemedPopupMenu.Item> {
        val reminder = event.reminders()
        val reminderItems =
            reminder.map { reminder ->
                when (reminder) {
                    Event.Reminder.HOUR_1 ->
                        ThemedPopupMenu.Item(
                            id = R.id.g0,
                            value = getString(LibResources.string.one_hour_before),
                        )
                    Event.Reminder.MINUTES_30 ->
                        ThemedPopupMenu.Item(
                            id = R.id.h0,
                            value = getString(LibResources.string.thirty_minutes_before),
                        )
                    Event.Reminder.MINUTES_10 ->
                        ThemedPopupMenu.Item(
                            id = R.id.f0,
                            value = getString(LibResources.string.ten_minutes_before),
                        )
                    Event.Reminder.MINUTES_5 ->
                        ThemedPopupMenu.Item(
                            id = R.id.i0,
                            value = getString(LibResources.string.five_minutes_before),
                        )
                }
            }
        return if (reminderItems.isEmpty()) {
            reminderItems
        } else {
            reminderItems
                .toMutableList()
                .apply {
                    add(
                        index = 0,
                        element =
                            ThemedPopupMenu.Item(
                                id = R.id.i,
                                value = getString(LibResources.string.off),
                            ),
                    )
                }
        }
    }

    @AndroidEntryPoint
    class EventViewEntryPoint : Hilt_EventViewFragment_EventViewEntryPoint()
}
