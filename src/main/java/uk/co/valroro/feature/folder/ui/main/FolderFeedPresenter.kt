/*
 * Runs a folder screen's list: one RecyclerView adapter stacks a header row for the current folder
 * over a content adapter. The content adapter asks createFolderAdapter for an inner list, which is
 * paged subfolders for the root folder and paged assets for any other folder. Each tap goes
 * through a premium check. Free items open a folder, link, player, media viewer, article or PDF.
 * Locked items show an in-app purchase dialog or the paywall, and on success only run
 * pendingAction to reload the shown adapters. onViewCreated wires the view model's LiveData
 * (pages, folder, PDF events) to the adapters, so call it once the fragment's view exists.
 */
package uk.co.valroro.feature.folder.ui.main

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.deeplink.UrlNavAction
import uk.co.valroro.feature.folder.data.AssetFile
import uk.co.valroro.feature.folder.databinding.ItemFolderLoadingBinding
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogExt
import uk.co.valroro.feature.media.MediaViewActivity
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.attachToFragment
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pagination.ConcreteStateAdapter
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.NoOpViewHolder
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

/**
 * The constructor is private, so instances come from Factory, which supplies the fragment and the
 * navigation collaborators.
 */
class FolderFeedPresenter private constructor(
    private val fragment: Fragment,
    private val navigationHandler: INavigationHandler,
    private val deeplink: OpenDeeplink,
    private val urlNavAction: UrlNavAction,
    private val errorMapper: ErrorMapper,
    private val playerNavigation: FolderPlayerNavigation,
) {

    companion object {
        /**
         * Set on the view intent for both local content URIs and remote URLs, so the chooser
         * offers PDF-capable apps.
         */
        private const val pdfMimeType = "application/pdf"
    }

    private val paywallNavigation = fragment.attachToFragment()
    /**
     * Resolved lazily on first use and scoped to the fragment through viewModels.
     */
    private val archiveViewModel by fragment.viewModels<ArchiveViewModel>()

    // Reloads the adapters currently shown, e.g. after a purchase or subscription
    private var pendingAction: () -> Unit = {}
    /**
     * Lazy because requireView throws until the fragment's view exists, so no snackbar can be
     * shown before then.
     */
    private val snackbars: Snackbars by lazy { Snackbars(fragment.requireView()) }

    /**
     * The three callbacks route to the premium-gated open, the download-removal dialog and the
     * view model's download.
     */
    private val assetAdapter = AssetListAdapter(
        { maybeOpenAsset(it) },
        { removeDownload(it) },
        { archiveViewModel.downloadAssetByType(it) }
    )

    /**
     * Both folder adapters share the same click handling. folderAdapter receives folderPages and
     * offlineFolderAdapter receives subfolderPages, as wired in onViewCreated.
     */
    private val folderAdapter = FolderListAdapter { maybeOpenFolder(it) }
    private val offlineFolderAdapter = FolderListAdapter { maybeOpenFolder(it) }
    /**
     * Built during construction, so requireContext needs the fragment to be attached when
     * Factory.create runs.
     */
    private val contentAdapter = createContentAdapter()
    private val headerAdapter = FolderHeaderAdapter()
    /**
     * Receives the paging adapter each time createFolderAdapter builds a list. Set it before the
     * content adapter requests its first list, since earlier calls reach the no-op default.
     */
    var adapterHook: (PagingDataAdapter<*, *>) -> Unit = {}

    private fun createContentAdapter(): FolderContentAdapter {
        val wall = ColorFamily.Wall(fragment.requireContext())
        return FolderContentAdapter(wall) { folder ->
            createFolderAdapter(folder)
        }
    }

    /**
     * isFree only toggles the header's article title, and the header always sits above whatever
     * the content adapter shows.
     */
    fun createCombinedAdapter(isFree: Boolean): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        headerAdapter.articleTitleVisible = isFree
        return ConcatAdapter(headerAdapter, contentAdapter)
    }

    private fun showError(e: Throwable) {
        snackbars.showSnackbar(errorMapper.getErrorMessage(e))
    }

    /**
     * Wraps a paging adapter with load-state rows placed above the data in this order: loading,
     * retry-on-error, then empty folder. pagingDataAdapter and the create*LoadStateAdapter helpers
     * are resolved from the buildOnTop scope.
     */
    private fun decorate(adapter: PagingDataAdapter<*, *>, folder: Folder): ConcatAdapter =
        adapter.buildOnTop {
            val context = fragment.requireView().context
            val layoutFactories = LayoutFactories()
            val wall = ColorFamily.Wall(context)

            // The root folder gets its own inflated loading row with a NoOpViewHolder, while other
            // folders use the shared loading layout in the wall colours.
            val progressBar: ConcreteStateAdapter.LayoutFactory = if (folder.isRoot) {
                object : ConcreteStateAdapter.LayoutFactory {
                    override fun createViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
                        val binding = ItemFolderLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        return NoOpViewHolder(binding.root)
                    }
                }
            } else {
                layoutFactories.loadingLayout(-2, wall)
            }

            val emptyLayout = layoutFactories.emptyBindingLayout(R.string.empty_folder, -1, wall)

            // Retry acts on the decorated adapter, and the error text comes from the same
            // ErrorMapper that the snackbars use.
            val errorLayout = layoutFactories.retryOnErrorLayout(pagingDataAdapter, -2, wall, errorMapper::getErrorMessage)

            ConcatAdapter(
                createEmptyLoadStateAdapter(progressBar),
                createSourceLoadStateAdapter(errorLayout),
                createRefreshLoadStateAdapter(emptyLayout),
                pagingDataAdapter
            )
        }

    /**
     * Each call also replaces pendingAction and reports to adapterHook, so the most recently built
     * list decides what a purchase refreshes. For the root folder, the offline folders follow the
     * decorated subfolders but get no load-state rows of their own.
     */
    private fun createFolderAdapter(folder: Folder): RecyclerView.Adapter<*> {
        return if (folder.isRoot) {
            pendingAction = {
                offlineFolderAdapter.refresh()
                folderAdapter.refresh()
            }
            adapterHook(folderAdapter)
            ConcatAdapter(
                decorate(folderAdapter, folder),
                offlineFolderAdapter
            )
        } else {
            pendingAction = { assetAdapter.refresh() }
            adapterHook(assetAdapter)
            ConcatAdapter(decorate(assetAdapter, folder))
        }
    }

    /**
     * Free assets open directly. A locked asset is never opened after a purchase or paywall
     * success; the callback only reloads the list, so the user taps again. Any other paywall
     * result does nothing.
     */
    private fun maybeOpenAsset(asset: Asset) {
        when (val premiumStatus = asset.premiumStatus) {
            PremiumStatus.Free -> dispatchAssetClick(asset)
            is PremiumStatus.InAppPurchase -> {
                with(BuyInAppProductDialogExt) { fragment.showBuyInAppProductDialogOnSuccess(premiumStatus.productName) {
                    runPendingAction()
                } }
            }
            is PremiumStatus.Subscription -> {
                paywallNavigation.launch(
                    PaywallNavigation.Args(
                        PaywallNavigation.SourceType.FOLDER,
                        PaywallNavigation.SourceId.FOLDER,
                        premiumStatus.requiredPlans
                    )
                ) { result ->
                    if (result is PaywallNavigation.Result.Success) {
                        runPendingAction()
                    }
                }
            }
        }
    }

    /**
     * Uses the same premium gate as maybeOpenAsset, but free folders go to openFolder.
     */
    private fun maybeOpenFolder(folder: Folder) {
        when (val premiumStatus = folder.premiumStatus) {
            PremiumStatus.Free -> openFolder(folder)
            is PremiumStatus.InAppPurchase -> {
                with(BuyInAppProductDialogExt) { fragment.showBuyInAppProductDialogOnSuccess(premiumStatus.productName) {
                    runPendingAction()
                } }
            }
            is PremiumStatus.Subscription -> {
                paywallNavigation.launch(
                    PaywallNavigation.Args(
                        PaywallNavigation.SourceType.FOLDER,
                        PaywallNavigation.SourceId.FOLDER,
                        premiumStatus.requiredPlans
                    )
                ) { result ->
                    if (result is PaywallNavigation.Result.Success) {
                        runPendingAction()
                    }
                }
            }
        }
    }

    /**
     * Runs for each successful folderResult: the header list is replaced by this single folder,
     * and the content adapter is handed the same folder.
     */
    private fun showFolder(folder: Folder) {
        headerAdapter.submitList(listOf(folder))
        contentAdapter.folder = folder
    }

    private fun openTrack(track: Asset.Track) {
        val fragmentActivity = fragment.requireActivity()
        // The player gets the current archive folder id as a string plus the track id, not the
        // Track itself.
        val folderId = archiveViewModel.getArchiveFolderId().toString()
        fragmentActivity.startActivity(
            playerNavigation.createIntent(
                fragmentActivity,
                folderId,
                track.id,
            )
        )
    }

    /**
     * Documents do not open here: loadPdfUrl answers later through openPdfEvent, which onOpenPdf
     * passes to openDocument. An article's title falls back from name to title to an empty string.
     */
    private fun dispatchAssetClick(asset: Asset) {
        when (asset) {
            is Asset.Video,
            is Asset.Image -> openMediaViewer(asset)
            is Asset.Article -> navigationHandler.openArticle(
                asset.articleId,
                asset.name ?: asset.title.orEmpty(),
                asset.displayUrl
            )
            is Asset.Track -> openTrack(asset)
            is Asset.Document -> archiveViewModel.loadPdfUrl(asset)
        }
    }

    /**
     * Checks run in this order: the offline flag, then a non-blank androidLinkUrl, then the folder
     * id. For example, "/x" goes to the in-app deeplink, while a full URL opens in a web view when
     * linksAppearNative is set and through urlNavAction otherwise. A null or blank URL falls
     * through to the folder id.
     */
    private fun openFolder(folder: Folder) {
        val androidUrlString = folder.androidLinkUrl
        when {
            // The offline flag wins even when the folder also carries a link.
            folder.isOffline -> navigationHandler.startArchiveFolderActivity("OFFLINE")
            androidUrlString != null && androidUrlString.isNotBlank() -> {
                if (androidUrlString.startsWith("/")) {
                    deeplink(androidUrlString)
                } else {
                    if (folder.linksAppearNative) {
                        // The share button follows linksShareable, and the close button is hidden
                        // on this path.
                        navigationHandler.openWebView(androidUrlString, showToolbar = true, showShare = folder.linksShareable, showClose = false)
                    } else {
                        when (
                            val navResult = urlNavAction.openUrl(
                                androidUrlString,
                                fragment.requireActivity(),
                            )
                        ) {
                            is UrlNavAction.NavResult.OK -> Unit
                            is UrlNavAction.NavResult.Error -> snackbars.showSnackbar(fragment.getString(navResult.stringRes))
                        }
                    }
                }
            }
            else -> navigationHandler.startArchiveFolderActivity(folder.id)
        }
    }

    /**
     * Builds the viewer from the assets loaded so far, so assets in pages that are not yet loaded
     * are left out.
     */
    private fun openMediaViewer(asset: Asset) {
        val assets = assetAdapter.snapshot().items.map { it.asset }

        val index = assets.indexOf(asset)
        // Stops when the tapped asset is not in the current snapshot.
        if (index < 0) return

        // Only images and videos reach this method from dispatchAssetClick, and their file id is
        // what the media items are matched against.
        val targetId: Any? = when (asset) {
            is Asset.Image -> asset.file.id
            is Asset.Video -> asset.file.id
            else -> 0
        }

        // Locked assets are dropped, and so is any asset whose toMediaItem returns null, so
        // positions can shift. With a locked image X before free images A and B, tapping B gives
        // items [A, B] and position 1.
        val mediaItems = assets.filter { it.premiumStatus.isFree }.mapNotNull { with(MediaItemExt) { it.toMediaItem() } }

        // If no item matches, indexOfFirst returns -1, which is coerced to 0, so the viewer opens
        // at the first item.
        val positionToOpen = mediaItems.indexOfFirst { it.id == targetId }.coerceAtLeast(0)

        val host = fragment.requireActivity()
        MediaViewActivity.start(
            host,
            mediaItems,
            positionToOpen
        )
    }

    /**
     * Does nothing for assets that are not downloaded. Otherwise removal waits for the dialog's OK
     * button, and cancel keeps the file.
     */
    private fun removeDownload(asset: UiAsset) {
        if (asset.isDownloaded) {
            fragment.createMessageDialogForFragment { builder ->
                builder.title = asset.asset.name
                builder.message = fragment.getString(R.string.remove_download_confirmation)
                builder.actionButtonText = fragment.getString(android.R.string.ok)
                builder.cancelButtonText = fragment.getString(android.R.string.cancel)
                builder.onActionClick = {
                    archiveViewModel.removeDownload(asset.asset)
                }
            }.show()
        }
    }

    /**
     * Public, so the host can trigger the same reload as the purchase callbacks. It runs whatever
     * createFolderAdapter stored last.
     */
    fun runPendingAction() {
        pendingAction()
    }

    /**
     * Prefers the downloaded file, exposed through FileProvider. Its authority, packageName +
     * ".provider", must match the provider declared in the manifest. Without a local file, the
     * redirected remote URL is opened instead.
     */
    private fun openDocument(document: Asset.Document, url: String) {
        val context = fragment.requireContext()
        val appContext = context.applicationContext
        val file = AssetFile.getForAsset(document, context)
        val uri = if (file.exists()) {
            val authority = context.packageName + ".provider"
            FileProvider.getUriForFile(appContext, authority, file)
        } else {
            Uri.parse(url)
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, pdfMimeType)
            // Lets the chosen app read the content URI; without this flag, other apps cannot open
            // a FileProvider URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.open_pdf_with)))
    }

    /**
     * Call only after the view exists, because viewLifecycleOwner throws otherwise. The observers
     * and submitData are bound to the view lifecycle, so they stop when the view is destroyed.
     */
    fun onViewCreated() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        archiveViewModel.openPdfEvent.observe(viewLifecycleOwner) { onOpenPdf(it) }
        // Failed folder results are ignored here; only a loaded folder updates the header and
        // content.
        archiveViewModel.folderResult.observe(viewLifecycleOwner) { result ->
            result.getOrNull()?.let { showFolder(it) }
        }
        archiveViewModel.assetPages.observe(viewLifecycleOwner) { assetAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
        archiveViewModel.folderPages.observe(viewLifecycleOwner) { folderAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
        archiveViewModel.subfolderPages.observe(viewLifecycleOwner) { offlineFolderAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
    }

    /**
     * A document opens only when both document and redirectedUrl are present. A throwable is shown
     * separately, and onConsume, if given, runs after both. A null event returns before any of
     * this.
     */
    private fun onOpenPdf(pdf: ArchiveViewModel.OnOpenPdf?) {
        if (pdf == null) return
        pdf.document?.let { doc ->
            pdf.redirectedUrl?.let { url ->
                openDocument(doc, url)
            }
        }

        pdf.throwable?.let { showError(it) }
        pdf.onConsume?.invoke()
    }

    /**
     * Injected per fragment scope. Each create() builds a new presenter with its own adapters and
     * its own pendingAction.
     */
    @FragmentScoped
    class Factory @Inject constructor(
        private val fragment: Fragment,
        private val navigationHandler: INavigationHandler,
        private val openDeeplink: OpenDeeplink,
        private val urlNavAction: UrlNavAction,
        private val errorMapper: ErrorMapper,
        private val folderPlayerNavigation: FolderPlayerNavigation,
    ) {
        fun create(): FolderFeedPresenter {
            return FolderFeedPresenter(
                fragment = fragment,
                navigationHandler = navigationHandler,
                deeplink = openDeeplink,
                urlNavAction = urlNavAction,
                errorMapper = errorMapper,
                playerNavigation = folderPlayerNavigation,
            )
        }
    }
}
