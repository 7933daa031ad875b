/*
 * Supplies the group features to the app-wide Hilt component. Three providers share one pattern: a
 * NetworkGetGroups over a different GroupsApi call, wrapped once by observableCacheInMemory and
 * exposed as an object that returns pages and forwards invalidate to the same wrapper. GroupsApi
 * comes from Retrofit, and GetGroup is bound straight to NetworkGetGroup.
 */
package uk.co.valroro.feature.group

import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Observable

import retrofit2.Retrofit

import uk.co.valroro.feature.configuration.domain.ObservableInMemoryCache
import uk.co.valroro.feature.configuration.domain.invalidateCache
import uk.co.valroro.feature.configuration.domain.observableCacheInMemory
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.GroupsApi
import uk.co.valroro.feature.group.data.NetworkGetGroup
import uk.co.valroro.feature.group.data.NetworkGetGroups
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

@dagger.Module
@InstallIn(SingletonComponent::class)
class GroupModule {

    @Provides
    @Reusable
    fun getAvailableGroups(
        groupMapper: GroupMapper,
        metaDtoMapper: MetaDto.Mapper,
        groupsApi: GroupsApi
    ): ObserveAvailableGroups =
        NetworkGetGroups(
            groupMapper,
            metaDtoMapper,
            groupsApi.getAvailableGroups()
        ).let {
            // Built once inside let, so every invoke on this object goes through the same wrapper.
            val cacheInMemory = { it.getGroupPages().toObservable() }.observableCacheInMemory()

            object : ObserveAvailableGroups, ObservableInMemoryCache<Page<Group>> {
                override fun invoke(): Observable<Page<Group>> = cacheInMemory()
                override fun invalidate(): Unit = cacheInMemory.invalidateCache()
            }
        }

    /**
     * Same shape as the available-groups provider, differing only in using getGroups on the API.
     */
    @Provides
    @Reusable
    fun getGroups(
        groupMapper: GroupMapper,
        metaDtoMapper: MetaDto.Mapper,
        groupsApi: GroupsApi
    ): ObserveGroups =
        NetworkGetGroups(
            groupMapper,
            metaDtoMapper,
            groupsApi.getGroups()
        ).let {
            // invalidate here reaches only this wrapper, not those of the other two providers.
            val cacheInMemory = { it.getGroupPages().toObservable() }.observableCacheInMemory()

            object : ObserveGroups, ObservableInMemoryCache<Page<Group>> {
                override fun invoke(): Observable<Page<Group>> = cacheInMemory()
                override fun invalidate(): Unit = cacheInMemory.invalidateCache()
            }
        }

    /**
     * Provides [GroupsApi] created from the given [Retrofit].
     *
     * @return [GroupsApi] instance.
     */
    @Provides
    @Reusable
    fun provideGroupsApi(
        retrofit: Retrofit
    ): GroupsApi = retrofit.create(GroupsApi::class.java)

    /**
     * Binds the interface to the injected implementation without wrapping it in any cache.
     */
    @Provides
    @Reusable
    fun provideGetGroup(impl: NetworkGetGroup): GetGroup = impl
}
