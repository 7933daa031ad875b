/*
 * Pages member search results into a LiveData list and starts conversations with a chosen member.
 * Each load builds search parameters from the current filters, fetches a page on the io scheduler,
 * stores the next-page URL, and then either replaces the list (first page) or merges the page into
 * the items already shown. Starting a load disposes any load still running. Filters can be stashed
 * and emptied, then put back later.
 */
package uk.co.valroro.feature.member.ui.directory

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.group.data.MembersSearchResponse
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.member.domain.CreateConversation
import uk.co.valroro.feature.member.ui.filter.MembersSearchParamFactory
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

@HiltViewModel
class MembersDirectoryVM @Inject constructor(
		private val membersRepository: MembersRepository,
		private val filtersDataSource: FiltersDataSource,
		private val createConversation: CreateConversation,
		private val memberItemFactory: MemberDirectoryListItem.Factory,
		private val searchParamFactory: MembersSearchParamFactory) : ViewModel() {

	/**
	 * Null means there is no further page. It is also null before any load, so loadNextPage does
	 * nothing until a first page has set it.
	 */
	private val nextPageUrl = AtomicReference<String?>(null)
	private val disposables = CompositeDisposable()
	private var savedFilters: List<FilterSource>? = null

	/**
	 * Starts out disposed, so the first dispose call in loadMembers has no effect.
	 */
	private var loadDisposable: Disposable = Disposables.disposed()

	val mutableConversationIds = MutableLiveData<SingleUseEvent<Long>>()
	private val mutableConversationErrors = MutableLiveData<SingleUseEvent<String>>()
	private val mutableMemberItems = MutableLiveData<List<MemberDirectoryListItem>>()

	val conversationIds: LiveData<SingleUseEvent<Long>> = mutableConversationIds
	val conversationErrors: LiveData<SingleUseEvent<String>> = mutableConversationErrors
	val memberItems: LiveData<List<MemberDirectoryListItem>> = mutableMemberItems
	val loadError = MutableLiveData<Throwable>()

	/**
	 * If creation fails, conversationErrors gets the user id and loadError gets the throwable,
	 * because doOnError passes the error on to subscribeBy.
	 */
	fun createConversation(userId: String) {
		// A user id that is not a number completes without creating a conversation
		Maybe.fromCallable { listOf(userId.toLong()) }
				.onErrorComplete()
				.flatMapCompletable { userIds ->
					createConversation.createConversation(userIds)
							.doOnSuccess { mutableConversationIds.postValue(SingleUseEvent(it)) }
							.doOnError { mutableConversationErrors.postValue(SingleUseEvent(userId)) }
							.ignoreElement()
				}
				.subscribeBy(loadError::postValue)
				.addTo(disposables)

	}

	private fun loadMembers(nextPageUrl: String?) {
		// A null URL means the list is rebuilt from scratch, and a non-null URL means the page is
		// appended to what is shown.
		val isFirstPage = nextPageUrl == null

		loadDisposable.dispose()
		// Deferring means the filters are read when the load subscribes, on the io thread, and not
		// when this method is called.
		loadDisposable = Single.defer { fetchMembers(nextPageUrl) }
				.subscribeOn(Schedulers.io())
				.doOnSuccess(::storeNextPageUrl)
				.map { buildMemberItems(isFirstPage, it) }
				.subscribeBy(loadError::postValue, mutableMemberItems::postValue)
	}

	private fun fetchMembers(nextPageUrl: String?): Single<MembersSearchResponse> {
		val searchParam = searchParamFactory.create(filtersDataSource.filters)
		return membersRepository.searchMembers(searchParam, nextPageUrl)
	}

	fun storeNextPageUrl(response: MembersSearchResponse) {
		nextPageUrl.set(response.data.nextPage)
	}

	/**
	 * For example, with 20 items shown and a second page of 20, the merge is built from the 20
	 * cached items and the new response.
	 */
	private fun buildMemberItems(isFirstPage: Boolean, response: MembersSearchResponse) = when (isFirstPage) {
		true -> memberItemFactory.createListItems(response)
		false -> memberItemFactory.mergeWithCachedItems(response, cachedItems)
	}

	private val cachedItems get() = mutableMemberItems.value ?: emptyList()

	fun loadNextPage() {
		val nextPageUrl = nextPageUrl.get()
		if (nextPageUrl == null) {
			Timber.d("End reached cachedMembersItems=${cachedItems.size}")
		} else {
			Timber.d("Loading next url=$nextPageUrl")
			loadMembers(nextPageUrl)
		}
	}

	fun loadFirstPage() {
		Timber.d("Loading first page")
		loadMembers(null)
	}

	fun clearFilters() {
		// After this call restoreFilters does nothing until saveFilters runs again.
		savedFilters = null
	}

	fun restoreFilters() {
		savedFilters?.let { filtersDataSource.setFilters(it) }
	}

	fun saveFilters() {
		// Keeps a separate copy of the active filters before they are emptied, so restoreFilters
		// can put them back.
		savedFilters = ArrayList(filtersDataSource.filters)
		filtersDataSource.setFilters(emptyList())
	}

	@VisibleForTesting
	public
	/**
	 * Stops the load and the conversation subscriptions before the filters are closed.
	 */
	override fun onCleared() {
		loadDisposable.dispose()
		disposables.clear()
		filtersDataSource.closeFilters()
	}
}
