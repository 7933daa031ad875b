/*
 * Pairs each sort choice with the fixed string kept in value.
 */
package uk.co.valroro.feature.post.domain

enum class SortType(val value: String) {
    HOTTEST("hottest_posts"),
    RECENT("recent_posts"),
}
