/*
 * Memberless marker type; BookmarkExt derives id and type from the concrete class.
 */
package uk.co.valroro.feature.bookmark.domain

interface Bookmark
