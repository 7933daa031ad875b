/*
 * Shows an archive folder's feed and drives two toolbar actions, favourites and bookmark, from
 * events observed on two view models. onCreate builds the feed presenter. onViewCreated attaches
 * the presenter's adapter and subscribes to folder, refresh and remove-download events, and each
 * folder result then adds, shows or hides the menu items. The bookmark item and its observers are
 * created only on the first bind of an online, non-root folder. Its checkbox listener is replaced
 * whenever loaded state arrives, and errors go to a Snackbars wrapper that is held weakly and
 * rebuilt for each view.
 */
package uk.co.valroro.feature.folder.ui.main

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import java.lang.ref.WeakReference
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.R as ResourceIds
import uk.co.valroro.feature.folder.databinding.FragmentArchiveItemsBinding
import uk.co.valroro.feature.folder.databinding.MenuBookmarkItemBinding
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.ui.Snackbars

abstract class ArchiveFolderFragment : Fragment(ResourceIds.layout.fragment_archive_items) {

    companion object {

        internal const val ARG_ARCHIVE_FOLDER_ID = "ARG_ARCHIVE_FOLDER_ID"
        internal const val ARG_ARCHIVE_TAG = "ARG_ARCHIVE_TAG"

        /**
         * Both keys are always written to the bundle, holding null when an argument is omitted.
         */
        fun createArguments(
            archiveFolderId: String? = null,
            archiveTag: String? = null
        ) = bundleOf(
            ARG_ARCHIVE_FOLDER_ID to archiveFolderId,
            ARG_ARCHIVE_TAG to archiveTag,
        )
    }

    @Inject lateinit var navigationHandler: INavigationHandler
    @Inject lateinit var errorMapper: ErrorMapper
    @Inject lateinit var folderFeedPresenterFactory: FolderFeedPresenter.Factory

    private val archiveViewModel by viewModels<ArchiveViewModel>()

    private val binding by viewBinding(FragmentArchiveItemsBinding::bind)

    /**
     * Created in onCreate, so it outlives individual views; onViewCreated and the event handlers
     * rely on it already being set.
     */
    private lateinit var folderFeedPresenter: FolderFeedPresenter

    /**
     * Replaced on every onViewCreated; when get() returns null, error messages are silently
     * dropped.
     */
    private lateinit var snackbars: WeakReference<Snackbars>

    /**
     * Adds the item hidden in group 0 and returns it, so handleFolderResult can set its visibility
     * right after creating it.
     */
    private fun createFavouriteMenuItem(): MenuItem {
        return binding.toolbar.menu.add(
            /* groupId = */ 0,
            /* itemId = */ ResourceIds.id.action_favourites,
            /* order = */ 0,
            /* titleRes = */ LibResources.string.favourites
        ).apply {
            isVisible = false // hidden initially
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            setIcon(LibResources.drawable.ic_favourites)
            setOnMenuItemClickListener(::onFavouriteMenuItemClicked)
        }
    }

    /**
     * Returning true marks the click as handled.
     */
    private fun onFavouriteMenuItemClicked(item: MenuItem): Boolean {
        navigationHandler.navigateToFavourites()
        return true
    }

    private val bookmarkViewModel by viewModels<BookmarkViewModel>()

    /**
     * Inflated each time the bookmark menu item is created, so it belongs to the current view;
     * this must only be touched on the main thread.
     */
    private lateinit var menuBookmarkBinding: MenuBookmarkItemBinding

    /**
     * Builds the bookmark action view: it inflates a fresh checkbox layout, tints it, starts it
     * loading and attaches it to a new menu item in group 1. bindFolder calls this only when no
     * bookmark item exists yet.
     */
    private fun initBookmarkMenuItem() {
        menuBookmarkBinding = MenuBookmarkItemBinding.inflate(layoutInflater)

        // tint the checkbox with the top bar colours for its checked and unchecked states
        menuBookmarkBinding.checkBox.buttonTintList = run {
            val topBar = ColorFamily.TopBar(binding.root.context)
            val colors = intArrayOf(topBar.tintColor, topBar.textColor)
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
            )
            // States are matched in order, so a checked box takes tintColor and any other state
            // falls through to textColor.
            ColorStateList(states, colors)
        }

        // start in the loading state until the bookmark state is known
        menuBookmarkBinding.progressLayout.isLoading = true

