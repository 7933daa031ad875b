package uk.co.valroro.feature.upload.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.FileUpload

/**
 * Hilt bindings: code that injects FileUpload or BatchFileUpload receives the network
 * implementations.
 */
@Module
@InstallIn
internal abstract class UploadAttachmentsModule {

    @Binds
    abstract fun bindFileUpload(fileUpload: NetworkFileUpload): FileUpload

    @Binds
    abstract fun bindBatchFileUpload(batchFileUpload: NetworkBatchFileUpload): BatchFileUpload
}
