package uk.co.valroro.feature.group.data

import io.reactivex.Single
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

/**
 * The [NetworkGetGroups] class provides a method for retrieving a list of groups from the network.
 * It requires an instance of [GroupMapper] to convert the response DTO to [Group] objects.
 *
 * getGroupPages method performs the following steps:
 * - Makes a network request to retrieve a list of groups
 * - Maps the response DTO to a [Page] of [Group] objects.
 *
 * Example usage:
 * ```
 *     val networkGetGroups = NetworkGetGroups(groupMapper, metaDtoMapper, getGroups)
 *     networkGetGroups.getGroupPages()
 *         .subscribeBy(
 *             onSuccess = { page -> // handle page here },
 *             onError = { error -> // handle error here }
 *         )
 * ```
 */
class NetworkGetGroups(
    private val groupMapper: GroupMapper,
    private val metaDtoMapper: MetaDto.Mapper,
    private val getGroups: Single<GetGroupsResponseDto>
) {

    /**
     * Get a list of groups.
     *
     * @return a [Single] when loaded returns list of group pages wrapped in [Page] object.
     */
    fun getGroupPages(): Single<Page<Group>> =
        getGroups.map { dto: GetGroupsResponseDto ->

            Page(
                data = dto.groupsOrEmpty.mapNotNull(groupMapper::toGroup),
                meta = metaDtoMapper(dto.meta)
            )
        }
}
