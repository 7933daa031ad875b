/*
 * Runs a paged walkthrough: a ViewPager2 shows the steps held by WalkthroughViewModel, and every
 * page selection goes through onPageChanged to save the position and rebind the skip button, next
 * button and swipe rules. State updates submit the step list, then pick the page to show. Pressing
 * next either moves the pager straight away or first asks the view model to mark the step as seen,
 * and the answer returns through onMarkAsSeenData. Leaving the last page either pops back or posts
 * a fragment result carrying the finishing deeplink.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import uk.co.valroro.feature.account.R as ResourceIds
import uk.co.valroro.feature.account.databinding.OnBoardingWalkthrougFragmentBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.ui.Snackbars
import java.util.Locale
import javax.inject.Inject

/**
 * Abstract; the nested WalkthroughEntryPoint is the concrete, Hilt-annotated subclass that
 * supplies errorMapper.
 */
abstract class WalkthroughFragment : Fragment(ResourceIds.layout.on_boarding_walkthroug_fragment) {

    @Inject
    lateinit var errorMapper: ErrorMapper

    private val binding by viewBinding(OnBoardingWalkthrougFragmentBinding::bind)
    private val viewModel: WalkthroughViewModel by viewModels()

    private lateinit var walkthroughAdapter: WalkthroughAdapter
    /**
     * One listener instance is kept so that updateSwipeDirection can change the rule that the
     * pager's RecyclerView already uses.
     */
    private val swipeTouchListener = SwipeControlTouchListener()

    private fun getStepAt(index: Int): WalkthroughStepUI? {
        return viewModel.getStepAt(index)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before setupViewPager and setupIndicator, which attach it and
        // register an observer on it.
        walkthroughAdapter = createAdapter()

        setupViewPager()
        setupIndicator(view)
        setupSkipButton()
        viewModel.stateData.observe(viewLifecycleOwner, this::onStateUpdated)
        viewModel.onMarkAsSeenData.observe(viewLifecycleOwner, this::onMarkAsSeenEvent)
    }

