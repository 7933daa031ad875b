/*
 * Maps server view-type strings to enum constants through Gson's SerializedName on each constant.
 */
package uk.co.valroro.feature.music.data

import com.google.gson.annotations.SerializedName

enum class MusicViewTypeDto {
    @SerializedName("gallery")
    GALLERY,

    @SerializedName("article_list")
    ARTICLE_LIST,

    @SerializedName("folder")
    FOLDER,

    @SerializedName("list")
    LIST
}
