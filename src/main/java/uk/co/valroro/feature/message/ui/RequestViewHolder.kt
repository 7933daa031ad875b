/*
 * Binds a friend-request item into a row with avatar, name, and accept and ignore buttons, and
 * reports taps through viewClick with the Friend and an action code. bind casts the item to
 * ConversationListItem.RequestItem, so any other subtype throws ClassCastException, and it stores
 * the friendRequest for the click handlers. A button tap swaps both buttons for a progress view
 * before reporting. The next bind restores the buttons, so a recycled row doesn't keep an earlier
 * row's progress state. The avatar loads through Glide at the view's measured size, and waits for
 * the first layout when no size is known yet.
 */
package uk.co.valroro.feature.message.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.message.R
import uk.co.valroro.feature.message.data.ConversationListItem
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.theme.ThemeDrawables

class RequestViewHolder(
    rootView: View,
    private val themeDrawables: ThemeDrawables.Family,
    private val viewClick: (Friend, Int) -> Unit
) : BaseEndlessListViewHolder2<ConversationListItem, Void>(rootView) {
    companion object {
        /**
         * Codes sent as viewClick's second argument: a row tap sends 4, the accept button sends 3
         * and the ignore button sends 2.
         */
        const val ACTION_ACCEPT_BUTTON = 1
        const val ACTION_IGNORE_BUTTON = 2
        const val ACTION_ADD_FRIEND = 3
        const val ACTION_OPEN_PROFILE = 4
    }

    private val avatarView = lazy { findAvatarImage() }
    private val nameView = lazy { findNameText() }
    private val acceptButton = lazy { findAcceptButton() }
    private val ignoreButton = lazy { findIgnoreButton() }
    private val progressView = lazy { findProgressView() }

    /**
     * Set by bind from the request item; null before the first bind, when all three click handlers
     * do nothing.
     */
    var friend: Friend? = null

    /**
     * Reading acceptButton and ignoreButton here resolves both views at construction, so each
     * keeps a single listener across rebinds.
     */
    init {
        rootView.setOnClickListener { notifyRowClick() }
        acceptButton.value.setOnClickListener { notifyAcceptClick() }
        ignoreButton.value.setOnClickListener { notifyIgnoreClick() }
    }

    private fun findAvatarImage(): ImageView = itemView.findViewById(R.id.request_avatar)
    private fun findAcceptButton(): View = itemView.findViewById(R.id.request_accept)
    private fun findIgnoreButton(): View = itemView.findViewById(R.id.request_ignore)
    private fun findProgressView(): View = itemView.findViewById(R.id.request_progress)
    private fun findNameText(): TextView = itemView.findViewById(R.id.request_name)

    private fun notifyRowClick() {
        // A row tap reports ACTION_OPEN_PROFILE for the bound friend and does nothing before the
        // first bind.
        friend?.let { viewClick(it, ACTION_OPEN_PROFILE) }
    }

    /**
     * Hiding both buttons before the callback means neither can be tapped again for this row until
     * the next bind shows them.
     */
    private fun notifyAcceptClick() {
        friend?.let {
            acceptButton.value.visibility = View.GONE
            ignoreButton.value.visibility = View.GONE
            progressView.value.visibility = View.VISIBLE
            viewClick(it, ACTION_ADD_FRIEND)
        }
    }

    private fun notifyIgnoreClick() {
        friend?.let {
            acceptButton.value.visibility = View.GONE
            ignoreButton.value.visibility = View.GONE
            progressView.value.visibility = View.VISIBLE
            viewClick(it, ACTION_IGNORE_BUTTON)
        }
    }

    override fun bind(element: ConversationListItem, v: Void?) {
        friend = (element as ConversationListItem.RequestItem).friendRequest
        // Reset on every bind because an earlier tap may have left this view showing progress.
        acceptButton.value.visibility = View.VISIBLE
        ignoreButton.value.visibility = View.VISIBLE
        progressView.value.visibility = View.GONE
        // friend is a var, so let pins the value for the lambdas below, including the deferred
        // layout listener.
        friend?.let { friend ->
            avatarView.value.let {
                // A zero height on a view that is not laid out, or that has a layout pending,
                // defers the load. A laid-out view with zero height still loads at once, at 0 by
                // 0.
                if (it.measuredHeight == 0) {
                    // The view isn't laid out yet, so its size isn't yet known
                    if (!it.isLaidOut || it.isLayoutRequested) {
                        it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                                // Removed before loading so it runs once per bind and not on every
                                // later layout.
                                view.removeOnLayoutChangeListener(this)

                                // The size is read from the callback's view, which is the avatar
                                // itself because only it holds this listener.
                                val avatarUrl: String? = friend.avatar
                                    ?.findVersionFitting(
                                        view.measuredWidth.toFloat(),
                                        view.measuredHeight.toFloat()
                                    )?.baseUrl
                                // Here circleCropTransform is applied before the placeholder and
                                // error drawables; each of the three is a request option.
                                Glide.with(avatarView.value)
                                    .load(avatarUrl)
                                    .apply(RequestOptions.circleCropTransform())
                                    .placeholder(themeDrawables.createLayeredBackground())
                                    .error(themeDrawables.createLayeredBackground())
                                    .transition(createDrawableTransitionOptions())
                                    .into(avatarView.value)
                            }
                        })
                    } else {
                        // The view is laid out, load image immediately
                        val avatarUrl: String? = friend.avatar
                            ?.findVersionFitting(
                                it.measuredWidth.toFloat(),
                                it.measuredHeight.toFloat()
                            )?.baseUrl
                        Glide.with(avatarView.value)
                            .load(avatarUrl)
                            .apply(RequestOptions.circleCropTransform())
                            .placeholder(themeDrawables.createLayeredBackground())
                            .error(themeDrawables.createLayeredBackground())
                            .transition(createDrawableTransitionOptions())
                            .into(avatarView.value)
                    }
                } else {
                    // The view is already measured, load image immediately
                    val avatarUrl: String? = friend.avatar
                        ?.findVersionFitting(
                            it.measuredWidth.toFloat(),
                            it.measuredHeight.toFloat()
                        )?.baseUrl
                    Glide.with(avatarView.value)
                        .load(avatarUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(themeDrawables.createLayeredBackground())
                        .error(themeDrawables.createLayeredBackground())
                        .transition(createDrawableTransitionOptions())
                        .into(avatarView.value)
                }
            }
            // Set only when friend is non-null; otherwise the name keeps its previous text and no
            // avatar load starts.
            nameView.value.text = friend.displayName
        }
    }
}