    private fun finishWalkthrough(deeplink: String?) {
        viewModel.logTutorialCompletion()
        // When the view model reports the tutorial as complete, the fragment just goes back;
        // otherwise the parent gets the deeplink, which may be null, under
        // WALKTHROUGH_COMPLETED_KEY.
        if (viewModel.isTutorialComplete) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            val result = bundleOf(FINISH_DEEPLINK_KEY to deeplink)
            parentFragmentManager.setFragmentResult(WALKTHROUGH_COMPLETED_KEY, result)
        }
    }

    private fun showError(throwable: Throwable) {
        val snackbars = Snackbars(requireView())
        snackbars.showSnackbar(errorMapper.getErrorMessage(throwable))
    }

    private fun goToPage(position: Int, animate: Boolean) {
        // Compares against the view model's saved position, not the pager's current item.
        val currentPosition = viewModel.savedPosition

        if (currentPosition != position) {
            binding.viewPager.setCurrentItem(position, animate)
        } else {
            Timber.d("Already at position $position")
        }
    }

    private fun onMarkAsSeenEvent(state: WalkthroughViewModel.OnMarkAsSeen) {
        showProgress(false)
        state.nextPosition?.let { newPosition ->
            if (walkthroughAdapter.currentList.size == newPosition) {
                finishWalkthrough(getStepAt(walkthroughAdapter.currentList.lastIndex)?.finishDeeplink)
            } else {
                goToPage(newPosition, true)
            }
        }
        state.error?.let(this::showError)
        state.onConsume?.invoke()
    }

    private fun onStateUpdated(state: WalkthroughViewModel.State) {
        state.walkthroughContext?.let { walkthroughContent ->
            walkthroughAdapter.submitList(walkthroughContent.steps) { applyStateTo(state) }
        }
        state.error?.let(this::showError)
        state.onConsume?.invoke()
    }

    private fun setupViewPager() {
        with(binding.viewPager) {
            (getChildAt(0) as RecyclerView).addOnItemTouchListener(swipeTouchListener)
        }

        with(binding.viewPager) {
            adapter = walkthroughAdapter
        }

        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    onPageChanged(position)
                }
            }
        )
    }

    private fun setupIndicator(view: View) {
        val colorFamily = ColorFamily.Post(view.context)

        binding.indicator.tintIndicator(
            colorFamily.tintColor,
            colorFamily.detailColor,
        )
        binding.indicator.setViewPager(binding.viewPager)
        // Lets the indicator follow changes to the list's size.
        walkthroughAdapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
    }

    private fun setupSkipButton() {
        binding.skipButton.setText(
            getString(LibResources.string.skip).lowercase(Locale.getDefault()).replaceFirstChar { it.uppercase() }
        )
        binding.skipButton.setOnClickListener { view -> skipFromClick(view) }
    }

    private fun showProgress(inProgress: Boolean) {
        binding.progressBar.isVisible = inProgress
        // Invisible rather than gone, so the button keeps its layout space while the progress bar
        // shows.
        binding.nextButton.isInvisible = inProgress
    }

    private fun createAdapter(): WalkthroughAdapter {
        return WalkthroughAdapter { step, agreed ->
            onStepAgreed(step, agreed)
        }
    }

    private fun applyStateTo(state: WalkthroughViewModel.State) {
        val currentPosition = binding.viewPager.currentItem
        val newPosition = state.slideToShow ?: currentPosition

        if (currentPosition == newPosition) {
            /**
             * Position is not changing, call [onPageChanged] manually
             */
            onPageChanged(newPosition)
        } else {
            goToPage(newPosition, false)
        }
    }

    private fun bindNextButton(step: WalkthroughStepUI, position: Int) {
        binding.nextButton.isEnabled = step.isAgreeRequirementMet
        binding.nextButton.text = viewModel.getStepDescription(step)

        binding.nextButton.setOnClickListener { view ->
            onNextClicked(step, position, view)
        }
    }

    private fun onPageChanged(position: Int) {
        viewModel.setSavedPosition(position)
        // Marks the step before the new page, passing the new position as the next position. The
        // event that comes back then calls goToPage with the position that is already saved, so
        // the pager stays put.
        val stepSeen = getStepAt(position - 1)
        if (stepSeen != null && viewModel.isStepSeen(stepSeen)) {
            viewModel.markStepAsSeen(stepSeen, position)
        }
        getStepAt(position)?.let { step ->
            updateSkipVisibility(step, position)
            bindNextButton(step, position)
            // Until the step is fully confirmed, swiping is limited to the LEFT direction.
            updateSwipeDirection(isBlocking = !step.isFullyConfirmed())

            Timber.d(step.toString())
        }
    }

    private fun updateSkipVisibility(step: WalkthroughStepUI, position: Int) {
        val isLast = (position == walkthroughAdapter.currentList.lastIndex)

        with(binding.skipButton) {
            // Skip shows only for an optional step that is not last, in a list of more than one
            // step. On page 1 of 3 with a non-mandatory step it is visible; on page 2 it is
            // hidden.
            isVisible = step.step.mandatory
                .or(isLast)
                .or(walkthroughAdapter.currentList.size <= 1)
                .not()
        }
    }

    private fun updateSwipeDirection(isBlocking: Boolean) {
        swipeTouchListener.setSwipeDirection(
            when {
                isBlocking -> SwipeControlTouchListener.SwipeDirection.LEFT
                else -> SwipeControlTouchListener.SwipeDirection.ALL
            }
        )
    }

    private fun onNextPressed(step: WalkthroughStepUI, position: Int) {
        // With 3 steps the last index is 2, so position 1 has a next page and position 2 finishes.
        val hasNext = (position < walkthroughAdapter.currentList.lastIndex)
        val newPosition = position + 1

        when {
            viewModel.isStepSeen(step) -> {
                // The progress bar stays up until onMarkAsSeenEvent hides it and moves on or
                // finishes.
                showProgress(true)
                viewModel.markStepAsSeen(step, newPosition)
            }
            hasNext -> {
                goToPage(newPosition, true)
            }
            else -> {
                finishWalkthrough(step.finishDeeplink)
            }
        }
    }

    companion object {
        const val WALKTHROUGH_COMPLETED_KEY = "walkthrough_completed"
        const val FINISH_DEEPLINK_KEY = "finishDeeplink"

        /**
         * Declared as extensions inside the companion, these can still reach the fragment's
         * private members.
         */
        private fun WalkthroughFragment.onStepAgreed(step: WalkthroughStepUI, agreed: Boolean) {
            viewModel.setStepSeen(step, agreed)

            // Reads the step on the page now showing, not the step passed in, before refreshing
            // the next button and the swipe rule.
            getStepAt(binding.viewPager.currentItem)?.let { currentStep ->
                binding.nextButton.isEnabled = currentStep.isAgreeRequirementMet
                updateSwipeDirection(isBlocking = currentStep.isFullyConfirmed().not())
                Timber.d("agreed=$agreed step=$currentStep")
            }
        }

        private fun WalkthroughFragment.onNextClicked(step: WalkthroughStepUI, position: Int, view: View) {
            onNextPressed(step, position)
        }

        private fun WalkthroughFragment.skipFromClick(view: View) {
            getStepAt(binding.viewPager.currentItem)?.let { currentStep ->
                viewModel.getStepPosition(currentStep)?.let { newPosition ->
                    goToPage(newPosition, true)
                }
            }
        }
    }

    @AndroidEntryPoint
    class WalkthroughEntryPoint : Hilt_WalkthroughFragment_WalkthroughEntryPoint()
}
