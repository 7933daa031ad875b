/*
 * Keeps one shared list of member-search filters, fetched from the members repository and
 * converted through FilterSource.Mapper. Each editing call first runs getSchemaIfNeeded and
 * changes the first matching filter only after loading completes, so nothing happens until the
 * returned Completable is subscribed. setFilters replaces the list and pushes it to
 * filtersLiveData observers. refreshAllFilters saves current values and releaseFilters restores
 * them.
 */
package uk.co.valroro.feature.member.data

import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.group.domain.MembersRepository

@Singleton
class FiltersDataSource @Inject constructor(
    private val membersRepository: MembersRepository,
    private val filterSourceMapper: FilterSource.Mapper
) {

    val filters = ArrayList<FilterSource>()
    val filtersLiveData = MutableLiveData<List<FilterSource>>()

    // Loads the filter schema only when no filters are held yet
    private fun getSchemaIfNeeded(): Completable = Completable.defer {
        // defer runs this check at subscription time, so an empty list causes a fresh fetch on
        // every subscription until one succeeds.
        if (hasFilters()) {
            Completable.complete()
        } else {
            fetchFilters()
                .doOnSuccess(this::setFilters)
                .toCompletable()
        }
    }

    fun refreshFilters(): Completable =
        getSchemaIfNeeded()
            .doOnComplete {
                // Only the first filter flagged isNewToCommunity is changed; if there is none, the
                // ?. chain does nothing.
                filters.firstOrNull { it.isNewToCommunity }
                    ?.setFieldValue(IS_NEW_TO_COMMUNITY, true)
            }

    fun resetGroupFilters(groupKey: String): Completable =
        getSchemaIfNeeded()
            .doOnComplete {
                // setFieldValue acts on whatever setGroupKey returns, so the group key is set
                // before the admin flag.
                filters.firstOrNull { it.isGroupMembers }
                    ?.setGroupKey(groupKey)
                    ?.setFieldValue(IS_GROUP_ADMIN, true)
            }

    fun clearGroupFilters(groupKey: String): Completable =
        getSchemaIfNeeded()
            .doOnComplete {
                filters.firstOrNull { it.isGroupMembers }
                    ?.setGroupKey(groupKey)
            }

    fun setField(fieldId: String, fieldValue: String): Completable =
        getSchemaIfNeeded()
            .doOnComplete {
                // The match is on label, and only the first filter with that label gets the value.
                filters.firstOrNull { it.label == fieldId }
                    ?.setAllValues(fieldValue)
            }

    fun markNewToGroup(groupKey: String): Completable =
        getSchemaIfNeeded()
            .doOnComplete {
                filters.firstOrNull { it.isGroupMembers }
                    ?.setGroupKey(groupKey)
                    ?.setFieldValue(IS_NEW_TO_GROUP, true)
            }

    private fun fetchFilters(): Single<List<FilterSource>> =
        membersRepository
            .getSearchFilters()
            .map { it.filters.map(filterSourceMapper::map) }

    fun releaseFilters() {
        filters.forEach(FilterSource::restoreInitialValues)
    }

    fun setFilters(filters: List<FilterSource>) {
        // The list is refilled in place, so the list object that getFilters handed out earlier
        // shows the new contents.
        this.filters.clear()
        this.filters.addAll(filters)
        // loadSchema subscribes with no scheduler, so the repository decides which thread this
        // runs on; postValue hands the list to the main thread.
        filtersLiveData.postValue(filters)
    }

    fun refreshAllFilters() {
        filters.forEach(FilterSource::saveInitialValues)
    }

    fun hasActiveFilters(): Boolean =
        filters.any(FilterSource::hasAnyValue)

    fun closeFilters() {
        filters.forEach(FilterSource::resetNonHidden)
    }

    /**
     * Counts filters that hold any value, not individual values: two values in one filter count as
     * one.
     */
    fun countActiveFilters(): Int =
        filters.count(FilterSource::hasAnyValue)

    fun getFilters(): List<FilterSource> = filters

    @JvmName("filtersLiveDataOf")
    fun getFiltersLiveData(): MutableLiveData<List<FilterSource>> = filtersLiveData

    /**
     * An empty list is treated as not loaded, so a schema with no filters is fetched again each
     * time.
     */
    fun hasFilters(): Boolean = filters.size > 0

    fun hasSelectedFilters(): Boolean =
        filters.any(FilterSource::hasModifiedField)

    /**
     * The caller owns the returned Disposable and must dispose it to stop a pending fetch.
     */
    fun loadSchema(onError: (Throwable) -> Unit): Disposable =
        fetchFilters()
            .subscribe(
                this::setFilters,
                onError
            )

    companion object {
        private const val IS_NEW_TO_GROUP = "new_to_group"
        private const val IS_GROUP_ADMIN = "group_admin"
        private const val IS_NEW_TO_COMMUNITY = "new_to_community"
    }
}
