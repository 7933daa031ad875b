/*
 * Holds the like and comment flags, which a Provider delivers asynchronously as an RxJava Single.
 */
package uk.co.valroro.feature.comment.ui

import io.reactivex.Single

data class CommentPermission(
    val likeable: Boolean,
    val commentable: Boolean
) {

    interface Provider {
        fun fetchPermission(): Single<CommentPermission>
    }
}
