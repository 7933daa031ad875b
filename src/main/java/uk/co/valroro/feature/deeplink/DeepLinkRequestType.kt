/*
 * Picks the screen type for a parsed deep link by its first path segment. A second segment chooses
 * the variant for purchases, search and login. fromPath is the entry point: an absolute link whose
 * base differs from serverUrl becomes HTTP, while relative links and links on the server go
 * through the segment table. Anything not matched gives UNKNOWN.
 */
package uk.co.valroro.feature.deeplink

enum class DeepLinkRequestType {
    LIVE,
    HTTP,
    POSTS,
    WALLS,
    ONEFEED,
    FAN_WALLS,
    GROUPS,
    IMMERSIVE,
    PURCHASES_PREMIUM,
    PROFILE,
    MUSIC,
    ARCHIVE,
    EVENTS,
    FRIENDS,
    MESSAGES,
    MEMBERS,
    ARTICLES,
    SEARCH,
    SEARCH_MEMBERS,
    HASH_TAGS,
    USERS,
    LANDING_SECTION,
    GROUP_DASHBOARD,
    WALKTHROUGH,
    COURSE,
    COURSES,
    LOGIN_PASSWORD,
    UNKNOWN;

    companion object {
        private fun fromPathSegments(path: DeepLinkPath): DeepLinkRequestType {
            // Missing segments come back as null, so "/purchases" alone or "/login" alone falls to
            // UNKNOWN. "/search/members?q=x" gives "search" and "members", and so SEARCH_MEMBERS.
            val segment1 = path.getSegmentWithoutQuery(0)
            val segment2 = path.getSegmentWithoutQuery(1)
            // Matching is exact and case-sensitive, so "/Posts" gives UNKNOWN.
            return when (segment1) {
                "live" -> DeepLinkRequestType.LIVE
                "posts" -> DeepLinkRequestType.POSTS
                "walls" -> DeepLinkRequestType.WALLS
                "users" -> DeepLinkRequestType.USERS
                "onefeed" -> DeepLinkRequestType.ONEFEED
                "fanwalls" -> DeepLinkRequestType.FAN_WALLS
                "groups" -> DeepLinkRequestType.GROUPS
                "groupdashboard" -> DeepLinkRequestType.GROUP_DASHBOARD
                "immersive" -> DeepLinkRequestType.IMMERSIVE
                "purchases" -> if (segment2 == "premium") DeepLinkRequestType.PURCHASES_PREMIUM else DeepLinkRequestType.UNKNOWN
                "profile" -> DeepLinkRequestType.PROFILE
                "music" -> DeepLinkRequestType.MUSIC
                "folders", "archive" -> DeepLinkRequestType.ARCHIVE
                "events" -> DeepLinkRequestType.EVENTS
                "friends" -> DeepLinkRequestType.FRIENDS
                "messages" -> DeepLinkRequestType.MESSAGES
                "members" -> DeepLinkRequestType.MEMBERS
                "articles" -> DeepLinkRequestType.ARTICLES
                "search" -> if (segment2 == "members") DeepLinkRequestType.SEARCH_MEMBERS else DeepLinkRequestType.SEARCH
                "hashtags" -> DeepLinkRequestType.HASH_TAGS
                "landingsection" -> DeepLinkRequestType.LANDING_SECTION
                "walkthrough" -> DeepLinkRequestType.WALKTHROUGH
                "course" -> DeepLinkRequestType.COURSE
                "courses" -> DeepLinkRequestType.COURSES
                "login" -> if (segment2 == "password") DeepLinkRequestType.LOGIN_PASSWORD else DeepLinkRequestType.UNKNOWN
                else -> DeepLinkRequestType.UNKNOWN
            }
        }

        fun fromPath(path: DeepLinkPath, serverUrl: String): DeepLinkRequestType = when (path) {
            is DeepLinkPath.Absolute -> {
                if (path.baseUrl == serverUrl) {
                    fromPathSegments(path)
                } else {
                    HTTP
                }
            }
            else -> {
                fromPathSegments(path)
            }
        }
    }
}
