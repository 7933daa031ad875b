/*
 * Routes each call to one of several static mappers, error handlers or constructors, chosen by a
 * selector fixed at construction. Unlike the bound variant, it captures nothing. Every branch uses
 * only the incoming argument, cast to its callee's parameter type, and returns the callee's result
 * as Any?. Selector 0 is the only branch that creates further instances of this class. It hands
 * selectors 1 and 2 to a ViewPump builder as factories, so those two branches must stay mapped to
 * their Context-taking banner constructors.
 */
package app.mapping

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.a
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.pubnub.api.models.consumer.objects.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects_api.channel.PNGetAllChannelsMetadataResult
import com.pubnub.api.models.consumer.objects_api.member.PNGetChannelMembersResult
import com.pubnub.api.models.consumer.objects_api.member.PNManageChannelMembersResult
import com.pubnub.api.models.consumer.objects_api.member.PNRemoveChannelMembersResult
import com.pubnub.api.models.consumer.objects_api.member.PNSetChannelMembersResult
import com.pubnub.api.models.consumer.objects_api.membership.PNGetMembershipsResult
import com.pubnub.internal.endpoints.objects_api.channel.GetChannelMetadataImpl
import com.pubnub.internal.endpoints.objects_api.channel.RemoveChannelMetadataImpl
import com.pubnub.internal.endpoints.objects_api.channel.SetChannelMetadataImpl
import com.pubnub.internal.models.consumer.objects.PNRemoveMetadataResult
import com.pubnub.internal.models.consumer.objects.channel.PNChannelMetadataArrayResult
import com.pubnub.internal.models.consumer.objects.member.PNMemberArrayResult
import com.pubnub.internal.models.consumer.objects.membership.PNChannelMembershipArrayResult
import io.github.inflationx.viewpump.ViewPump
import kotlin.jvm.functions.Function1
import retrofit2.Response
import uk.co.valroro.feature.account.data.email.SendEmailConfirmation
import uk.co.valroro.feature.account.ui.gcm.DeepLinkBanner
import uk.co.valroro.feature.article.data.LikesResponseDto
import uk.co.valroro.feature.article.domain.ArticleRepository
import uk.co.valroro.feature.bookmark.data.BookmarkApi
import uk.co.valroro.feature.bookmark.data.GetBookmarks
import uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked
import uk.co.valroro.feature.comment.data.CommentResponseDto
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.ui.player.FolderPlayerMenuItemInflator
import uk.co.valroro.feature.livestream.data.ScreenSharingDto
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl
import uk.co.valroro.feature.livestream.domain.StopLiveStream
import uk.co.valroro.feature.livestream.ui.LiveStreamBanner
import uk.co.valroro.feature.member.domain.CreateConversationImpl
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.notification.data.ActivitiesTotalCountDto
import uk.co.valroro.feature.notification.domain.GetActivitiesTotalCount
import uk.co.valroro.lib.design.banner.BannerAnchorLayoutInterceptor
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.rx.network.RxNetworkImpl

// Single-argument function that forwards to one of several static callbacks chosen by [selector].
class StaticDispatchFunction(val selector: Int) : Function1<Any?, Any?> {
    /**
     * A wrong argument type fails with a cast exception before the callee runs. A null argument
     * fails the same way, since every cast targets a non-null type.
     */
    override fun invoke(it: Any?): Any? {
        // Values 0 to 28 map to listed branches. Anything else runs the final branch,
        // PNGetMembershipsResult.from, instead of being rejected.
        when (selector) {
            // Configures the given ViewPump builder in place and returns Unit, so the caller sees
            // the effect only through that builder.
            0 -> {
                val builder = it as ViewPump.Builder
                // The menu item inflator is registered on the builder before the banner factories
                // are added, following the written order of calls.
                FolderPlayerMenuItemInflator.register(builder)
                // BannerAnchorLayoutInterceptor is referenced as a value rather than constructed,
                // so both factory lists go through that one instance.
                val interceptor = BannerAnchorLayoutInterceptor
                // Each factory is a fresh StaticDispatchFunction; invoked with a Context, selector
                // 1 returns a new DeepLinkBanner.
                interceptor.addBannerFactories(builder, listOf(StaticDispatchFunction(1)))
                // Likewise, selector 2 yields a LiveStreamBanner, but it is registered as an
                // overlay factory rather than a banner factory.
                interceptor.addOverlayFactories(builder, listOf(StaticDispatchFunction(2)))
                return Unit
            }
            // Each call builds a new banner from the given Context; nothing is cached here.
            1 -> return DeepLinkBanner(it as Context)
            2 -> return LiveStreamBanner(it as Context)
            3 -> return SendEmailConfirmation.confirmSuccess(it as Response<*>)
            4 -> return ArticleRepository.countLikes(it as LikesResponseDto)
            // Error branches such as 5, 8 and 14 take the Throwable as their only input, and the
            // callee decides what to return.
            5 -> return GetBookmarks.handleError(it as Throwable)
            // The Page<*> cast checks only the Page type; its item type is erased and not verified
            // here.
            6 -> return GetBookmarks.fromPage(it as Page<*>)
            7 -> return NetworkIsBookmarked.fromBookmarked(it as BookmarkApi.Bookmarked)
            8 -> return NetworkIsBookmarked.handleError(it as Throwable)
            9 -> return CommentsRepository.extractReplyCount(it as CommentResponseDto)
            10 -> return CommentsRepository.extractCommentDate(it as CommentResponseDto)
            11 -> return CommentsRepository.toMaybeComment(it as CommentResponseDto)
            12 -> return CreateLiveStream.getLivestream(it as Configuration)
            13 -> return FetchLiveStreamUrl.screenSharingUidOf(it as ScreenSharingDto)
            14 -> return StopLiveStream.onStopError(it as Throwable)
            15 -> return CreateConversationImpl.toConversationId(it as Conversation)
            16 -> return GetActivitiesTotalCount.getCount(it as ActivitiesTotalCountDto)
            // Selectors 17 to 19 all feed RxNetworkImpl. 17 and 19 take a Boolean while 18 takes a
            // Connectivity, so a Boolean sent to 18 fails at the cast.
            17 -> return RxNetworkImpl.mapIsConnected(it as Boolean)
            18 -> return RxNetworkImpl.fromConnectivity(it as Connectivity)
            19 -> return RxNetworkImpl.mapHasInternet(it as Boolean)
            20 -> return a(it as ViewPager2)
            21 -> return PNGetAllChannelsMetadataResult.from(it as PNChannelMetadataArrayResult)
            // Selectors 22 and 24 accept the same PNChannelMetadataResult type, so using one in
            // place of the other is not caught by the cast.
            22 -> return GetChannelMetadataImpl.a(it as PNChannelMetadataResult)
            23 -> return RemoveChannelMetadataImpl.a(it as PNRemoveMetadataResult)
            24 -> return SetChannelMetadataImpl.a(it as PNChannelMetadataResult)
            // Selectors 25 to 28 all accept a PNMemberArrayResult and differ only in which class's
            // from is called. Choosing the wrong one among them passes the cast silently.
            25 -> return PNGetChannelMembersResult.from(it as PNMemberArrayResult)
            26 -> return PNManageChannelMembersResult.from(it as PNMemberArrayResult)
            27 -> return PNRemoveChannelMembersResult.from(it as PNMemberArrayResult)
            28 -> return PNSetChannelMembersResult.from(it as PNMemberArrayResult)
            else -> return PNGetMembershipsResult.from(it as PNChannelMembershipArrayResult)
        }
    }
}
