/*
 * Uploads a set of files to S3 in parallel and reports their combined progress as a stream of
 * batches. invoke first fetches the upload parameters and builds one shared client. It then starts
 * one upload stream per file through startUpload and merges the streams with combineLatest. Each
 * upload stream starts with the file's initial status, emits a new status for each SDK progress
 * event, and completes when the transfer stops being active. A thrown upload error becomes a
 * Failed status rather than a stream error.
 */
package uk.co.valroro.feature.upload.data

import android.app.Application
import com.amazonaws.event.ProgressListener
import com.amazonaws.services.s3.AmazonS3Client
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus

class NetworkBatchFileUpload @Inject constructor(
    private val application: Application,
    private val getS3UploadParameters: GetS3UploadParameters,
    private val amazonS3Factory: AmazonS3Factory
) : BatchFileUpload {
    /**
     * An empty set skips the network, emits a single empty batch and completes.
     */
    override fun invoke(files: Set<UploadFile>): Observable<UploadFileStatus.Batch> {
        return if (files.isEmpty()) {
            Observable.just(UploadFileStatus.Batch.of(emptyList()))
        } else {
            getS3UploadParameters.fetchUploadParameters()
                .toObservable()
                .flatMap { s3UploadParameters ->
                    Timber.d("Received s3UploadParameters=$s3UploadParameters")
                    val s3Client = amazonS3Factory.createAmazonS3Client(s3UploadParameters)

                    val allUploads = files
                        .map{ file ->
                            startUpload(s3Client, s3UploadParameters, file)
                                .doOnSubscribe { Timber.d("start upload for $file") }
                                .doOnNext(::logStatus)
                                .doOnComplete {
                                    Timber.d("UPLOADED $file")
                                }
                                .doOnError { t ->
                                    Timber.e(t, "FAILED $file")
                                }
                        }
                    // combineLatest waits until every file has emitted once; because each stream
                    // starts with its initial status, the first batch comes at once. Each later
                    // event replaces only that file's entry: with files A and B, a progress event
                    // for B yields a batch of A's last status plus B's new one.
                    Observable.combineLatest(allUploads, ::combineBatch)
                        .doOnNext(::logBatchStatuses)
                        .doOnError { t ->
                            Timber.e(t, "failed to upload $files")
                        }
                }

        }
    }

    private fun startUpload(
        client: AmazonS3Client,
        s3UploadParameters: S3UploadParametersDto,
        file: UploadFile
    ): Observable<UploadFileStatus> {
        val uploadFileStatus = UploadFileStatus(s3UploadParameters.buildS3Url(file), file)
        val uploadUpdates = Observable.create<UploadFileStatus> { emitter ->
            val inputStream = file.openStream(application).also { inputStream ->
                emitter.setCancellable {
                    inputStream.close()
                }
            }

            val s3PutRequest = amazonS3Factory.createPutObjectRequest(
                s3UploadParameters = s3UploadParameters,
                uploadFile = file,
                inputStream = inputStream
            )

            // Progress events carry per-event byte counts, so they are summed here: events of 100
            // and 250 bytes give bytesTransferred 100, then 350. The atomic counter keeps the sum
            // consistent if the SDK calls the listener from its own threads.
            val totalBytesTransferred = AtomicLong(0L)
            s3PutRequest.generalProgressListener = ProgressListener { event ->
                val status = uploadFileStatus.copy(
                    bytesTransferred = totalBytesTransferred.addAndGet(event.bytesTransferred.toLong()),
                    state = UploadFileStatus.State.fromCode(event.eventCode)
                )
                val hasFailed = status.state is UploadFileStatus.State.Failed

                if (!emitter.isDisposed) {
                    emitter.onNext(status)
                    Timber.d("emitter -> $status")
                }
                // The stream completes once the state is no longer active, unless that state is
                // Failed; a Failed event is emitted but does not complete the stream here.
                if (!status.isActive && !emitter.isDisposed && !hasFailed) {
                    emitter.onComplete()
                }
            }

            // putObject blocks this IO thread until the upload ends, and progress arrives through
            // the listener in the meantime.
            try {
                client.putObject(s3PutRequest)
            } catch (t: Exception) {
                // A thrown error is sent as a Failed status followed by completion, never as
                // onError, so combineLatest keeps the other files' uploads running; after disposal
                // nothing is sent.
                if (!emitter.isDisposed) {
                    emitter.onNext(
                        uploadFileStatus.copy(
                            state = UploadFileStatus.State.Failed(t)
                        )
                    )
                    emitter.onComplete()
                }
            }

        }.subscribeOn(Schedulers.io())
        // The initial status is emitted at subscription, ahead of the IO work, which lets
        // combineLatest build a first batch without waiting for progress.
        return Observable.just(uploadFileStatus).mergeWith(uploadUpdates)
    }

    companion object {
        /**
         * Takes combineLatest's untyped array of latest values and drops anything that is not an
         * UploadFileStatus.
         */
        fun combineBatch(statuses: Array<Any?>): UploadFileStatus.Batch {
            val fileStatuses = statuses.filterIsInstance<UploadFileStatus>()
            return UploadFileStatus.Batch.of(fileStatuses)
        }
        fun logBatchStatuses(batch: UploadFileStatus.Batch) {
            Timber.d("statuses=${batch.uploads.values}")
        }
        fun logStatus(status: UploadFileStatus) {
            Timber.d("$status")
        }
    }
}
