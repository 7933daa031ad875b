/*
 * Shows GiphyViewModel's results in a two-column grid, asks it for more as the grid nears its end,
 * and starts searches from the button or the keyboard. Tapping a GIF opens GiphyDetailActivity
 * with a shared-element transition. When that screen returns RESULT_OK, its data is passed on
 * unchanged as this activity's result and the picker closes. The first load is requested only when
 * there is no saved state.
 */
package uk.co.valroro.feature.gif.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.gif.GifResources
import uk.co.valroro.feature.gif.data.GifResult

/**
 * The GIF picker: trending GIFs first, a search over GIPHY, and a preview before a GIF is sent
 * back. The chosen GIF is returned in EXTRA_GIF.
 */
@AndroidEntryPoint
internal class GiphyActivity : Hilt_GiphyActivity() {

    private val viewModel: GiphyViewModel by viewModels()

    /**
     * Registered as a field so the launcher exists before the activity starts, as the activity
     * result API requires.
     */
    private val openDetail = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // A GIF sent from the preview goes back to the screen that opened the picker.
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK, result.data)
            finish()
        }
    }

    /**
     * Each cell's view holder calls showPreview with the tapped GIF and its image view, whose
     * transition name drives the animation.
     */
    private val adapter = object : BaseEndlessListAdapter2<GifResult, Void>(itemLayoutRes = GifResources.layout.itemGifResult) {
        override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<GifResult, Void> =
            GiphyViewHolder(view, ::showPreview)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(GifResources.layout.activityGifPicker)

        findViewById<Toolbar>(GifResources.id.gifToolbar).setNavigationOnClickListener { finish() }
        val progressBar = findViewById<View>(GifResources.id.gifProgressBar)
        val emptyView = findViewById<View>(GifResources.id.gifEmptyView)
        val searchInput = findViewById<EditText>(GifResources.id.gifSearchInput)

        val resultsList = findViewById<RecyclerView>(GifResources.id.gifResultsList)
        val layoutManager = GridLayoutManager(this, SPAN_COUNT)
        resultsList.layoutManager = layoutManager
        resultsList.adapter = adapter
        resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // With 40 items in two columns, the next page is requested once the last visible
            // position reaches 36 (40 minus 2×2) while scrolling down. The isLoading check stops
            // repeated requests during a load.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page of the current listing is asked for as the end comes into view.
                if (dy > 0 && !adapter.isLoading() &&
                    layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - SPAN_COUNT * 2
                ) {
                    viewModel.retry()
                }
            }
        })

        findViewById<View>(GifResources.id.gifSearchButton).setOnClickListener {
            viewModel.search(searchInput.text.toString())
        }
        // Only the keyboard's search action starts a search; returning false for other actions
        // lets the system handle them as usual.
        searchInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.search(searchInput.text.toString())
                true
            } else {
                false
            }
        }

        // The spinner shows only while the first page loads with nothing listed yet, and the empty
        // view only after loading finishes with no items. During a next-page load with items on
        // screen, neither appears.
        viewModel.results.observe(this) { list ->
            adapter.updateList(list)
            progressBar.isVisible = list is EndlessList.Loading && list.items.isEmpty()
            emptyView.isVisible = list is EndlessList.Ready && list.items.isEmpty()
        }

        if (savedInstanceState == null) {
            viewModel.refresh()
        }
    }

    /**
     * Passes the GIF and the image's transition name so the detail screen can give its preview the
     * same name, which the scene transition needs to animate from the cell.
     */
    private fun showPreview(gif: GifResult, imageView: View) {
        val intent = Intent(this, GiphyDetailActivity::class.java)
            .putExtra(EXTRA_GIF, gif)
            .putExtra(GiphyDetailActivity.EXTRA_TRANSITION_NAME, imageView.transitionName)
        openDetail.launch(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, imageView.transitionName))
    }

    companion object {
        /**
         * Key used for the GIF sent to the preview and for the one returned, by both this screen
         * and GiphyDetailActivity.
         */
        const val EXTRA_GIF = "GIPHY_PARCELABLE"
        private const val SPAN_COUNT = 2
    }
}
