/*
 * Upload contract: a function taking a set of files and emitting batch statuses.
 */
package uk.co.valroro.feature.upload.domain

import io.reactivex.Observable

interface BatchFileUpload : (Set<UploadFile>) -> Observable<UploadFileStatus.Batch>
