/*
 * Shows the filters from FiltersDataSource as a list of ViewFilter rows and tells the caller
 * whether the user applied them. The rows are rebuilt each time the LiveData emits, and the view
 * model starts loading only after onCreate has begun observing. Each row's change callback
 * refreshes the clear text, the apply menu item and the results count from the data source's
 * state. Applying sets RESULT_OK and finishes, which Contract turns into a success, while leaving
 * any other way yields a failure.
 */
package uk.co.valroro.feature.member.ui.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.member.databinding.ActivityMembersFiltersBinding
import uk.co.valroro.feature.theme.wrapContextWithInit
import uk.co.valroro.lib.resources.R as LibR

/**
 * A screen showing the available [FilterSource]s as [ViewFilter]s for the user to select
 *
 */
@AndroidEntryPoint
class FiltersActivity : Hilt_FiltersActivity() {

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    /**
     * Inflated on first access; it is only touched from the main thread, so no synchronisation is
     * used.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMembersFiltersBinding.inflate(layoutInflater)
    }
    private lateinit var applyButton: MenuItem
    private val viewModel by viewModels<FiltersActivityVM>()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContextWithInit(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The menu item starts disabled, and updateControls reads it, so it is assigned before the
        // observer is registered.
        applyButton = addApplyMenuItem()

        // Every emission empties the container and rebuilds all rows, so rows never pile up across
        // emissions.
        filtersDataSource.filtersLiveData.observe(this) { filters ->
            binding.filtersContainer.removeAllViews()
            filters.forEachIndexed { index, filterSource ->
                // Only filters with a title are shown
                if (!filterSource.label.isNullOrBlank()) {
                    val filterView = ViewFilter(this)
                    filterView.bind(filterSource) { updateControls() }
                    // index counts every filter, including untitled ones that are skipped, so if
                    // the first filter has a blank title no row is marked as first.
                    if (index == 0) {
                        filterView.showResetButton()
                    }
                    binding.filtersContainer.addView(filterView)
                }
            }
        }
        // Runs after the observer is registered.
        viewModel.loadFilters()

        // Calls closeFilters on the data source, then clear() on each child that implements
        // ClearFilterInterface; the safe cast skips any other child.
        binding.filterText.setOnClickListener {
            filtersDataSource.closeFilters()
            (0 until binding.filtersContainer.childCount)
                .mapNotNull { childPos -> binding.filtersContainer.getChildAt(childPos) as? ClearFilterInterface }
                .forEach { clearable -> clearable.clear() }
        }
    }

    /**
     * Calls releaseFilters, then the default handling finishes without RESULT_OK, which Contract
     * reports as a failure.
     */
    override fun onBackPressed() {
        filtersDataSource.releaseFilters()
        super.onBackPressed()
    }

    /**
     * Runs from each ViewFilter's change callback and reads the current state from
     * filtersDataSource.
     */
    private fun updateControls() {
        binding.filterText.isEnabled = filtersDataSource.hasActiveFilters()
        applyButton.isEnabled = filtersDataSource.hasSelectedFilters()
        binding.resultsText.text =
            getString(LibR.string.filters_results_count, filtersDataSource.countActiveFilters())
    }

    private fun addApplyMenuItem(): MenuItem =
        binding.toolbar.menu.add(0, R.id.action_apply, 1, LibR.string.apply_filters)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM).apply {
                isEnabled = false
                // Returning true marks the click as handled.
                setOnMenuItemClickListener {
                    Activity.RESULT_OK.also {
                        setResult(it)
                    }
                    finish()
                    true
                }
            }

    /**
     * A type-safe contract for launching this screen, succeeding once the user applies the
     * selected filters
     *
     */
    class Contract : ActivityResultContract<Unit, Result<Unit>>() {

        override fun createIntent(context: Context, input: Unit): Intent =
            Intent(context, FiltersActivity::class.java)

        /**
         * Any code other than RESULT_OK, such as RESULT_CANCELED after a back press, becomes a
         * failure that wraps an InterruptedException.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result<Unit> =
            when (resultCode) {
                Activity.RESULT_OK -> Result.success(Unit)
                else -> Result.failure(InterruptedException("Filters page was closed"))
            }

    }

}
