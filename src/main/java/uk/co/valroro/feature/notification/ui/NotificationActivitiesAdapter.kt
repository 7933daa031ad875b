/*
 * Shows notification activities in a RecyclerView, with ListAdapter diffing submitted lists
 * through NotificationActivityDiffCallback. Each ViewHolder binds one activity's seen state, text,
 * avatar and relative time. A tap passes the activity the holder last bound to
 * onNotificationClick.
 */
package uk.co.valroro.feature.notification.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.time.ZoneOffset
import uk.co.valroro.feature.notification.databinding.ItemNotificationActivityBinding
import uk.co.valroro.feature.notification.domain.NotificationActivity
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.theme.ThemeDrawables

/**
 * The theme drawables and click callback are handed unchanged to every created ViewHolder.
 */
class NotificationActivitiesAdapter(
    private val themeDrawables: ThemeDrawables,
    private val onNotificationClick: (NotificationActivity) -> Unit
) : ListAdapter<NotificationActivity, NotificationActivitiesAdapter.ViewHolder>(NotificationActivityDiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If getItem gives null, nothing is bound and the holder keeps its previous content.
        holder.bind(getItem(position) ?: return)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            binding = ItemNotificationActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            themeDrawables = themeDrawables,
            onNotificationClick = onNotificationClick
        )
    }

    class ViewHolder(
        private val binding: ItemNotificationActivityBinding,
        private val themeDrawables: ThemeDrawables,
        private val onNotificationClick: (NotificationActivity) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind, so a tap before then does nothing.
         */
        private var activity: NotificationActivity? = null

        init {
            // Set once per holder, not per bind, so the click reads activity when it happens and
            // reports the item currently shown.
            binding.root.setOnClickListener { onItemClick(it) }
        }

        fun bind(notificationActivity: NotificationActivity) {
            activity = notificationActivity

            binding.apply {
                // Unseen items show statusIcon and actorText; seen items show messageText instead,
                // and both text views get the same text.
                statusIcon.isGone = notificationActivity.seen
                messageText.isVisible = notificationActivity.seen
                actorText.isGone = notificationActivity.seen

                // Avatar (loaded from imageUrl)
                loadAvatar(notificationActivity.imageUrl, avatar)

                messageText.text = notificationActivity.text
                actorText.text = notificationActivity.text

                // Timestamp
                timeText.text = notificationActivity.happenedAt?.let { dateTime ->
                    val epochMillis = dateTime.toInstant(ZoneOffset.UTC).toEpochMilli()
                    formatRelativeTime(
                        epochMillis,
                        binding.root.context,
                        System.currentTimeMillis()
                    )
                }
            }
        }

        private fun loadAvatar(imageUrl: String?, imageView: ImageView) {
            // A null or empty URL skips Glide and shows the theme's avatar placeholder.
            if (imageUrl.isNullOrEmpty()) {
                imageView.setImageDrawable(themeDrawables.postFamily.avatarPlaceholder())
                return
            }
            // Loads with a circle crop and shows the same placeholder while the image loads.
            Glide.with(imageView.context)
                .load(imageUrl)
                .placeholder(themeDrawables.postFamily.avatarPlaceholder())
                .apply(RequestOptions.circleCropTransform())
                .transition(createDrawableTransitionOptions())
                .into(imageView)
        }

        private fun onItemClick(view: View) {
            activity?.let(onNotificationClick)
        }
    }
}
