/*
 * Renders a course detail screen and turns taps on it into navigation, purchases and snackbars.
 * The fragment observes three view-model streams: the course page result, the paged lessons and
 * single-use course-change events. It hands their data to the nested Presenter, which owns the
 * view binding and draws the header, tabs, lessons list, member previews and overflow menu. The
 * Presenter sends user actions back through constructor callbacks to fragment methods, which call
 * the view model, navigate or show messages. Fragment results under "on_lesson_changed" and
 * "on_course_completed" reload both the page and the lessons. Purchase results drive one reusable
 * status dialog.
 */
package uk.co.valroro.feature.lms.ui.course

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import retrofit2.HttpException
import timber.log.Timber
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.lms.R
import uk.co.valroro.feature.lms.databinding.FragmentCourseDetailsBinding
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.ui.lmsNavigationFor
import uk.co.valroro.feature.lms.ui.OpenProfile
import uk.co.valroro.feature.purchase.domain.PurchaseItemException
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.ui.PurchasedItemStatusDialog
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.billingclient.BillingErrorMapper
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.ui.Snackbars

/**
 * Abstract, so it is never created directly; the nested CourseDetailsEntryPoint is the concrete
 * Hilt-annotated subclass that receives the injected fields below.
 */
abstract class CourseDetailsPageFragment : Fragment(R.layout.fragment_course_details) {
    @Inject lateinit var openProfile: OpenProfile
    @Inject lateinit var openDeepLink: OpenDeeplink
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * Scoped to this fragment, so it outlives view recreation, while the presenter and snackbars
     * are rebuilt for each new view.
     */
    private val viewModel by viewModels<CourseDetailsViewModel>()
    /**
     * Every Presenter method and the animator listener reach views through this one binding.
     */
    private val binding by viewBinding(FragmentCourseDetailsBinding::bind)

