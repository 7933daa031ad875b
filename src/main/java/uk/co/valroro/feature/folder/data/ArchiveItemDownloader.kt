/*
 * Downloads archive assets (images, tracks and documents) for offline use and keeps a per-account
 * JSON list of their download state in SharedPreferences. Each public download method first stores
 * the item as being downloaded and emits that task, then emits one final task once the content is
 * fetched and the stored item is rewritten. Images are pre-cached in Glide's disk cache, while
 * tracks and documents are streamed through Retrofit into the file AssetFile gives for the asset.
 * Every change to the stored list goes through updateItem or removeItem, which read, modify and
 * write it under synchronized(this). Download failures are caught, stored as not downloaded and
 * emitted as a final task with both flags false.
 */
package uk.co.valroro.feature.folder.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.sentry.instrumentation.file.SentryFileOutputStream

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

import timber.log.Timber

import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion
import uk.co.valroro.lib.network.BaseGsonBuilder
import uk.co.valroro.lib.network.RedirectHeadRequest

@Singleton
class ArchiveItemDownloader @Inject constructor(
    private val application: Application,
    private val accountRepository: AccountRepository,
    private val redirectHeadRequest: RedirectHeadRequest,
    @BaseGsonBuilder gsonBuilder: GsonBuilder,
    private val archiveItemMapper: ArchiveItem.Mapper,
    retrofit: Retrofit
) {

    /**
     * Serialises and parses the whole stored ArchiveItem list as one JSON string.
     */
    private val gson = gsonBuilder.create()

    private val api = retrofit.create(Api::class.java)

    /**
     * Emits two tasks: the in-progress one from markDownloading, then the result of caching every
     * image version. Errors from the version download or from storing the finished item are
     * recovered below.
     */
    fun downloadImage(image: Asset.Image): Observable<AssetDownloadTask> {
        val downloadingItem = archiveItemMapper.mapImage(image)
        val download = downloadVersions(image.file).flatMap {
            buildImageDownload(image, it)
        }.onErrorResumeNext { _: Throwable ->
            downloadingItem.isBeingDownloaded = false
            downloadingItem.isDownloaded = false
            updateItem(downloadingItem).andThen(
                Single.just(AssetDownloadTask(image, false, false))
            )
        }
        // concatWith subscribes to the download only after the in-progress state is written and
        // emitted, so the stored state never lags behind the stream.
        return markDownloading(image, downloadingItem).concatWith(download)
    }

    fun downloadTrack(track: Asset.Track): Observable<AssetDownloadTask> {
        val downloadingItem = archiveItemMapper.mapTrack(track)
        // Tracks are fetched straight from their file URL with no redirect lookup.
        return markDownloading(track, downloadingItem).concatWith(
            downloadFileFor(track, downloadingItem, track.fileUrl, AssetFile.getForAsset(track, application))
        )
    }

    fun downloadDocument(document: Asset.Document): Observable<AssetDownloadTask> {
        val downloadingItem = archiveItemMapper.mapDocument(document)
        return markDownloading(document, downloadingItem).concatWith(
            redirectHeadRequest.resolveRedirectAsync(document.fileUrl).flatMapObservable {
                downloadFileFor(document, downloadingItem, it, AssetFile.getForAsset(document, application))
            }
        )
    }

    /**
     * Only items flagged as downloaded are returned, and items the mapper cannot turn into an
     * Asset are dropped.
     */
    fun loadAssets(): Single<List<Asset>> = loadItems(true).map { items -> items.mapNotNull { archiveItemMapper.toAsset(it) } }

    fun loadItems(filterOnlyDownloaded: Boolean): Single<List<ArchiveItem>> {
        return Single.fromCallable { readItems(filterOnlyDownloaded) }.subscribeOn(Schedulers.computation())
    }

    /**
     * Does nothing when no item has this id. apply updates the in-memory preferences at once and
     * writes to disk later, so the next read under the lock already sees the removal.
     */
    fun removeItem(id: String): Completable {
        return Single.fromCallable {
            synchronized(this) {
                val updatedAssets = readItems(false).toMutableList()
                val itemToDelete = updatedAssets.find { it.id == id }
                if (itemToDelete != null) {
                    updatedAssets.remove(itemToDelete)
                    val updatedJson = gson.toJson(updatedAssets)
                    sharedPreferences().edit().putString(DOWNLOAD_KEY, updatedJson).apply()

                    // Only tracks and documents have a file deleted; see deleteFile.
                    archiveItemMapper.toAsset(itemToDelete)?.let {
                        deleteFile(it)
                    }
                }
            }
        }.subscribeOn(Schedulers.computation()).ignoreElement()
    }

    /**
     * Maps every stored id to its two flags. If the stored list ever held an id twice, the later
     * entry would win.
     */
    fun snapshot(): Single<DownloadTasksSnapshot> {
        return loadItems(false).map { archiveItems ->
            val beingDownloading = mutableMapOf<String, Boolean>()
            val downloaded = mutableMapOf<String, Boolean>()
            archiveItems.forEach {
                beingDownloading[it.id] = it.isBeingDownloaded
                downloaded[it.id] = it.isDownloaded
            }
            DownloadTasksSnapshot(beingDownloading, downloaded)
        }
    }

    // Pre-caches every version of the image; versions that fail are left out of the result.
    private fun downloadVersions(image: Image): Single<Image> {
        val downloads = image.versions.map { (key, version) ->
            Single.fromCallable {
                val baseUrl = version.baseUrl
                Timber.d("${image.id} start download image: $baseUrl")
                Glide.with(application)
                    .asFile()
                    .load(baseUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .submit()
                    .get()
                Timber.d("${image.id} finish download image: $baseUrl")
                Result.success(key to version)
            }
                .subscribeOn(Schedulers.io())
                .onErrorReturn { Result.failure(it) }
        }
        // zip waits for all versions. Failed ones are filtered out in collectDownloaded, so the
        // returned Image holds only the versions that reached the cache.
        return Single.zip(downloads) {
            collectDownloaded(image, it)
        }
            .doOnError { Timber.e(it, "failed to download ${image.id}") }
    }

    private fun downloadFileFor(
        asset: Asset,
        downloadingItem: ArchiveItem,
        url: String,
        file: File
    ): Observable<AssetDownloadTask> {
        // The flags are set before the file is written, but writeFile is lazy. The item is stored
        // as downloaded only after the copy completes. If the copy fails, the handler below flips
        // the same object back to not downloaded.
        val download = api.downloadFile(url).flatMap { body: ResponseBody ->
            val writeFile = writeToFile(file, body)
            downloadingItem.isBeingDownloaded = false
            downloadingItem.isDownloaded = true
            writeFile.andThen(
                updateItem(downloadingItem).andThen(Single.just(AssetDownloadTask(asset, false, true)))
            )
        }.onErrorResumeNext { _: Throwable ->
            downloadingItem.isBeingDownloaded = false
            downloadingItem.isDownloaded = false
            updateItem(downloadingItem).andThen(
                Single.just(AssetDownloadTask(asset, false, false))
            )
        }
        return download.toObservable()
    }

    private fun buildImageDownload(
        image: Asset.Image,
        downloadedVersions: Image
    ): Single<AssetDownloadTask> {
        // If every version failed, the stream errors here and downloadImage stores the item as
        // not downloaded.
        if (downloadedVersions.versions.isEmpty()) {
            return Single.error(IllegalStateException("Failed to download image"))
        }
        // The stored item references only the versions that were cached, not every version of the
        // original asset.
        val updatedAsset = image.copy(file = downloadedVersions)
        val item = archiveItemMapper.mapImage(updatedAsset)
        item.isBeingDownloaded = false
        item.isDownloaded = true
        return updateItem(item).andThen(Single.just(AssetDownloadTask(updatedAsset, false, true)))
    }

    private fun markDownloading(asset: Asset, downloadingItem: ArchiveItem): Observable<AssetDownloadTask> {
        // The caller keeps this same object and later sets its final flags on it.
        downloadingItem.isBeingDownloaded = true
        downloadingItem.isDownloaded = false
        return updateItem(downloadingItem).andThen(Observable.just(AssetDownloadTask(asset, true, false)))
    }

    private fun sharedPreferences(): SharedPreferences {
        // Each account has its own preferences file. With no current account this throws, and
        // because every caller runs it inside fromCallable, the exception reaches the stream as an
        // error.
        val accountId = accountRepository.currentAccount?.id
        return accountId?.let {
            application.getSharedPreferences("${application.packageName}${SHARED_NAME}$it", Context.MODE_PRIVATE)
        } ?: throw IllegalArgumentException("Trying to access the user session data, but there is no active session")
    }

    private fun readItems(filterOnlyDownloaded: Boolean): List<ArchiveItem> {
        // A missing key yields "[]", which parses to an empty list.
        val jsonList = sharedPreferences().getString(DOWNLOAD_KEY, "[]")
        val typeToken = object : TypeToken<List<ArchiveItem>>() {}.type
        return try {
            val items = gson.fromJson<Any>(jsonList, typeToken) as List<ArchiveItem>
            if (filterOnlyDownloaded) {
                items.filter { it.isDownloaded }
            } else {
                items
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to load downloaded items")
            emptyList()
        }

    }

    /**
     * Upserts by id: a new id is appended, and an existing id is replaced in place, keeping list
     * order. commit writes synchronously, so the Completable finishes only after the data is
     * persisted.
     */
    private fun updateItem(item: ArchiveItem): Completable {
        return Single.fromCallable {
            synchronized(this) {
                val updatedAssets = readItems(false).toMutableList()
                val foundAsset = updatedAssets.find { it.id == item.id }
                if (foundAsset == null) {
                    updatedAssets.add(item)
                } else {
                    val index = updatedAssets.indexOf(foundAsset)
                    updatedAssets[index] = item
                }
                val updatedJson = gson.toJson(updatedAssets)
                sharedPreferences().edit().putString(DOWNLOAD_KEY, updatedJson).commit()
            }
        }.subscribeOn(Schedulers.computation()).ignoreElement()
    }

    private fun deleteFile(asset: Asset) {
        when (asset) {
            is Asset.Track -> AssetFile.getForAsset(asset, application).delete()
            is Asset.Document -> AssetFile.getForAsset(asset, application).delete()
            else -> {}
        }
    }

    private fun writeToFile(file: File, body: ResponseBody): Completable {
        // Lazy: the body is copied only when the Completable is subscribed, which downloadFileFor
        // does before storing the item.
        return Completable.create { emitter -> copyBody(body, file, emitter) }
    }

    interface Api {
        @GET
        @Streaming
        fun downloadFile(@Url url: String?): Single<ResponseBody>
    }

    companion object {
        private const val SHARED_NAME = "archive_shared"

        private const val DOWNLOAD_KEY = "DOWNLOAD"

        /**
         * zip delivers its results as Array<Any?>. Failed Results are dropped, so with three
         * versions where one fails, the Image is rebuilt from the two remaining key-to-version
         * pairs.
         */
        private fun collectDownloaded(image: Image, downloaded: Array<Any?>): Image {
            val downloadedVersions = downloaded
                .mapNotNull { it as? Result<Pair<String, ImageVersion>> }
                .mapNotNull { result ->
                    result.getOrNull()
                }
                .toMap()
            Timber.d("${image.id} downloaded: $downloadedVersions")
            return Image.create(image.id, downloadedVersions)
        }

        /**
         * Copies the body in 4096-byte chunks, signals the emitter exactly once, and closes both
         * streams in finally whether or not the copy succeeded.
         */
        private fun copyBody(body: ResponseBody, outFile: File, emitter: CompletableEmitter) {
            var input: InputStream? = null
            var output: FileOutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                val fileSize = body.contentLength()
                var fileSizeDownloaded = 0
                input = body.byteStream()
                output = SentryFileOutputStream.Factory.create(FileOutputStream(outFile), outFile)
                // progress is tracked but not reported anywhere
                var downloadProcess = 0
                while (true) {
                    val read: Int = input.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    output.write(fileReader, 0, read)
                    fileSizeDownloaded += read
                    // For a 8192-byte body, the first 4096-byte read gives 50 and the second gives
                    // 100. When contentLength is -1 (unknown), the value is negative and never
                    // raises downloadProcess.
                    val currentProgress = (fileSizeDownloaded.toFloat() / fileSize * 100.0f).toInt()
                    if (currentProgress > downloadProcess) {
                        downloadProcess = currentProgress
                    }
                }
                // The stream is flushed before onComplete, so the caller's next step runs only
                // after the written bytes are pushed out.
                output.flush()
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            } finally {
                input?.close()
                output?.close()
            }
        }
    }

}
