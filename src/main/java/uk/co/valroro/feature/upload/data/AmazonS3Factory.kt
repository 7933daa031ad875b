/*
 * Builds the S3 client and the upload request from the parameters the server issues.
 * createAmazonS3Client turns the temporary credentials and region into a client with transfer
 * acceleration on. createPutObjectRequest pairs one file's stream with its bucket, object key and
 * metadata. NetworkBatchFileUpload calls the first once per batch and the second once per file
 * upload.
 */
package uk.co.valroro.feature.upload.data

import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AWSSessionCredentials
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import java.io.InputStream
import javax.inject.Inject
import uk.co.valroro.feature.upload.domain.UploadFile

class AmazonS3Factory @Inject constructor() {

    fun createAmazonS3Client(s3UploadParameters: S3UploadParametersDto): AmazonS3Client {
        // A missing policy or region becomes an empty name rather than a null.
        val region = s3UploadParameters.policyValue?.regionValue.orEmpty()
        // Each getter reads the DTO when called, and missing values become empty strings; as
        // session credentials, the key pair is sent together with the token.
        val awsCredentials: AWSSessionCredentials = object : AWSSessionCredentials {
            override fun getAWSAccessKeyId(): String {
                return s3UploadParameters.credentialsValue?.accessKeyIdValue.orEmpty()
            }

            override fun getAWSSecretKey(): String {
                return s3UploadParameters.credentialsValue?.secretAccessKeyValue.orEmpty()
            }

            override fun getSessionToken(): String {
                return s3UploadParameters.credentialsValue?.sessionTokenValue.orEmpty()
            }
        }

        val mRegion = Region.getRegion(region)
        val clientConfiguration = ClientConfiguration()

        val client = AmazonS3Client(awsCredentials, mRegion, clientConfiguration)
        // Accelerate mode sends requests through the S3 Transfer Acceleration endpoint, which only
        // works for buckets that have acceleration enabled.
        client.setS3ClientOptions(S3ClientOptions.builder().setAccelerateModeEnabled(true).build())
        return client
    }

    fun createPutObjectRequest(
        s3UploadParameters: S3UploadParametersDto,
        uploadFile: UploadFile,
        inputStream: InputStream
    ) = run {
        val meta = ObjectMetadata()
        // Giving the length up front lets the SDK stream the input instead of buffering it in
        // memory to measure it.
        meta.contentLength = uploadFile.fileSize
        meta.contentType = uploadFile.mimeType
        PutObjectRequest(
            s3UploadParameters.bucketName,
            s3UploadParameters.buildObjectKey(uploadFile),
            inputStream,
            meta
        )
    }
}
