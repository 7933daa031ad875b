/*
 * Adds per-account metadata to a page of wall posts, making up to four requests to services
 * created from one Retrofit instance. attachMetadata chains likes, poll votes, bookmarks and
 * badges, so each step receives the list the previous step returned. Every step changes the same
 * PostDto objects in place and returns that list. A step makes no request and passes the posts
 * through unchanged when it finds no ids. The finished list replaces the posts in a copy of the
 * response.
 */
package uk.co.valroro.feature.post.domain

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.post.data.PostBookmarkedDto
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit

class WallPostsSetMetadata @Inject constructor(retrofit: Retrofit) {

    private val postsService = retrofit.create(
        PostsServiceRetrofit::class.java
    )
    private val likeApi = retrofit.create(
        LikeApi::class.java
    )

    // Retrieve badges
    private fun attachBadges(posts: List<PostDto>): Single<List<PostDto>> {
        // Ids go out as strings, and the response's postId is matched against the same string
        // form, so id 42 matches postId "42".
        val postIds = posts.mapNotNull { it.id?.toString() }

        return if (postIds.isNotEmpty()) {
            postsService.getBadges(postIds).map { badgeResponse ->
                val badgesMap = badgeResponse.badges.associate { it.postId to it.badges }
                posts.onEach { post ->
                    post.id?.toString()?.let {
                        val badges = badgesMap.getOrDefault(it, emptyList())
                        // A post with no badge entry gets an empty list, which replaces any
                        // earlier badges. A post with no author is left unchanged.
                        post.author?.badges = badges
                    }
                }
            }
        } else {
            Single.just(posts)
        }
    }

    // Retrieve bookmarks
    private fun attachBookmarks(posts: List<PostDto>): Single<List<PostDto>> {
        val postIds = posts.mapNotNull { it.id }

        return if (postIds.isNotEmpty()) {
            postsService.getBookmarks(*postIds.toLongArray())
                .onErrorResumeNext { error ->
                    if (error is HttpException && error.code() == 404) {
                        Single.just(PostBookmarkedDto(bookmarkList = emptyList()))
                    } else {
                        Single.error(error)
                    }
                }
                .map { bookmarkResponse ->
                    val bookmarkMap = bookmarkResponse.toBookmarkMap()
                    // A post missing from the map has its bookmarkId set to null, which overwrites
                    // any earlier value.
                    posts.onEach { post ->
                        post.bookmarkId = bookmarkMap[post.id]
                    }
                }
        } else {
            Single.just(posts)
        }
    }

    // Retrieve likes
    private fun attachLikes(posts: List<PostDto>): Single<List<PostDto>> {
        val likeableIds = posts.mapNotNull { it.id }
        return if (likeableIds.isNotEmpty()) {
            likeApi.getAccountLikes("Post", *likeableIds.toLongArray()).map {
                val likeIds = it.likes.map { like -> like.likeableId }.toSet()
                // The filter only picks which posts to flag. Liked is set to true but never
                // cleared, and the full list is returned.
                posts.filter { post ->
                    likeIds.contains(post.id.toString())
                }.onEach { post -> post.liked = true }
                posts
            }
        } else {
            Single.just(posts)
        }
    }

    // Retrieve poll votes
    private fun attachPollVotes(posts: List<PostDto>): Single<List<PostDto>> {
        val questionIds = collectPollQuestionIds(posts)
        return if (questionIds.isNotEmpty()) {
            postsService.getPollVotes(questionIds).map {
                val votedQuestionIds = it.votes.map { vote -> vote.questionId }.toSet()

                // Only questions whose id appears in the voted set are marked as voted. The other
                // questions keep their current state.
                posts
                    .filter { post -> post.poll != null }
                    .flatMap { post -> post.poll?.questions ?: emptyList() }
                    .filter { question -> votedQuestionIds.contains(question.id) }
                    .onEach { question -> question.markVoted() }
                posts
            }
        } else {
            Single.just(posts)
        }
    }

    /**
     * Posts without a poll or questions add nothing, and questions with null ids are dropped. An
     * empty result skips the vote request.
     */
    private fun collectPollQuestionIds(posts: List<PostDto>): List<String> = posts
        .map { it.poll }
        .map { it?.questions?.mapNotNull { it.id } }
        .flatMap { it ?: emptyList() }

    // Attaches likes, poll votes, bookmarks and badges to the posts in turn
    fun attachMetadata(responseDto: PostsResponseDto): Single<PostsResponseDto> {
        // Steps run one after another and change the same PostDto objects in place. Any failed
        // request fails the whole result. A null post list comes back as an empty list.
        return attachLikes(responseDto.posts ?: emptyList())
            .flatMap{ postsWithLikes -> attachPollVotes(postsWithLikes)
                .flatMap{ postsWithPollQuestions -> attachBookmarks(postsWithPollQuestions)
                    .flatMap{ postsWithBookmarks -> attachBadges(postsWithBookmarks)
                        .map{ modifiedPosts -> responseDto.copy(posts = modifiedPosts) } } } }
    }
}
