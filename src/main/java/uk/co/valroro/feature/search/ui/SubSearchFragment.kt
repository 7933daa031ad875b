/*
 * Shows a paged list of search results under a search toolbar. Subclasses supply the view model,
 * the hint, the bold list header, the no-results string and the click handler. Once the view
 * exists, the fragment builds a Presenter that renders the header and installs a paging adapter
 * wrapped in load state adapters. The Presenter also sends every query edit or submit into the
 * view model's query value, and paging data observed from the view model flows back into the
 * adapter. When the view is torn down, the current query is handed to the parent fragment manager
 * as a fragment result.
 */
package uk.co.valroro.feature.search.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import uk.co.valroro.feature.search.R
import uk.co.valroro.feature.search.databinding.FragmentSubSearchBinding
import uk.co.valroro.lib.design.appbar.SearchToolbar.createSearchView
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pageelement.DoubleLineTextRow.Companion.doubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow.Companion.genericRow
import uk.co.valroro.lib.pageelement.ImageDimension
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pageelement.ViewHolders
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop

internal abstract class SubSearchFragment : Fragment(R.layout.fragment_sub_search) {

    @Inject
    lateinit var errorMapper: ErrorMapper

    abstract val viewModel: SubSearchViewModel
    abstract val queryHint: CharSequence
    abstract val listHeader: CharSequence
    abstract val noResults: Int
    abstract val onItemClick: (PageElement.Key) -> Unit

    private var savedQuery: String? = null
    private val binding: FragmentSubSearchBinding by viewBinding(FragmentSubSearchBinding::bind)
    private lateinit var presenter: Presenter

    /**
     * Only works after onViewCreated has run, because presenter is a lateinit assigned there; an
     * earlier call throws.
     */
    fun refresh() = presenter.refreshAdapter()

    override fun onDestroyView() {
        // The query is read from the view model, not from the search view, so the posted value
        // does not depend on the binding. A listener the parent registered for ON_QUERY_CHANGED
        // receives it.
        parentFragmentManager.setFragmentResult("ON_QUERY_CHANGED", bundleOf("query" to readQuery()))
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedQuery = readQuery()
        // Hint, header and no-results text are passed as property references, which the Presenter
        // calls to get the subclass values. Query edits go through pushQuery, and the initial text
        // comes from readQuery.
        presenter = Presenter(
            binding,
            errorMapper,
            onItemClick,
            ::pushQuery,
            ::readQuery,
            ::queryHint,
            ::noResults,
            ::listHeader
        )
        // The subscription is tied to the view lifecycle, so a recreated view gets a fresh
        // Presenter and a fresh observer.
        viewModel.pagingData.observe(viewLifecycleOwner, presenter::submitData)
    }

    /**
     * The defaults let a Presenter be built from just a binding and an error mapper. Clicks and
     * query changes are then ignored, there is no hint or header, and the platform ok string
     * serves as the no-results text.
     */
    class Presenter(
        private val binding: FragmentSubSearchBinding,
        private val errorMapper: ErrorMapper,
        private val onItemClick: (PageElement.Key) -> Unit = ::discardItemClick,
        private val onQueryChange: (String?) -> Unit = ::ignoreQuery,
        private val currentQuery: () -> String? = { null },
        private val queryHint: () -> CharSequence? = { null },
        private val noResults: () -> Int = ::okStringId,
        listHeader: () -> CharSequence? = { null }
    ) {

        private lateinit var searchFoldersAdapter: PagingDataAdapter<PageElement, *>

        init {
            // The bold span runs from the builder's start to its length after appending, so it
            // covers the whole header. A null header gives empty text with a zero-length span.
            binding.subSearchTextView.text = SpannableStringBuilder().apply {
                val start = length
                append(listHeader() ?: "")
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // Both steps run during construction, so searchFoldersAdapter is always assigned by
            // the time refreshAdapter or submitData can be called.
            setupList()
            setupSearchToolbar()
        }

        private fun setupList() {
            // The raw paging adapter is kept for refresh and submit calls. The RecyclerView gets
            // the combined adapter that is built on top of it.
            PageElementPagingAdapter.create { configureRows(this@Presenter, this) }
                .also { searchFoldersAdapter = it }
                .let { adapter -> adapter.buildOnTop { buildLoadStateAdapters(this@Presenter, adapter, this) } }
                .let { binding.resultsRecyclerView.adapter = it }
        }

        private fun setupSearchToolbar() {
            binding.toolbar.createSearchView(android.R.id.button1).apply {
                setQueryHint(queryHint())
                // The saved query is restored before the listener is attached, so this initial
                // text is not echoed back through onQueryChange. Passing false stops it from
                // counting as a submit.
                setQuery(currentQuery(), false)
                // Both typing and submitting push the query, so results follow every keystroke.
                // Returning true marks each event as handled.
                setOnQueryTextListener(
                    object : SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(query: String?): Boolean {
                            onQueryChange(query)
                            return true
                        }

                        override fun onQueryTextChange(newText: String?): Boolean {
                            onQueryChange(newText)
                            return true
                        }
                    }
                )
            }
        }

        fun refreshAdapter() {
            searchFoldersAdapter.refresh()
        }

        fun submitData(pagingData: PagingData<PageElement>) {
            // If the root has no view tree lifecycle owner, the page is dropped instead of
            // submitted.
            binding.root.findViewTreeLifecycleOwner()?.let {
                searchFoldersAdapter.submitData(it.lifecycle, pagingData)
            }
        }

        private companion object {

            private fun discardItemClick(key: PageElement.Key) {}
            private fun ignoreQuery(query: String?) {}
            private fun okStringId() = android.R.string.ok

            private fun configureRows(
                presenter: Presenter,
                holders: ViewHolders
            ) {
                holders.doubleLineTextRow(presenter.onItemClick)
                holders.genericRow(ImageDimension.RECT, presenter.onItemClick)
                holders.genericRow(ImageDimension.GROUP, presenter.onItemClick)
            }

            private fun buildLoadStateAdapters(
                presenter: Presenter,
                adapter: PageElementPagingAdapter,
                loadStateAdapterFactory: LoadStateAdapterFactory
            ): ConcatAdapter {

                val factories = LayoutFactories()

                return loadStateAdapterFactory.run {
                    // The same error layout serves both the source and the prepend state adapters
                    val errorLayout = factories.retryOnErrorLayout(
                        pagingDataAdapter,
                        -2,
                        mapError = presenter.errorMapper::getErrorMessage
                    )
                    // The order sets the list: the empty loading, source error and refresh
                    // no-results layouts come ahead of the result rows, and the prepend error and
                    // append loading layouts come after them.
                    ConcatAdapter(
                        createEmptyLoadStateAdapter(
                            factories.loadingLayout(
                                -1
                            )
                        ),
                        createSourceLoadStateAdapter(
                            errorLayout
                        ),
                        createRefreshLoadStateAdapter(
                            factories.emptyBindingLayout(
                                presenter.noResults(),
                                -1
                            )
                        ),
                        adapter,
                        createPrependLoadStateAdapter(
                            errorLayout
                        ),
                        createAppendLoadStateAdapter(
                            factories.loadingLayout(
                                -2
                            )
                        )
                    )
                }
            }
        }
    }

    private fun pushQuery(query: String?) = with(viewModel) {
        // this.query is needed because inside with the parameter named query shadows the view
        // model's property.
        this.query.value = query
    }

    /**
     * Returns whatever the view model currently holds, which may be null.
     */
    private fun readQuery() = viewModel.query.value
}
