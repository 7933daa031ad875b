/*
 * Maps sticker-pack data for RxJava chains. Kind 0 takes a configuration and returns a Single of
 * packs. It fetches from the API only when sticker packs are enabled, and otherwise returns a
 * Single of an empty list. Any other kind converts a response DTO into domain packs. Kind 0 builds
 * a kind-1 instance over the same repository and uses it inside SingleMap to convert the fetched
 * response.
 */
package app.sticker

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.sticker.data.StickerPackResponseDto
import uk.co.valroro.feature.sticker.domain.Sticker
import uk.co.valroro.feature.sticker.domain.StickerPack
import uk.co.valroro.feature.sticker.domain.StickersRepository

class StickerPacksMapper(val repository: StickersRepository, val kind: Int) : (Any?) -> Any?
{
	override operator fun invoke(p1: Any?): Any?
	{
		return when (kind)
		{
			0 ->
			{
				val configuration = p1 as Configuration
				if (configuration.isStickerPacksOn())
				{
					val stickerPacks = repository.api.getStickerPacks()
					val mapper = StickerPacksMapper(repository, 1)
					SingleMap(stickerPacks) { mapper(it) }
				}
				else Single.just(emptyList<StickerPack>())
			}

			else ->
			{
				val response = p1 as StickerPackResponseDto
				val converter = repository.converter
				val packs = ArrayList<StickerPack>()
				// A null pack list is treated as empty, which yields an empty result.
				for (packDto in response.packs ?: emptyList())
				{
					val id = packDto.id
					var pack: StickerPack? = null
					// A pack is dropped when its id or cover is null, or when the cover fails to
					// convert. For example, three DTOs with one missing a cover give two packs. A
					// null title, description or category becomes an empty string.
					if (id != null)
					{
						val cover = packDto.cover
						if (cover != null)
						{
							val coverSticker = converter.toSticker(cover)
							if (coverSticker != null)
							{
								val title = packDto.title ?: ""
								val description = packDto.description ?: ""
								val category = packDto.category ?: ""
								// Stickers that fail to convert are skipped
								val stickers = ArrayList<Sticker>()
								for (stickerDto in packDto.stickers ?: emptyList())
								{
									val sticker = converter.toSticker(stickerDto)
									if (sticker != null)
										stickers.add(sticker)
								}
								pack = StickerPack(id, title, description, category, coverSticker, stickers)
							}
						}
					}
					if (pack != null)
						packs.add(pack)
				}
				packs
			}
		}
	}
}
