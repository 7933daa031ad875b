/*
 * Wraps one of twenty-eight argument-free static calls as a Kotlin Function0, chosen by the index
 * given at construction. invoke switches on that index and returns whatever the chosen method
 * returns. The calls reach into notification, paywall, post, purchase, theme, image, lifecycle,
 * design, network and paging code. The index is final, so a given dispatcher makes the same call
 * every time.
 */
package uk.co.valroro.feature.notification.ui;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.paywall.domain.GetPaywallKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedHeaderAdapter;
import uk.co.valroro.feature.post.ui.home.adapter.HeaderAdapter;
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler;
import uk.co.valroro.feature.purchase.data.BillingFlowParamsFactory;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler;
import uk.co.valroro.feature.theme.CircleProgressBarCompat;
import uk.co.valroro.feature.theme.NestedScrollViewCompat;
import uk.co.valroro.feature.theme.ScrollViewCompat;
import uk.co.valroro.image.ImageExtensionsKt;
import uk.co.valroro.lib.androidx.lifecycle.LiveDataExtKt;
import uk.co.valroro.lib.design.appbar.SearchToolbar;
import uk.co.valroro.lib.network.OkHttpClientFactoryBase;
import uk.co.valroro.lib.pagination.PagingDataDispatchers;

public final class StaticCallDispatcher implements Function0 {
   /**
    * Values 0 to 26 select the listed calls. Any other value, including a negative one, falls to
    * the default branch.
    */
   public final int index;

   public StaticCallDispatcher(int index) {
      this.index = index;
   }

   /**
    * Implements the raw Function0, so callers must cast the result to the type the chosen method
    * returns.
    */
   @Override
   public final Object invoke() {
      // Example: new StaticCallDispatcher(5).invoke() returns GetPaywallKt.emptyPaywall(), while
      // index 27 or -1 returns PagingDataDispatchers.getMainDispatcher().
      switch(this.index) {
      case 0:
         return NotificationCentreFragment.Presenter.noOpTurnOn();
      case 1:
         return NotificationCentreFragment.Presenter.noOpNotNow();
      case 2:
         return NotificationCentreFragment.Presenter.noOpRefresh();
      case 3:
         return NotificationCentreViewModel.onMarkSeenAllSuccessAction();
      case 4:
         return NotificationCentreViewModel.MarkAllSeen.defaultOnConsumed();
      case 5:
         return GetPaywallKt.emptyPaywall();
      case 6:
         return FriendFeedViewModel.OnShowBadge.getDefaultAction();
      case 7:
         return GroupFeedHeaderAdapter.ViewHolder.actionNoopBridge();
      case 8:
         return GroupFeedHeaderAdapter.ViewHolder.noopBridge();
      case 9:
         return HeaderAdapter.noOpCallback();
      case 10:
         return WallWidgetEventHandler.noOpCallback();
      case 11:
         return BillingFlowParamsFactory.newBillingFlowBuilder();
      case 12:
         return BillingFlowParamsFactory.newSubscriptionUpdateBuilder();
      case 13:
         return VerifyPurchaseJobScheduler.defaultConstraintsBuilder();
      case 14:
         return CircleProgressBarCompat.colorField();
      case 15:
         return CircleProgressBarCompat.drawableField();
      case 16:
         return CircleProgressBarCompat.paintField();
      case 17:
         return NestedScrollViewCompat.getTopEdgeGlowField();
      case 18:
         return NestedScrollViewCompat.getBottomEdgeGlowField();
      case 19:
         return ScrollViewCompat.findTopGlowField();
      case 20:
         return ScrollViewCompat.findBottomGlowField();
      case 21:
         return ImageExtensionsKt.emptyCallback();
      case 22:
         return ImageExtensionsKt.emptyAction();
      case 23:
         return LiveDataExtKt.defaultAfterObserve();
      case 24:
         return SearchToolbar.getSearchHintIconField();
      case 25:
         return OkHttpClientFactoryBase.createBuilder();
      case 26:
         return PagingDataDispatchers.getDefaultDispatcher();
      // Serves index 27 and every out-of-range index alike. A new call added here needs its own
      // case label, because changing the default would change what stray indices return.
      default:
         return PagingDataDispatchers.getMainDispatcher();
      }
   }
}
