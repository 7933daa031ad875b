/*
 * Provides ObserveAccountGroups for the app-wide Hilt component. It builds a NetworkGetGroups over
 * the account-groups call, wraps its page stream with observableCacheInMemory, and returns an
 * object that both streams pages and can invalidate.
 */
package uk.co.valroro.feature.group

import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Observable

import uk.co.valroro.feature.configuration.domain.ObservableInMemoryCache
import uk.co.valroro.feature.configuration.domain.invalidateCache
import uk.co.valroro.feature.configuration.domain.observableCacheInMemory
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.GroupsApi
import uk.co.valroro.feature.group.data.NetworkGetGroups
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

@dagger.Module
@InstallIn(SingletonComponent::class)
class GetAccountGroupsModule {

    @Provides
    @Reusable
    fun getAccountGroups(
        groupMapper: GroupMapper,
        metaDtoMapper: MetaDto.Mapper,
        groupsApi: GroupsApi
    ): ObserveAccountGroups =
        NetworkGetGroups(
            groupMapper,
            metaDtoMapper,
            groupsApi.getAccountGroups()
        ).let {
            // The lambda turns the group pages into an Observable; the wrapped function is made
            // once per provision.
            val cacheInMemory = { it.getGroupPages().toObservable() }.observableCacheInMemory()

            // invoke and invalidate both use the same cacheInMemory, so invalidate acts on what
            // invoke returns.
            object : ObserveAccountGroups, ObservableInMemoryCache<Page<Group>> {
                override fun invoke(): Observable<Page<Group>> = cacheInMemory()
                override fun invalidate(): Unit = cacheInMemory.invalidateCache()
            }
        }
}
