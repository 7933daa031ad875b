/*
 * Keeps up to 200 posts by id, evicting the least recently used; a null id or post is ignored on
 * read and write.
 */
package uk.co.valroro.feature.post.domain

import androidx.collection.LruCache

import javax.inject.Singleton

@Singleton
class PostsV2Cache {
    private val cache = LruCache<String, WallPost>(200)

    fun getPost(postId: String?): WallPost? {
        return if (postId != null) cache[postId] else null
    }

    fun putPost(post: WallPost?) {
        if (post != null) cache.put(post.id, post)
    }

    fun removePost(postId: String) {
        cache.remove(postId)
    }
}
