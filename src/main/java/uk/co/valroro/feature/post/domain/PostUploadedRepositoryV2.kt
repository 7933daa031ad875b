/*
 * Watches a PubNub channel for a just-uploaded post and, on its first message, sends a NewPost
 * event carrying the remembered group key to the app event bus. It also keeps locally stored
 * posts, deduplicated by id, and prepends them to fetched lists; a stored post is dropped once a
 * fetched list contains its id, so that post is not listed twice.
 */
package uk.co.valroro.feature.post.domain

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import java.util.Collections

import javax.inject.Singleton

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClient.Companion.observeChannel

@Singleton
class PostUploadedRepositoryV2(
    private val pubNubClient: PubNubClient,
    private val discipleEventBus: DiscipleEventBus
) {

    private val groupKeysByPostId = mutableMapOf<String, String>()
    /**
     * Cleared on each registration, so only the latest post's channel is watched; earlier posts'
     * group keys stay in the map but never produce an event.
     */
    private var disposables = CompositeDisposable()

    private val storedPosts = Collections.synchronizedList(mutableListOf<WallPost>())

    fun registerForPostUploaded(postId: String, groupKey: String) {
        groupKeysByPostId[postId] = groupKey

        disposables.clear()
        disposables += pubNubClient.observeChannel(PubNubClient.ChannelName.Value("posts.$postId"))
            .filter { it is PubNubClient.Event.Message }
            .cast(PubNubClient.Event.Message::class.java)
            .subscribeBy(
                onNext = {
                    groupKeysByPostId[postId]?.let { groupKey ->
                        discipleEventBus.subject.onNext(InAppEvent.NewPost(it.value.toString(), groupKey))
                    }
                    groupKeysByPostId.remove(postId)
                },
                // Subscription errors are ignored
                onError = {
                }
            )
    }

    private fun removePosts(posts: List<WallPost>) {
        val needToRemove = mutableListOf<WallPost>()
        val updatePostsIds = mutableListOf<String>()

        posts.forEach { updatePostsIds.add(it.id) }
        // A stored post is removed when any incoming post shares its id, e.g. stored A,B with
        // incoming B,C leaves A.
        storedPosts.forEach { if (updatePostsIds.contains(it.id)) needToRemove += it }

        storedPosts.removeAll(needToRemove)
    }

    fun storePost(post: WallPost) {
        // A duplicate id is ignored, so the first stored copy is kept.
        if (storedPosts.find { it.id == post.id } == null) {
            storedPosts += post
        }
    }

    fun prependStoredPostsByAuthor(authorId: String, posts: List<WallPost>): List<WallPost> {
        removePosts(posts)
        val storedPostsAuthor = storedPosts.filter { it.author?.id == authorId }

        val results = posts.toMutableList()
        // Inserting at index 0 puts stored posts first, e.g. stored A with fetched X,Y gives
        // A,X,Y.
        results.addAll(0, storedPostsAuthor)

        return results
    }

    fun prependStoredPostsByGroup(groupId: String, posts: List<WallPost>): List<WallPost> {
        removePosts(posts)
        val storedPostsGroup = storedPosts.filter { it.metadata.groupKey == groupId }

        val results = posts.toMutableList()
        results.addAll(0, storedPostsGroup)

        return results
    }

    fun prependStoredPosts(posts: List<WallPost>): List<WallPost> {
        removePosts(posts)
        val results = posts.toMutableList()
        results.addAll(0, storedPosts)

        return results
    }
}
