/*
 * Declares the navigation contract that deep-link and screen code call to open screens, web
 * content, profiles and conversations, and to share items. Methods with default bodies returning
 * Unit are optional no-ops for implementers, while those without bodies must be implemented.
 */
package uk.co.valroro.feature.deeplink

import uk.co.valroro.feature.webview.WebViewFragment

interface INavigationHandler {
    /**
     * goBack and closeScreen do nothing unless an implementer overrides them.
     */
    fun goBack() = Unit
    fun closeScreen() = Unit

    fun navigateTo(arguments: DeepLinkArguments?)
    fun openWebView(args: WebViewFragment.Args)
    fun openWebView(url: String, showToolbar: Boolean, showShare: Boolean, showClose: Boolean)
    fun openUrl(url: String)
    fun showSettings()
    fun openHome()
    fun openEvent(id: String) = Unit
    fun openEvents()
    fun openEventRsvp(eventId: Long?, rsvpId: Long?)
    fun openAttendees(eventId: String, title: String)
    /**
     * A null eventId opens nothing; otherwise it forwards to openAttendees with the same title,
     * e.g. ("42", "Gig") calls openAttendees("42", "Gig").
     */
    fun openEventResponses(eventId: String?, title: String) = eventId?.let { openAttendees(it, title) } ?: Unit
    /**
     * This overload takes a Long id and is a no-op by default; the String overload below has no
     * default and must be implemented.
     */
    fun openUserProfile(userId: Long, profileUrl: String?) = Unit
    fun openProfileById(id: String) = Unit
    fun openUserProfile(userId: String, defaultBadgesTab: String? = null)
    fun openMyProfile()
    fun openMusic()
    fun openMembersDirectory() = Unit
    fun openFriendRequests() = Unit
    fun openGroup(groupId: String)
    fun openGroupInfo(groupId: String)
    fun openSchedulePosts()
    fun openPost(postId: String)
    fun openVideo(videoId: String, postId: String)
    fun openArticle(articleId: String, title: String, url: String?)
    fun openComments(articleFileId: String)
    fun openHashtag(tag: String)
    fun startSearchHashtag()
    fun openSearch()
    fun openOneFeedWall()
    fun openConversation(conversationId: Long)
    fun startConversation(userId: Long, initialMessage: String = "")
    fun startFriendAccountActivity(userId: Long, isBlocked: Boolean = false, viewSource: String? = null) = Unit
    fun startArchiveFolderActivity(folderId: String, folderTitle: String? = null)
    fun navigateToFavourites()
    fun shareEvent(eventId: String, eventUrl: String?) = Unit
    fun shareContent(id: String, isArchiveContent: Boolean, shareTitle: String, shareThumbnail: String?) = Unit
    fun showFullScreenImage(url: ArrayList<*>, position: Int, displayDownload: Boolean = false) = Unit
    fun openGifViewer(url: String) = Unit
    fun startMembersLiked(postId: String) = Unit
    fun startInviteFriends() = Unit
}
