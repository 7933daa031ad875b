/*
 * Shows friend suggestions in the mention list with a name and a round avatar. Each bind sets the
 * name, then loads the avatar version that best fits the avatar view's measured size, waiting for
 * one layout pass when the view is not measured yet. Placeholder and error images come from the
 * given theme family, and a row click passes the Friend to onClick.
 */
package uk.co.valroro.feature.mention.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.mention.R
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.theme.ThemeDrawables

class MentionUsersAdapter(
    private val themeDrawablesFamily: ThemeDrawables.Family,
    private val onClick: (Friend) -> Unit
) : MentionsAdapter<Friend>(
    object : DiffUtil.ItemCallback<Friend>() {
        override fun areContentsTheSame(
            oldItem: Friend,
            newItem: Friend
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: Friend,
            newItem: Friend
        ): Boolean {
            // Friends are matched by id, so a renamed friend is rebound in place rather than
            // replaced.
            return oldItem.id == newItem.id
        }
    }
) {

    override fun createItemViewHolder(itemView: View): FriendViewHolder {
        return FriendViewHolder(
            themeDrawablesFamily,
            itemView,
            onClick
        )
    }

    class FriendViewHolder(
        private val themeDrawablesFamily: ThemeDrawables.Family,
        itemView: View,
        onClick: (Friend) -> Unit
    ) : MentionsAdapter.ViewHolder<Friend>(itemView, onClick) {
        /**
         * Nullable lookup: without this view the bind stops right after setting the name.
         */
        private var avatarView: ImageView? = itemView.findViewById(R.id.avatarId)

        override fun onBind(item: Friend) {
            titleView.text = item.displayName
            val imageView = avatarView ?: return
            imageView.visibility = View.VISIBLE

            fun loadAvatar(width: Int, height: Int) {
                // With no avatar the model is null, and Glide falls back to the themed background.
                val imageSrc = item.avatar?.findVersionFitting(
                    width.toFloat(),
                    height.toFloat()
                )?.baseUrl
                // Placeholder and error each get their own drawable from the family, and
                // circleCrop rounds the avatar.
                Glide.with(imageView)
                    .load(imageSrc)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(themeDrawablesFamily.createLayeredBackground())
                    .error(themeDrawablesFamily.createLayeredBackground())
                    .transition(createDrawableTransitionOptions())
                    .into(imageView)
            }

            // The image version is picked by the view's size, so wait for a layout pass when it has none yet
            if (imageView.measuredHeight == 0 && (!imageView.isLaidOut || imageView.isLayoutRequested)) {
                imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                        // Removed first so the avatar is loaded once, on the first layout change
                        // only.
                        view.removeOnLayoutChangeListener(this)
                        loadAvatar(view.measuredWidth, view.measuredHeight)
                    }
                })
            } else {
                // Already measured: for example, a recycled view of 48 by 48 pixels picks the
                // version fitting 48 by 48 at once.
                loadAvatar(imageView.measuredWidth, imageView.measuredHeight)
            }
        }
    }
}
