/*
 * Shows the member filters held by the shared FiltersDataSource and lets the user clear them or
 * apply them, returning the outcome to the caller through Contract. onCreate finds the views, then
 * observes filtersLiveData and rebuilds one ViewFilter per titled filter on each emission. Each
 * ViewFilter change calls updateControls, which sets the Clear and Apply buttons and the count
 * from the data source. Apply sets RESULT_OK and finishes, while back resets the filters first and
 * leaves the result unset, so Contract reports failure.
 */
package uk.co.valroro.domain.members.filters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.members.filters.view.ClearFilterInterface
import uk.co.valroro.domain.members.filters.view.ViewFilter
import uk.co.valroro.feature.account.domain.FiltersDataSource
import uk.co.valroro.lib.resources.R as ResR

@AndroidEntryPoint
class FiltersActivity : Hilt_FiltersActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var applyButton: MenuItem
    private lateinit var btnClear: TextView
    private lateinit var filtersView: ViewGroup
    private lateinit var selectedCount: TextView

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    private val viewModel by viewModels<FiltersActivityVM>()

    /**
     * Discards the selection in the data source, then resets each child that implements
     * ClearFilterInterface; other children keep their current state.
     */
    private fun onClearClicked(v: View) {
        filtersDataSource.discardFilters()

        for (i in 0 until filtersView.childCount) {
            when (val child = filtersView.getChildAt(i)) {
                is ClearFilterInterface -> child.clear()
            }
        }
    }

    private fun onApplyClicked(item: MenuItem): Boolean {
        // RESULT_OK is the only code that Contract.parseResult turns into success.
        setResult(RESULT_OK)
        finish()

        return true
    }

    private fun updateControls() {
        // Clear depends on any filter being selected, but Apply depends on hasDirtyFilter, so an
        // unchanged selection keeps Apply disabled.
        btnClear.isEnabled = filtersDataSource.hasSelectedFilter()
        applyButton.isEnabled = filtersDataSource.hasDirtyFilter()
        selectedCount.text = getString(ResR.string.filters_selected_count, filtersDataSource.countSelectedFilters())
    }

    private fun createApplyMenuItem() =
        toolbar.menu.add(Menu.NONE, R.id.action_apply, Menu.FIRST, ResR.string.apply)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).apply {
                isEnabled = false
                setOnMenuItemClickListener {
                    onApplyClicked(it)

                    true
                }
            }

    override fun onBackPressed() {
        // Reset runs before super, so changes are undone when leaving by back; no result is set,
        // and the caller therefore gets a failure.
        filtersDataSource.resetFilters()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filters)

        // Must be assigned before createApplyMenuItem, which reads toolbar.menu.
        toolbar = findViewById(R.id.toolbar)
        applyButton = createApplyMenuItem()
        btnClear = findViewById(R.id.btn_clear)
        filtersView = findViewById(R.id.filters_view)
        selectedCount = findViewById(R.id.selected_count)

        // Each emission removes every child and builds new ones, so no view state carries over
        // between emissions.
        filtersDataSource.filtersLiveData.observe(this) { filters ->
            filtersView.removeAllViews()

            filters.forEachIndexed { index, it ->
                // Filters without a title are not shown
                if (!it.title.isNullOrBlank()) {
                    val filter = ViewFilter(this).apply {
                        bind(it) {
                            updateControls()
                        }
                        // The index counts all filters, untitled ones included: for [untitled,
                        // "Age"], index 0 is skipped and "Age" at index 1 keeps its hint.
                        if (index == 0) {
                            hideHint()
                        }
                    }
                    filtersView.addView(filter)
                }
            }
        }

        viewModel.loadFilters()
        btnClear.setOnClickListener(::onClearClicked)
    }

    /**
     * Takes no input; any result code other than RESULT_OK, including the cancel from back,
     * becomes a failure wrapping InterruptedException.
     */
    class Contract : ActivityResultContract<Unit, Result<Unit>>() {
        override fun createIntent(context: Context, input: Unit): Intent =
            Intent(context, FiltersActivity::class.java)

        override fun parseResult(resultCode: Int, intent: Intent?): Result<Unit> {
            return when (resultCode) {
                Activity.RESULT_OK -> Result.success(Unit)
                else -> Result.failure(InterruptedException("Filters page was closed"))
            }
        }
    }
}
