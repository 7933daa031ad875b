/*
 * Lets one View.OnClickListener class serve many click sites. Each instance holds a case index
 * plus two objects, target and extra. onClick casts both to the types its branch expects and
 * passes them, target first and extra second, with the clicked view to a static handler. The
 * argument order never changes, but what each slot holds does: in some branches target is the
 * fragment or view holder and extra the data, while in others the data sits in target. Nothing is
 * checked at construction, so a wrong pairing only fails with a ClassCastException on the first
 * click.
 */
package listeners;

import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.account.data.policy.TermsPolicyState;
import uk.co.valroro.feature.account.domain.Badge;
import uk.co.valroro.feature.account.domain.CustomUserField;
import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.account.ui.onboarding.UserFieldView;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyFragment;
import uk.co.valroro.feature.account.ui.register.RegisterFragment;
import uk.co.valroro.feature.article.ui.ArticleFragment;
import uk.co.valroro.feature.comment.ui.CommentItem;
import uk.co.valroro.feature.comment.ui.CommentsPaginationViewHolder;
import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.event.ui.EventViewFragment;
import uk.co.valroro.feature.gif.data.GifResult;
import uk.co.valroro.feature.gif.ui.GiphyDetailActivity;
import uk.co.valroro.feature.gif.ui.GiphyViewHolder;
import uk.co.valroro.feature.group.ui.SelectGroupViewHolder;
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment;
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamChatView;
import uk.co.valroro.feature.lms.domain.Course;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment;
import uk.co.valroro.feature.message.ui.ConversationCreateFragment;
import uk.co.valroro.feature.message.ui.ConversationsFragment;
import uk.co.valroro.feature.music.ui.MusicAlbumListViewHolder;
import uk.co.valroro.feature.music.ui.MusicTrackAdapter;
import uk.co.valroro.feature.post.databinding.WidgetWallBinding;
import uk.co.valroro.feature.post.domain.WallPost;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment;
import uk.co.valroro.feature.post.ui.image.ImageViewActivity;
import uk.co.valroro.feature.post.ui.image.ImageViewAdapter;
import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget;
import uk.co.valroro.feature.post.ui.widgets.account.CustomFieldsWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidget;
import uk.co.valroro.lib.design.banner.BannerViewHolder;
import uk.co.valroro.lib.design.member.MembersGroupView;
import uk.co.valroro.lib.navigationui.ToolbarViewInterceptor;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 28 map to named cases, and every other value goes to the
     * default toolbar back handler.
     */
    public final int caseIndex;
    /**
     * Always the second handler argument, just before the view. Depending on caseIndex it holds a
     * callback (Function0, Function1 or Function2), a List, a PopupWindow, a ViewModelLazy, a
     * binding or a plain data object.
     */
    public final Object extra;
    /**
     * Always the first handler argument. For cases such as 5, 10 and 26 it holds a value (a
     * String, a GifResult, a WallPost) while the fragment, activity or widget sits in extra.
     */
    public final Object target;

    /**
     * Index first, then target, then extra. ActionDispatcher takes its single object before the
     * index, so arguments moved between the two classes must be reordered.
     */
    public ClickDispatcher(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            // This branch serves the same widget type as EmailDigestClickListener but also needs
            // the PopupWindow, which travels in extra.
            case 0:
                PopupWindow popupWindow = (PopupWindow) this.extra;
                EmailDigestWallWidget.onDontRemindClick((EmailDigestWallWidget) this.target, popupWindow, view);
                return;
            case 1:
                Snackbar.a((Snackbar) this.target, (View.OnClickListener) this.extra, view);
                return;
            case 2:
                UserFieldView.onFieldClick((UserFieldView) this.target, (CustomUserField) this.extra, view);
                return;
            case 3:
                TermsPolicyFragment.dispatchAnonymousAccept((TermsPolicyFragment) this.target, (TermsPolicyState) this.extra, view);
                return;
            case 4:
                RegisterFragment.onSamlClick((RegisterFragment) this.target, (String) this.extra, view);
                return;
            case 5:
                ArticleFragment.forwardShareArticle((String) this.target, (ArticleFragment) this.extra, view);
                return;
            // Cases 6, 7 and 8 share one view holder type and differ only in which
            // CommentItem.Pagination subtype rides in extra. A NextReplies item paired with index
            // 7 would fail the cast on click.
            case 6:
                CommentsPaginationViewHolder.onNextRepliesClicked((CommentsPaginationViewHolder) this.target, (CommentItem.Pagination.NextReplies) this.extra, view);
                return;
            case 7:
                CommentsPaginationViewHolder.onNextCommentsClicked((CommentsPaginationViewHolder) this.target, (CommentItem.Pagination.NextComments) this.extra, view);
                return;
            case 8:
                CommentsPaginationViewHolder.onPreviousCommentsClicked((CommentsPaginationViewHolder) this.target, (CommentItem.Pagination.PreviousComments) this.extra, view);
                return;
            case 9:
                EventViewFragment.invokeEventCallback((Function1) this.target, (Event) this.extra, view);
                return;
            case 10:
                GiphyDetailActivity.onReturnClicked((GifResult) this.target, (GiphyDetailActivity) this.extra, view);
                return;
            // Cases 11, 12, 18 and 19 share one shape: a view holder in target and a two-argument
            // callback in extra, both given to the holder class's handler with the view.
            case 11:
                GiphyViewHolder.onItemClicked((GiphyViewHolder) this.target, (Function2) this.extra, view);
                return;
            case 12:
                SelectGroupViewHolder.handleClick((SelectGroupViewHolder) this.target, (Function2) this.extra, view);
                return;
            case 13:
                ViewModelLazy viewModelLazy = (ViewModelLazy) this.extra;
                BuyInAppProductDialogFragment.forwardRetryClick((BuyInAppProductDialogFragment) this.target, viewModelLazy, view);
                return;
            case 14:
                LiveStreamChatView.onPaywallClick((LiveStreamChatView) this.target, (List) this.extra, view);
                return;
            // The FollowUpButton data comes first and the Presenter second, the reverse of the
            // owner-first layout in the neighbouring cases.
            case 15:
                CourseDetailsPageFragment.Presenter.forwardFollowUp((Course.FollowUpButton) this.target, (CourseDetailsPageFragment.Presenter) this.extra, view);
                return;
            case 16:
                ConversationCreateFragment.onFriendClick((ConversationCreateFragment) this.target, (Friend) this.extra, view);
                return;
            // Here the EndlessList is in target and the ConversationsFragment in extra.
            case 17:
                ConversationsFragment.onEmptyStateClick((EndlessList) this.target, (ConversationsFragment) this.extra, view);
                return;
            case 18:
                MusicAlbumListViewHolder.onItemClick((MusicAlbumListViewHolder) this.target, (Function2) this.extra, view);
                return;
            case 19:
                MusicTrackAdapter.MusicTrackAdapterViewHolder.onRootClick((MusicTrackAdapter.MusicTrackAdapterViewHolder) this.target, (Function2) this.extra, view);
                return;
            case 20:
                FriendFeedFragment.followClickAction((FriendFeedFragment) this.target, (FriendFeedViewModel.Header) this.extra, view);
                return;
            case 21:
                PostOnWallFragment.onListClick((PostOnWallFragment) this.target, (List) this.extra, view);
                return;
            case 22:
                ImageViewActivity.onAdapterClick((ImageViewActivity) this.target, (ImageViewAdapter) this.extra, view);
                return;
            case 23:
                BadgesSectionWidget.onBadgeItemClicked((BadgesSectionWidget) this.target, (Badge) this.extra, view);
                return;
            case 24:
                CustomFieldsWidget.onSeeMoreClick((CustomFieldsWidget) this.target, (List) this.extra, view);
                return;
            // The adapter sits in target and the wall binding in extra. Case 26 calls the same
            // class with a WallPost first and the WallWidget second.
            case 25:
                WallWidget.handleNextBridge((RecyclerView.Adapter) this.target, (WidgetWallBinding) this.extra, view);
                return;
            case 26:
                WallWidget.onWallPostClick((WallPost) this.target, (WallWidget) this.extra, view);
                return;
            case 27:
                BannerViewHolder.onBannerClick((BannerViewHolder) this.target, (Function0) this.extra, view);
                return;
            case 28:
                MembersGroupView.CellAdapter.ViewHolder.dispatchItemClick((MembersGroupView.CellAdapter.ViewHolder) this.target, (Function1) this.extra, view);
                return;
            // Any index not matched above, such as 29 or -1, calls goBackWithConfiguration, so
            // target must be a NavController and extra an AppBarConfiguration.
            default:
                ToolbarViewInterceptor.goBackWithConfiguration((NavController) this.target, (AppBarConfiguration) this.extra, view);
                return;
        }
    }
}
