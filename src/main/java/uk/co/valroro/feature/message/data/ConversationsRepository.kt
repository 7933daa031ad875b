/*
 * Keeps three paged lists in memory: conversations (with friend requests mixed in), the messages
 * of one conversation, and friends. Each list is held by an EndlessListManager, and observers read
 * it through that manager's eventSubject. Fetch methods replace a list and store its next-page
 * cursor, while the loadNext methods read that cursor, mark the list as loading and append one
 * page. List failures go to one shared error subject rather than to the caller. Sending a message
 * or creating a conversation returns a stream to the caller and, on success, starts background
 * refreshes of the lists.
 */
package uk.co.valroro.feature.message.data

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Retrofit

import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.Friend

@Singleton
class ConversationsRepository @Inject constructor(retrofit: Retrofit, conversationsConverter: ConversationsConverter) {

	companion object {
		const val TAG = "PreviewCardRepositoryImpl"
	}

	private val converter: ConversationsConverter = conversationsConverter
	private val service: ConversationServiceRetrofit = retrofit.create(ConversationServiceRetrofit::class.java)

	private val conversationsList: EndlessListManager<ConversationListItem> = EndlessListManagerImpl()
	private val errorSubject = PublishSubject.create<BasicError>()

	private val messagesList: EndlessListManager<ConversationMessage> = EndlessListManagerImpl()

	private val friendsList: EndlessListManager<Friend> = EndlessListManagerImpl()

	/**
	 * Stores the cursor inside map, before setList runs. A missing meta leaves nextPage null,
	 * which makes loadNextFriendsPage return without a request.
	 */
	fun fetchFriends(page: String, perPage: String): Disposable {

		return service.getFriends(page, perPage)
			.map { dto ->
				val meta = dto.meta
				val friends = converter.toFriends(dto)
				friendsList.nextPage = meta?.next
				friends
			}
			.subscribe(
				{ newList ->
					friendsList.setList(newList)
				},
				{ error ->
					errorSubject.onNext(BasicError(error))
				}
			)
	}

	/**
	 * Writes into the same friendsList as fetchFriends, so search results replace the friends and
	 * later paging follows the search's cursor.
	 */
	fun searchFriends(query: String): Disposable {
		val single = service.searchFriendsByName(query)
			.map { dto ->
				val friends = converter.toFriends(dto)
				friendsList.nextPage = dto.meta?.next
				friends
			}

		return single.subscribe(
			{ newList ->
				friendsList.setList(newList)
			}
			,
			{ error ->
				errorSubject.onNext(BasicError(error))
			}
		)
	}

	fun observeFriends(): Observable<EndlessList<Friend>> {
		return friendsList.eventSubject
	}

	fun loadNextFriendsPage(): Disposable {
		// A null cursor means there are no more pages. An already-disposed Disposable is returned
		// so callers can handle it like any other request.
		val nextPage = friendsList.nextPage ?: return Disposables.disposed()

		return service.friendsNextPage(nextPage)
			.doOnSubscribe {
				// Runs when the request is subscribed, before the network call is made.
				friendsList.startLoading()
			}
			.map { dto -> converter.toFriends(dto) to dto.meta?.next }
			.onErrorReturn { error ->
				errorSubject.onNext(BasicError(error))
				// Paging stops until the list is fetched again, so the scroll listener does not retry a
				// failing page in a loop.
				emptyList<Friend>() to null
			}
			.subscribe(
				{ (page, next) ->
					friendsList.loadWithNextPage(next, page)
				},
				{ error ->
					errorSubject.onNext(BasicError(error))
				}
			)
	}

	/**
	 * The page is reversed before it replaces the list. loadNextMessagesPage reverses its pages
	 * the same way, so every page keeps one order.
	 */
	fun fetchMessages(conversationId: String): Disposable {
		return service.getMessages(conversationId = conversationId)
			.map { (converter.toMessages(it) to it.meta.next) }
			.subscribe(
				{ (newList, next) ->
					messagesList.replaceWithPage(next, newList.reversed())
				},
				{ error ->
					errorSubject.onNext(BasicError(error))
				}
			)
	}

	fun observeMessages(): Observable<EndlessList<ConversationMessage>> {
		return messagesList.eventSubject
	}

	fun loadNextMessagesPage(): Disposable {
		val nextPage = messagesList.nextPage ?: return Disposables.disposed()

		return service.messagesNextPage(nextPage)
			.doOnSubscribe {
				messagesList.startLoading()
			}
			.map { (converter.toMessages(it) to it.meta.next) }
			.onErrorReturn { throwable ->
				errorSubject.onNext(BasicError(throwable))
				// Paging stops until the list is fetched again, so the scroll listener does not retry a
				// failing page in a loop.
				listOf<ConversationMessage>() to null
			}
			.subscribe(
				{ (page, next) ->
					messagesList.loadWithNextPage(next, page.reversed())
				},
				{ error ->
					errorSubject.onNext(BasicError(error))
				}
			)


	}

