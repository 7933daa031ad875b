package uk.co.valroro.domain.post

/**
 * What the comments screen lists comments for: a post, or an article (a file). Stored by name in
 * the screen's arguments.
 */
enum class CommentType {
    POST,
    ARTICLE
}
