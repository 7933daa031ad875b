package uk.co.valroro.domain.post

/**
 * Receives the media the user picked to attach to a comment.
 */
interface AttachMediaApi {
    fun onAttachmentsSelected(attachments: List<Attachment>)
}
