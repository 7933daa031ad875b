/*
 * Shows paged lesson rows in a RecyclerView, each with a title, a thumbnail, a divider and a
 * completion tick. Pages are diffed with LessonElement.ItemCallback on the dispatchers from
 * PagingDataDispatchers. The click listener is handed to each ViewHolder when the holder is
 * created. It must therefore be set before rows are first created, and each holder then reports
 * clicks with the lesson it last bound.
 */
package uk.co.valroro.feature.lms.ui.course

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.lms.databinding.ListCourseLessonBinding
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.pagination.PagingDataDispatchers
import uk.co.valroro.lib.resources.R as LibR

class LessonsAdapter : PagingDataAdapter<LessonElement, LessonsAdapter.ViewHolder>(
    LessonElement.ItemCallback(),
    PagingDataDispatchers.backgroundDispatcher,
    PagingDataDispatchers.workerDispatcher
) {

    /**
     * Read only in onCreateViewHolder. Holders created before it is set keep null and never report
     * clicks, and changing it later does not reach existing holders.
     */
    var listener: ((View, Lesson) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for placeholder positions when placeholders are enabled. Such rows
        // are left unbound and keep whatever they last showed.
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListCourseLessonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, listener)
    }

    class ViewHolder(private val binding: ListCourseLessonBinding, private val onItemClick: ((View, Lesson) -> Unit)?) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder. The bound element is looked up on each click, so a recycled
            // holder reports its latest lesson.
            itemView.setOnClickListener { dispatchClick(it) }
        }

        /**
         * Resolved once per holder from the row's context and used to tint the placeholder
         * thumbnail.
         */
        private val tintColor: Int = ThemeColor.POST_TINT.colorInt(itemView.context)
        private val imageLoader = ImageLoader()
        private var element: LessonElement? = null

        private fun bindImageSpec(element: LessonElement, placeholder: Placeholder, spec: ImageLoader.Spec) = with(spec) {
            image = element.lesson.image
            this.placeholder = placeholder
            reset()
        }

        private fun dispatchClick(view: View) {
            // Clicks before the first bind are ignored. The callback receives the whole row view,
            // not the view passed in.
            val currentElement = element ?: return
            onItemClick?.invoke(itemView, currentElement.lesson)
        }

        fun bind(item: LessonElement) {
            // Stored first, so any later click resolves to this item rather than the one the
            // holder showed before recycling.
            element = item
            val isCompleted = item.lesson.state == Lesson.State.COMPLETED
            // Completed lessons get their title struck through
            binding.title.text = if (isCompleted) SpannableStringBuilder().also {
                val span = StrikethroughSpan()
                val start = it.length
                it.append(item.lesson.name)
                // The span covers exactly the appended name. On the fresh builder start is 0 and
                // the end is the new length, for example 0 to 8 for an eight-letter name.
                it.setSpan(span, start, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                item.lesson.name
            }
            val placeholder = Placeholder.ofResource(LibR.drawable.ic_image_placeholder_lesson, tintColor)
            imageLoader
                .forView(binding.thumbnail)
                .load { bindImageSpec(item, placeholder, this) }
            // Only the divider is faded. It is 0.5 for a locked lesson or a course the user has
            // not joined, and 1.0 otherwise.
            binding.divider.alpha = item.alpha
            // Both branches are set on every bind, so a recycled holder cannot keep the tick from
            // a completed lesson.
            binding.tickView.visibility = if (isCompleted) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
