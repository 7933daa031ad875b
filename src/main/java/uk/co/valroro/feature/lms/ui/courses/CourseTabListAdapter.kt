/*
 * Shows a whole paged course list for each CourseType, with each CourseType being one item of this
 * adapter. The view type is the enum ordinal, so onCreateViewHolder knows which type to build. The
 * ViewHolder wires its list once in init: it wraps the paging adapter with load-state adapters,
 * submits that type's PagingData and refreshes on that type's events. All observers use
 * viewLifecycleOwner.
 */
package uk.co.valroro.feature.lms.ui.courses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.lms.databinding.ListCoursesBinding
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.recyclerview.createItemDecoration
import uk.co.valroro.lib.resources.R as LibResources

internal class CourseTabListAdapter(
    private val viewLifecycleOwner: LifecycleOwner,
    private val courseTypeDataHolder: CourseTypeDataHolder,
    private val layoutFactories: LayoutFactories,
    private val onCourseClick: (Course) -> Unit
) :
    ListAdapter<CourseType, CourseTabListAdapter.ViewHolder>(object :
        DiffUtil.ItemCallback<CourseType>() {
        /**
         * Enum constants compare by identity, so the same constant counts as both the same item
         * and unchanged content.
         */
        override fun areItemsTheSame(oldItem: CourseType, newItem: CourseType): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CourseType, newItem: CourseType): Boolean {
            return oldItem == newItem
        }
    }) {

    // One view type per CourseType, so a holder wired for one type is never reused for another.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).ordinal
    }

    class ViewHolder(
        private val viewLifecycleOwner: LifecycleOwner,
        courseTypeDataHolder: CourseTypeDataHolder,
        private val layoutFactories: LayoutFactories,
        binding: ListCoursesBinding,
        courseType: CourseType,
        onCourseClick: (Course) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            val adapter = CourseListAdapter(onCourseClick)
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(binding.root.context)
                addItemDecoration(
                    binding.root.context.createItemDecoration(RecyclerView.VERTICAL
                    ) {
                        dimension = 16
                        color = ThemeColor.POST_BACKGROUND.colorInt(itemView.context)
                    }
                )
                // pagingDataAdapter and the create…LoadStateAdapter calls resolve inside
                // buildOnTop's block, and its result becomes the RecyclerView's adapter.
                this.adapter = adapter.buildOnTop {
                    val empty = createEmptyLoadStateAdapter(this@ViewHolder.layoutFactories.loadingLayout(-1))
                    val appendError = createAppendLoadStateAdapter(this@ViewHolder.layoutFactories.loadingLayout(-2))
                    val refreshError =
                        createRefreshLoadStateAdapter(
                            this@ViewHolder.layoutFactories.emptyBindingLayout(LibResources.string.p5, -1)
                        )
                    val sourceLoadingFooter =
                        createSourceLoadStateAdapter(this@ViewHolder.layoutFactories.retryOnErrorLayout(pagingDataAdapter, -1))
                    val prependLoadingHeader =
                        createPrependLoadStateAdapter(this@ViewHolder.layoutFactories.retryOnErrorLayout(pagingDataAdapter, -2))

                    // ConcatAdapter shows adapters in this order, so the three before
                    // pagingDataAdapter render above the course rows and the last two render below
                    // them.
                    ConcatAdapter(
                        empty,
                        sourceLoadingFooter,
                        refreshError,
                        pagingDataAdapter,
                        prependLoadingHeader,
                        appendError
                    )
                }
            }

            // These observers last until viewLifecycleOwner is destroyed, not until this holder is
            // recycled.
            courseTypeDataHolder.getPagingData(courseType).observe(viewLifecycleOwner) { data ->
                adapter.submitData(this@ViewHolder.viewLifecycleOwner.lifecycle, data)
            }
            // With CourseListViewModel as the holder, refresh() reloads from the first page
            // because its getRefreshKey returns null.
            courseTypeDataHolder.getRefreshEvents(courseType)
                .observeEvents(viewLifecycleOwner) { adapter.refresh() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Reverses getItemViewType, because viewType is a CourseType ordinal.
        val courseType = CourseType.values()[viewType]
        val binding = ListCoursesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(
            viewLifecycleOwner = viewLifecycleOwner,
            courseTypeDataHolder = courseTypeDataHolder,
            layoutFactories = layoutFactories,
            binding = binding,
            courseType = courseType,
            onCourseClick = onCourseClick
        )
    }

    // Nothing to bind, because the holder already set itself up for its type in init.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = Unit
}
