/*
 * Upload contract: a function taking a string and emitting per-file upload statuses.
 */
package uk.co.valroro.feature.upload.domain

import io.reactivex.Observable

interface FileUpload : (String) -> Observable<UploadFileStatus>
