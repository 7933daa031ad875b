/*
 * Turns a parsed deep-link path into typed parameters chosen by request type. create looks the
 * type up in a table of factories, each of which wraps the path in one subclass, and falls back to
 * GenericId for any type not in the table. Every subclass exposes an optional numeric id and reads
 * its fields from path segments. Most fields are read once at construction, while HashTag's tag
 * and Archive's isAllContent are read again on each access.
 */
package uk.co.valroro.feature.deeplink

sealed class DeepLinkParams(val path: DeepLinkPath) {

    companion object {

        /**
         * Four request types (WALLS, FAN_WALLS, GROUPS and IMMERSIVE) all map to Wall, so the
         * subclass alone cannot tell them apart, and the request type itself is not stored.
         */
        private val factories:
            Map<DeepLinkRequestType, (DeepLinkPath) -> DeepLinkParams> = mapOf(
            DeepLinkRequestType.MESSAGES to ::messagesFactory,
            DeepLinkRequestType.FRIENDS to ::friendsFactory,
            DeepLinkRequestType.WALLS to ::wallFactory,
            DeepLinkRequestType.POSTS to ::postFactory,
            DeepLinkRequestType.FAN_WALLS to ::fanWallFactory,
            DeepLinkRequestType.GROUPS to ::groupWallFactory,
            DeepLinkRequestType.IMMERSIVE to ::immersiveWallFactory,
            DeepLinkRequestType.ARCHIVE to ::archiveFactory,
            DeepLinkRequestType.HASH_TAGS to ::hashTagFactory
        )

        /**
         * For example, GROUPS gives a Wall, HASH_TAGS gives a HashTag, and any type missing from
         * the map gives a GenericId, each wrapping the same path object.
         */
        fun create(
            type: DeepLinkRequestType,
            path: DeepLinkPath
        ): DeepLinkParams =
            factories.getOrElse(type) { ::genericFactory }.invoke(path)

        private fun genericFactory(path: DeepLinkPath): DeepLinkParams =
            GenericId(path)

        private fun messagesFactory(path: DeepLinkPath):
            DeepLinkParams =
            Messages(path)

        private fun friendsFactory(path: DeepLinkPath):
            DeepLinkParams =
            Friends(path)

        private fun wallFactory(path: DeepLinkPath): DeepLinkParams = Wall(path)

        private fun postFactory(path: DeepLinkPath): DeepLinkParams = Post(path)

        private fun fanWallFactory(path: DeepLinkPath): DeepLinkParams =
            Wall(path)

        private fun groupWallFactory(path: DeepLinkPath): DeepLinkParams =
            Wall(path)

        private fun immersiveWallFactory(path: DeepLinkPath): DeepLinkParams =
            Wall(path)

        private fun archiveFactory(path: DeepLinkPath): DeepLinkParams =
            Archive(path)

        private fun hashTagFactory(path: DeepLinkPath): DeepLinkParams =
            HashTag(path)
    }

    /**
     * Null when the path carries no usable id; a Wall or HashTag built through create always has a
     * null id, because their factories pass only the path.
     */
    abstract val id: Long?
    class Wall
    constructor(path: DeepLinkPath, override val id: Long? = null) :
        DeepLinkParams(
            path
        ) {

        // A wall is identified by the slug in segment 1 rather than by a numeric id.
        val wallSlug = path.getSegment(1)
    }

    class Messages
    constructor(path: DeepLinkPath) :
        DeepLinkParams(
            path
        ) {
        // Read once when the object is built; id simply returns this value.
        val threadId = path.getLongSegment(1)

        override val id: Long?
            get() = threadId
    }

    class Friends
    constructor(path: DeepLinkPath) :
        DeepLinkParams(
            path
        ) {
        val userId = path.getLongSegment(1)

        override val id: Long?
            get() = userId
    }

    class HashTag
    constructor(path: DeepLinkPath, override val id: Long? = null) : DeepLinkParams(path) {
        val tag: String?
            get() {
                var tag = path.getSegment(1)
                // "#rock" becomes "rock" (the hashtag feed adds the "#" itself, and in a link it
                // would start the fragment), "rock" stays as it is, and a missing segment stays
                // null.
                if (tag?.startsWith("#") == true) {
                    tag = tag.substring(1)
                }
                return tag
            }
    }

    class Archive
    constructor(path: DeepLinkPath) :
        DeepLinkParams(
            path
        ) {
        // Segment 1 holds either a numeric archive id or the literal allcontent, which
        // isAllContent checks for.
        override val id = path.getLongSegment(1)

        // A missing segment makes this comparison false.
        fun isAllContent() = "allcontent" == path.getSegment(1)
    }

    class Post
    constructor(path: DeepLinkPath) :
        DeepLinkParams(
            path
        ) {
        // Kept as a string with no numeric check, unlike the post id below.
        val commentId = path.getSegment(3)
        // A segment that is not numeric gives a null id.
        override val id: Long? = path.getSegment(1)?.toLongOrNull()
    }

    class GenericId
    constructor(path: DeepLinkPath) :
        DeepLinkParams(path) {
        // This is the fallback for any request type that has no factory of its own.
        override val id: Long? = path.getLongSegment(1)
    }
}
