/*
 * Searches accounts by name one page at a time and maps the response into a Friend.Page.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.lib.pagination.data.MetaDto

class NetworkSearchMembers @Inject constructor(
    retrofit: Retrofit,
    private val friendMapper: FriendMapper,
    private val metaMapper: MetaDto.Mapper
) {

    private val searchApi = retrofit.create(SearchApi::class.java)

    /**
     * A null user list becomes empty and null entries are dropped. The meta is passed to
     * metaMapper as it is, with no default.
     */
    private fun toFriendPage(responseDto: SearchMembersDto): Friend.Page {
        return Friend.Page(
            responseDto.users.orEmpty().filterNotNull().map { friendMapper.toFriend(it) },
            metaMapper(responseDto.meta)
        )
    }

    fun searchPeople(query: String, page: Int): Single<Friend.Page> {
        return searchApi.searchPeopleByName(query, page)
            .map { toFriendPage(it) }
    }
}
