/*
 * Shows courses as a paged list of cards and reports which course was tapped. DiffUtil matches
 * rows by id and compares contents with equals, on the dispatchers supplied by
 * PagingDataDispatchers. Each ViewHolder sets its stroke colour and click listener once, when it
 * is created. onBind then stores the course, sets the title, loads the thumbnail with a tinted
 * placeholder and shows or hides the completion tick.
 */
package uk.co.valroro.feature.lms.ui.courses

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.lms.databinding.ListCourseCardBinding
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.pagination.PagingDataDispatchers
import uk.co.valroro.lib.resources.R
import kotlin.math.roundToInt

class CourseListAdapter(private val onCourseClick: (Course) -> Unit) :
    PagingDataAdapter<Course, CourseListAdapter.ViewHolder>(
        object : DiffUtil.ItemCallback<Course>() {
            /**
             * Called only for rows already matched by id, and relies on Course's equals to decide
             * whether the card must be rebound.
             */
            override fun areContentsTheSame(oldItem: Course, newItem: Course): Boolean {
                return oldItem == newItem
            }

            /**
             * Matching on id lets a course whose other fields changed update in place instead of
             * being removed and reinserted.
             */
            override fun areItemsTheSame(oldItem: Course, newItem: Course): Boolean {
                return oldItem.id == newItem.id
            }
        },
        PagingDataDispatchers.backgroundDispatcher,
        PagingDataDispatchers.workerDispatcher,
    ) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When getItem returns null the holder keeps whatever it last bound.
        getItem(position)?.let { item -> holder.onBind(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ListCourseCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onCourseClick)
    }

    class ViewHolder(
        private val binding: ListCourseCardBinding,
        private val onCourseClick: (Course) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the last bound course for the click listener; until the first bind it is null and
         * taps do nothing.
         */
        private var course: Course? = null
        /**
         * Resolved once per holder from the theme and reused as the placeholder tint on every
         * bind.
         */
        private val tintColor = ThemeColor.POST_TINT.colorInt(itemView.context)
        /**
         * One loader per holder, reused each time the holder is rebound.
         */
        private val imageLoader = ImageLoader()

        init {
            val colorStateList = ColorStateList
                .valueOf(ThemeColor.POST_DETAIL.colorInt(itemView.context))
                .withAlpha((0.2 * 255).roundToInt())
            binding.cardView.setStrokeColor(colorStateList)

            // Installed once here and reads course only at click time, so rebinding needs no new
            // listener.
            binding.constraintLayout.setOnClickListener { course?.let(onCourseClick) }
        }

        fun onBind(course: Course) {
            this.course = course

            binding.title.text = course.name

            val placeholder = Placeholder
                .Companion
                .ofResource(R.drawable.course_image_placeholder, tintColor)

            binding.thumbnail.let { image ->

                imageLoader
                    .forView(image)
                    .load {
                        this.image = course.image
                        this.placeholder = placeholder
                    }
            }

            // Both branches are set so a recycled holder never keeps the previous course's tick,
            // and GONE also removes the tick from layout.
            binding.tickView.visibility = if (course.isCompleted) View.VISIBLE else View.GONE
        }
    }
}
