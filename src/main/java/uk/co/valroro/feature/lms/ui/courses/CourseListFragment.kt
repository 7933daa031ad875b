/*
 * Shows the user's courses as two tabs, enrolled and completed, over a pager. The nested Presenter
 * links tabs and pager, turns a tab position into a CourseType and hands it to the view model. The
 * view model's selected type then moves the pager, and its titles relabel the tabs. The saved type
 * must be read before the Presenter is built and written back before observing starts. A
 * course-change result from elsewhere triggers a refresh.
 */
package uk.co.valroro.feature.lms.ui.courses

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.material.tabs.TabLayout
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.lms.R as LmsResources
import uk.co.valroro.feature.lms.databinding.FragmentCoursesPageBinding
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.ui.lmsNavigationFor
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.resources.R as LibResources

/**
 * Abstract; CourseListEntryPoint at the bottom is the concrete Hilt-enabled subclass.
 */
abstract class CourseListFragment : Fragment(LmsResources.layout.fragment_courses_page) {

    private val binding: FragmentCoursesPageBinding by viewBinding(FragmentCoursesPageBinding::bind)
    private val viewModel: CourseListViewModel by viewModels()
    private val navigation = lmsNavigationFor()

    private fun openCourse(course: Course) {
        navigation.navigateToCourse(course.id.value)
    }

    private fun onTypeSelected(type: CourseType) {
        viewModel.setCourseType(type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This has to be read before the Presenter exists, because building it already writes
        // ENROLLED into the view model.
        val savedType = viewModel.getSavedCourseType()
        // Construction throws IllegalStateException if the binding root has no view-tree lifecycle
        // owner.
        val presenter = Presenter(
            binding = binding,
            courseTypeDataHolder = viewModel,
            onCourseTypeSelected = ::onTypeSelected,
            onCourseClick = ::openCourse
        )
        // Filling the tabs selects the first one, which reports ENROLLED; the type the page was
        // opened or left with is put back before it is observed.
        viewModel.setCourseType(savedType)

        setFragmentResultListener("on_course_changed") { _, _ ->
            clearFragmentResult("on_course_changed")
            viewModel.emitRefreshEvents()
        }

        // Observing starts only after the restore, so the first emission is the saved type and the
        // pager opens on that tab.
        viewModel.selectedTypeData.observe(
            viewLifecycleOwner,
            { courseType -> presenter.selectTab(courseType) }
        )
        // These titles override the fixed labels that setTabText applies.
        viewModel.tabTitles.observe(
            viewLifecycleOwner,
            { titles -> presenter.bind(titles) }
        )
    }

    internal class Presenter(
        private val binding: FragmentCoursesPageBinding,
        courseTypeDataHolder: CourseTypeDataHolder,
        private val onCourseTypeSelected: (CourseType) -> Unit = {},
        onCourseClick: (Course) -> Unit = {}
    ) {

        private val tabAdapter: CourseTabListAdapter

        init {
            val root = binding.root
            // The tab adapter needs this owner to observe courseTypeDataHolder per page.
            val lifecycleOwner = root.findViewTreeLifecycleOwner()
                ?: throw IllegalStateException("ViewLifecycleOwner not found")

            tabAdapter = CourseTabListAdapter(
                courseTypeDataHolder = courseTypeDataHolder,
                viewLifecycleOwner = lifecycleOwner,
                onCourseClick = onCourseClick,
                layoutFactories = LayoutFactories()
            )

            binding.toolbar.title = binding.root.context.getString(LibResources.string.courses_title)
            binding.pager.adapter = tabAdapter
            // With only two pages, a limit of 1 keeps the unselected page alive too.
            binding.pager.offscreenPageLimit = 1
            attachTabListener()
            // Only two types are submitted, matching the 0 and 1 positions that setTabText,
            // onTabSelected and selectTab all assume.
            tabAdapter.submitList(
                listOf(CourseType.ENROLLED, CourseType.COMPLETED)
            )
        }

        private fun setTabText(tab: TabLayout.Tab, position: Int) {
            tab.text = binding.tabs.context.getString(
                when (position) {
                    0 -> LibResources.string.courses_tab_enrolled
                    1 -> LibResources.string.courses_tab_completed
                    else -> throw UnsupportedOperationException("We don't support more than 2 tabs")
                }
            )
        }

        private fun attachTabListener() {
            binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // This uses the same 0 to ENROLLED, 1 to COMPLETED mapping as selectTab;
                    // change both together.
                    if (tab == null) return
                    val type = when (tab.position) {
                        0 -> CourseType.ENROLLED
                        1 -> CourseType.COMPLETED
                        else -> throw UnsupportedOperationException("tab selected at position ${tab.position}")
                    }
                    onCourseTypeSelected(type)
                }
            })
            binding.tabs.setupWithViewPager(binding.pager, ::setTabText)
        }

        // A null map or a missing key clears that tab's text; a tab that doesn't exist is skipped.
        fun bind(titles: Map<CourseType, CharSequence>?) {
            binding.tabs.getTabAt(0)?.text = titles?.get(CourseType.ENROLLED)
            binding.tabs.getTabAt(1)?.text = titles?.get(CourseType.COMPLETED)
        }

        fun selectTab(expectedType: CourseType = CourseType.ENROLLED) {
            // For example, COMPLETED gives index 1.
            val tabPagerIndex = when (expectedType) {
                CourseType.ENROLLED -> 0
                CourseType.COMPLETED -> 1
            }
            // The guard skips a redundant jump when the pager already shows that page, e.g. after
            // the user's own tab tap reported the same type. Otherwise the page switches without
            // smooth scrolling.
            if (binding.pager.currentItem != tabPagerIndex) {
                binding.pager.setCurrentItem(tabPagerIndex, false)
            }
        }
    }

    @AndroidEntryPoint
    class CourseListEntryPoint : Hilt_CourseListFragment_CourseListEntryPoint()
}
