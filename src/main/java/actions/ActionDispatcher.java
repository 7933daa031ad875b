/*
 * Lets one Function0 class stand in for many zero-argument callbacks. Each instance keeps a case
 * index and a single target object. invoke picks the branch by that index, casts the target to the
 * type that branch expects and returns what the matching static helper returns. Most branches only
 * delegate; three work inline, posting a SingleUseEvent to logoutEvents, posting an empty
 * DeepLinkNavEvent, or inflating and checking the bottom-navigation layout. The index and the
 * target's type must agree, because a mismatch only shows up as a ClassCastException when invoke
 * runs, not when the instance is built.
 */
package actions;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uk.co.valroro.application.ClearAppDataAndLogout;
import uk.co.valroro.disciple.R;
import uk.co.valroro.disciple.databinding.ActivityMainBottomNavBinding;
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkFragment;
import uk.co.valroro.feature.account.ui.openid.SSOViewModel;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyFragment;
import uk.co.valroro.feature.account.ui.register.RegisterFragment;
import uk.co.valroro.feature.account.ui.saml.SamlViewModel;
import uk.co.valroro.feature.analytics.SendBatchEventsRxWorker;
import uk.co.valroro.feature.comment.ui.CommentInputPresenter;
import uk.co.valroro.feature.deeplink.DeepLinkHandler;
import uk.co.valroro.feature.event.ui.EventEntryHeaderVH;
import uk.co.valroro.feature.event.ui.EventListFragment;
import uk.co.valroro.feature.event.ui.EventListViewModel;
import uk.co.valroro.feature.event.ui.EventsViewModel;
import uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment;
import uk.co.valroro.feature.gif.ui.GiphyActivity;
import uk.co.valroro.feature.gif.ui.GiphyViewModel;
import uk.co.valroro.feature.group.domain.GroupsRepository;
import uk.co.valroro.feature.home.ui.MainActivity;
import uk.co.valroro.feature.home.ui.MainViewModel;
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel;
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastViewModel;
import uk.co.valroro.feature.livestream.ui.streamer.StreamControl;
import uk.co.valroro.feature.livestream.ui.streamer.StreamerAgora;
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamPlayerView;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryAdapter;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment;
import uk.co.valroro.feature.message.data.SearchMentionUserImpl;
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent;

public final class ActionDispatcher implements Function0 {
    /**
     * Picks the branch in invoke: values 0 to 28 each have their own case, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Handed to each branch after a cast, so its runtime type must match the branch that caseIndex
     * selects, for example a SearchMentionUserImpl for 0 or a MainActivity for 19.
     */
    public final Object target;

