/*
 * Adapts seventeen search-screen operations to Kotlin's one-argument Function1 interface, so one
 * class can act as any of the callbacks handed to paging sources, click listeners, dialogs and
 * LiveData builders. The constructor stores a receiver and an integer selector. invoke uses the
 * selector to cast the receiver and the argument to the types one static helper expects, then
 * returns that helper's result. Both fields are final, so an instance never changes which
 * operation it performs.
 */
package uk.co.valroro.feature.search.ui;

import android.content.DialogInterface;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pageelement.PageElement;
import uk.co.valroro.lib.pageelement.ViewHolders;
import uk.co.valroro.ui.Snackbars;

public final class DispatchFunction implements Function1 {

    /**
     * Selects the branch in invoke. Values 0 to 16 have explicit cases; every other value,
     * including 17 or a negative number, reaches the posts paging call after the switch.
     */
    public final int id;

    /**
     * Object the selected helper works on. Its runtime type must match the cast in the chosen
     * case, for example a SubSearchFragment when id is 8, or invoke throws ClassCastException.
     */
    public final Object receiver;

    public DispatchFunction(Object obj, int id) {
        this.id = id;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int id = this.id;
        Object obj = this.receiver;
        // Each branch returns directly, so no case falls through into the next. The expected
        // argument type depends on the case: a List for 0 and 1, a DialogInterface for 2, a
        // Throwable for 3, a ViewHolders for 9, a PageElement.Key for the click handlers and a
        // String query for the rest.
        switch (id) {
            case 0:
                return SubSearchGroupsFragment.SubSearchGroupsViewModel.GroupsSource.mapPage((SubSearchGroupsFragment.SubSearchGroupsViewModel.GroupsSource) obj, (List) argument);
            case 1:
                return SubSearchHashtagsFragment.SubSearchHashtagsViewModel.HashtagsSource.mapItemsToPage((SubSearchHashtagsFragment.SubSearchHashtagsViewModel.HashtagsSource) obj, (List) argument);
            case 2:
                return HashtagFollowingAdapter.ItemsAdapter.FollowingViewHolder.onUnfollowConfirmed((HashtagFollowingAdapter.ItemsAdapter.FollowingViewHolder) obj, (DialogInterface) argument);
            case 3:
                return SearchFragment.showThrowable((Snackbars) obj, (Throwable) argument);
            case 4:
                return SubSearchArticlesFragment.onItemClick((SubSearchArticlesFragment) obj, (PageElement.Key) argument);
            case 5:
                return SubSearchArticlesFragment.SubSearchArticlesViewModel.observePagingData((SubSearchArticlesFragment.SubSearchArticlesViewModel) obj, (String) argument);
            case 6:
                return SubSearchFoldersFragment.onItemClick((SubSearchFoldersFragment) obj, (PageElement.Key) argument);
            case 7:
                return SubSearchFoldersFragment.SubSearchFoldersViewModel.getPagingLiveData((SubSearchFoldersFragment.SubSearchFoldersViewModel) obj, (String) argument);
            case 8:
                return SubSearchFragment.setQuery((SubSearchFragment) obj, (String) argument);
            case 9:
                return SubSearchFragment.Presenter.bindRows((SubSearchFragment.Presenter) obj, (ViewHolders) argument);
            case 10:
                return SubSearchGroupsFragment.handleItemClick((SubSearchGroupsFragment) obj, (PageElement.Key) argument);
            case 11:
                // Cases 11 and 13 pass the String argument first and the view model second, the
                // reverse of the other view-model calls.
                return SubSearchGroupsFragment.SubSearchGroupsViewModel.createSearchResults((String) argument, (SubSearchGroupsFragment.SubSearchGroupsViewModel) obj);
            case 12:
                return SubSearchHashtagsFragment.onPageElementClick((SubSearchHashtagsFragment) obj, (PageElement.Key) argument);
            case 13:
                return SubSearchHashtagsFragment.SubSearchHashtagsViewModel.createPagingLiveData((String) argument, (SubSearchHashtagsFragment.SubSearchHashtagsViewModel) obj);
            case 14:
                return SubSearchMembersFragment.handleElementClick((SubSearchMembersFragment) obj, (PageElement.Key) argument);
            case 15:
                return SubSearchMembersFragment.SubSearchMembersViewModel.createPagingLiveData((SubSearchMembersFragment.SubSearchMembersViewModel) obj, (String) argument);
            case 16:
                return SubSearchPostsFragment.handleItemClick((SubSearchPostsFragment) obj, (PageElement.Key) argument);
        }
        // Default path for id 17 and any unmatched value. For example, id -1 also lands here and
        // treats the argument as a String query.
        return SubSearchPostsFragment.SubSearchPostsViewModel.pagingLiveData((SubSearchPostsFragment.SubSearchPostsViewModel) obj, (String) argument);
    }
}
