/*
 * Holds the settings for creating a group post and turns composer attachment previews and finished
 * uploads into those settings. `Factory.withUploadStatuses` sorts each upload into images, videos
 * or document attachments, then goes through `withAttachmentPreviews` to add GIF ids and a live
 * stream id. Each step returns a new copy and never changes its input.
 */
package uk.co.valroro.feature.post.domain

import java.time.ZonedDateTime
import javax.inject.Inject
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem
import uk.co.valroro.feature.upload.domain.UploadFileStatus

data class CreatePostOptions(
    val groupKey: String,
    val content: CharSequence? = null,
    val externalUrl: String? = null,
    val scheduledAt: ZonedDateTime? = null,
    val gifIds: List<String>? = null,
    val images: List<String>? = null,
    val videos: List<String>? = null,
    val attachments: List<Attachment>? = null,
    val liveStreamId: String? = null,
    val mentions: List<String> = emptyList(),
    val subscriberOnly: Boolean? = null,
    val sharingDisabled: Boolean? = null
) : GroupAdminOptions {
    /**
     * Computed from the constructor parameters, so a `copy` that changes `subscriberOnly` also
     * updates this `GroupAdminOptions` value.
     */
    override val adminRestricted: Boolean? = subscriberOnly
    /**
     * Exposes `sharingDisabled` to `GroupAdminOptions` under another name and stays in step with
     * it in the same way.
     */
    override val adminEnabled: Boolean? = sharingDisabled

    data class Attachment(val url: String, val fileName: String)

    class Factory @Inject constructor() {

        fun withAttachmentPreviews(
            options: CreatePostOptions,
            attachments: List<AttachmentPreviewItem>
        ): CreatePostOptions {
            // Only the first live stream preview is used. With none, `copy` sets `liveStreamId` to
            // null and clears any earlier value.
            val liveStreamId =
                attachments.filterIsInstance<AttachmentPreviewItem.LiveStream>()
                    .firstOrNull()?.streamId

            // With no GIF previews this gives null rather than an empty list, so an empty `gifIds`
            // field is never sent.
            val gifIds = attachments.mapNotNull { (it as? AttachmentPreviewItem.Gif)?.giphyId }

            return options.copy(
                gifIds = if (gifIds.isNotEmpty()) gifIds else null,
                liveStreamId = liveStreamId
            )
        }

        fun withUploadStatuses(
            options: CreatePostOptions,
            attachments: List<AttachmentPreviewItem>,
            statuses: UploadFileStatus.Batch
        ): CreatePostOptions {
            val videos = mutableListOf<String>()
            val images = mutableListOf<String>()
            val uploadAttachments = mutableListOf<Attachment>()

            // Only upload statuses are read here. Preview items add only GIF and live stream data,
            // through the call below.
            statuses.uploads.values.forEach { status ->
                val type = status.uploadFile.mimeType

                // The branches are checked in order, so an upload flagged as both image and video
                // goes into `images`.
                when {
                    status.uploadFile.isImage -> images.add(status.awsName)

                    status.uploadFile.isVideo -> videos.add(status.awsName)

                    // Exact, case-sensitive lookup in the array. For example, "application/pdf"
                    // becomes an Attachment, while "application/zip" fits no branch and is dropped
                    // silently.
                    supportedMimeTypes.contains(type) ->
                        uploadAttachments += Attachment(status.awsName, status.uploadFile.fileName)
                }
            }

            // The preview fields are applied first. The three upload lists are set even when
            // empty, so they become empty lists rather than null.
            return withAttachmentPreviews(options, attachments).copy(
                images = images,
                videos = videos,
                attachments = uploadAttachments
            )
        }
    }

    companion object {
        // Document MIME types that are uploaded as file attachments
        val supportedMimeTypes: Array<String> = arrayOf(
            "application/rtf",
            "application/pdf",
            "text/csv",
            "text/plain",
            "application/epub+zip",
            "application/vnd.oasis.opendocument.text",
            "application/vnd.oasis.opendocument.spreadsheet",
            "application/vnd.oasis.opendocument.presentation",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        )
    }
}
