/*
 * Declares an empty public class with no constructor parameters, fields or methods.
 */
package uk.co.valroro.feature.comment.domain

public class CommentRepliesReponse
