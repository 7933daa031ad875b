/*
 * Gson fills this holder with an S3 upload policy and temporary credentials, and it builds the
 * object key and https URL for an UploadFile. buildS3Url combines bucketName with buildObjectKey.
 * Every JSON field is nullable with a null default, so absent fields read as null and not as
 * errors.
 */
package uk.co.valroro.feature.upload.data

import com.google.gson.annotations.SerializedName

import okhttp3.HttpUrl.Companion.toHttpUrl

import uk.co.valroro.feature.upload.domain.UploadFile

data class S3UploadParametersDto(
    @SerializedName("policy") private val policy: Policy? = null,
    @SerializedName("credentials") private val credentials: Credentials? = null
) {

    internal val policyValue: Policy?
        get() {
            return this.policy
        }
    internal val credentialsValue: Credentials?
        get() {
            return this.credentials
        }

    /**
     * Falls back to an empty string when the policy or its bucket is absent.
     */
    val bucketName: String
        get() {
            return policy?.bucketValue.orEmpty()
        }

    /**
     * Parsing with OkHttp and serializing again canonicalizes the URL's encoding, and it throws
     * IllegalArgumentException if the string is not a valid http or https URL.
     */
    private fun normalizeUrl(uri: String): String {
        return uri.toHttpUrl().toString()
    }

    fun buildS3Url(uploadFile: UploadFile): String {
        val scheme = "https"
        val host = "$bucketName.s3.amazonaws.com"
        val key = buildObjectKey(uploadFile)
        // Escaping '#' and '?' keeps them in the path, so they don't start a fragment or query.
        // For example, the key "p/7_a#b?.jpg" becomes "p/7_a%23b%3F.jpg".
        val url = "$scheme://$host/" + key.replace("#", "%23").replace("?", "%3F")
        return normalizeUrl(url)
    }

    /**
     * With id value 42, file name "photo.jpg" and prefix "users", the key is "users/42_photo.jpg",
     * and with no prefix it is "42_photo.jpg". An empty, non-null prefix still adds the slash,
     * giving "/42_photo.jpg".
     */
    fun buildObjectKey(uploadFile: UploadFile): String {
        val fileId = uploadFile.id.value
        val fileName = uploadFile.fileName
        val keyPrefix = policy?.keyPrefixValue

        return if (keyPrefix == null) {
            "${fileId}_$fileName"
        } else {
            "$keyPrefix/${fileId}_$fileName"
        }
    }

    data class Policy(
        @SerializedName("region") private val region: String? = null,
        @SerializedName("bucket") private val bucket: String? = null,
        @SerializedName("key_prefix") private val keyPrefix: String? = null
    ) {
        val bucketValue: String?
            get() {
                return this.bucket
            }
        val keyPrefixValue: String?
            get() {
                return this.keyPrefix
            }
        val regionValue: String?
            get() {
                return this.region
            }
    }

    /**
     * Credential strings, including expiration, are kept raw, and nothing here parses or checks
     * them.
     */
    data class Credentials(
        @SerializedName("access_key_id") private val accessKeyId: String? = null,
        @SerializedName("secret_access_key") private val secretAccessKey: String? = null,
        @SerializedName("session_token") private val sessionToken: String? = null,
        @SerializedName("expiration") private val expiration: String? = null
    ) {
        val accessKeyIdValue: String?
            get() {
                return this.accessKeyId
            }
        val expirationValue: String?
            get() {
                return this.expiration
            }
        val secretAccessKeyValue: String?
            get() {
                return this.secretAccessKey
            }
        val sessionTokenValue: String?
            get() {
                return this.sessionToken
            }
    }
}
