/*
 * Hilt module in the application-wide component that binds NetworkFileUpload to FileUpload and
 * NetworkBatchFileUpload to BatchFileUpload, so injecting either interface supplies the network
 * implementation.
 */
package uk.co.valroro.feature.upload.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.FileUpload

@Module
@InstallIn(SingletonComponent::class)
internal abstract class UploadAttachmentsModule {

    @Binds
    abstract fun bindFileUpload(fileUpload: NetworkFileUpload): FileUpload

    @Binds
    abstract fun bindBatchFileUpload(batchFileUpload: NetworkBatchFileUpload): BatchFileUpload
}
