/*
 * Binds a pending membership request row: the requester's name, a circle-cropped avatar, and
 * accept, decline and row taps that call the shared callback with the bound entry and an action
 * code. bind stores the entry that the click handlers read later, so a tap before any bind is
 * dropped. Accept and decline swap the buttons for a progress bar before reporting, and the next
 * bind of a request entry resets that. The avatar load waits for the image view's first layout
 * when no size is known yet.
 */
package uk.co.valroro.feature.member.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.feature.member.MemberResources
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.theme.ThemeDrawables

class MemberListRequestViewHolder(
        root: View,
        setOnClickListener: (entry: MemberListEntry, viewId: Int) -> Unit
) : BaseEndlessListViewHolder<MemberListEntry>(root, setOnClickListener) {

    /**
     * Gives the placeholder and error drawables for avatar loads; while null, a null drawable is
     * passed for both.
     */
    var family: ThemeDrawables.Family? = null
    /**
     * Holds the last bound entry of any type, not only requests. The click handlers read it at
     * click time.
     */
    var entry: MemberListEntry? = null

    private val rootView = root
    private val nameView by lazy { rootView.findViewById<TextView>(MemberResources.id.P)!! }
    private val imageView by lazy { rootView.findViewById<ImageView>(MemberResources.id.O)!! }
    private val detailsLayout by lazy { rootView.findViewById<RelativeLayout>(MemberResources.id.b)!! }
    private val actionsLayout by lazy { rootView.findViewById<RelativeLayout>(MemberResources.id.j)!! }
    private val acceptButton by lazy { rootView.findViewById<TextView>(MemberResources.id.r)!! }
    private val declineButton by lazy { rootView.findViewById<TextView>(MemberResources.id.q)!! }
    private val progressBar by lazy { rootView.findViewById<ProgressBar>(MemberResources.id.k0)!! }

    /**
     * Listeners are attached once per holder, not on each bind, so they must read the current
     * entry instead of capturing one.
     */
    init {
        acceptButton.setOnClickListener { view -> onAcceptClick(setOnClickListener, view) }
        declineButton.setOnClickListener { view -> onDeclineClick(setOnClickListener, view) }
        rootView.setOnClickListener { view -> onRootClick(setOnClickListener, view) }
    }

    // The second callback argument is the action code: 0 = item click, 1 = decline, 2 = accept
    private fun onRootClick(setOnClickListener: (entry: MemberListEntry, viewId: Int) -> Unit, view: View) {
        this.entry?.let {
            setOnClickListener(it, 0)
        }
    }

    private fun onDeclineClick(setOnClickListener: (entry: MemberListEntry, viewId: Int) -> Unit, view: View) {
        // The buttons are hidden before reporting, so a second tap can't fire while the action is
        // pending.
        updateLoadingState(true)
        this.entry?.let {
            setOnClickListener(it, 1)
        }
    }

    private fun onAcceptClick(setOnClickListener: (entry: MemberListEntry, viewId: Int) -> Unit, view: View) {
        updateLoadingState(true)
        this.entry?.let {
            setOnClickListener(it, 2)
        }
    }

    private fun updateLoadingState(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the buttons' space in the layout, so the row does not
        // shift while the progress bar shows.
        val hide = if (loading) View.INVISIBLE else View.VISIBLE
        acceptButton.visibility = hide
        declineButton.visibility = hide
    }

    override fun bind(element: MemberListEntry) {
        super.bind(element)
        this.entry = element
        // Entries of other types are stored but leave every view unchanged.
        if (element is MemberListEntry.MemberRequest) {
            val requestMember = element

            val image = requestMember.groupMembershipRequest.user.avatar

            // Loads the avatar in the version that best fits the measured view size
            fun loadImage(measured: View) {
                // A null avatar or no fitting version ends as a null URL given to Glide.
                val version = image?.findVersionFitting(measured.measuredWidth.toFloat(), measured.measuredHeight.toFloat())
                Glide.with(imageView)
                        .load(version?.baseUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(family?.createLayeredBackground())
                        .error(family?.createLayeredBackground())
                        .transition(createDrawableTransitionOptions())
                        .into(imageView)
            }

            val view: View = imageView
            // A measured height of 0 means no usable size yet, as on a freshly inflated holder.
            if (view.measuredHeight == 0) {
                if (!view.isLaidOut || view.isLayoutRequested) {
                    // Wait for the first layout pass before picking the image size
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                        ) {
                            // Removed before loading, so it runs for one layout pass only instead
                            // of reloading on every later change.
                            v.removeOnLayoutChangeListener(this)
                            loadImage(v)
                        }
                    })
                } else {
                    // The view is laid out with nothing pending, so its zero height is final and
                    // is used as it is.
                    loadImage(view)
                }
            } else {
                loadImage(view)
            }

            // Clears any progress state left from an earlier tap on a recycled holder.
            updateLoadingState(false)
            detailsLayout.visibility = View.VISIBLE
            actionsLayout.visibility = View.GONE
            nameView.text = requestMember.groupMembershipRequest.user.displayName
        }
    }
}