    /**
     * Takes the target first and the index second, the reverse of the index-first order used by
     * ClickDispatcher and DeferredActionDispatcher.
     */
    public ActionDispatcher(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Returned by the branches that act only for their side effects, so those branches still
        // have a value to give back as Function0 requires.
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (this.caseIndex) {
            case 0:
                return SearchMentionUserImpl.createApi((SearchMentionUserImpl) obj);
            // Wraps Unit in a new SingleUseEvent, hands it to the target's logoutEvents and
            // returns Unit without calling any helper.
            case 1:
                ((ClearAppDataAndLogout) obj).logoutEvents.n(new SingleUseEvent<>(unit));
                return unit;
            case 2:
                return DeletePageDialogs.getViewModelFactory((DeletePageDialogs) obj);
            case 3:
                return MagicLinkFragment.createLazyValue((MagicLinkFragment) obj);
            case 4:
                return SSOViewModel.forwardSaveSuccess((SSOViewModel) obj);
            case 5:
                return TermsPolicyFragment.dispatchCreateSnackbars((TermsPolicyFragment) obj);
            case 6:
                return RegisterFragment.provideSnackbars((RegisterFragment) obj);
            case 7:
                return SamlViewModel.tokenMissingAction((SamlViewModel) obj);
            case 8:
                return SendBatchEventsRxWorker.resolveDependencies((SendBatchEventsRxWorker) obj);
            case 9:
                return CommentInputPresenter.snackbarsOf((CommentInputPresenter) obj);
            case 10:
                return DeepLinkHandler.createLazyValue((DeepLinkHandler) obj);
            case 11:
                return EventEntryHeaderVH.getHeaderTextView((EventEntryHeaderVH) obj);
            case 12:
                return EventListFragment.createThemeFamily((EventListFragment) obj);
            case 13:
                return EventListViewModel.clearRefreshCallback((EventListViewModel) obj);
            case 14:
                return EventsViewModel.onRefreshCleared((EventsViewModel) obj);
            case 15:
                return ArchiveFolderFragment.menuBookmarkBindingCallback((ArchiveFolderFragment) obj);
            case 16:
                return GiphyActivity.onRetryClicked((GiphyActivity) obj);
            case 17:
                return GiphyViewModel.loadTrendingAction((GiphyViewModel) obj);
            case 18:
                return GroupsRepository.getMembershipApiFor((GroupsRepository) obj);
            case 19:
                int i = MainActivity.stableFlag;
                // Inflates activity_main_bottom_nav with no parent and without attaching, so the
                // root is not yet in any hierarchy; it is cast to ConstraintLayout when the
                // binding is built.
                View inflate = ((MainActivity) obj).getLayoutInflater().inflate(R.layout.activity_main_bottom_nav, null, false);
                // i2 always holds the id of the view being looked up at that moment, so a null
                // lookup leaves the exception below naming exactly that view. For example, if
                // bottomNav is present but bottomNavigationView is missing, i2 is
                // R.id.bottomNavigationView when the throw runs.
                int i2 = R.id.bottomNav;
                // The three lookups run in a fixed order and stop at the first null. bottomNav and
                // bottomNavigationView are only checked for presence, while fragmentContainer is
                // kept and passed into the binding.
                if (((FrameLayout) ViewBindings.a(R.id.bottomNav, inflate)) != null) {
                    i2 = R.id.bottomNavigationView;
                    if (((BottomNavigationView) ViewBindings.a(R.id.bottomNavigationView, inflate)) != null) {
                        i2 = R.id.fragmentContainer;
                        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.a(R.id.fragmentContainer, inflate);
                        if (fragmentContainerView != null) {
                            return new ActivityMainBottomNavBinding((ConstraintLayout) inflate, fragmentContainerView);
                        }
                    }
                }
                // Reached only when one lookup returned null. The resource name of i2 makes the
                // NullPointerException message point to the missing view.
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            // Posts a DeepLinkNavEvent built from two nulls to the target's deepLinkNavEvents and
            // returns Unit.
            case 20:
                ((MainViewModel) obj).deepLinkNavEvents.n(new MainViewModel.DeepLinkNavEvent(null, null));
                return unit;
            case 21:
                return BuyInAppProductViewModel.postMissingProduct((BuyInAppProductViewModel) obj);
            case 22:
                return LivestreamBroadcastViewModel.State.StreamError.readErrorBody((LivestreamBroadcastViewModel.State.StreamError) obj);
            case 23:
                return StreamControl.bindingOf((StreamControl) obj);
            case 24:
                return StreamerAgora.newSnackbars((StreamerAgora) obj);
            case 25:
                return LiveStreamPlayerView.getRootViewOf((LiveStreamPlayerView) obj);
            case 26:
                return CourseDetailsPageFragment.onEnrollClicked((CourseDetailsPageFragment) obj);
            case 27:
                return CourseDetailsViewModel.onPurchaseFinishedRef((CourseDetailsViewModel) obj);
            case 28:
                // Unlike the other delegating branches, this one casts the target to a plain View,
                // so the instance must be built with the view itself rather than a holder or
                // fragment.
                return MembersDirectoryAdapter.MemberDirectoryHeaderViewHolder.findTitleView((View) obj);
            // Any index outside 0 to 28 lands here, so 29 and -1 alike call handleReload and need
            // a MembersDirectoryFragment target.
            default:
                return MembersDirectoryFragment.handleReload((MembersDirectoryFragment) obj);
        }
    }
}
