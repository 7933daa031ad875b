/*
 * Shows the bookmark list and connects its filter chips, paging list and bookmark toggling. Chip
 * selections go to the list view model. Its params are fed to the bookmark view model, and its
 * paged elements return to the Presenter's paging adapter. The Presenter's init blocks set the
 * toolbar title, install the adapter chain, attach the chip listener and style the chips, in that
 * order. After each bookmark toggle, the fragment refreshes the list on success or shows the
 * error, then runs the result's completion callback.
 */
package uk.co.valroro.feature.bookmark.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.ui.unit.Density
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.material.chip.Chip
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.R
import uk.co.valroro.feature.bookmark.databinding.FragmentBookmarkListBinding
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pageelement.GenericMoreRow.Companion.genericMoreRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pageelement.ViewHolders
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.ui.Snackbars

/**
 * Bookmark List
 *
 * Filtering and presentation of Bookmarks (Folders and/or Posts).
 *
 * State is drawn from:
 *  - Filter chip state
 *  - Pagination state
 *
 */
abstract class BookmarkListFragment : Fragment(R.layout.fragment_bookmark_list) {

	private val binding by viewBinding(FragmentBookmarkListBinding::bind)

	private val listViewModel by viewModels<BookmarkListViewModel>()
	private val bookmarkViewModel by viewModels<BookmarkViewModel>()
	private val navigation = with(BookmarkNavigation) { forFragment() }

	@Inject lateinit var errorMapper: ErrorMapper

	/**
	 * Null until onViewCreated runs, so the error snackbar is shown only once a view exists.
	 */
	private var snackbars: Snackbars? = null

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		snackbars = Snackbars(view)

		// A new Presenter is built for each created view, so it always holds the current view's
		// binding; its init blocks run here.
		val presenter = Presenter(
			binding,
			errorMapper,
			listViewModel::updateFilters,
			navigation::openBookmark,
			bookmarkViewModel::toggleBookmark,
		)

		// Whenever the params change, load the bookmarks again
		listViewModel.params.observe(viewLifecycleOwner, bookmarkViewModel::updateParams)

		// Keep the chips in line with the checked ids
		listViewModel.checkedIds.observe(viewLifecycleOwner) {
			// Only adds checks for ids that are not yet checked; chips whose ids are missing from
			// the array are left as they are.
			presenter.updateFilters(it)
		}

		// Whenever there is new (or refreshed) PagingData, submit it to the Presenter
		bookmarkViewModel.pagedElements.observe(viewLifecycleOwner, presenter::submitData)

