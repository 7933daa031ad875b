/*
 * Routes one untyped argument to one of thirty branches, picked by an integer fixed at
 * construction, so a single class can serve as many different one-argument callbacks. Each branch
 * first casts the argument to the type it expects. It then does one of three things: forwards the
 * value to a static helper on another class, logs a Throwable through Timber with a fixed message,
 * or computes a Boolean itself. The caller must pair each selector with the matching argument
 * type, because a mismatch fails the cast with ClassCastException.
 */
package uk.co.valroro.feature.folder.ui.main

import android.graphics.drawable.Drawable
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.paging.PagingDataAdapter
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.RequestBuilder
import timber.log.Timber
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController
import uk.co.valroro.feature.folder.ui.player.PlayerViewState
import uk.co.valroro.feature.folder.ui.player.PlayerViewStateStream
import uk.co.valroro.feature.gif.data.GiphyRepository
import uk.co.valroro.feature.gif.ui.GiphyViewModel
import uk.co.valroro.feature.group.ui.SelectGroupActivity
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.pagination.domain.Page

/**
 * Shared function object that runs one of several lambda bodies, chosen by [selector].
 */
class FunctionDispatcher(private val selector: Int) : (Any?) -> Any? {

    /**
     * The return value is whatever the chosen branch yields. The Timber-only branches yield Unit,
     * so callers that ignore the result, such as error consumers, work the same as callers that
     * need a mapped value.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
           val isConnected = p1 as Boolean
           ArchiveViewModel.toConnectionPair(isConnected)
        }
        1 -> {
           // Only the Pair class is checked at runtime, since generic element types are erased. A
           // Pair holding other types passes here and fails only where the helper reads an
           // element.
           val pair = p1 as Pair<Image, Image?>
           ArchiveViewModel.logConnection(pair)
        }
        2 -> {
           val adapter = p1 as PagingDataAdapter<*, *>
           FolderFeedPresenter.ignoreAdapterChange(adapter)
        }
        3 -> {
           // Identity on the connection flag: true in gives true out. This lets the flag act
           // directly as a predicate or mapper.
           val isConnected = p1 as Boolean
           isConnected
        }
        4 -> {
           val error = p1 as PlaybackException
           FolderPlayerConnection.playbackErrorToState(error)
        }
        5 -> {
           val error = p1 as Throwable
           FolderPlayerConnection.throwableToState(error)
        }
        6 -> {
           val error = p1 as Throwable
           MediaBrowserController.logError(error)
        }
        7 -> {
           val pair = p1 as Pair<Player, Player.Events>
           PlayerViewStateStream.logEvents(pair)
        }
        8 -> {
           val pair = p1 as Pair<Player, Player.Commands>
           PlayerViewStateStream.logAvailableCommands2(pair)
        }
        9 -> {
           val pair = p1 as Pair<Player, Player.Events>
           PlayerViewStateStream.hasPlaybackEvents2(pair)
        }
        10 -> {
           val pair = p1 as Pair<PlayerViewState, Player.Events>
           PlayerViewStateStream.logUpdate(pair)
        }
        11 -> {
           val pair = p1 as Pair<Player, Timeline>
           PlayerViewStateStream.logTimeline2(pair)
        }
        12 -> {
           val pair = p1 as Pair<Player, Int>
           PlayerViewStateStream.logPlaybackChange2(pair)
        }
        13 -> {
           val throwable = p1 as Throwable
           GiphyRepository.logPageErrorForRx(throwable)
        }
        14 -> {
           val throwable = p1 as Throwable
           GiphyRepository.logSearchErrorForRx(throwable)
        }
        15 -> {
           val throwable = p1 as Throwable
           GiphyRepository.logTrendingErrorForRx(throwable)
        }
        16 -> {
           val throwable = p1 as Throwable
           GiphyRepository.logErrorForRx(throwable)
        }
        17 -> {
           val error = p1 as Throwable
           GiphyViewModel.logError(error)
        }
        18 -> {
           val page = p1 as Page<*>
           SelectGroupActivity.pageItemsAction(page)
        }
        19 -> {
           val error = p1 as Throwable
           SelectGroupActivity.logLoadErrorAction(error)
        }
        20 -> {
           val throwable = p1 as Throwable
           // Selectors 20 and 22 to 27 share this shape. Each only logs the throwable with its own
           // message and returns Unit, so the error stops here.
           Timber.e(throwable, "Failed to checkIfPremiumApp paywall required")
        }
        21 -> {
           // True means a plan has not been purchased. A paywall with no purchased plan therefore
           // maps to true.
           val paywall = (p1 as Paywall)
           !paywall.hasPurchasedPlan()
        }
        22 -> {
           val throwable = p1 as Throwable
           Timber.e(throwable, "Failed to reschedule event alarms")
        }
        23 -> {
           val throwable = p1 as Throwable
           Timber.e(throwable, "Failed to refresh user info")
        }
        24 -> {
           val throwable = p1 as Throwable
           Timber.e(throwable, "Failed to consume observeFriendsMessagingEnabled()")
        }
        25 -> {
           val throwable = p1 as Throwable
           Timber.e(throwable, "Failed to consume userNotifications()")
        }
        26 -> {
           val throwable = p1 as Throwable
           Timber.e(throwable, "Failed to consume onStartup()")
        }
        27 -> {
           val throwable = p1 as Throwable
           Timber.e(throwable, "Failed to updateActivitiesTotalCount")
        }
        28 -> {
           // The List element type is not checked at runtime. Only the cast to List is enforced.
           val products = p1 as List<ProductDetails>
           BuyInAppProductViewModel.toProductMaybe(products)
        }
        else -> {
           // This branch catches every selector outside 0 to 28, negatives included. A selector of
           // 29 or -1 both end up treating the argument as a Glide RequestBuilder.
           val builder = p1 as RequestBuilder<Drawable>
           ImageLoader.Spec.passThrough(builder)
        }
    }
}
