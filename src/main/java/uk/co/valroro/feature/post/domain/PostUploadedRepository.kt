/*
 * Keeps posts uploaded locally and puts them ahead of fetched post lists, while relaying post ids
 * from a PubNub channel through postIds. Each list method first drops stored posts whose id the
 * fetched list already has, so an upload disappears from the store once the server returns it.
 */
package uk.co.valroro.feature.post.domain

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClient.Companion.observeChannel

@Singleton
class PostUploadedRepository @Inject constructor (
    private val pubNubClient: PubNubClient
) {
    /**
     * A PublishSubject does not replay, so subscribers see only ids emitted after they subscribe.
     */
    private val postIdSubject = PublishSubject.create<String>()
    val postIds: Observable<String>
    get() = postIdSubject

    private var disposables = CompositeDisposable()
    private val uploadedPosts = ArrayList<Post>()

    fun registerForPostUploaded(postId: String) {
        // Clearing first disposes the previous channel subscription, so only the latest postId's
        // channel is observed.
        disposables.clear()
        disposables += pubNubClient.observeChannel(PubNubClient.ChannelName.Value("posts.$postId"))
            .filter { it is PubNubClient.Event.Message }
            .cast(PubNubClient.Event.Message::class.java)
            .subscribeBy(
                onError = ::handleError,
                onNext = ::onPubNubMessage
            )
    }

    fun addUploadedPost(post: Post) {
        if(uploadedPosts.none { it.id == post.id }) {
            uploadedPosts.add(post)
        }
    }

    fun getPostsByAuthor(authorId: String, posts: List<Post>): List<Post> {
        removeDuplicates(posts)
        val authorUploadedPosts = uploadedPosts.filter { post ->
            post.author?.id == authorId
        }
        val result = ArrayList<Post>(posts)
        // Uploaded posts go at index 0 in insertion order, before every fetched post.
        result.addAll(0, authorUploadedPosts)
        return result
    }

    fun getPostsByGroup(groupId: String, posts: List<Post>): List<Post> {
        removeDuplicates(posts)
        val groupUploadedPosts = uploadedPosts.filter { it.wall == groupId }
        val result = ArrayList<Post>(posts)
        result.addAll(0, groupUploadedPosts)
        return result
    }

    fun prependUploaded(posts: List<Post>): List<Post> {
        // With stored ids a and b and posts holding b and c, b is pruned and the result is a, b, c
        // with no repeat.
        removeDuplicates(posts)
        val result = ArrayList<Post>(posts)
        result.addAll(0, uploadedPosts)
        return result
    }

    /**
     * This mutates uploadedPosts, not the passed list, so the removal persists across calls.
     */
    private fun removeDuplicates(list: List<Post>) {
        val duplicates = mutableListOf<Post>()
        val listIds = list.map { it.id }
        uploadedPosts.forEach { post ->
            if(post.id in listIds) duplicates += post
        }
        uploadedPosts.removeAll(duplicates)
    }

    /**
     * Errors are ignored, but the channel stream still ends, so no ids arrive until the next
     * registerForPostUploaded call.
     */
    private fun handleError(error: Throwable) = Unit

    private fun onPubNubMessage(event: PubNubClient.Event.Message) {
        postIdSubject.onNext(event.value.toString())
    }
}
