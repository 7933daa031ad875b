package uk.co.valroro.feature.group.data

import io.reactivex.Maybe
import javax.inject.Inject
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group

/**
 * NetworkGetGroup class
 *
 * Used to retrieve a group from the network.
 * Implements the GetGroup interface.
 *
 * @param api an instance of GroupsApi interface for making API calls
 * @param groupMapper an instance of GroupMapper class for mapping Group Dto to Group
 */
class NetworkGetGroup @Inject constructor(
    private val api: GroupsApi,
    private val groupMapper: GroupMapper
) : GetGroup {

    /**
     * Function to retrieve a group from the network.
     *
     * @param groupKey a key for the group to retrieve
     * @return a Maybe instance of a group
     */
    override fun getGroup(groupKey: String): Maybe<Group> =
        api.getGroup(groupKey).flatMapMaybe { responseDto ->
            Maybe.fromCallable<Group> {
                // A null group, or one the mapper rejects, makes the Maybe complete empty instead
                // of failing; network and parsing errors still arrive as errors.
                responseDto.group
                    ?.let(groupMapper::toGroup)
            }
        }
}
