/*
 * Gson adapter that reads a music archive page into MusicArchiveItemsDto. It finds the item array
 * under one of three keys and deserializes each element as MusicArchiveItemDto through the
 * context. It then pairs the resulting list with the page's meta object.
 */
package uk.co.valroro.feature.music.data

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import uk.co.valroro.lib.pagination.data.MetaDto

class ArchiveItemsDtoInOut : JsonDeserializer<MusicArchiveItemsDto>, JsonSerializer<MusicArchiveItemsDto> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MusicArchiveItemsDto {
        val jsonObject = json.asJsonObject

        val musicList = arrayListOf<MusicArchiveItemDto>()
        // Keys are checked in the order folders, files, albums, and only the first one present is
        // read; a value that is not a JSON array fails the cast.
        val musicArr = when {
            jsonObject.has(FOLDERS_KEY) -> jsonObject[FOLDERS_KEY] as JsonArray
            jsonObject.has(FILES_KEY) -> jsonObject[FILES_KEY] as JsonArray
            jsonObject.has(ALBUMS_KEY) -> jsonObject[ALBUMS_KEY] as JsonArray
            else -> null
        }

        // When none of the keys is present, the list stays empty rather than failing.
        musicArr?.forEach { musicArrType ->
            val musicItem: MusicArchiveItemDto = context.deserialize(musicArrType, MusicArchiveItemDto::class.java)
            musicList.add(musicItem)
        }

        val meta = context.deserialize<MetaDto>(jsonObject.getAsJsonObject("meta"), MetaDto::class.java)
        return MusicArchiveItemsDto(musicList, meta)
    }

    override fun serialize(src: MusicArchiveItemsDto?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonObject()
    }

    companion object {

        private const val FOLDERS_KEY = "folders"
        private const val FILES_KEY = "files"
        private const val ALBUMS_KEY = "albums"
    }
}
