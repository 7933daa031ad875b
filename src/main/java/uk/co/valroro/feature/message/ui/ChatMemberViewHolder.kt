/*
 * Binds one Friend to a list row: it shows the display name, hides the details and action layouts,
 * and loads a circle-cropped avatar with Glide, using the image version that fits the avatar
 * view's measured size. bind stores the friend, and the row's click listener later passes it to
 * viewClick with CLICK_ACTION. A click before any bind does nothing. If the avatar view has no
 * height yet and is still waiting for layout, the image load moves into a one-shot layout
 * listener.
 */
package uk.co.valroro.feature.message.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.message.R as AppResources
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.theme.ThemeDrawables

class ChatMemberViewHolder(
    private val rootView: View,
    private val themeDrawables: ThemeDrawables.Family,
    private val viewClick: (friend: Friend, clickId: Int) -> Unit
) : BaseEndlessListViewHolder2<Friend, Void>(rootView) {

    /**
     * Null until the first bind, then replaced on each bind so that a click reports the friend
     * this row currently shows.
     */
    var friend: Friend? = null
    /**
     * Each view is looked up on first access and then cached for the holder's lifetime.
     */
    private val nameView: TextView by lazy {
        rootView.findViewById<TextView>(AppResources.id.member_name)
    }
    private val avatarView: ImageView by lazy {
        rootView.findViewById<ImageView>(AppResources.id.member_avatar)
    }
    private val detailsLayout: RelativeLayout by lazy {
        rootView.findViewById<RelativeLayout>(AppResources.id.member_details)
    }
    private val actionLayout: RelativeLayout by lazy {
        rootView.findViewById<RelativeLayout>(AppResources.id.member_action)
    }


    init {
        // Set once per holder in init rather than in bind, so reusing the holder does not add more
        // click listeners.
        rootView.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View) {
        friend?.let { viewClick.invoke(it, CLICK_ACTION) }
    }


    override fun bind(element: Friend, nothing: Void?) {
        friend = element

        var avatarImage: Image?
        // The image version is picked by the avatar's size, so the load waits until it has been measured
        if (avatarView.measuredHeight == 0) {
            // If the height is zero but layout has finished and none is pending, the code falls
            // through and loads at once, passing zero width and height to findVersionFitting.
            if (!avatarView.isLaidOut || avatarView.isLayoutRequested) {
                avatarView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removed on the first layout callback so that this listener starts only
                        // one load.
                        view.removeOnLayoutChangeListener(this)
                        val image = element.avatar
                        val url = image?.findVersionFitting(
                            view.measuredWidth.toFloat(),
                            view.measuredHeight.toFloat()
                        )?.baseUrl
                        Glide.with(avatarView)
                            .load(url)
                            .apply(RequestOptions.circleCropTransform())
                            .placeholder(themeDrawables.createLayeredBackground())
                            .error(themeDrawables.createLayeredBackground())
                            .transition(createDrawableTransitionOptions()).into(avatarView)
                    }
                })

                // The name and visibility are set straight away; only the avatar image waits for
                // layout.
                nameView.text = element.displayName
                detailsLayout.visibility = View.GONE
                actionLayout.visibility = View.GONE
                // Returning here skips the load below, which would otherwise run with zero
                // measurements.
                return
            }
            avatarImage = element.avatar
        } else {
            avatarImage = element.avatar
        }

        // A null avatar, or no fitting version, gives a null url, which Glide handles as a failed
        // load and shows the error drawable.
        val url = avatarImage?.findVersionFitting(
            avatarView.measuredWidth.toFloat(),
            avatarView.measuredHeight.toFloat()
        )?.baseUrl
        // The placeholder and the error each get their own layered background from the theme
        // family.
        Glide.with(avatarView)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(themeDrawables.createLayeredBackground())
            .error(themeDrawables.createLayeredBackground())
            .transition(createDrawableTransitionOptions()).into(avatarView)

        nameView.text = element.displayName
        detailsLayout.visibility = View.GONE
        actionLayout.visibility = View.GONE
    }


    companion object {
        /**
         * The only click id this holder sends to viewClick, used for taps on the whole row.
         */
        const val CLICK_ACTION = 1
    }

}
