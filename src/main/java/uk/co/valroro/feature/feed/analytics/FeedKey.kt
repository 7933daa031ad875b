/*
 * Identifies which feed an event belongs to (a profile, group or hashtag), each exposing its one
 * wrapped string as value.
 */
package uk.co.valroro.feature.feed.analytics

sealed interface FeedKey {
    val value: String

    data class Profile(val userId: String) : FeedKey {
        override val value: String
            get() = userId
    }

    data class Group(val key: String) : FeedKey {
        override val value: String
            get() = key
    }

    data class HashTag(val tag: String) : FeedKey {
        override val value: String
            get() = tag
    }
}
