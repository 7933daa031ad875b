/*
 * Binds a Friend to a list row with an avatar, a name and a check icon, and toggles that friend's
 * place in a caller-owned selection list when the row is clicked. Selection is matched by friend
 * id, so the list and the icon stay consistent even when holders are recycled and rebound to new
 * Friend instances. Clicks do nothing until bind has set the friend. Each toggle is reported
 * through viewClick with a selected or deselected code, and the avatar is loaded only once the
 * image view has a measured size.
 */
package uk.co.valroro.feature.message.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.ThemeDrawables

class MemberViewHolder(
    rootView: View,
    private val themeDrawables: ThemeDrawables.Family,
    private val selectedItems: ArrayList<Friend>,
    private val viewClick: (Friend, Int) -> Unit
) : BaseEndlessListViewHolder2<Friend, Void>(rootView) {
    private val avatarView by lazy { itemView.findViewById<ImageView>(uk.co.valroro.feature.message.R.id.g) }
    private val nameText by lazy { itemView.findViewById<TextView>(uk.co.valroro.feature.message.R.id.Y) }
    private val checkIcon by lazy { itemView.findViewById<ImageView>(uk.co.valroro.feature.message.R.id.l0) }

    /**
     * Null until the first bind; the click listener ignores clicks while it is null.
     */
    var friend: Friend? = null

    /**
     * Compares ids, not references, so a different Friend object with the same id counts as
     * selected.
     */
    fun isSelected(): Boolean {
        return selectedItems.find {
            it.id == friend?.id
        } != null
    }

    /**
     * Removes only the first entry whose id matches.
     */
    fun removeFriend() {
        selectedItems.find {
            it.id == friend?.id
        }?.also {
            selectedItems.remove(it)
        }
    }

    init {
        // The order is update the list, then the icon, then notify, so viewClick already sees the
        // new selection.
        rootView.setOnClickListener {
            friend?.also {
                if (isSelected()) {
                    removeFriend()
                    checkIcon.setImageResource(R.drawable.A1)
                    viewClick(it, VIEW_TYPE_DESELECTED)
                } else {
                    selectedItems.add(it)
                    checkIcon.setImageResource(R.drawable.t)
                    viewClick(it, VIEW_TYPE_SELECTED)
                }
            }
        }
    }

    override fun bind(element: Friend, model: Void?) {
        friend = element

        with(avatarView) {
            // The measured size picks the avatar version; running this before measurement would
            // pass 0 by 0.
            fun setupImage() {
                val width = measuredWidth
                val height = measuredHeight
                val url = element.avatar?.findVersionFitting(width.toFloat(), height.toFloat())?.baseUrl

                Glide
                    .with(avatarView)
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(themeDrawables.createLayeredBackground())
                    .error(themeDrawables.createLayeredBackground())
                    .transition(createDrawableTransitionOptions())
                    .into(avatarView)
            }

            // Wait for a layout pass when the avatar has not been measured yet
            if (measuredHeight == 0 && (!isLaidOut || isLayoutRequested)) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                    ) {
                        // Detaches on the first layout change so the image loads once for this
                        // bind.
                        view.removeOnLayoutChangeListener(this)
                        setupImage()
                    }
                })
            } else {
                setupImage()
            }
        }

        nameText.text = element.displayName
        // Recomputed on every bind because a recycled holder may still show the previous friend's
        // icon.
        checkIcon
            .setImageResource(if (isSelected()) R.drawable.t else R.drawable.A1)
    }

    companion object {
        const val VIEW_TYPE_ITEM = 1
        /**
         * Sent as the second argument of viewClick after a click.
         */
        const val VIEW_TYPE_SELECTED = 2
        const val VIEW_TYPE_DESELECTED = 3
    }
}
