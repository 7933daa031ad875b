/*
 * Drives an archive browsing screen: it watches connectivity, works out which folder to show, and
 * exposes that folder's contents as paged LiveData. Each connectivity change runs through
 * resolveArchiveSource, which picks a folder from the saved folder id, the saved tag, or the first
 * configuration. The result lands in folderResult, and postFolder sends it to folderQuery or
 * assetQuery; each switchMap builds a fresh Pager whenever one of these is posted. PDF opening,
 * downloading and download removal report back through one-shot event LiveData, whose onConsume
 * callback posts null to clear the event. All Rx work is held in disposables, except the PDF
 * lookup, which uses pdfDisposable.
 */
package uk.co.valroro.feature.folder.ui.main

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.analytics.FolderView
import uk.co.valroro.feature.folder.data.ArchiveItemDownloader
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.data.AssetDownloadTask
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.network.RedirectHeadRequest
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.rx.network.RxNetwork
import javax.inject.Inject

@HiltViewModel
class ArchiveViewModel @Inject constructor(
    private val application: Application,
    private val rxNetwork: RxNetwork,
    private val savedStateHandle: SavedStateHandle,
    private val archiveRepository: ArchiveRepository,
    private val itemDownloader: ArchiveItemDownloader,
    private val analyticsClient: AnalyticsClient,
    private val getConfiguration: GetConfiguration,
    private val redirectHeadRequest: RedirectHeadRequest
) : ViewModel() {

    /**
     * One-shot signal that page data changed; the observer calls onConsume after handling it so
     * the event is not replayed.
     */
    data class OnRefreshPage(
        val onConsume: (() -> Unit)? = null
    )

    /**
     * Carries either a document with its resolved URL, or the throwable from a failed lookup,
     * never both.
     */
    data class OnOpenPdf(
        val document: Asset.Document? = null,
        val redirectedUrl: String? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    data class OnRemoveDownload(
        val asset: Asset? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    companion object {
        const val ARCHIVE_TAG_ARG = "ARG_ARCHIVE_TAG"
        const val ARCHIVE_FOLDER_ID_ARG = "ARG_ARCHIVE_FOLDER_ID"

        private const val PAGE_SIZE = 50
    }

    /**
     * Only postFolder writes to these two inputs: root online folders go to folderQuery, all other
     * folders go to assetQuery.
     */
    private val folderQuery = MutableLiveData<Folder>()
    private val assetQuery = MutableLiveData<Folder>()

    val folderResult = MutableLiveData<Result<Folder>>()

    val openPdfEvent = MutableLiveData<OnOpenPdf?>()
    val removeDownloadEvent = MutableLiveData<OnRemoveDownload?>()
    val refreshPageEvent = MutableLiveData<OnRefreshPage?>()

    /**
     * The posted folder is ignored here; each post only rebuilds the offline root pager.
     */
    val folderPages: LiveData<PagingData<Folder>> = folderQuery.switchMap {
        createRootPagingLiveData()
    }

    val subfolderPages: LiveData<PagingData<Folder>> = folderQuery.switchMap {
        createSubfolderPagingLiveData(it)
    }

    val assetPages: LiveData<PagingData<UiAsset>> = assetQuery.switchMap {
        createAssetPagingLiveData(it)
    }

    private val disposables = CompositeDisposable()

    private var pdfDisposable: Disposable = Disposables.disposed()

    /**
     * map pairs each connectivity value with a null "previous" slot. scan passes the first pair
     * through as is, then emits (previous, current). For example, true, false, true becomes
     * (null,true), (true,false), (false,true).
     */
    init {
        rxNetwork
            .connectivity()
            .map { Pair<Boolean?, Boolean>(null, it) }
            .scan { previousState, newState ->
                previousState.second to newState.second
            }
            .doOnNext { (previouslyConnected, isConnected) ->
                Timber.d("previouslyConnected: $previouslyConnected isConnected: $isConnected")
            }
            .flatMapMaybe { (previouslyConnected, isConnected) ->

                when {
                    // First emission: when online, resolve the real source; when offline, show the
                    // offline root without any network call.
                    previouslyConnected == null -> {
                        if (isConnected) {
                            resolveArchiveSource()
                                .toMaybe()
                        } else {
                            Maybe.just(createRootFolder())
                        }
                    }

                    // Later emissions only reload on an offline-to-online change. Staying online
                    // or going offline emits nothing, so the current folder stays on screen.
                    !previouslyConnected && isConnected -> {
                        resolveArchiveSource()
                            .toMaybe()
                    }

                    else -> Maybe.empty<Folder>()
                }
            }
            .subscribeBy(
                onError = { postFolderError(it) },
                onNext = { postFolderResult(it) }
            )
            .addTo(disposables)
    }

    @VisibleForTesting
    public override fun onCleared() {
        // clear() disposes the subscriptions but leaves the container usable; pdfDisposable is
        // tracked separately, so it is disposed on its own.
        disposables.clear()
        pdfDisposable.dispose()
    }

    fun getArchiveFolderId(): String? {
        return savedStateHandle[ARCHIVE_FOLDER_ID_ARG]
    }

    private fun getArchiveTag(): String? {
        return savedStateHandle[ARCHIVE_TAG_ARG]
    }

    fun loadPdfUrl(document: Asset.Document) {
        // Cancels any PDF lookup still running, so only the most recently requested document can
        // post an open event.
        pdfDisposable.dispose()
        pdfDisposable = redirectHeadRequest
            .resolveRedirectAsync(document.fileUrl)
            .subscribeBy(
                onError = { postOpenPdf(it) },
                onSuccess = { postOpenPdf(document, it) }
            )
    }

    fun removeDownload(asset: Asset) {
        itemDownloader
            .removeItem(asset.id)
            .subscribeBy(
                onError = { postRemoveDownloadEvent(throwable = it) },
                onComplete = { postRemoveDownloadEvent(asset) }
            )
            .addTo(disposables)
    }

    fun downloadAssetByType(asset: Asset) {
        // Asset subtypes other than these three are ignored.
        when (asset) {
            is Asset.Document -> observeDownload(itemDownloader.downloadDocument(asset))
            is Asset.Track -> observeDownload(itemDownloader.downloadTrack(asset))
            is Asset.Image -> observeDownload(itemDownloader.downloadImage(asset))
            else -> {}
        }
    }

    private fun observeDownload(download: Observable<AssetDownloadTask>) {
        // Every progress item posts a refresh event. On completion the current folder is posted
        // again, which rebuilds its pager. Errors are only logged.
        download
            .doOnNext { postRefreshPage() }
            .subscribeBy(
                onError = { Timber.e(it, "Failed to download asset") },
                onComplete = { refreshCurrentFolder() }
            )
            .addTo(disposables)
    }

    private fun resolveArchiveSource(): Single<Folder> {

        // Priority: a real saved folder id, then a non-blank tag, then the offline root or the
        // configuration. The ids "OFFLINE" and "-1" fall through to the last branch.
        val archiveTag = getArchiveTag()
        val archiveFolderId = getArchiveFolderId()

        return when {
            archiveFolderId != null && archiveFolderId != "OFFLINE" && archiveFolderId != "-1" -> {
                archiveRepository.fetchFolderById(archiveFolderId)
            }
            !archiveTag.isNullOrBlank() -> {
                archiveRepository.fetchTaggedFolder(archiveTag)
            }
            else -> {
                val folderSingle = if (archiveFolderId == "OFFLINE") {
                    Single.just(createRootFolder())
                } else {
                    // Uses only the first configuration emitted. firstOrError fails if the stream
                    // completes empty.
                    getConfiguration()
                        .take(1)
                        .firstOrError()
                        .map(Configuration::homeNavigation)
                        .flatMap { resolveArchiveSingle(it, archiveTag) }
                }
                // The analytics view is sent only for folders resolved in this branch, after
                // success; folders fetched by id or tag are not reported here.
                folderSingle.doAfterSuccess(::sendFolderView)
            }
        }
    }

    private fun resolveArchiveSingle(
        section: Configuration.Navigation,
        archiveTag: String?
    ): Single<Folder> {
        // Priority: the section's folder id, then the given tag, then the default archive folder.
        val archiveFolderId = section.folderId
        return when {
            !archiveFolderId.isNullOrBlank() && archiveFolderId != "OFFLINE" -> {
                // Saving the id means the next resolveArchiveSource, for example after
                // reconnecting, fetches by id directly.
                savedStateHandle[ARCHIVE_FOLDER_ID_ARG] = archiveFolderId
                archiveRepository.fetchFolderById(archiveFolderId)
            }
            !archiveTag.isNullOrBlank() -> {
                // Stores section.archiveFolderId under the tag key, so the next
                // resolveArchiveSource reads that value as the tag.
                savedStateHandle[ARCHIVE_TAG_ARG] = section.archiveFolderId
                archiveRepository.fetchTaggedFolder(archiveTag)
            }
            else -> {
                archiveRepository.fetchArchiveFolder()
            }
        }
    }

    private fun postFolderResult(folder: Folder) {
        // The result is published before routing, so refreshCurrentFolder can later read the
        // folder back from folderResult.
        folderResult.postValue(Result.success(folder))
        postFolder(folder)
    }

    private fun postFolderError(error: Throwable) {
        // Neither query is touched, so pages already shown stay in place.
        folderResult.postValue(Result.failure(error))
    }

    private fun refreshCurrentFolder() {
        // Posts the last successfully resolved folder again; does nothing if there is none or if
        // the last result was a failure.
        folderResult.value?.getOrNull()?.let { postFolder(it) }
    }

    private fun postRemoveDownloadEvent(
        asset: Asset? = null,
        throwable: Throwable? = null
    ) {
        removeDownloadEvent.postValue(
            OnRemoveDownload(
                asset = asset,
                throwable = throwable,
                onConsume = { removeDownloadEvent.postValue(null) }
            )
        )
    }

    private fun createAssetPagingLiveData(
        parentFolder: Folder
    ): LiveData<PagingData<UiAsset>> {
        // cachedIn(this) keeps loaded pages in the ViewModel's scope, so a re-observing screen
        // does not reload them.
        return createAssetPager(parentFolder)
            .liveData
            .cachedIn(this)
    }

    private fun createSubfolderPagingLiveData(
        parentFolder: Folder
    ): LiveData<PagingData<Folder>> {
        return createSubfolderPager(parentFolder)
            .liveData
            .cachedIn(this)
    }

    private fun createRootPagingLiveData(): LiveData<PagingData<Folder>> {
        return createRootPager()
            .liveData
            .cachedIn(this)
    }

    private fun createAssetPager(
        parentFolder: Folder
    ): Pager<String, UiAsset> {

        val pagingConfig = PagingConfig(
            pageSize = PAGE_SIZE
        )

        // The factory builds a new source on every invalidation. The source gets the same page
        // size as the config.
        return Pager(
            config = pagingConfig,
            pagingSourceFactory = {
                UiAssetsSource(
                    parentFolder,
                    archiveRepository,
                    itemDownloader,
                    rxNetwork,
                    pagingConfig.pageSize
                )
            }
        )
    }

    private fun createSubfolderPager(
        parentFolder: Folder
    ): Pager<String, Folder> {

        val pagingConfig = PagingConfig(
            pageSize = PAGE_SIZE
        )

        return Pager(
            config = pagingConfig,
            pagingSourceFactory = {
                FoldersSource(
                    parentFolder,
                    archiveRepository,
                    rxNetwork,
                    pagingConfig.pageSize
                )
            }
        )
    }

    private fun createRootFolder(): Folder {
        // Offline root folder, renamed with the localized offline title.
        return Folder
            .createOffline()
            .copy(name = application.getString(R.string.offline_archive_title))
    }

    private fun createRootPager(): Pager<String, Folder> {
        // The offline root pager requests one item per page.
        return Pager(
            config = PagingConfig(
                pageSize = 1
            ),
            pagingSourceFactory = {
                OfflineFoldersSource(
                    application,
                    itemDownloader
                )
            }
        )
    }

    private fun postFolder(folder: Folder) {
        // Example: an online root folder goes to folderQuery and updates folderPages and
        // subfolderPages; the offline root or any subfolder goes to assetQuery.
        if (folder.isRoot && !folder.isOffline) {
            folderQuery.postValue(folder)
        } else {
            assetQuery.postValue(folder)
        }
    }

    private fun sendFolderView(folder: Folder) {
        // Offline folders are never sent to analytics.
        if (!folder.isOffline) {
            analyticsClient.send(FolderView(folder.id))
        }
    }

    private fun postOpenPdf(
        document: Asset.Document,
        redirectedUrl: String
    ) {
        // onConsume resets the LiveData to null, so a re-subscribing observer does not open the
        // PDF again.
        openPdfEvent.postValue(
            OnOpenPdf(
                document = document,
                redirectedUrl = redirectedUrl,
                onConsume = { openPdfEvent.postValue(null) }
            )
        )
    }

    private fun postOpenPdf(
        throwable: Throwable
    ) {
        openPdfEvent.postValue(
            OnOpenPdf(
                throwable = throwable,
                onConsume = { openPdfEvent.postValue(null) }
            )
        )
    }

    private fun postRefreshPage() {
        // Posted for each download progress item; postValue may merge rapid posts into one
        // delivery.
        refreshPageEvent.postValue(
            OnRefreshPage(
                onConsume = { refreshPageEvent.postValue(null) }
            )
        )
    }
}
