package uk.co.valroro.feature.group.domain

import io.reactivex.Maybe

/**
 * The Maybe can complete without a Group, so callers must handle that case.
 */
interface GetGroup {

    /**
     * Get a community.
     *
     * @param id community id
     *
     * @return the [Group]
     */
    fun getGroup(id: String): Maybe<Group>
}
