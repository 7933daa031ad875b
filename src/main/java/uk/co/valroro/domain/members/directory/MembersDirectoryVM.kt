/*
 * Backs a paged members directory screen along with its filter and messaging actions. Each load
 * builds a search parameter from the current filters and fetches a page on the io scheduler. It
 * then records the next page URL and posts either a fresh list or one merged with the items
 * already shown. Conversation results and errors go out as single-use events, and every
 * subscription is kept in one CompositeDisposable until onCleared. Filters can be stashed and
 * emptied with saveAndClearFilters, then reapplied by restoreSavedMembers.
 */
package uk.co.valroro.domain.members.directory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.domain.members.filters.MembersSearchParamFactory
import uk.co.valroro.feature.account.domain.FiltersDataSource
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

class MembersDirectoryVM(private val membersRepository: MembersRepository,
                         private val filtersDataSource: FiltersDataSource,
                         private val conversationsRepository: ConversationsRepository,
                         private val memberDirectoryListItemFactory: MemberDirectoryListItem.Factory,
                         private val membersSearchParamFactory: MembersSearchParamFactory
) : ViewModel(), MessagePipe {

    override fun getMessage() = messageLiveData

    val conversationLiveData: LiveData<SingleUseEvent<Conversation>>
        get() = conversationEvent

    val errorLiveData: LiveData<SingleUseEvent<String>>
        get() = errorEvent

    val membersLiveData: LiveData<List<MemberDirectoryListItem>>
        get() = membersData

    private val disposables = CompositeDisposable()
    private val membersData = MutableLiveData<List<MemberDirectoryListItem>>()
    private val errorEvent = MutableLiveData<SingleUseEvent<String>>()
    private val messageLiveData = MutableLiveData<SingleUseEvent<String>>()
    private val conversationEvent = MutableLiveData<SingleUseEvent<Conversation>>()
    /**
     * Reads the last posted list, so it is empty until the first page succeeds.
     */
    private val cachedMembers: List<MemberDirectoryListItem>
        get() = membersData.value.orEmpty()

    /**
     * Starts null, so calling loadNextPage before any successful load only logs the end message.
     */
    private var nextPageUrl: String? = null
    private var savedMembers: List<MemberDirectoryListItem>? = null

    fun createConversation(userId: String) {
        // toLong throws for a non-numeric id such as "abc", which the chain below reports through
        // onError.
        fun toUserIdList(userId: String) = listOf(userId.toLong())

        // An unparsable user id is reported and the chain completes without creating a conversation
        val disposable = Maybe.fromCallable { toUserIdList(userId) }
            .doOnError { onError(it) }
            .onErrorComplete()
            .flatMapCompletable { userIds ->
                conversationsRepository.createConversation(userIds)
                    .doOnSuccess { conversationEvent.postValue(SingleUseEvent(it)) }
                    .doOnError { errorEvent.postValue(SingleUseEvent(userId)) }
                    .ignoreElement()
            }.subscribe({}, { onError(it) })
        disposables.add(disposable)
    }

    fun loadNextPage() {
        // A null URL after a load means the last response had no further page.
        nextPageUrl?.also {
            Timber.d("Loading next url=$it")
            loadMembers(nextPageUrl)
        } ?: Timber.d("End reached cachedMembersItems=${cachedMembers.size}")
    }

    fun loadMembers(pageUrl: String?) {
        // A null URL requests the first page and replaces the list; any other URL appends to it.
        val firstPage = pageUrl == null

        // Deferring reads the filters when the chain subscribes on the io thread, not when this
        // method is called; results are sent with postValue because they arrive off the main
        // thread.
        val disposable = Single.defer {
            val searchParam = membersSearchParamFactory.createSearchParam(filtersDataSource.filters)
            membersRepository.getMembers(searchParam, pageUrl)
        }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { nextPageUrl = it.lastPage().nextPageUrl() }
            .map { searchResponse ->
                if (firstPage) {
                    memberDirectoryListItemFactory.fromSearchResponse(searchResponse)
                } else {
                    // Merging depends on membersData already holding the earlier pages, so pages
                    // are expected to arrive in order.
                    memberDirectoryListItemFactory.mergeWithCachedItems(searchResponse, cachedMembers)
                }
            }
            .subscribe({ membersData.postValue(it) }, { onError(it) })
        disposables.add(disposable)
    }

    fun loadFirstPage() {
        Timber.d("Loading first page")
        loadMembers(null)
    }

    fun clearSavedMembers() {
        savedMembers = null
    }

    fun restoreSavedMembers() {
        // Does nothing if no filters were saved or clearSavedMembers ran since.
        savedMembers?.also { filtersDataSource.setFilters(it) }
    }

    fun saveAndClearFilters() {
        // Copying into a new ArrayList keeps the snapshot apart from whatever list object the data
        // source returns.
        savedMembers = ArrayList(filtersDataSource.filters)
        filtersDataSource.setFilters(emptyList())
    }

    override fun onCleared() {
        // Disposing first stops pending loads from posting after the filters are discarded.
        disposables.dispose()
        filtersDataSource.discardFilters()
    }
}
