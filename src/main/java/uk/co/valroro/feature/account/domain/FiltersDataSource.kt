/*
 * Keeps an in-memory list of search filters, fetched from the members repository and mapped one by
 * one through the mapper, and publishes each replacement list to filtersLiveData. The five
 * field-setting methods first run getSchemaIfNeeded, so the list is filled before the first
 * matching filter gets its values. The other methods save, restore, reset or count values across
 * the whole list.
 */
package uk.co.valroro.feature.account.domain

import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Singleton
import uk.co.valroro.feature.group.domain.MembersRepository

@Singleton
class FiltersDataSource(private val members: MembersRepository, private val mapper: FilterSource.Mapper) {

  val filters = mutableListOf<FilterSource>()
  val filtersLiveData = MutableLiveData<List<FilterSource>>()

  fun setFieldValue(fieldId: String, fieldValue: String): Completable {
    // The change runs in doOnComplete, so nothing happens until the returned Completable is
    // subscribed. An unknown fieldId completes with no change.
    return getSchemaIfNeeded()
        .doOnComplete { filters.firstOrNull { it.id == fieldId }?.setAllValues(fieldValue) }
  }

  fun setGroupAdmin(groupKey: String): Completable {
    return getSchemaIfNeeded()
        .doOnComplete {
          // If no filter is a group-members filter, the safe-call chain stops and nothing is set.
          filters.firstOrNull { it.isGroupMembers }
              ?.setGroupKey(groupKey)?.setFieldValue("group_admin", true)
        }
  }

  fun clearGroup(groupKey: String): Completable {
    return getSchemaIfNeeded()
        .doOnComplete { filters.firstOrNull { it.isGroupMembers }?.setGroupKey(groupKey) }
  }

  fun markNewToCommunity(): Completable {
    return getSchemaIfNeeded()
        .doOnComplete {
          filters.firstOrNull { it.isNewToCommunity }
              ?.setFieldValue("new_to_community", true)
        }
  }

  fun markNewToGroup(groupKey: String): Completable {
    return getSchemaIfNeeded()
        .doOnComplete {
          filters.firstOrNull { it.isGroupMembers }
              ?.setGroupKey(groupKey)?.setFieldValue("new_to_group", true)
        }
  }

  fun resetFilters() {
    filters.forEach(FilterSource::resetNonHidden)
  }

  fun setFilters(list: List<FilterSource>) {
    // The list is cleared and refilled rather than replaced, so the same filters instance is kept.
    filters.clear()
    filters += list
    // MutableLiveData.value must be set on the main thread, so any Single that feeds setFilters
    // must emit there.
    filtersLiveData.value = list
  }

  fun commitFilters() {
    // commitFilters and discardFilters form a pair: the commit saves the values that a later
    // discard restores.
    filters.forEach(FilterSource::saveInitialValues)
  }

  fun hasSelectedFilter(): Boolean {
    return filters.any(FilterSource::hasAnyValue)
  }

  fun discardFilters() {
    filters.forEach(FilterSource::restoreInitialValues)
  }

  fun countSelectedFilters(): Int {
    return filters.count(FilterSource::hasAnyValue)
  }

  // Loads the filter schema only when no filters are cached yet
  fun getSchemaIfNeeded(): Completable {
    // defer checks hasFilters at subscription time, so a cache filled after this Completable was
    // built still skips the fetch.
    return Completable.defer {
      // An empty server list leaves hasFilters false, so the next call fetches again.
      if (hasFilters()) Completable.complete()
      else getSearchFilters().doOnSuccess { setFilters(it) }.ignoreElement()
    }
  }

  fun getSearchFilters(): Single<List<FilterSource>> {
    return members.getSearchFilters()
        .map { searchFiltersDto ->
          searchFiltersDto.filters
              .map { fieldDto -> mapper.map(fieldDto) }
        }
  }

  fun hasFilters(): Boolean {
    return filters.size > 0
  }

  fun hasDirtyFilter(): Boolean {
    return filters.any(FilterSource::hasModifiedField)
  }

  /**
   * Unlike getSchemaIfNeeded, this always fetches and replaces any cached filters.
   */
  fun loadSchema(onError: (Throwable) -> Unit): Disposable {
    return getSearchFilters()
        .subscribe({ filters -> setFilters(filters) }, onError)
  }
}