		// Refresh on success or show the error, then run the completion callback.
		bookmarkViewModel.bookmarked.observe(viewLifecycleOwner) { data ->
			val error = data.error
			// On success, a refresh reloads the paged elements so the toggled bookmark appears in
			// its new state.
			if (error == null) {
				presenter.refresh()
			} else {
				snackbars?.showError(error)
			}

			// The completion callback runs in both branches, after the refresh or the error is
			// handled.
			data.onConsume?.invoke()
		}
	}

	/**
	 * Concrete subclass that Hilt processes; errorMapper is injected through it, which the
	 * abstract fragment cannot provide for itself.
	 */
	@AndroidEntryPoint
	class BookmarkListEmptyPoint : Hilt_BookmarkListFragment_BookmarkListEmptyPoint()

	class Presenter(
		private val binding: FragmentBookmarkListBinding,
		private val errorMapper: ErrorMapper,
		private val onFiltersSelected: (IntArray) -> Unit,
		private val openBookmark: (Bookmark) -> Unit,
		private val toggleBookmark: (Bookmark) -> Unit,
	) {

		/**
		 * Init blocks and property initialisers run in source order, so the adapter is installed
		 * before the chip listener is attached and the chips are styled.
		 */
		init {
			binding.toolbar.setTitle(LibResources.string.bookmarks)
		}

		// Paging layer of the ConcatAdapter set on the list;
		// refresh and data submission go through this reference.
		private val pagingAdapter: PagingDataAdapter<PageElement, *> = setupBookmarksList()

		// region Chips

		init {
			observeFilters()
		}

		private fun observeFilters() {
			// The id-to-chip map is built once from the chips present at this point; chips added
			// later are not in it.
			binding.chipGroup.also { groupView ->
				val chipsById = groupView.children
					.map(View::chipPairOf)
					.toMap()

				// When state changes
				groupView.setOnCheckedStateChangeListener { _, checkedIds ->

					chipsById.forEach {
						// A close icon shows only on checked chips.
						it.value.isCloseIconVisible = it.key in checkedIds
					}

					// Forwards the full set of checked ids; for example, checking two chips sends
					// both ids.
					onFiltersSelected(checkedIds.toIntArray())
				}
			}
		}

		init {
			styleChips()
		}

		private fun styleChips() {

			// The first entry matches checked chips and the negated attribute matches unchecked
			// ones; the colour arrays below follow the same order.
			val chipStates = arrayOf(
				intArrayOf(android.R.attr.state_checked),
				intArrayOf(-android.R.attr.state_checked),
			)

			// post color family
			val colors = binding.root.context.let { ColorFamily.fromAttributes(it, null) }

			// use state to build colors.
			val chipColors = ColorStateList(
				chipStates,
				intArrayOf(colors.textColor, colors.backgroundColor),
			)

			// used for text, stroke and icon tints
			val textColors = ColorStateList(
				chipStates,
				intArrayOf(colors.backgroundColor, colors.textColor),
			)

			// Every child of the group is treated as a Chip. Checked chips swap text and
			// background colours.
			binding.chipGroup.children.forEach { view ->
				(view as Chip).apply {
					chipBackgroundColor = chipColors
					setTextColor(textColors)
					// Converts 1dp to pixels; at a density of 2.0 the stroke is 2px.
					chipStrokeWidth = Density(context).density * 1
					chipStrokeColor = textColors
					checkedIconTint = textColors
					chipIconTint = textColors
					// A single colour for every state; the icon shows only on checked chips, where
					// the background is the text colour.
					closeIconTint = ColorStateList.valueOf(colors.backgroundColor)
				}
			}
		}

		fun updateFilters(ids: IntArray){
			binding.chipGroup.also { groupView ->
				ids.forEach { id ->
					if (id !in groupView.checkedChipIds){
						groupView.check(id)
					}
				}
			}
		}

		// endregion

		// region Elements

		private fun setupBookmarksList(): PagingDataAdapter<PageElement, *> {

			// The view holders include the generic more row, which is wired to the open and menu
			// handlers.
			val pageElementAdapter = PageElementPagingAdapter(
				ViewHolders().apply { configureMoreRowHolders(this) }
			)

			// wrap the paging adapter with the load state adapters
			val decoratedBookmarksAdapter = pageElementAdapter.buildOnTop {
				// The receiver here is the load state factory, which is passed to the private
				// buildOnTop below.
				buildOnTop(pageElementAdapter, this)
			}
			binding.recyclerView.adapter = decoratedBookmarksAdapter
			// Returns the inner paging adapter, not the ConcatAdapter, so that refresh and
			// submitData reach the paging layer.
			return pageElementAdapter
		}

		/**
		 * Only the bookmark menu item acts, toggling the folder or post behind the key; other
		 * items and keys do nothing.
		 */
		private fun handleMenuItem(key: PageElement.Key, menuItem: ThemedPopupMenu.Item) = when(menuItem.id){
			R.id.menu_item_bookmark -> {
				when (key) {
					is FolderKey -> toggleBookmark(key.folder)
					is PostKey -> toggleBookmark(key.post)
					else -> {
					}
				}
			}
			else -> {
			}
		}

		/**
		 * A row click opens a folder or post key; other keys are ignored.
		 */
		private fun openKey(key: PageElement.Key) {
			when (key) {
				is FolderKey -> openBookmark(key.folder)
				is PostKey -> openBookmark(key.post)
				else -> {
				}
			}
		}

		private fun buildOnTop(
			pageElementAdapter: PageElementPagingAdapter,
			loadStateAdapterFactory: LoadStateAdapterFactory,
		): ConcatAdapter {
			val layoutFactories = LayoutFactories()
			val emptyAdapter = loadStateAdapterFactory.createEmptyLoadStateAdapter(layoutFactories.loadingLayout(WRAP_CONTENT))
			val appendLoadStateAdapter =
				loadStateAdapterFactory.createAppendLoadStateAdapter(layoutFactories.loadingLayout(WRAP_CONTENT))
			val refreshLoadStateAdapter = loadStateAdapterFactory.createRefreshLoadStateAdapter(BookmarkEmptyState())

			// One retry-on-error layout is shared by the source and prepend adapters; messages
			// come from errorMapper and retries go to the factory's paging adapter.
			val errorLayout = layoutFactories.retryOnErrorLayout(loadStateAdapterFactory.pagingDataAdapter, WRAP_CONTENT, mapError = errorMapper::getErrorMessage)
			val sourceLoadStateAdapter = loadStateAdapterFactory.createSourceLoadStateAdapter(errorLayout)
			val prependLoadStateAdapter = loadStateAdapterFactory.createPrependLoadStateAdapter(errorLayout)

			// Adapter order is display order: empty and error states above the items, then prepend
			// and append states below them.
			return ConcatAdapter(
				emptyAdapter,
				sourceLoadStateAdapter,
				refreshLoadStateAdapter,
				pageElementAdapter,
				prependLoadStateAdapter,
				appendLoadStateAdapter
			)
		}

		private fun configureMoreRowHolders(holders: ViewHolders) {
			// register the generic more row with the open and menu handlers
			holders.genericMoreRow(
				onRowClick = ::openKey,
				onMenuItemClick = ::handleMenuItem,
			)
		}

		fun refresh() {
			pagingAdapter.refresh()
		}

		fun submitData(pagingData: PagingData<PageElement>) {
			// Data is submitted against the view tree's lifecycle; if no owner is found, this
			// PagingData is not submitted.
			binding.root.findViewTreeLifecycleOwner()?.also {
				pagingAdapter.submitData(
					it.lifecycle,
					pagingData,
				)
			}
		}

		// endregion

	}
}

// region Extensions


private fun View.chipPairOf() : Pair<Int, Chip> = id to this as Chip

// endregion
