/*
 * Lists the navigation actions that deep links are turned into, one per destination, for whatever
 * hosts the app's screens to implement. Most take an isDeeplink flag that defaults to false.
 * openMessages and openFriends need it passed explicitly. openHome, openProfile and openLogin have
 * no flag.
 */
package uk.co.valroro.feature.deeplink

interface IDeepLinkHandler {
    fun openFM(vibeId: Int, isDeeplink: Boolean = false)
    fun openHome()
    fun openProfile(asHome: Boolean)
    fun openLogin()
    fun openArchive(folderId: Long = -1, fileUrl: String = "", isDeeplink: Boolean = false)
    fun openPost(id: String, isDeeplink: Boolean = false)
    /**
     * The defaulted flag comes before the required id, so dropping the flag needs a named id
     * argument.
     */
    fun openLive(isDeeplink: Boolean = false, id: String)
    fun openComment(postId: String, commentId: String, isDeeplink: Boolean = false)
    fun openWebView(url: String?, isDeeplink: Boolean = false)
    fun openMusicTrack(vibeId: Long = -1, isDeeplink: Boolean = false)
    fun openEvent(eventId: Long, isDeeplink: Boolean = false)
    fun openEvents(isDeeplink: Boolean = false)
    fun openMembersDirectory(isDeeplink: Boolean = false)
    fun openGroupDashboard(isDeeplink: Boolean = false)
    fun openGroup(groupId: String, isDeeplink: Boolean = false)
    fun openGroupImmersive(groupId: String, isDeeplink: Boolean = false)
    fun openArticle(articleId: Long, isDeeplink: Boolean = false)
    fun openSearch(query: String, isDeeplink: Boolean = false)
    fun openMembersSearch(query: String, isDeeplink: Boolean = false)
    fun openHashtag(hashtag: String, isDeeplink: Boolean = false)
    fun openMessages(isDeeplink: Boolean)
    fun openFMConversation(conversationId: Long, isDeeplink: Boolean = false)
    fun openFriends(isDeeplink: Boolean)
}
