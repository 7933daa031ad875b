/*
 * Wraps a paging adapter in a ConcatAdapter that stacks load-state rows around its items.
 * buildWithEmptyState passes the LoadStateAdapterFactory from buildOnTop, plus this instance and
 * the empty text, to the static createFeedAdapter, which reads this instance's application and
 * errorMapper for the theme and error messages.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import uk.co.valroro.feature.post.databinding.ItemPostNoItemsBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pagination.ConcreteStateAdapter
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop

class FeedLoadStateFactories @Inject constructor(
    private val application: Application,
    private val errorMapper: ErrorMapper
) {

    companion object {
        @JvmStatic
        fun createFeedAdapter(
            adapter: PagingDataAdapter<*, *>,
            factories: FeedLoadStateFactories,
            emptyText: String,
            factory: LoadStateAdapterFactory
        ): ConcatAdapter = createOnTopAdapter(adapter, factories, emptyText, factory)

        // State adapters above and below the content adapter
        private fun createOnTopAdapter(
            adapter: PagingDataAdapter<*, *>,
            factories: FeedLoadStateFactories,
            emptyText: String,
            stateFactory: LoadStateAdapterFactory
        ): ConcatAdapter {
            val layoutFactories = LayoutFactories()

            val theme = ColorFamily.Wall(factories.application)

            // One error layout serves both the source and prepend adapters; it receives the
            // content adapter and turns errors into text through errorMapper.
            val errorLayout = layoutFactories.retryOnErrorLayout(
                adapter,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                theme,
                factories.errorMapper::getErrorMessage
            )

            // ConcatAdapter lays adapters out in argument order: three state adapters above the
            // items, the append loading row after them, the prepend error row last.
            return ConcatAdapter(
                stateFactory.createEmptyLoadStateAdapter(PostLoadingMore()),
                stateFactory.createRefreshLoadStateAdapter(factories.createEmptyLayoutFactory(emptyText)),
                stateFactory.createSourceLoadStateAdapter(errorLayout),
                adapter,
                stateFactory.createAppendLoadStateAdapter(PostLoadingMore()),
                stateFactory.createPrependLoadStateAdapter(errorLayout)
            )
        }
    }

    private fun createEmptyLayoutFactory(emptyText: String): ConcreteStateAdapter.LayoutFactory =
        object : ConcreteStateAdapter.LayoutFactory {
            override fun createViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
                val binding = ItemPostNoItemsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).apply {
                    // Replacing the inflated params makes the empty view fill the parent in both
                    // directions, whatever the layout file set.
                    root.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    noItemsText.text = emptyText
                }

                // ViewHolder is abstract, so an empty anonymous subclass wraps the root; it is
                // never rebound, so the emptyText set above stays for its lifetime.
                return object : RecyclerView.ViewHolder(binding.root) {}
            }
        }

    /**
     * The paging adapter, this factory and emptyText are all handed to createFeedAdapter.
     */
    fun buildWithEmptyState(pagingDataAdapter: PagingDataAdapter<*, *>, emptyText: String) =
        pagingDataAdapter.buildOnTop {
            // Here this is the LoadStateAdapterFactory receiver from buildOnTop; the qualified
            // this supplies application and errorMapper.
            createFeedAdapter(pagingDataAdapter, this@FeedLoadStateFactories, emptyText, this)
        }
}