        // create menu item
        binding.toolbar.menu.add(
            /* groupId = */ 1,
            /* itemId = */ ResourceIds.id.action_bookmark,
            /* order = */ 0,
            /* titleRes = */ LibResources.string.bookmark
        ).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            actionView = menuBookmarkBinding.root
        }
    }

    /**
     * Called once per newly created bookmark item; both observers stop with the view lifecycle.
     */
    private fun observeBookmarkState() {
        bookmarkViewModel.bookmarked.observe(viewLifecycleOwner, ::handleBookmarked)
        bookmarkViewModel.bookmarkLoaded.observe(viewLifecycleOwner, ::handleBookmarkLoaded)
    }

    /**
     * The checkbox is bound only when both id and flag are present, which also stops the spinner.
     * An error stops the spinner and shows a snackbar, and one event can do both. onConsume runs
     * whenever it is set.
     */
    fun handleBookmarkLoaded(evt: BookmarkViewModel.OnBookmarkLoaded) {
        val loadedIsBookmarked = evt.isBookmarked
        val loadedId = evt.id
        if (loadedIsBookmarked != null && loadedId != null) {

            menuBookmarkBinding.progressLayout.isLoading = false

            // the actual setChecked & the OnCheckedChangeListener
            setBookmarkChecked(loadedId, loadedIsBookmarked)
        }
        val error = evt.error
        if (error != null) {
            menuBookmarkBinding.progressLayout.isLoading = false
            snackbars.get()?.showError(error)
        }
        evt.onConsume?.invoke()
    }

    /**
     * Only an isBookmarked of true builds the confirmation snackbar, using a new Snackbars
     * instance rather than the weak reference; false or null builds nothing. Errors are handled as
     * in handleBookmarkLoaded.
     */
    fun handleBookmarked(evt: BookmarkViewModel.OnBookmarked) {
        val isBookmarked = evt.isBookmarked
        if (isBookmarked == true) {
            // show a confirmation snackbar
            val post = ColorFamily.Post(requireView().context)
            Snackbars(requireView()).makeCustomSnackbar(
                v = requireView(),
                message = getString(LibResources.string.bookmark_added),
                textColor = post.tintColor,
                bgColor = post.backgroundColor,
            )
        }
        val error = evt.error
        if (error != null) {
            menuBookmarkBinding.progressLayout.isLoading = false
            snackbars.get()?.showError(error)
        }
        evt.onConsume?.invoke()
    }

    /**
     * The progress bar hides on success and on failure alike. On failure neither menu item is
     * touched.
     */
    private fun handleFolderResult(result: Result<Folder>) {
        binding.progressBar.isVisible = false
        val error = result.exceptionOrNull()
        if (error == null) {
            val folder = result.getOrThrow()
            // A favourites item is added once per toolbar and shown only for online
            // folders.
            val favouriteMenuItem = binding.toolbar.menu.findItem(ResourceIds.id.action_favourites)
                ?: createFavouriteMenuItem()
            favouriteMenuItem.isVisible = !folder.isOffline
            bindFolder(folder)
        } else {
            showError(error)
        }
    }

    /**
     * The presenter's pending action runs even when evt is null.
     */
    fun handleRefreshPage(evt: ArchiveViewModel.OnRefreshPage?) {
        folderFeedPresenter.runPendingAction()
        evt?.onConsume?.invoke()
    }

    /**
     * The pending action runs only when an asset is present, and a throwable is shown
     * independently, so one event may do both.
     */
    fun handleRemoveDownload(evt: ArchiveViewModel.OnRemoveDownload?) {
        if (evt?.asset != null) {
            folderFeedPresenter.runPendingAction()
        }
        evt?.throwable?.let(::showError)
        evt?.onConsume?.invoke()
    }

    private fun setBookmarkChecked(id: String, checked: Boolean) {
        // Any previous listener is detached first, so setting the loaded state here does not
        // itself trigger a toggle.
        menuBookmarkBinding.checkBox.setOnCheckedChangeListener(null)
        menuBookmarkBinding.checkBox.isChecked = checked
        menuBookmarkBinding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onBookmarkCheckedChanged(id, buttonView, isChecked)
        }
    }

    /**
     * The button and checked arguments are ignored; the view model toggles by id alone. The
     * spinner stays on until a loaded event with data, or an error event, clears it.
     */
    private fun onBookmarkCheckedChanged(id: String, button: CompoundButton, checked: Boolean) {
        menuBookmarkBinding.progressLayout.isLoading = true

        // toggle the bookmark state
        bookmarkViewModel.toggleBookmark(
            Folder( // a Folder carrying only the id
                id = id,
            )
        )
    }

    /**
     * Example: an online, non-root folder gives show = true. On the first call the item is null,
     * so it is created and observed; later calls only toggle visibility. An offline folder loads
     * nothing and hides the item. An online root folder still requests its bookmark state but
     * keeps the item hidden. If show is false and the item was never created, it stays absent.
     */
    private fun bindFolder(folder: Folder) {

        // request whether this folder is bookmarked
        if (!folder.isOffline) {
            bookmarkViewModel.loadBookmarked(folder)
        }

        // fetch bookmark menu item by id
        val menuItemBookmark = binding.toolbar.menu.findItem(ResourceIds.id.action_bookmark)

        // show the menu item for normal folders, hide it for
        // the root folder & the offline folder
        val show = !folder.isOffline && !folder.isRoot
        menuItemBookmark?.isVisible = show
        if (show && menuItemBookmark == null) {

            // create & init menu item if it does not already exist
            initBookmarkMenuItem()
            observeBookmarkState()
        }
    }

    /**
     * The throwable is turned into a user-facing message by errorMapper before being shown.
     */
    private fun showError(error: Throwable) {
        snackbars.get()?.showSnackbar(errorMapper.getErrorMessage(error))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        folderFeedPresenter = folderFeedPresenterFactory.create()
    }

    /**
     * snackbars is assigned before the observers because their handlers read it. LiveData delivers
     * to these observers only once the view lifecycle is started, after this method returns.
     * Showing the progress bar last therefore does not hide an already cached folder result.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        snackbars = WeakReference(Snackbars(view))

        folderFeedPresenter.onViewCreated()
        binding.recyclerView.adapter = folderFeedPresenter.createCombinedAdapter(isFree = true)

        archiveViewModel.folderResult.observe(viewLifecycleOwner, ::handleFolderResult)
        archiveViewModel.refreshPageEvent.observe(viewLifecycleOwner, ::handleRefreshPage)
        archiveViewModel.removeDownloadEvent.observe(viewLifecycleOwner, ::handleRemoveDownload)

        // show the progress bar until the folder result arrives
        binding.progressBar.isVisible = true
    }

    @dagger.hilt.android.AndroidEntryPoint
    class EntryPoint : Hilt_ArchiveFolderFragment_EntryPoint()
}