    /**
     * Assigned in onViewCreated; any observer or posted callback that runs before that would
     * throw, which is why all observers are registered after it.
     */
    private lateinit var presenter: Presenter
    /**
     * Nulled in onDestroyView so that late callbacks calling snackbars?.showSnackbar do nothing
     * instead of touching a destroyed view.
     */
    private var snackbars: Snackbars? = null
    /**
     * The course animation view stays visible only while its animation runs. onCourseCompleted
     * also makes it visible before playing, and it hides itself again when the animation ends.
     */
    private val animationAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            binding.course.isVisible = false
        }

        override fun onAnimationStart(animation: Animator) {
            binding.course.isVisible = true
        }
    }
    private val navigation = lmsNavigationFor()

    /**
     * The same listener instance is added again in onViewCreated, so removing it here keeps a
     * recreated view from carrying duplicate listeners.
     */
    override fun onDestroyView() {
        snackbars = null
        binding.course.removeAnimatorListener(animationAdapter)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created per view because the presenter's constructor needs the view's lifecycle owner,
        // and the fragment has attached it to the root by the time onViewCreated runs.
        snackbars = Snackbars(view)
        presenter = createPresenter()

        // The observers are bound to viewLifecycleOwner, so they stop with the view. Each handler
        // calls the presenter, which is already assigned at this point.
        viewModel.lessonElements.observe(viewLifecycleOwner, ::onLessonsPaged)
        viewModel.page.observe(viewLifecycleOwner, ::onCoursePageLoaded)
        viewModel.singleUseEventLiveData.observeEvents(viewLifecycleOwner, ::onCourseChanged)

        binding.course.addAnimatorListener(animationAdapter)

        // Both listeners and the purchase observer are registered again for each view. Their
        // handlers post work that uses this view's binding and presenter.
        registerLessonChangedListener()
        registerCourseCompletedListener()
        observePurchaseResults()
    }

    /**
     * Connects every Presenter callback to a fragment or view-model member. onBodyTabSelected
     * stores the chosen tab id in viewModel.bodyTab, and restart goes straight to the view model.
     */
    private fun createPresenter(): Presenter {
        return Presenter(
            binding = binding,
            imageLoader = imageLoader,
            onEnrollClicked = ::startPurchase,
            onRestartClicked = viewModel::restartCourse,
            openLesson = ::onLessonSelected,
            onNotEnrolledClicked = ::onLessonNotEnrolled,
            onLockedClicked = ::onLessonLocked,
            openGroup = ::openGroup,
            onBodyTabSelected = { viewModel.bodyTab = it },
            openProfile = ::openUserProfile,
            showMembers = ::openMembers,
            openFollowUpDestination = ::openDeepLinkDestination
        )
    }

    /**
     * Records the tapped row's position in the view model before leaving for the lesson screen.
     */
    private fun selectLesson(position: Int) {
        viewModel.scrollTo = position
    }

    private fun openUserProfile(userId: String) {
        openProfile.openProfile(userId)
    }

    /**
     * The CourseType says which member list was asked for, ENROLLED or COMPLETED, depending on
     * which preview's "see all" was tapped.
     */
    private fun openMembers(courseType: CourseType) {
        navigation.navigateToCourseMembers(viewModel.courseId.value, courseType)
    }

    private fun openDeepLinkDestination(deepLink: String) {
        openDeepLink.invoke(deepLink)
    }

    private fun startPurchase() {
        viewModel.startPurchase(requireActivity())
    }

    /**
     * The position is stored first and the navigation follows, so the view model already holds it
     * when the lesson screen opens.
     */
    private fun onLessonSelected(position: Int, lesson: Lesson) {
        selectLesson(position)
        navigateToLesson(lesson)
    }

    /**
     * The message names the course title from the view model, not the tapped lesson.
     */
    private fun onLessonNotEnrolled(lesson: Lesson) {
        snackbars?.showSnackbar(
            getString(
                uk.co.valroro.lib.resources.R.string.lms_course_not_enrolled_message,
                viewModel.courseTitle
            )
        )
    }

    /**
     * The Presenter passes the first available lesson here, not the locked one that was tapped, so
     * the message names the lesson the user can open.
     */
    private fun onLessonLocked(lesson: Lesson) {
        snackbars?.showSnackbar(
            getString(uk.co.valroro.lib.resources.R.string.lms_lesson_locked_message, lesson.name)
        )
    }

    private fun openGroup(groupKey: String) {
        navigation.navigateToGroup(groupKey)
    }

    /**
     * Every error is logged. A BillingError is shown only when the mapper returns a message; if it
     * returns null, nothing is shown and the generic snackbar is skipped.
     */
    private fun showError(e: Throwable) {
        Timber.e(e)
        if (e is BillingError) {
            val message = with(BillingErrorMapper) { e.getErrorMessage(requireContext()) }
            if (message != null) {
                snackbars?.showSnackbar(message)
            }
            return
        }
        snackbars?.showError(e)
    }

    /**
     * A 404 replaces the whole screen with the not-found message; any other HTTP code only shows a
     * snackbar over the current content.
     */
    private fun handleHttpError(e: HttpException, presenter: Presenter) {
        if (e.code() == 404) {
            presenter.showLoadError()
        } else {
            showError(e)
        }
    }

    /**
     * The stored result under the key is cleared so it is not delivered again. The work is posted
     * to the root view so it runs on a later main-thread pass rather than inside the result
     * dispatch.
     */
    private fun registerCourseCompletedListener() {
        setFragmentResultListener("on_course_completed") { _, _ ->
            clearFragmentResult("on_course_completed")

            binding.root.post(::onCourseCompleted)
        }
    }

    /**
     * Does the same reload as refreshCourse, and also plays the completion animation first.
     */
    private fun onCourseCompleted() {
        binding.course.isVisible = true
        binding.course.playAnimation()

        viewModel.loadPage()
        presenter.refreshLessons()
    }

    /**
     * statusDialog is captured by the observer, so one dialog lives across emissions for this
     * view. Take a purchase that emits status A, then B, then GOOGLE_ACKNOWLEDGED. A creates and
     * shows the dialog and displays A, B reuses it, and the acknowledged status is displayed and
     * then dismissed. The variable is reset, so the next purchase opens a new dialog.
     */
    private fun observePurchaseResults() {
        var statusDialog: PurchasedItemStatusDialog? = null

        viewModel.purchaseResult.observe(viewLifecycleOwner, Observer { result ->

            val purchasedItemStatus: PurchasedItem.Status? = result?.item?.status
            if (purchasedItemStatus != null) {
                val dialog = statusDialog ?: PurchasedItemStatusDialog.create(
                    requireView().context,
                    viewLifecycleOwner
                ).also {
                    statusDialog = it
                    it.buildDialog().show()
                }
                dialog.showStatus(purchasedItemStatus)

                if (purchasedItemStatus == PurchasedItem.Status.GOOGLE_ACKNOWLEDGED) {
                    dialog.dismiss()
                    statusDialog = null
                }
            }

            // An error closes any open status dialog before the error is shown, so the two never
            // appear together.
            val error = result?.error
            if (error != null) {
                statusDialog?.dismiss()
                statusDialog = null
                showError(error)
            }

            // Runs for every non-null result after the status and error handling, whether either
            // was present or not.
            result?.onConsume?.invoke()
        })
    }

    private fun registerLessonChangedListener() {
        setFragmentResultListener("on_lesson_changed") { _, _ ->
            clearFragmentResult("on_lesson_changed")

            binding.root.post(::refreshCourse)
        }
    }

    private fun refreshCourse() {
        viewModel.loadPage()
        presenter.refreshLessons()
    }

    private fun onLessonsPaged(lessons: PagingData<LessonElement>) {
        presenter.showLessons(lessons)
    }

    /**
     * On success the page is assumed non-null. Failures split by type: an HTTP 404 gives a
     * full-screen not-found message, a PurchaseItemException gives a full-screen message with its
     * product id, and anything else gives a snackbar.
     */
    private fun onCoursePageLoaded(result: Result<CoursePage>) {
        val page = result.getOrNull()
        val error = result.exceptionOrNull()
        with(presenter) {
            when (error) {
                null -> showCoursePage(page!!)
                is HttpException -> handleHttpError(error, this)
                is PurchaseItemException -> showPurchaseError(error.productId)
                else -> showError(error)
            }
        }
    }

    /**
     * Publishes an empty result under COURSE_CHANGED_KEY for whichever screen listens for it, then
     * reloads the lessons list.
     */
    private fun onCourseChanged(unit: Unit) {
        setFragmentResult(COURSE_CHANGED_KEY, Bundle.EMPTY)
        presenter.refreshLessons()
    }

    private fun navigateToLesson(lesson: Lesson) {
        navigation.navigateToLesson(lesson.courseId.value, lesson.id.value)
    }

    /**
     * Built once per view. Its init block wires the list, member previews, click listeners, app
     * bar and menu. Construction throws IllegalStateException if the binding's root has no
     * view-tree lifecycle owner.
     */
    class Presenter(
        private val binding: FragmentCourseDetailsBinding,
        private val imageLoader: ImageLoader,
        private val onEnrollClicked: () -> Unit,
        private val onRestartClicked: () -> Unit,
        private val openLesson: (position: Int, lesson: Lesson) -> Unit,
        private val onNotEnrolledClicked: (lesson: Lesson) -> Unit,
        private val onLockedClicked: (lesson: Lesson) -> Unit,
        private val openGroup: (groupKey: String) -> Unit,
        private val onBodyTabSelected: (Int) -> Unit,
        private val openProfile: (userId: String) -> Unit,
        private val showMembers: (CourseType) -> Unit,
        private val openFollowUpDestination: (deepLink: String) -> Unit,
    ) {
        private val lessonsAdapter = LessonsAdapter()
        private val tabListener: TabListener = TabListener()
        /**
         * Its lifecycle is passed to submitData, so paging updates follow the view's lifecycle.
         */
        private val lifecycleOwner: LifecycleOwner = binding.root.findViewTreeLifecycleOwner()
            ?: throw IllegalStateException("the presenter must be attached to UI")

        /**
         * Null until the first showCoursePage. Lesson taps, menu clicks, tab content and the
         * toolbar title all read this field at the moment they run.
         */
        private var coursePage: CoursePage? = null // last result

        /**
         * All three are assigned by setupMenu during init; updateMenuItems must not run before
         * that.
         */
        private lateinit var unenrollMenuItem: MenuItem
        private lateinit var restartMenuItem: MenuItem
        private lateinit var linkToGroupMenuItem: MenuItem

        /**
         * Wraps the lessons adapter in the load-state adapters from buildLoadStateAdapters and
         * shares one LayoutFactories instance among them.
         */
        private fun buildConcatAdapter(
            lessonsAdapter: LessonsAdapter,
        ): ConcatAdapter {
            val layoutFactories = LayoutFactories()
            return lessonsAdapter.buildOnTop {
                buildLoadStateAdapters(layoutFactories, this)
            }
        }

        private fun buildLoadStateAdapters(
            layoutFactories: LayoutFactories,
            f: LoadStateAdapterFactory
        ): ConcatAdapter {
            // The rows appear in this order: a prepend loading row, a retry row for source errors,
            // a refresh message row, the lessons, a retry row for empty errors, and an append
            // loading row.
            return ConcatAdapter(
                f.createPrependLoadStateAdapter(
                    layoutFactories.loadingLayout(-2)
                ),
                f.createSourceLoadStateAdapter(
                    layoutFactories.retryOnErrorLayout(f.pagingDataAdapter, -1)
                ),
                f.createRefreshLoadStateAdapter(
                    layoutFactories.emptyBindingLayout(
                        uk.co.valroro.lib.resources.R.string.lms_lessons_refresh_message, -1
                    )
                ),
                f.pagingDataAdapter,
                f.createEmptyLoadStateAdapter(
                    layoutFactories.retryOnErrorLayout(f.pagingDataAdapter, -2)
                ),
                f.createAppendLoadStateAdapter(
                    layoutFactories.loadingLayout(-2)
                )
            )
        }

        /**
         * Cases are checked in order. Not being enrolled in the course wins over a locked lesson.
         * For a locked lesson, if no loaded lesson is available, the tap does nothing.
         */
        private fun onLessonClicked(lesson: Lesson, manager: LinearLayoutManager, view: View) {
            when {
                lesson.courseEnrollmentState == Course.EnrollmentState.NOT_ENROLLED -> onNotEnrolledClicked(lesson)

                lesson.isLocked -> lessonsAdapter.findFirstAvailableLesson()?.also {
                    onLockedClicked(it.lesson)
                }

                else -> {
                    // The layout manager gives the position within the whole combined adapter, so
                    // any load-state rows above the lessons are counted.
                    val position = manager.getPosition(view)
                    openLesson(position, lesson)
                }
            }
        }

        /**
         * peek reads only items already loaded, without starting a page load. Null placeholders
         * are skipped, and null is returned when no loaded element is available.
         */
        private fun LessonsAdapter.findFirstAvailableLesson() = (0 until itemCount)
            .asSequence()
            .mapNotNull { peek(it) }
            .firstOrNull(LessonElement::isAvailable)

        /**
         * page.lessonCount is used as the row index; -1 means there is no target. The bound is the
         * combined adapter's item count: with a target of 5 and only 3 rows present, nothing
         * scrolls and only a log line is written.
         */
        private fun scrollToCurrentLesson(page: CoursePage) {
            val selectedLesson = page.lessonCount

            // no lesson to scroll to
            if (selectedLesson == -1) return

            val itemCount = binding.lessonsList.adapter?.itemCount ?: 0

            if (selectedLesson < itemCount) {
                binding.lessonsList.scrollToPosition(selectedLesson)

                Timber.d("scrolled to=$selectedLesson itemCount=$itemCount")
                return
            }

            Timber.d("can not scroll to=$selectedLesson itemCount=$itemCount")
        }

        /**
         * setupAppBar runs last and calls setupMenu, which assigns the lateinit menu items.
         */
        init {
            setupLessonsList()
            setupMembersSections()
            setupClickListeners()
            setupAppBar()
        }

        /**
         * The primary action button and the premium sash both start the same enroll callback.
         */
        private fun setupClickListeners() {
            binding.primaryAction.setOnClickListener { onEnrollClick() }
            binding.premiumSash.setOnClickListener { onEnrollClick() }
        }

        private fun onEnrollClick() {
            onEnrollClicked()
        }

        private fun setupLessonsList() {
            binding.lessonsList.adapter = buildConcatAdapter(lessonsAdapter)
            val manager = LinearLayoutManager(binding.root.context)
            binding.lessonsList.layoutManager = manager

            // The listener captures the layout manager so a click handler can turn the clicked
            // view into a position.
            lessonsAdapter.listener = { view, lesson ->
                handleLessonClick(manager, view, lesson)
            }
        }

        /**
         * When the loaded course is sold as an in-app purchase, tapping any lesson starts the
         * purchase flow. Before a page loads, or for other premium statuses, the normal lesson
         * rules apply.
         */
        private fun handleLessonClick(
            manager: LinearLayoutManager,
            view: View,
            lesson: Lesson
        ) {
            val premiumStatus = coursePage?.course?.premiumStatus
            if (premiumStatus is Course.PremiumStatus.InAppPurchase) {
                onEnrollClicked()
            } else {
                onLessonClicked(lesson, manager, view)
            }
        }

        /**
         * The students preview lists enrolled members and the instructors preview lists those who
         * completed the course. A tap on a member cell in either one opens that cell id's profile.
         */
        private fun setupMembersSections() {
            val context = binding.root.context
            binding.studentsPreview.apply {
                onSeeAllClicked = ::onEnrolledMembersSeeAll
                onMemberClicked = ::onEnrolledMemberClicked
                title = context.getString(uk.co.valroro.lib.resources.R.string.lms_members_enrolled_title)
            }
            binding.instructorsPreview.apply {
                onSeeAllClicked = ::onCompletedMembersSeeAll
                onMemberClicked = ::onCompletedMemberClicked
                title = context.getString(uk.co.valroro.lib.resources.R.string.lms_members_completed_title)
            }
        }

        private fun onEnrolledMembersSeeAll() {
            showMembers(CourseType.ENROLLED)
        }

        private fun onEnrolledMemberClicked(cell: MembersGroupView.Cell) {
            openProfile(cell.id)
        }

        private fun onCompletedMembersSeeAll() {
            showMembers(CourseType.COMPLETED)
        }

        private fun onCompletedMemberClicked(cell: MembersGroupView.Cell) {
            openProfile(cell.id)
        }

        /**
         * The group link is shown, with the group's own label, only when the page has a dedicated
         * group. Unenroll is shown only for enrolled pages and restart only for completed ones.
         */
        private fun updateMenuItems(page: CoursePage) {
            val dedicatedGroup = page.dedicatedGroup
            if (dedicatedGroup != null) {
                linkToGroupMenuItem.title = dedicatedGroup.linkLabel
                linkToGroupMenuItem.isVisible = true
            } else {
                linkToGroupMenuItem.isVisible = false
            }
            unenrollMenuItem.isVisible = page.isEnrolled()
            restartMenuItem.isVisible = page.isCompleted()
        }

        /**
         * Items are added hidden and kept in the overflow; updateMenuItems reveals them later. The
         * click listener returns true for every item id. The unenroll item calls the same
         * onEnrollClicked callback as the enroll button.
         */
        private fun setupMenu() {
            binding.toolbar.apply {
                unenrollMenuItem = menu.add(
                    0, R.id.action_unenroll, 0, uk.co.valroro.lib.resources.R.string.lms_menu_unenroll
                ).also {
                    it.isVisible = false
                    it.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                }

                restartMenuItem = menu.add(
                    0, R.id.action_restart, 0, uk.co.valroro.lib.resources.R.string.lms_menu_restart
                ).also {
                    it.isVisible = false
                    it.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                }

                linkToGroupMenuItem = menu.add(
                    0, R.id.action_link_to_group, 0, uk.co.valroro.lib.resources.R.string.lms_menu_link_to_group
                ).also {
                    it.isVisible = false
                    it.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                }

                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.action_unenroll -> onEnrollClicked()
                        R.id.action_restart -> onRestartClicked()
                        R.id.action_link_to_group -> {
                            // Uses the group key of the page loaded when the item is tapped. If
                            // the page or its group is missing, nothing happens.
                            coursePage?.dedicatedGroup?.key?.let(openGroup)
                        }
                    }
                    true
                }
            }
        }

        private fun setupAppBar() {
            val appBar: AppBarLayout = binding.secondaryAppBar
            val toolbar: AppToolbar = binding.toolbar
            // The title is passed as a lambda, so each offset change reads the current page's
            // course name, which is null before any page has loaded.
            appBar.addOnOffsetChangedListener(
                ToggleToolbarLogoTitle(toolbar) { getCourseTitle() }
            )
            binding.appBar.isVisible = true
            setupMenu()
        }

        private fun getCourseTitle(): String? {
            return coursePage?.course?.name
        }

        /**
         * Hides the app bar and content and shows the empty-state frame with the given text. It
         * serves not-found, unpublished and purchase-error cases, and showContent undoes it.
         */
        private fun showMessage(message: CharSequence) {
            binding.secondaryAppBar.isGone = true
            binding.innerCoordinator.isGone = true

            binding.lessonsEmptyState.apply {
                frame.isVisible = true
                this.message.text = message
            }
        }

        /**
         * Sets the visibility of every section for the chosen tab id. A null tab or an unknown id
         * changes nothing. Member previews show only when the page reports enrolled or completed
         * members. The description tab shows the follow-up button only when the course has one,
         * and sets its click listener again each time.
         */
        private fun showTabContent(tab: TabLayout.Tab?) {
            when (tab?.id) {
                R.id.tab_members -> {
                    val members = coursePage?.membersTab
                    binding.lessonsList.isVisible = false
                    binding.studentsPreview.isVisible = members?.hasEnrolled() == true
                    binding.instructorsPreview.isVisible = members?.hasCompleted() == true
                    binding.infoContainer.isVisible = false
                    binding.button.isVisible = false
                }

                R.id.tab_lessons -> {
                    binding.lessonsList.isVisible = true
                    binding.studentsPreview.isVisible = false
                    binding.instructorsPreview.isVisible = false
                    binding.infoContainer.isVisible = false
                    binding.button.isVisible = false
                }

                R.id.tab_description -> {
                    binding.lessonsList.isVisible = false
                    binding.studentsPreview.isVisible = false
                    binding.instructorsPreview.isVisible = false
                    binding.infoContainer.isVisible = true
                    val course = coursePage?.course
                    binding.description.text = course?.description
                    val followUpButton = course?.followUpButton
                    binding.button.apply {
                        isVisible = followUpButton != null
                        text = followUpButton?.label
                        setOnClickListener { onFollowUpClicked(followUpButton) }
                    }
                }
            }
        }

        /**
         * Does nothing when the course has no follow-up button or the button has no deep link.
         */
        private fun onFollowUpClicked(button: Course.FollowUpButton?) {
            button?.deepLink?.let(openFollowUpDestination::invoke)
        }

        /**
         * Reloads the paged lessons from their source. The fragment calls this after every course
         * reload or change.
         */
        fun refreshLessons() {
            lessonsAdapter.refresh()
        }

        /**
         * AbsoluteSizeSpan takes pixels, so sp sizes are converted through the context's density
         * and font scale. For example, 24sp at density 2 and font scale 1 gives 48px, and the
         * subtitle at 16sp gives 32px.
         */
        private fun setupHeaderText() {
            val context = binding.root.context
            val density = Density(context)
            binding.label.apply {
                text = buildSpannedString {
                    inSpans(AbsoluteSizeSpan(with(density) { 24.sp.toPx() }.roundToInt())) {
                        bold {
                            append(context.getString(uk.co.valroro.lib.resources.R.string.lms_course_header_title))
                        }
                    }
                    append("\n")
                    inSpans(AbsoluteSizeSpan(with(density) { 16.sp.toPx() }.roundToInt())) {
                        append(context.getString(uk.co.valroro.lib.resources.R.string.lms_course_header_subtitle))
                    }
                }
            }
        }

        fun showLoadError() {
            showMessage(
                binding.root.context.getString(uk.co.valroro.lib.resources.R.string.lms_course_not_found)
            )
        }

        /**
         * The placeholder is tinted with the theme's post tint color, and the image is
         * center-cropped. The course group shows only for completed courses.
         */
        private fun loadCourseImage(page: CoursePage) {
            val tint = ThemeColor.POST_TINT.colorInt(binding.root.context)
            val placeholder = Placeholder.ofResource(
                uk.co.valroro.lib.resources.R.drawable.lms_course_placeholder, tint
            )
            imageLoader.forView(binding.image).load {
                image = page.course.image
                this.placeholder = placeholder
                addTransform { it.centerCrop() }
            }

            binding.courseGroup.isVisible = page.course.isCompleted
        }

        /**
         * A completed course shows its name struck through; every other enrollment state shows the
         * plain name. The primary action is shown according to the course's isEnrolledUsersVisible
         * flag.
         */
        private fun showCourseName(page: CoursePage) {
            val course = page.course

            binding.courseTitle.apply {
                isVisible = true
                text = when (course.enrollmentState) {
                    Course.EnrollmentState.COMPLETED -> buildSpannedString {
                        inSpans(StrikethroughSpan()) {
                            append(course.name)
                        }
                    }

                    else -> course.name
                }
            }

            binding.primaryAction.isVisible = course.isEnrolledUsersVisible
        }

        /**
         * Builds only the optional tabs the page supports and fills the member previews with their
         * data and total counts. With a description but no members, for example, the bar shows
         * description and lessons. With neither, the bar is hidden and a detached lessons tab is
         * rendered directly.
         */
        private fun setupTabs(page: CoursePage) {

            val tabs = mutableMapOf<Int, TabLayout.Tab>()
            if (page.hasDescription) {
                tabs[R.id.tab_description] = createDescriptionTab()
            }

            if (page.hasMembers) {
                tabs[R.id.tab_members] = createMembersTab()
                val members = page.membersTab
                if (members != null) {
                    members.membersEnrolled.run {
                        binding.studentsPreview.setMembers(data, meta.totalCount)
                    }
                    members.membersCompleted.run {
                        binding.instructorsPreview.setMembers(data, meta.totalCount)
                    }
                }
            }

            if (tabs.isEmpty()) {
                binding.courseTabs.isGone = true
                showTabContent(createLessonsTab())
            } else {
                showTabs(tabs)
                binding.courseTabs.isVisible = true
                binding.courseTabs.selectTabById(page.getSelectedTabId())
            }

            binding.innerCoordinator.isVisible = true
        }

        /**
         * Reverses showMessage and then draws the header, image, title and tabs. Tabs are built
         * before the scroll so the lessons list is set up when scrolling is tried.
         */
        private fun showContent(page: CoursePage) {
            binding.secondaryAppBar.isVisible = true
            binding.innerCoordinator.isVisible = true
            binding.lessonsEmptyState.frame.isVisible = false
            binding.premiumSash.isVisible = page.hasInAppPurchase()
            binding.primaryAction.text = page.getPremiumLabel(binding.root.context)

            loadCourseImage(page)
            showCourseName(page)
            setupHeaderText()
            setupTabs(page)

            scrollToCurrentLesson(page)
        }

        /**
         * The page is stored first so that taps, the menu and the title read it. An unpublished
         * course gets the unavailable message instead of content, and the menu is updated in both
         * cases.
         */
        fun showCoursePage(page: CoursePage) {
            coursePage = page

            when {
                page.course.isPublished -> {
                    showContent(page)
                }

                else -> {
                    showMessage(
                        binding.root.context
                            .getString(uk.co.valroro.lib.resources.R.string.lms_course_unavailable)
                    )
                }
            }

            updateMenuItems(page)
        }

        /**
         * Replaces the screen content with a message that includes the failing product id.
         */
        fun showPurchaseError(productId: String) {
            val message = binding.root.context.getString(
                uk.co.valroro.lib.resources.R.string.lms_purchase_item_error, productId
            )
            showMessage(message)
        }

        fun showLessons(lessons: PagingData<LessonElement>) {
            lessonsAdapter.submitData(lifecycleOwner.lifecycle, lessons)
        }

        /**
         * Creates a tab that has not been added yet. Its id is what showTabContent and
         * onBodyTabSelected use to tell the tabs apart.
         */
        private fun createDescriptionTab(): TabLayout.Tab {
            return binding.courseTabs.newTab().apply {
                id = R.id.tab_description
                text = binding.root.context
                    .getString(uk.co.valroro.lib.resources.R.string.lms_tab_description)
            }
        }

        private fun createLessonsTab(): TabLayout.Tab {
            return binding.courseTabs.newTab().apply {
                id = R.id.tab_lessons
                text = binding.root.context
                    .getString(uk.co.valroro.lib.resources.R.string.lms_tab_lessons)
            }
        }

        private fun createMembersTab(): TabLayout.Tab {
            return binding.courseTabs.newTab().apply {
                id = R.id.tab_members
                text = binding.root.context
                    .getString(uk.co.valroro.lib.resources.R.string.lms_tab_members)
            }
        }

        // the lessons tab is always present, between the optional description and members tabs
        private fun showTabs(tabs: Map<Int, TabLayout.Tab>) {
            val orderedTabs = listOfNotNull(
                tabs[R.id.tab_description],
                createLessonsTab(),
                tabs[R.id.tab_members]
            )
            // The listener is detached while tabs are rebuilt, so the first added tab becomes
            // selected without rendering or reporting to the view model. It is attached again
            // before the caller selects a tab by id.
            binding.courseTabs.apply {
                removeOnTabSelectedListener(tabListener)
                removeAllTabs()
                for (tab in orderedTabs) {
                    addTab(tab)
                }
                addOnTabSelectedListener(tabListener)
            }
        }

        /**
         * An inner class, so it can reach the presenter's coursePage and callbacks.
         */
        inner class TabListener : TabLayout.OnTabSelectedListener {
            /**
             * Needed because the first tab is selected silently during showTabs. Selecting that
             * same tab by id then arrives here as a reselect, and its content still has to be
             * drawn.
             */
            override fun onTabReselected(tab: TabLayout.Tab?) {
                showTabContent(tab)
            }

            /**
             * Reports the new tab id through onBodyTabSelected, which the fragment stores as
             * viewModel.bodyTab, and then draws the tab's content.
             */
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { onBodyTabSelected(it.id) }
                showTabContent(tab)
            }

            /**
             * Nothing to undo, because the tab selected next sets the visibility of every section
             * itself.
             */
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        }
    }

    @AndroidEntryPoint
    class CourseDetailsEntryPoint : Hilt_CourseDetailsPageFragment_CourseDetailsEntryPoint()

    companion object {
        /**
         * Result key that onCourseChanged publishes with an empty bundle each time the view model
         * reports a course change.
         */
        const val COURSE_CHANGED_KEY = "on_course_changed"
    }
}
