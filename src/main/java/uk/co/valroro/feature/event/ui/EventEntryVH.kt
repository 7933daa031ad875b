/*
 * Binds an event list entry to a RecyclerView row and turns taps on its parts into Action
 * callbacks. bind stores the entry, resets the loading and RSVP-choice states, then fills in the
 * name, RSVP area, buttons, dates, image and description. Listeners are set once in init and read
 * the stored entry, so taps before the first bind emit nothing. Tapping the attendance area swaps
 * the content for three RSVP cards. Choosing a card emits Action.Rsvp with a lambda that, once the
 * handler runs it, closes the cards and shows progress if the device is connected.
 */
package uk.co.valroro.feature.event.ui

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.feature.event.R
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.EventRsvp as RsvpType
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.theme.widget.layout.setStrokeEnabled

/**
 * ViewHolder for event items - displays date, image, event details, RSVP state and action buttons
 */
class EventEntryVH(
    root: View,
    
    private val themeDrawables: ThemeDrawables.Family,
    
    onClick: (Action) -> Unit
) : RecyclerView.ViewHolder(root) {

    private val rootView: View = root
    /**
     * Entry last passed to bind; every listener reads it, and while it is null, before the first
     * bind, taps emit nothing.
     */
    private var currentEntry: EventListEntry.EventEntry? = null

    private val dateView: TextView by lazy { rootView.findViewById<TextView>(R.id.Q)!! }

    private val dayView: TextView by lazy { rootView.findViewById<TextView>(R.id.L)!! }

    private val timeView: TextView by lazy { rootView.findViewById<TextView>(R.id.I)!! }

    private val nameView: TextView by lazy { rootView.findViewById<TextView>(R.id.E)!! }

    private val descriptionGroup: Group by lazy { rootView.findViewById<Group>(R.id.B)!! }

    private val descriptionView: TextView by lazy { rootView.findViewById<TextView>(R.id.D)!! }

    private val secondaryDateView: TextView by lazy { rootView.findViewById<TextView>(R.id.R)!! }

    private val secondaryGroup: Group by lazy { rootView.findViewById<Group>(R.id.y)!! }

    private val eventTimeView: TextView by lazy { rootView.findViewById<TextView>(R.id.J)!! }

    private val imageView: ImageView by lazy { rootView.findViewById<ImageView>(R.id.K)!! }

    private val placeholderView: View by lazy { rootView.findViewById<View>(R.id.x)!! }

    private val imageCard: MaterialCardView by lazy { rootView.findViewById<MaterialCardView>(R.id.q)!! }

    private val rsvpContainer: ViewGroup by lazy { rootView.findViewById<ViewGroup>(R.id.a0)!! }

    /**
     * Uses the same id as rsvpContainer, so both names resolve to one view; configureRsvpDetails
     * shows it through one name and hides it through the other.
     */
    private val rsvpPanel: ViewGroup by lazy { rootView.findViewById<ViewGroup>(R.id.a0)!! }

    private val ribbonView: ImageView by lazy { rootView.findViewById<ImageView>(R.id.Z)!! }

    private val rsvpStatusView: TextView by lazy { rootView.findViewById<TextView>(R.id.v0)!! }

    private val attendeesContainer: ViewGroup by lazy { rootView.findViewById<ViewGroup>(R.id.b0)!! }

    private val attendanceIcon: ImageView by lazy { rootView.findViewById<ImageView>(R.id.C)!! }

    private val attendanceText: TextView by lazy { rootView.findViewById<TextView>(R.id.T)!! }

    // Type left inferred: the view may be absent from the layout
    private val progressBar by lazy { rootView.findViewById<ProgressBar>(R.id.m0)!! }

    private val goingCard: CardView by lazy { rootView.findViewById<CardView>(R.id.n0)!! }

    private val interestedCard: CardView by lazy { rootView.findViewById<CardView>(R.id.p0)!! }

    private val notGoingCard: CardView by lazy { rootView.findViewById<CardView>(R.id.r0)!! }

    private val rsvpButtonContainer: ViewGroup by lazy { rootView.findViewById<ViewGroup>(R.id.l0)!! }

    /**
     * Uses the same id as attendeesContainer; showRsvpOptions toggles this view against
     * rsvpButtonContainer.
     */
    private val contentContainer: ViewGroup by lazy { rootView.findViewById<ViewGroup>(R.id.b0)!! }

    private val buttonsView: View by lazy { rootView.findViewById<View>(R.id.o)!! }

    private val descriptionContainer: ViewGroup by lazy { rootView.findViewById<ViewGroup>(R.id.z)!! }

    /**
     * Order matters: indices 0, 1 and 2 map to Button1, Button2 and Button3 in init, and the same
     * list goes to bindEventButtons.
     */
    private val buttonLabels: List<TextView> by lazy {
        listOf<TextView>(
            rootView.findViewById<TextView>(R.id.l)!!,
            rootView.findViewById<TextView>(R.id.m)!!,
            rootView.findViewById<TextView>(R.id.n)!!
        )
    }

    /**
     * Actions emitted when parts of the item are clicked
     */
    sealed class Action {
        abstract val entry: EventListEntry.EventEntry

        data class Item(override val entry: EventListEntry.EventEntry) : Action()
        data class Button1(override val entry: EventListEntry.EventEntry) : Action()
        data class Button2(override val entry: EventListEntry.EventEntry) : Action()
        data class Button3(override val entry: EventListEntry.EventEntry) : Action()
        data class Image(override val entry: EventListEntry.EventEntry) : Action()
        /**
         * sideEffect is not run by this class; the handler decides when to call it, and all three
         * RSVP cards pass the same body.
         */
        data class Rsvp(
            override val entry: EventListEntry.EventEntry,
            val type: RsvpType,
            val sideEffect: () -> Unit
        ) : Action()
        data class Attendees(override val entry: EventListEntry.EventEntry) : Action()
    }

    /**
     * Listeners are attached once per holder, so they stay valid across rebinds by reading
     * currentEntry at tap time.
     */
    init {
        rootView.setOnClickListener { _ ->
            currentEntry?.let { onClick(Action.Item(it)) }
        }

        buttonLabels[0].setOnClickListener { _ ->
            currentEntry?.let { onClick(Action.Button1(it)) }
        }

        buttonLabels[1].setOnClickListener { _ ->
            currentEntry?.let { onClick(Action.Button2(it)) }
        }

        buttonLabels[2].setOnClickListener { _ ->
            currentEntry?.let { onClick(Action.Button3(it)) }
        }

        goingCard.setOnClickListener { _ ->
            currentEntry?.let {
                // When invoked, this closes the RSVP choice and, if connected, replaces the
                // attendance icon and text with the progress bar; the next bind resets both.
                onClick(Action.Rsvp(it, RsvpType.GOING) {
                    showRsvpOptions(false)
                    applyNetworkState(true)
                })
            }
        }

        notGoingCard.setOnClickListener { _ ->
            currentEntry?.let {
                onClick(Action.Rsvp(it, RsvpType.NOT_GOING) {
                    showRsvpOptions(false)
                    applyNetworkState(true)
                })
            }
        }

        interestedCard.setOnClickListener { _ ->
            currentEntry?.let {
                onClick(Action.Rsvp(it, RsvpType.INTERESTED) {
                    showRsvpOptions(false)
                    applyNetworkState(true)
                })
            }
        }

        // Opens the RSVP choice locally without emitting any Action.
        attendeesContainer.setOnClickListener { _ ->
            showRsvpOptions(true)
        }

        // Status text and ribbon both emit Attendees, so either tap leads to the same handling.
        rsvpStatusView.setOnClickListener { _ ->
            currentEntry?.let { onClick(Action.Attendees(it)) }
        }

        ribbonView.setOnClickListener { _ ->
            currentEntry?.let { onClick(Action.Attendees(it)) }
        }

        imageView.setOnClickListener { _ ->
            currentEntry?.let { onClick(Action.Image(it)) }
        }
    }

    /**
     * Set up RSVP state for the event
     */
    private fun configureRsvpDetails(event: Event) {
        // Only future events that accept RSVPs show the panel; a past event with isRsvpable true
        // takes the else branch and hides both ribbon and panel.
        if (event.isRsvpable && event.direction == EventDirection.FUTURE) {
            rsvpContainer.visibility = View.VISIBLE
            rsvpStatusView.text = with(EventRsvp) { event.describe(itemView.context) }
            ribbonView.bindAvatars(event, themeDrawables)
            bindRsvpResponse(attendanceText, attendanceIcon, event)
        } else {
            ribbonView.visibility = View.GONE
            rsvpPanel.visibility = View.GONE
        }
    }

    /**
     * Load event image using Glide
     */
    private fun setupImage(event: Event) {
        // With no banner images the placeholder shows and the card stroke is on; with images the
        // stroke is off.
        if (event.bannerImage.isEmpty()) {
            imageView.visibility = View.GONE
            placeholderView.visibility = View.VISIBLE
            imageCard.setStrokeEnabled(true)
        } else {
            imageView.visibility = View.VISIBLE
            placeholderView.visibility = View.GONE
            imageCard.setStrokeEnabled(false)

            // Only the first banner image is used; if findDefaultVersion yields null, imageUrl is
            // null and is still handed to Glide.
            val imageUrl = with(event.bannerImage.firstOrNull()) {
                this?.let { ImageExt.findDefaultVersion(it, imageView.context) }?.baseUrl
            }

            Glide.with(imageView.context)
                .load(imageUrl)
                .into(imageView)
        }
    }

    /**
     * Configure the event time display
     */
    private fun setupCalendarDisplay(event: Event) {
        // Fills the secondary hour and day texts from getEventTimeShort; an hour of "" hides the
        // group while day is still set. With timeFactory null nothing changes, so the views keep
        // text from an earlier bind.
        timeFactory?.getEventTimeShort(event)?.let {
            secondaryGroup.visibility = if (it.hour.isNullOrBlank()) View.GONE else View.VISIBLE
            secondaryDateView.text = it.hour
            eventTimeView.text = it.day
        }
    }

    /**
     * Configure the calendar display
     */
    private fun setupTimeDisplay(event: Event) {
        // Fills day-of-month, weekday and month from getCalendarTime; with timeFactory null they
        // also keep their earlier text.
        timeFactory?.getCalendarTime(event)?.let {
            dateView.text = it.dayOfMonth
            dayView.text = it.dayOfWeek
            timeView.text = it.monthOfYear
        }
    }

    /**
     * Binds the given entry to the views
     *
     * @param element item entry
     */
    fun bind(element: EventListEntry.EventEntry) {
        // Stored first so any tap from now on refers to the new entry.
        currentEntry = element
        val event = element.event

        // Clears state a previous entry may have left on this recycled holder: a progress bar
        // shown by an RSVP side effect, or open RSVP cards.
        applyNetworkState(false)
        showRsvpOptions(false)
        nameView.text = event.name

        configureRsvpDetails(event)
        bindEventButtons(event, buttonLabels)
        // The buttons row shows only when the event has at least one button.
        buttonsView.visibility = if (event.eventButtons.isNotEmpty()) View.VISIBLE else View.GONE
        setupCalendarDisplay(event)
        setupTimeDisplay(event)
        setupImage(event)
        displaySubtitle(event)
    }

    private fun displaySubtitle(event: Event) {
        val subtitle = event.description
        // descriptionContainer is visible exactly when the event is online, which is the
        // opposite of descriptionGroup.
        descriptionContainer.visibility = if (event.isOnline) View.VISIBLE else View.GONE

        // Example: an in-person event whose description is "  " hides the group, though the text
        // is still assigned below.
        descriptionGroup.visibility = if (!event.isOnline && !subtitle.isBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // For online events the text is left as an earlier bind set it, while its group stays
        // hidden.
        if (!event.isOnline) {
            descriptionView.text = subtitle
            descriptionView.setupLinkText()
        }
    }

    /**
     * Exactly one of the content area and the RSVP cards is visible after each call.
     */
    private fun showRsvpOptions(visible: Boolean) {
        if (visible) {
            contentContainer.visibility = View.GONE
            rsvpButtonContainer.visibility = View.VISIBLE
        } else {
            contentContainer.visibility = View.VISIBLE
            rsvpButtonContainer.visibility = View.GONE
        }
    }

    /**
     * loading true shows the progress bar and hides the attendance icon and text; false does the
     * reverse. A new Network is built from the application context on every call.
     */
    private fun applyNetworkState(loading: Boolean) {
        // When offline, a loading state is not shown, but clearing it always applies.
        if (!loading || Network(rootView.context.applicationContext as Application).isConnected()) {
            progressBar!!.visibility = if (loading) View.VISIBLE else View.GONE
            attendanceIcon.visibility = if (!loading) View.VISIBLE else View.GONE
            attendanceText.visibility = if (!loading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Read by both date setters during bind, so it must be set before bind for the dates to be
     * filled in.
     */
    var timeFactory: EventTimeFactory? = null
}
