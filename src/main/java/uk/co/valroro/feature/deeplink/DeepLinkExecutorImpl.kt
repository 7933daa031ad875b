/*
 * Dispatches deep-link requests to screens by looking up the request type in a fixed table of
 * handler lambdas and running the matching one with the navigation target, the arguments and the
 * newRoot flag. Most handlers read an id, slug, path segment or query value from the arguments and
 * call one open method at once on the caller's thread. The post and wall handlers first fetch data
 * through Rx and navigate only from a main-thread success callback. Those fetches share one
 * CompositeDisposable, which is disposed when the given lifecycle owner reaches ON_DESTROY, so
 * lookups still pending at that point are cancelled.
 */
package uk.co.valroro.feature.deeplink

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.LayoutType
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.ui.LmsNavigation
import uk.co.valroro.feature.notification.analytics.NotificationOpened
import uk.co.valroro.feature.post.data.PostsServiceRetrofit

/**
 * The lifecycleOwner is used only to register the observer in init and is not kept as a field.
 */
class DeepLinkExecutorImpl(
    private val postsService: PostsServiceRetrofit,
    private val analyticsClient: AnalyticsClient,
    private val lmsNavigation: LmsNavigation,
    private val getGroup: GetGroup,
    lifecycleOwner: LifecycleOwner
) : DeepLinkExecutor {

    /**
     * Owns every subscription a handler starts. Once disposed, RxJava disposes anything added
     * later straight away, so a deep link run after ON_DESTROY starts its fetch and cancels it
     * immediately.
     */
    private val disposables = CompositeDisposable()

    /**
     * Maps each request type to a handler; a type with no entry makes execute do nothing. Several
     * types share a handler, and some lambdas drop newRoot or the arguments, so the lambda's
     * parameter list decides what each handler can see.
     */
    private val routes: Map<
        DeepLinkRequestType,
        (DeepLinkNavigation, DeepLinkArguments, Boolean) -> Unit
    > = mapOf(
        DeepLinkRequestType.LIVE to { navigation, arguments, newRoot ->
            handleLive(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.HTTP to { navigation, arguments, newRoot ->
            handleShareablePath(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.POSTS to { navigation, arguments, newRoot ->
            val params = arguments.params as? DeepLinkParams.Post
            // The id is read from params of any subtype, while commentId needs Post params. A null
            // id returns from the lambda before any network call is made.
            val postId = arguments.params.id ?: return@to
            val commentId = params?.commentId

            // Fetches the post, then resolves its wall to a group. Both steps run on the io
            // scheduler, and only the final callback moves to the main thread.
            val postGetter = postsService.getPost(postId.toString())
            val wallObservable = postGetter
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapMaybe { postResponseDto ->
                    Maybe.defer {
                        val key = postResponseDto.post.wall
                        // A post with no wall yields an empty Maybe, which completes without
                        // calling onSuccess, so such a post opens nothing.
                        if (key == null) {
                            Maybe.empty()
                        } else {
                            // The group lookup is made on the io thread that delivered the post.
                            getGroup.getGroup(key)
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
            // Only a found group navigates. An immersive layout opens that group by its id in
            // place of the post; otherwise the post opens, or the comment when a commentId is
            // present. Errors are only logged, at debug level, and open nothing.
            val subscription = wallObservable.subscribeBy(
                onSuccess = { group ->
                    if (group.layout == LayoutType.IMMERSIVE) {
                        navigation.deepLinkHandler.openGroupImmersive(group.id, newRoot)
                    } else {
                        if (commentId != null) {
                            navigation.deepLinkHandler.openComment(postId.toString(), commentId, newRoot)
                        } else {
                            navigation.deepLinkHandler.openPost(postId.toString(), newRoot)
                        }
                    }
                },
                onError = { e ->
                    Timber.d(e, "DeepLinkExecutor#getPost")
                }
            )

            // Kept so that ON_DESTROY can cancel the fetch chain.
            disposables += subscription
        },
        DeepLinkRequestType.WALLS to { navigation, arguments, newRoot ->
            handleWallLookup(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.ONEFEED to { navigation, arguments, newRoot ->
            handleOnefeed(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.FAN_WALLS to { navigation, arguments, newRoot ->
            handleFanWalls(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.GROUPS to { navigation, arguments, newRoot ->
            handleGroups(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.IMMERSIVE to { navigation, arguments, newRoot ->
            handleWall(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.PURCHASES_PREMIUM to { navigation, arguments, newRoot ->
            handleEvents(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.PROFILE to { navigation, arguments, _ ->
            handleBadges(navigation, arguments)
        },
        DeepLinkRequestType.MUSIC to { navigation, arguments, newRoot ->
            handleMusic(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.ARCHIVE to { navigation, arguments, newRoot ->
            handleArchive(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.EVENTS to { navigation, arguments, newRoot ->
            handleGenericId(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.FRIENDS to { navigation, arguments, newRoot ->
            handleFriends(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.MESSAGES to { navigation, arguments, newRoot ->
            handleMessages(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.MEMBERS to { navigation, arguments, newRoot ->
            handleMembersDirectory(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.ARTICLES to { navigation, arguments, newRoot ->
            handleNumericId(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.HASH_TAGS to { navigation, arguments, newRoot ->
            handleHashTag(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.USERS to { navigation, arguments, _ ->
            handleProfileBadges(navigation, arguments)
        },
        DeepLinkRequestType.GROUP_DASHBOARD to { navigation, _, newRoot ->
            handleGroupDashboard(navigation, newRoot)
        },
        DeepLinkRequestType.LANDING_SECTION to { navigation, _, newRoot ->
            handleImmersive(navigation, newRoot)
        },
        DeepLinkRequestType.SEARCH to { navigation, arguments, newRoot ->
            handleSearch(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.SEARCH_MEMBERS to { navigation, arguments, newRoot ->
            handleSearchMembers(navigation, arguments, newRoot)
        },
        DeepLinkRequestType.LANDING_SECTION to { navigation, _, newRoot ->
            handleImmersive(navigation, newRoot)
        },
        DeepLinkRequestType.WALKTHROUGH to { navigation, _, _ ->
            handleWalkthrough(navigation)
        },
        DeepLinkRequestType.COURSE to { navigation, arguments, _ ->
            openLmsCourseById(navigation, arguments)
        },
        DeepLinkRequestType.COURSES to { _, arguments, _ ->
            handleCoursesList(arguments)
        },
        DeepLinkRequestType.UNKNOWN to { navigation, _, newRoot ->
            handleFeedDefault(navigation, newRoot)
        }
    )

    /**
     * The observer is never removed, and a disposed CompositeDisposable stays disposed, so after
     * ON_DESTROY this instance cannot keep any new lookup alive.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposables.dispose()
                }
            }
        )
    }

    /**
     * The notification-opened event is sent whenever the request carries an id, before routing and
     * even when the type has no route. The handler runs on the caller's thread.
     */
    override fun execute(navigation: DeepLinkNavigation, newRoot: Boolean, request: DeepLinkArguments) {
        request.id?.let { analyticsClient.send(NotificationOpened(pushNotificationId = it)) }
        routes[request.type]?.invoke(navigation, request, newRoot)
    }

    /**
     * Opens the profile whatever the request holds; request is unused.
     */
    private fun handleOnefeed(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments, newRoot: Boolean) {
        deepLinkNavigation.deepLinkHandler.openProfile(newRoot)
    }

    /**
     * Used for UNKNOWN types, so any unrecognised request lands on the friends screen with the
     * given newRoot.
     */
    private fun handleFeedDefault(deepLinkNavigation: DeepLinkNavigation, newRoot: Boolean) {
        deepLinkNavigation.deepLinkHandler.openFriends(newRoot)
    }

    private fun handleLive(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments, newRoot: Boolean) {
        // Segment 1 is the slug: segments ["x", "abc"] give "abc", and with fewer than two
        // segments nothing opens. The first argument to openLive is always false here, and newRoot
        // is not passed on.
        val slug = request.path.segments.getOrNull(1) ?: return
        deepLinkNavigation.deepLinkHandler.openLive(false, slug)
    }

    private fun handleFriends(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments, newRoot: Boolean) {
        // A Friends params with a userId opens that user's profile. Any other params subtype, or a
        // null userId, falls through to the path check below.
        val friendsParams = request.params as? DeepLinkParams.Friends
        if (friendsParams?.userId != null) {
            friendsParams.userId?.toString()?.let { deepLinkNavigation.navigationHandler.openUserProfile(it) }
        } else {
            // The size check guards the index. Only a segment 1 of exactly "requests" opens the
            // messages tab's list of requests and conversations; any other path opens home.
            if (request.path.segments.size <= 1 || request.path.segments[1] != "requests") {
                deepLinkNavigation.deepLinkHandler.openHome()
            } else {
                deepLinkNavigation.deepLinkHandler.openFM(2, newRoot)
            }
        }
    }

    private fun handleMessages(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments, newRoot: Boolean) {
        // A params of another subtype opens nothing. A thread id opens that conversation without
        // newRoot; otherwise the messages tab opens on its list.
        val messagesParams = request.params as? DeepLinkParams.Messages ?: return
        messagesParams.threadId?.let {
            deepLinkNavigation.deepLinkHandler.openFMConversation(it)
        } ?: run {
            deepLinkNavigation.deepLinkHandler.openFM(0, newRoot)
        }
    }

    /**
     * Branches the same way as handleBadges. With segments [a, b, "badges", "earned"] and id 7,
     * user 7's profile opens on tab "earned". With "badges" and a tab but no id, nothing opens.
     * Without a badges tab, a null id opens the current user's own profile.
     */
    private fun handleProfileBadges(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments) {
        val userId = request.params.id?.toString()
        val hasBadges = request.path.segments.getOrNull(2) == "badges"
        val badgesParam = request.path.segments.getOrNull(3)

        if (hasBadges && badgesParam != null) {
            // the segment after "badges" selects the badges tab
            userId?.let {
                deepLinkNavigation.navigationHandler.openUserProfile(
                    userId = it,
                    defaultBadgesTab = badgesParam
                )
            }
        } else {
            if (userId != null) {
                deepLinkNavigation.navigationHandler.openUserProfile(userId)
            } else {
                deepLinkNavigation.navigationHandler.openMyProfile()
            }
        }
    }

    /**
     * Reached for PROFILE requests. It takes no newRoot, so the profile opens through
     * navigationHandler without that flag.
     */
    private fun handleBadges(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments) {
        val userId = request.params.id?.toString()
        val hasBadges = request.path.segments.getOrNull(2) == "badges"
        val badgesParam = request.path.segments.getOrNull(3)

        if (hasBadges && badgesParam != null) {
            // the segment after "badges" selects the badges tab
            userId?.let {
                deepLinkNavigation.navigationHandler.openUserProfile(
                    userId = it,
                    defaultBadgesTab = badgesParam
                )
            }
        } else {
            if (userId != null) {
                deepLinkNavigation.navigationHandler.openUserProfile(userId)
            } else {
                deepLinkNavigation.navigationHandler.openMyProfile()
            }
        }
    }

    /**
     * The request is unused; only newRoot reaches the directory.
     */
    private fun handleMembersDirectory(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments, newRoot: Boolean) {
        deepLinkNavigation.deepLinkHandler.openMembersDirectory(newRoot)
    }

    private fun handleGroupDashboard(deepLinkNavigation: DeepLinkNavigation, newRoot: Boolean) {
        deepLinkNavigation.deepLinkHandler.openGroupDashboard(newRoot)
    }

    /**
     * Shares the wall lookup, so its params must be DeepLinkParams.Wall or nothing opens.
     */
    private fun handleFanWalls(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments, newRoot: Boolean) {
        handleWallLookup(deepLinkNavigation, request, newRoot)
    }

    /**
     * Groups use the same wall lookup and need the same Wall params as fan walls.
     */
    private fun handleGroups(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments, newRoot: Boolean) {
        handleWallLookup(deepLinkNavigation, request, newRoot)
    }

    private fun handleWall(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments, newRoot: Boolean) {
        // Opens the immersive group straight from the slug, without fetching the group or checking
        // its layout. Non-Wall params or a null slug open nothing.
        val wallSlug = (request.params as? DeepLinkParams.Wall)?.wallSlug
        if (wallSlug != null) {
            deepLinkNavigation.deepLinkHandler.openGroupImmersive(wallSlug, newRoot)
        }
    }

    private fun handleShareablePath(
        deepLinkNavigation: DeepLinkNavigation,
        request: DeepLinkArguments,
        newRoot: Boolean
    ) {
        // Passes the whole path as a string, together with the shareable flag, to a web view;
        // newRoot is not used.
        deepLinkNavigation.deepLinkHandler.openWebView(
            request.path.toString(),
            request.shareable
        )
    }

    private fun handleMusic(
        deepLinkNavigation: DeepLinkNavigation,
        request: DeepLinkArguments,
        newRoot: Boolean
    ) {
        // An id opens that track with newRoot. Without an id, the music screen opens through
        // navigationHandler, which takes no newRoot.
        request.params.id?.let { id ->
            deepLinkNavigation.deepLinkHandler.openMusicTrack(id, newRoot)
        } ?: deepLinkNavigation.navigationHandler.openMusic()
    }

    private fun handleArchive(
        deepLinkNavigation: DeepLinkNavigation,
        request: DeepLinkArguments,
        newRoot: Boolean
    ) {
        // Params of any other subtype open nothing. A null id is sent as -1L, and both branches
        // pass an empty string as the second argument.
        val archiveParams = request.params as? DeepLinkParams.Archive ?: return
        val id = archiveParams.id
        if (id == null) {
            deepLinkNavigation.deepLinkHandler.openArchive(-1L, "", newRoot)
        } else {
            deepLinkNavigation.deepLinkHandler.openArchive(id, "", newRoot)
        }
    }

    private fun handleGenericId(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments, newRoot: Boolean) {
        val parsedId = (request.params as? DeepLinkParams.GenericId)?.id
        // Zero and positive ids open a single event. A null or negative id, or params that are not
        // GenericId, open the events list. For example, id 0 opens event 0 and id -3 opens the
        // list.
        if (parsedId != null && parsedId >= 0) {
            deepLinkNavigation.deepLinkHandler.openEvent(parsedId, newRoot)
        } else {
            deepLinkNavigation.deepLinkHandler.openEvents(newRoot)
        }
    }

    private fun handleNumericId(
        deepLinkNavigation: DeepLinkNavigation,
        request: DeepLinkArguments,
        newRoot: Boolean
    ) {
        // Nothing opens without an id.
        request.params.id?.let { id ->
            deepLinkNavigation.deepLinkHandler.openArticle(
                id,
                newRoot
            )
        }
    }

    private fun handleHashTag(
        deepLinkNavigation: DeepLinkNavigation,
        request: DeepLinkArguments,
        newRoot: Boolean
    ) {
        // Opens nothing unless params is a HashTag with a non-null tag.
        val hashTag = (request.params as? DeepLinkParams.HashTag)?.tag
        if (hashTag != null) {
            deepLinkNavigation.deepLinkHandler.openHashtag(
                hashTag,
                newRoot
            )
        }
    }

    /**
     * Serves LANDING_SECTION and opens the same friends screen as the UNKNOWN fallback.
     */
    private fun handleImmersive(deepLinkNavigation: DeepLinkNavigation, newRoot: Boolean) {
        deepLinkNavigation.deepLinkHandler.openFriends(newRoot)
    }

    private fun openLmsCourseById(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments) {
        // Navigates through lmsNavigation rather than the passed navigation, and without newRoot.
        // A null id opens nothing.
        request.params.id?.toString()?.let { lmsNavigation.navigateToCourse(it) }
    }

    private fun handleWalkthrough(deepLinkNavigation: DeepLinkNavigation) {
        // WALKTHROUGH requests open the login screen.
        deepLinkNavigation.deepLinkHandler.openLogin()
    }

    private fun handleCoursesList(request: DeepLinkArguments) {
        // Reads segments from params.path rather than request.path. Only a segment 1 equal to "my"
        // opens the enrolled courses; any other path opens nothing.
        if (request.params.path.segments.getOrNull(1) == "my") {
            lmsNavigation.navigateToCourses(CourseType.ENROLLED)
        }
    }

    private fun handleSearch(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments, newRoot: Boolean) {
        // A missing query value, or one that is not a String, becomes an empty search string, so
        // the search screen still opens.
        val params = request.path.queryMap
        val query = params["query"] as? String
        deepLinkNavigation.deepLinkHandler.openSearch(query ?: "", newRoot)
    }

    private fun handleSearchMembers(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments, newRoot: Boolean) {
        // Uses the same query rule as handleSearch, applied to the members search.
        val params = request.path.queryMap
        val query = params["query"] as? String
        deepLinkNavigation.deepLinkHandler.openMembersSearch(query ?: "", newRoot)
    }

    private fun handleEvents(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments, newRoot: Boolean) {
        // Serves PURCHASES_PREMIUM requests and opens messages with newRoot; the request is
        // unused.
        deepLinkNavigation.deepLinkHandler.openMessages(newRoot)
    }

    private fun handleWallLookup(deepLinkNavigation: DeepLinkNavigation, request: DeepLinkArguments, newRoot: Boolean) {
        // Non-Wall params or a null slug return before any lookup starts.
        val wallSlug = (request.params as? DeepLinkParams.Wall)?.wallSlug ?: return

        // No subscribeOn is applied, so the lookup runs on whatever scheduler getGroup uses, and
        // the result is observed on the main thread. The screen opens by slug, not by group id as
        // in the post route, and errors are logged at error level.
        val getSubscription = getGroup.getGroup(wallSlug)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { group ->
                    if (group.layout == LayoutType.IMMERSIVE) {
                        deepLinkNavigation.deepLinkHandler.openGroupImmersive(wallSlug, newRoot)
                    } else {
                        deepLinkNavigation.deepLinkHandler.openGroup(wallSlug, newRoot)
                    }
                },
                onError = { error ->
                    Timber.e(error, "DeepLinkExecutor#getGroup")
                }
            )

        // Tracked so that ON_DESTROY cancels a lookup still in flight.
        disposables += getSubscription
    }

    companion object {
        private const val TAG = "DeepLinkExecutor"
    }
}
