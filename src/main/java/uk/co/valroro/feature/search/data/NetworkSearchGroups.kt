/*
 * Searches groups in memory: the query is never sent to the group sources. search takes the
 * current snapshot of three group streams and the account, and zip waits for all four. It then
 * merges the groups, keeps those whose names match, sets each group's membership from the account,
 * and removes duplicate ids.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.feature.group.domain.UserMembership

class NetworkSearchGroups @Inject constructor(
    private val observeGroups: ObserveGroups,
    private val observeAvailableGroups: ObserveAvailableGroups,
    private val observeAccountGroups: ObserveAccountGroups,
    private val observeAccount: ObserveAccount
) {

    fun search(query: String): Single<List<Group>> {
        // Each source is cut to its first emission. A source that completes empty fails its
        // Single, and zip then fails the whole search.
        val observeAvailableGroups = observeAvailableGroups()
            .take(1)
            .firstOrError()
            .map { it.data }
        val observeAccountGroups = observeAccountGroups()
            .take(1)
            .firstOrError()
            .map { it.data }
        val observeGroups = observeGroups()
            .take(1)
            .firstOrError()
            .map { it.data }
        val observeAccount = observeAccount()
            .take(1)
            .firstOrError()
        return Single.zip(
            observeAvailableGroups,
            observeAccountGroups,
            observeGroups,
            observeAccount,
            { availableGroups, mGroups, allGroups, account ->
                val groups = availableGroups + mGroups + allGroups
                // A blank query keeps every group. Otherwise the name must contain the query,
                // ignoring case: "run" matches "Running Club". A null name is treated as empty, so
                // it matches only a blank query.
                groups.filter { query.isBlank() || it.name.orEmpty().contains(query, ignoreCase = true) }
                    .map {
                        // Membership depends only on whether the account's accessible walls
                        // contain the group id. It replaces whatever status the source held.
                        val status = if (account.accessibleWalls.contains(it.id)) {
                            UserMembership.MEMBER
                        } else {
                            UserMembership.NOT_MEMBER
                        }
                        return@map it.copy(membershipStatus = status)
                    }
                    // A later group with the same id replaces the earlier one but keeps its position
                    .associateBy { it.id }.values.toList()
            }
        )
    }
}