	fun observeConversations(): Observable<EndlessList<ConversationListItem>> {
		return conversationsList.eventSubject
	}

	fun observeErrors(): Observable<BasicError> {
		return errorSubject
	}

	/**
	 * True while a cursor from the last conversations fetch or page is stored.
	 */
	fun hasConversationsNextPage(): Boolean {
		return conversationsList.nextPage != null
	}

	fun loadNextConversationsPage(): Disposable {
		val nextPage = conversationsList.nextPage ?: return Disposables.disposed()

		return service.conversationsNextPage(nextPage)
			.doOnSubscribe {
				conversationsList.startLoading()
			}
			.map { dto ->
				val meta = dto.meta
				val newList = converter.toConversationsWithMeta(dto)
				val list = newList.conversations.map { ConversationListItem.ConversationItem(it) }
				// The page is appended inside map and the subscriber does nothing. A failure skips
				// this line and leaves nextPage unchanged, so the next call requests the same page
				// again.
				conversationsList.loadWithNextPage(meta?.next, list)
				newList
			}
			.subscribe(
				{ },
				{ error ->
					errorSubject.onNext(BasicError(error))
				}
			)
	}

	fun removeConversationItem(conversationItem : ConversationListItem)  {
		// Removes every item whose id matches, not only the first. If no state exists yet, the
		// list is set to empty.
		val conversationsListWithoutConversationItem = (conversationsList.stateSubject.value?.items ?: emptyList())
			.filter { item -> item.id != conversationItem.id}
		conversationsList.setList(conversationsListWithoutConversationItem)
	}

	// Puts up to ten friend requests in front of the current conversations.
	fun fetchPendingRequests(): Disposable {
		return service.getFriendRequests("1", "")
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.map { dto ->
				val friends = dto.friendRequests.map(converter::toFriendFromRequest)
				// This is a blocking call inside map, which is why the chain runs on the io
				// scheduler.
				val conversationsWithMeta = converter.toConversationsWithMeta(service.getConversationsSync())
				val frList: MutableList<ConversationListItem> = ArrayList()
				// Nulls are dropped before the first ten are taken. For example, 12 requests with
				// one null give ten RequestItems taken from the remaining 11.
				friends.filterNotNull().take(10).forEach { frObject ->
					frList.add(ConversationListItem.RequestItem(frObject))
				}
				conversationsWithMeta.conversations.forEach { conversation ->
					frList.add(ConversationListItem.ConversationItem(conversation))
				}
				// This is the conversations cursor, so loadNextConversationsPage appends
				// conversations after the requests.
				conversationsList.nextPage = conversationsWithMeta.nextPage
				frList
			}
			.subscribe(
				{
					conversationsList.setList(it)
				},
				{ error -> errorSubject.onNext(BasicError(error)) }
			)
	}

	fun getConversation(conversationId: String): Maybe<Conversation> {
		return service.getConversation(conversationId)
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.flatMapMaybe {
				// If toConversation returns null, the Maybe completes empty instead of failing.
				Maybe.fromCallable<Conversation> { converter.toConversation(it) }
			}
	}

	fun sendMessage(conversationId: String, content: String): Single<ConversationMessage> {
		// Both disposables start out disposed, so doOnDispose can run safely even if the caller
		// disposes before the message is converted.
		var conversationCreatedDisposable = Disposables.disposed()
		var frListDisposable = Disposables.disposed()

		return service.createMessage(conversationId,
			CreateMessageParamsDto(
				content
			))
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.map<ConversationMessage> {
				converter.toConversationMessage(it.message).also {
					// The refreshes start only after the send succeeds. Their disposables are kept
					// so that disposing the returned Single also cancels them.
					frListDisposable = fetchPendingRequests()
					conversationCreatedDisposable = fetchMessages(conversationId)
				}
			}
			.doOnDispose {
				frListDisposable.dispose()
				conversationCreatedDisposable.dispose()
			}
	}

	fun createConversation(recipientIds: List<Long>): Maybe<Conversation> {
		var conversationFrListDisposable = Disposables.disposed()

		return service.createConversation(CreateConversationRequestDto(recipientIds))
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.flatMapMaybe {
				// The refresh starts before the conversion, so it runs even when the result turns
				// out empty.
				conversationFrListDisposable = fetchPendingRequests()
				Maybe.fromCallable<Conversation> { converter.toConversation(it) }
			}
			.doOnDispose {
				conversationFrListDisposable.dispose()
			}
	}

	fun markMessageRead(messageId: String): Single<String> {
		// Completes with the given id, so the caller knows which message was marked.
		return service.markMessageRead(messageId, "")
			.toSingle { messageId }
	}
}
