/*
 * Uploads a single file by wrapping it in a one-file batch and taking that file's status out of
 * each emitted batch.
 */
package uk.co.valroro.feature.upload.data

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.feature.upload.domain.UploadId

class NetworkFileUpload @Inject constructor(
    private val batchFileUpload: NetworkBatchFileUpload,
    private val uploadFileFactory: UploadFile.Factory
) : FileUpload {
    override fun invoke(uri: String): Observable<UploadFileStatus> {
        // The file is built from the URI on the IO scheduler; every batch must hold this file's
        // id, otherwise checkNotNull throws an IllegalStateException and the stream errors.
        return Single.fromCallable { uploadFileFactory.create(uri) }
            .subscribeOn(Schedulers.io())
            .flatMapObservable { file ->
                batchFileUpload(setOf(file))
                    .map { batch ->
                        checkNotNull(batch.uploads[file.id])
                    }
            }
    }
}
