/*
 * Wraps a WallFeedViewModel as a one-argument Function1 so its handlers can be passed where a
 * Kotlin callback is expected. The id fixed at construction picks the handler, and invoke returns
 * that handler's result. invoke casts the incoming object to the type that handler takes, so each
 * id must be paired with the matching argument type or the cast throws ClassCastException.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.eventbus.RxEvent;
import uk.co.valroro.feature.account.domain.MarketingPreferences;
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount;

public final class WallFeedViewModelFunction implements Function1 {
    // Selects which lambda body this instance dispatches to
    public final int id;
    public final WallFeedViewModel viewModel;

    public WallFeedViewModelFunction(WallFeedViewModel wallFeedViewModel, int id) {
        this.id = id;
        this.viewModel = wallFeedViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue;
        switch (this.id) {
            case 0:
                return WallFeedViewModel.handleDigestStatusError$lambda$33(this.viewModel, (Throwable) obj);
            case 1:
                // Unboxing here means a null argument throws NullPointerException before the
                // handler runs.
                booleanValue = ((Boolean) obj).booleanValue();
                return WallFeedViewModel.onDigestEmailStatus$lambda$28(this.viewModel, booleanValue);
            case 2:
                return WallFeedViewModel.onRefreshPost$lambda$13(this.viewModel, (RxEvent.RefreshPost) obj);
            case 3:
                return WallFeedViewModel.onMarketingPreferencesChanged$lambda$19(this.viewModel, (MarketingPreferences) obj);
            case 4:
                return WallFeedViewModel.onMarketingWidgets$lambda$24$lambda$21(this.viewModel, (MarketingPreferences) obj);
            case 5:
                return WallFeedViewModel.buildMembersItems$lambda$42(this.viewModel, (FriendsWithTotalCount) obj);
            // Every id other than 0 to 5, including negatives, lands here and expects a List.
            default:
                return WallFeedViewModel.mapPostsForWall$lambda$7$lambda$3(this.viewModel, (List) obj);
        }
    }
}
