/*
 * Gson shape of a post attachment, plus an injectable mapper that turns it into the domain
 * PostAttachment or drops it when required fields are missing.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.post.domain.PostAttachment

class PostAttachmentDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("file_url") val url: String? = null,
    @SerializedName("mime_type") val mimetype: String? = null,
    @SerializedName("filename") val filename: String? = null
) {

  class Mapper
  @Inject constructor() {

    fun toPostAttachment(attachmentDto: PostAttachmentDto): PostAttachment? {
      val id = attachmentDto.id
      val url = attachmentDto.url
      val mimetype = attachmentDto.mimetype
      val filename = attachmentDto.filename

      // id, url and mimetype must all be present, but filename is optional: {id, url, mimetype,
      // filename=null} maps with name "", while a null url yields null.
      return when {
        url != null && id != null && mimetype != null -> PostAttachment(
            id = id,
            url = url,
            mimetype = mimetype,
            name = filename.orEmpty()
        )
        else -> null
      }
    }
  }
}
