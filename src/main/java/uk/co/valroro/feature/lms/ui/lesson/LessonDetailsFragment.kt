package uk.co.valroro.feature.lms.ui.lesson

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import uk.co.valroro.feature.lms.R
import uk.co.valroro.feature.lms.databinding.FragmentLessonDetailsBinding
import uk.co.valroro.feature.lms.databinding.LessonDetailsMenuItemTickBinding
import uk.co.valroro.feature.lms.ui.FeatureBackgroundPlayback
import uk.co.valroro.feature.lms.ui.lmsNavigationFor
import uk.co.valroro.lib.network.ServerUrl
import uk.co.valroro.ui.Snackbars

/**
 * A lesson of a course: its page in the web view, a tick in the toolbar that toggles its
 * completion, and a bottom bar that marks it complete and goes on to the next lesson. The course
 * screen hears of each change through the "on_lesson_changed" fragment result. The course and
 * lesson ids come in the arguments (LessonDetailsViewModel.COURSE_ID_KEY and LESSON_ID_KEY).
 */
abstract class LessonDetailsFragment : Fragment(R.layout.fragment_lesson_details) {

    @Inject
    lateinit var backgroundPlayback: FeatureBackgroundPlayback

    @Inject
    lateinit var bridgeFactory: BridgeFactory

    private val viewModel: LessonDetailsViewModel by viewModels()
    private val binding by viewBinding(FragmentLessonDetailsBinding::bind)
    private val navigation by lazy { lmsNavigationFor() }

    private val webView: WebView
        get() = binding.webView.findViewById(R.id.web_view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val snackbars = Snackbars(view)
        val tick = LessonDetailsMenuItemTickBinding.inflate(layoutInflater).tick
        binding.toolbar.menu.add(0, R.id.tick, 0, R.string.lms_lesson_completed).apply {
            actionView = tick.parent as View
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        tick.setOnClickListener { viewModel.toggleCompletion() }
        binding.button.setOnClickListener { viewModel.completeCurrentLesson() }

        viewModel.stateLiveData.observe(viewLifecycleOwner) { result ->
            val state = result.getOrNull()
            binding.emptyState.root.isVisible = state == null
            binding.webView.isVisible = state != null
            binding.bottomBar.isVisible = state != null
            result.exceptionOrNull()?.let { binding.emptyState.message.text = getString(R.string.lms_lesson_load_error) }
            state ?: return@observe
            binding.toolbar.title = state.currentLesson.name
            tick.isChecked = state.currentLesson.isCompleted
            binding.title.text = state.nextLesson?.let { getString(R.string.lms_lesson_next, it.name) }
                ?: getString(R.string.lms_lesson_last)
            binding.button.setText(
                if (state.nextLesson != null) R.string.lms_lesson_complete_and_next else R.string.lms_lesson_complete
            )
            bridgeFactory.load(webView, viewModel.cachedLessonFile)
        }

        // An event without onConsumed is the empty one posted after handling, and is skipped.
        viewModel.markAsCompletedEvents.observe(viewLifecycleOwner) { event ->
            event.onConsumed ?: return@observe
            val error = event.throwable
            if (error != null) {
                snackbars.showError(error)
            } else {
                setFragmentResult(LESSON_CHANGED_KEY, Bundle.EMPTY)
                val next = event.lesson
                if (next != null) {
                    navigation.navigateToLessonFresh(next.courseId.value, next.id.value)
                } else if (event.courseCompleted == true) {
                    snackbars.showSnackbar(getString(R.string.lms_course_completed_message))
                }
            }
            event.invokeOnConsumed()
        }

        viewModel.toggleCompletionEvents.observe(viewLifecycleOwner) { event ->
            event.onConsumed ?: return@observe
            event.throwable?.let(snackbars::showError) ?: setFragmentResult(LESSON_CHANGED_KEY, Bundle.EMPTY)
            event.invokeOnConsumed()
        }
    }

    override fun onResume() {
        super.onResume()
        view?.let { webView.onResume() }
    }

    // Media in the lesson's page keeps playing in the background only where the feature allows it.
    override fun onPause() {
        super.onPause()
        if (!backgroundPlayback.isBackgroundPlaybackEnabled()) {
            view?.let { webView.onPause() }
        }
    }

    /**
     * Loads the lesson's cached page into the web view against the server, so that its fonts and
     * scripts are fetched from there.
     */
    class BridgeFactory @Inject constructor(@ServerUrl private val serverUrl: String) {

        @SuppressLint("SetJavaScriptEnabled")
        fun load(webView: WebView, page: File) {
            webView.settings.javaScriptEnabled = true
            webView.loadDataWithBaseURL(serverUrl, page.readText(), "text/html", "UTF-8", null)
        }
    }

    @AndroidEntryPoint
    class LessonDetailsEntryPoint : Hilt_LessonDetailsFragment_LessonDetailsEntryPoint()

    companion object {
        private const val LESSON_CHANGED_KEY = "on_lesson_changed"
    }
}
