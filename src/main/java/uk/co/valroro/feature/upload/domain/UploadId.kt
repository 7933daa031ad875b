/*
 * Wraps an upload id string, defaulting to a fresh random UUID.
 */
package uk.co.valroro.feature.upload.domain

import java.util.UUID

@JvmInline
value class UploadId(val value: String = UUID.randomUUID().toString())
