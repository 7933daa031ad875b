/*
 * Shows a pull-to-refresh list of events, with an empty-state placeholder adapter placed before
 * the event adapter in one ConcatAdapter. The view model's entries, errors and refreshes LiveData
 * drive the screen: entries switch the placeholder and fill the list, errors show a snackbar, and
 * refresh events set the spinner. Both one-shot events call onConsume once handled. Row taps are
 * routed by action type to navigation, event buttons that may sit behind a paywall, RSVP updates
 * gated on exact-alarm permission, attendee lists or a full-screen banner. The list reloads on
 * every resume and on each swipe.
 */
package uk.co.valroro.feature.event.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.event.R
import uk.co.valroro.feature.event.databinding.FragmentEventsBinding
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.attachToFragment
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

abstract class EventListFragment : Fragment(R.layout.fragment_events) {
    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var buttonNavigation: ButtonNavigation

    @Inject
    lateinit var eventTimeFactory: EventTimeFactory

    @Inject
    lateinit var errorMapper: ErrorMapper

    private val binding by viewBinding(FragmentEventsBinding::bind)
    private val paywallNavigation = attachToFragment()

    private lateinit var emptyAdapter: OneItemAdapter
    private lateinit var contentAdapter: EventListAdapter
    /**
     * Lazy because requireView throws until a view exists. Its first access is in onViewCreated,
     * when the content adapter is built.
     */
    private val themeFamily by lazy {
        val post = ColorFamily.Post(requireView().context)
        ThemeDrawables(requireContext()).familyFor(post)
    }

    private val viewModel: EventListViewModel by viewModels()

    /**
     * The abstract fragment cannot be instantiated itself, so this Hilt-annotated subclass is the
     * concrete form whose generated base fills the injected fields.
     */
    @AndroidEntryPoint
    class EventListEntryPoint : Hilt_EventListFragment_EventListEntryPoint()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from an event, attendee list or paywall reloads the
        // list.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emptyAdapter = OneItemAdapter(R.layout.item_no_events)
        contentAdapter = EventListAdapter(eventTimeFactory, themeFamily, ::eventSelected)

        binding.recyclerView.adapter = ConcatAdapter(emptyAdapter, contentAdapter)
        // Hidden until the first entries arrive, so the empty state does not show while the first
        // load is still running.
        emptyAdapter.showPlaceholder = false

        binding.refreshLayout.setOnRefreshListener(::reloadEvents)

        binding.toolbar.apply {
            setTitle(LibResources.string.events_title)
            subtitle = null
            logo = null
        }

        viewModel.entries.observe(viewLifecycleOwner, ::applyEntries)

        observeErrors()
        observeRefresh()
    }

    private fun eventSelected(action: EventEntryVH.Action) {
        val event = action.entry.event
        // Button1 to Button3 map to indices 0 to 2 in the event's button list.
        when (action) {
            is EventEntryVH.Action.Item -> navigationHandler.openEvent(event.id)
            is EventEntryVH.Action.Button1 -> handleEventButton(event, 0)
            is EventEntryVH.Action.Button2 -> handleEventButton(event, 1)
            is EventEntryVH.Action.Button3 -> handleEventButton(event, 2)
            is EventEntryVH.Action.Rsvp -> handleRsvp(event, action)
            is EventEntryVH.Action.Attendees -> showAttendees(event)
            is EventEntryVH.Action.Image -> shareEventImage(event)
        }
    }

    private fun updateAdapters(entries: List<EventListEntry>) {
        emptyAdapter.showPlaceholder = entries.isEmpty()
        contentAdapter.submitList(entries)
    }

    private fun reloadEvents() = viewModel.refresh()

    private fun applyEntries(entries: List<EventListEntry>?) {
        entries?.let(::updateAdapters)
    }

    private fun showAttendees(event: Event) {
        // With a count of 0 the tap does nothing.
        if (event.goingUsersCount > 0) {
            val title = getString(LibResources.string.event_attendees_title, event.title)
            navigationHandler.openAttendees(event.id, title)
        }
    }

    private fun handleRsvp(event: Event, it: EventEntryVH.Action.Rsvp) {
        // Only when exact alarms may be scheduled does the row's sideEffect run before the view
        // model update. Otherwise only the permission request happens, and the RSVP is not sent.
        if (with(PromptScheduleExactAlarm) { canScheduleExactAlarm() }) {
            it.sideEffect()
            viewModel.updateRsvp(event, it.type)
        } else {
            with(PromptScheduleExactAlarm) { requestExactAlarmPermission() }
        }
    }

    private fun handleEventButton(event: Event, index: Int) {
        // A button missing at that index ends the call silently. For example, with two buttons,
        // Button3 asks for index 2, gets null and returns.
        val entryButton = event.eventButtons.getOrNull(index) ?: return
        if (entryButton.requiredSubscriptions.isEmpty()) {
            buttonNavigation.openUrl(entryButton.url, entryButton.secret)
        } else {
            val params = PaywallNavigation.Args(
                PaywallNavigation.SourceType.EVENT,
                PaywallNavigation.SourceId.EVENT,
                entryButton.requiredSubscriptions,
            )
            // Only a Success result continues, and it opens the event itself rather than the
            // button's URL.
            paywallNavigation.launch(params) { result ->
                if (
                    result is PaywallNavigation.Result.Success
                ) {
                    navigationHandler.openEvent(event.id)
                }
            }
        }
    }

    private fun shareEventImage(event: Event) {
        val image = event.bannerImage.firstOrNull()
        // Prefers the "height_1024" version, then the last entry of byAscendingHeight. With no
        // banner at all, the viewer still opens with an empty string.
        val imageUrl = image?.versions?.get("height_1024")?.baseUrl
            ?: image?.byAscendingHeight?.lastOrNull()?.baseUrl
            ?: ""
        navigationHandler.showFullScreenImage(arrayListOf(imageUrl), 0)
    }

    private fun observeErrors() {
        // Built once per view and reused for every error the observer receives.
        val snackbars = Snackbars(requireView())
        viewModel.errors.observe(viewLifecycleOwner) {
            showError(snackbars, it)
        }
    }

    private fun observeRefresh() {
        viewModel.refreshes.observe(viewLifecycleOwner) { handleRefresh(it) }
    }

    private fun showError(snackbars: Snackbars, onError: EventListViewModel.OnError?) {
        onError?.error?.let {
            snackbars.showSnackbar(errorMapper.getErrorMessage(it))
        }
        // Called even when the error is null, so every delivered event is marked handled.
        onError?.onConsume?.invoke()
    }

    private fun handleRefresh(refresh: EventListViewModel.OnRefresh) {
        refresh.refresh?.let {
            // A null refresh value leaves the spinner as it is, but the event is still consumed.
            binding.refreshLayout.isRefreshing = it
        }
        refresh.onConsume?.invoke()
    }
}
