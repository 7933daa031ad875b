/*
 * Defers one of fourteen view-model, fragment or helper actions behind a no-argument Function0, so
 * work can be handed over and run later. Three constructors capture up to three objects plus an
 * integer kind. invoke switches on that kind, casts the fields back and calls the matching static
 * method, returning its result. Field names do not follow constructor position, so each case reads
 * its values from whichever field its constructor filled.
 */
package uk.co.valroro.feature.folder.ui.player;

import android.net.Uri;
import android.webkit.WebView;

import androidx.lifecycle.ViewModel;
import androidx.paging.PagingConfig;
import androidx.paging.PagingDataAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.ReportUserRequest;
import uk.co.valroro.feature.hashtag.domain.HashtagItem;
import uk.co.valroro.feature.livestream.domain.LiveStreamOrientation;
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastViewModel;
import uk.co.valroro.feature.mediapicker.CaptureMedia;
import uk.co.valroro.feature.member.ui.filter.ViewFilter;
import uk.co.valroro.feature.member.ui.list.MemberListEntry;
import uk.co.valroro.feature.member.ui.list.MembersFragmentVM;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel;
import uk.co.valroro.feature.post.ui.home.HomeFragment;
import uk.co.valroro.feature.search.ui.SearchViewModel;
import uk.co.valroro.feature.search.ui.SubSearchArticlesFragment;
import uk.co.valroro.feature.search.ui.SubSearchFoldersFragment;
import uk.co.valroro.feature.search.ui.SubSearchMembersFragment;
import uk.co.valroro.feature.search.ui.SubSearchPostsFragment;
import uk.co.valroro.feature.webview.WebViewContainer;
import uk.co.valroro.feature.webview.WebViewContainer$setWebViewClient$1;

public final class CapturedArgsSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Keeps positional order: obj goes to first, obj2 to second and the string to third.
     */
    public CapturedArgsSupplier(int i, Object obj, Object obj2, String str) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = str;
    }

    /**
     * Crosses the last two objects over: obj2 lands in third and obj3 in second. For kind 4 built
     * this way, a member uid passed as obj2 ends up in third and the entry passed as obj3 ends up
     * in second, which matches the casts in that case.
     */
    public CapturedArgsSupplier(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.third = obj2;
        this.second = obj3;
    }

    /**
     * Serves the paging cases. The query string goes to third, the view model to first and the
     * PagingConfig to second, which is exactly what kinds 9 through 12 read.
     */
    public CapturedArgsSupplier(String str, ViewModel model, PagingConfig config, int i) {
        this.kind = i;
        this.third = str;
        this.first = model;
        this.second = config;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind above 12, or below 0, reaches the default web-view URL handler. A field holding
        // the wrong type for the chosen case throws ClassCastException only when invoke runs, not
        // at construction.
        switch (this.kind) {
            case 0:
                String str = (String) this.third;
                String str2 = (String) this.second;
                return MediaBrowserController.loadMediaItem((MediaBrowserController) this.first, str, str2);
            case 1:
                String str3 = (String) this.third;
                LiveStreamOrientation liveStreamOrientation = (LiveStreamOrientation) this.second;
                return LivestreamBroadcastViewModel.startStreaming((LivestreamBroadcastViewModel) this.first, str3, liveStreamOrientation);
            case 2:
                File file = (File) this.third;
                Uri uri = (Uri) this.second;
                return CaptureMedia.deliverCapture((Function1) this.first, file, uri);
            case 3:
                LinkedHashMap positions = (LinkedHashMap) this.third;
                Function0 doBeforeScroll = (Function0) this.second;
                return ViewFilter.scrollToPositions((ViewFilter) this.first, positions, doBeforeScroll);
            case 4:
                MemberListEntry item = (MemberListEntry) this.second;
                String memberUid = (String) this.third;
                return MembersFragmentVM.handleMemberEntry((MembersFragmentVM) this.first, item, memberUid);
            case 5:
                WeakReference activity = (WeakReference) this.second;
                // Only the activity is held through a weak reference. The view model and the plan
                // stay strongly referenced for as long as this supplier is reachable.
                return PaywallViewModel.purchase((PaywallViewModel) this.first, (Paywall.Plan) this.third, activity);
            case 6:
                String str4 = (String) this.third;
                ReportUserRequest reportUserRequest = (ReportUserRequest) this.second;
                return FriendFeedViewModel.reportUser((FriendFeedViewModel) this.first, str4, reportUserRequest);
            case 7:
                HomeFragment homeFragment = (HomeFragment) this.third;
                Function1 function12 = (Function1) this.second;
                // In this case first holds the paging adapter rather than the owning object, and
                // the fragment sits in third.
                return HomeFragment.bindLoadState((PagingDataAdapter) this.first, homeFragment, function12);
            case 8:
                // Unlike the other cases, the list in first is the leading argument, and the view
                // model comes from third.
                return SearchViewModel.selectHashtag((List) this.first, (SearchViewModel) this.third, (HashtagItem) this.second);
            // Kinds 9 to 12 share one shape. The query from third, the owning view model from
            // first and the config from second build a pager for articles, folders, members or
            // posts in turn.
            case 9:
                PagingConfig pagingConfig = (PagingConfig) this.second;
                return SubSearchArticlesFragment.SubSearchArticlesViewModel.createPager((String) this.third,
                        (SubSearchArticlesFragment.SubSearchArticlesViewModel) this.first, pagingConfig);
            case 10:
                PagingConfig pagingConfig2 = (PagingConfig) this.second;
                return SubSearchFoldersFragment.SubSearchFoldersViewModel.createPager((String) this.third,
                        (SubSearchFoldersFragment.SubSearchFoldersViewModel) this.first, pagingConfig2);
            case 11:
                PagingConfig pagingConfig3 = (PagingConfig) this.second;
                return SubSearchMembersFragment.SubSearchMembersViewModel.createPager((String) this.third,
                        (SubSearchMembersFragment.SubSearchMembersViewModel) this.first, pagingConfig3);
            case 12:
                PagingConfig pagingConfig4 = (PagingConfig) this.second;
                return SubSearchPostsFragment.SubSearchPostsViewModel.createPager((String) this.third,
                        (SubSearchPostsFragment.SubSearchPostsViewModel) this.first, pagingConfig4);
            default:
                return WebViewContainer$setWebViewClient$1.handleUrl((WebViewContainer) this.first, (WebView) this.second, (String) this.third);
        }
    }
}
