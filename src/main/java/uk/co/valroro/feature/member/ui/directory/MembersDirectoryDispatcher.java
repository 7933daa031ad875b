/*
 * Acts as an RxJava Function, an RxJava Predicate and a SwipeRefreshLayout refresh listener at
 * once. Each of the three routes to a static method chosen by the id given at construction, for
 * callers on several different screens. The target is stored as an Object and is cast in each
 * branch to the type that branch expects, so whoever builds the object must pair the id with a
 * target of the right type. apply, test and onRefresh each list their own ids, and each method's
 * default branch catches every id it does not list.
 */
package uk.co.valroro.feature.member.ui.directory;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.comment.ui.CommentActionFunction;
import uk.co.valroro.feature.account.ui.onboarding.ObservableMapper;
import uk.co.valroro.feature.lms.data.MultiDispatchFunction;
import uk.co.valroro.feature.livestream.ui.viewer.StreamLambdaDispatcher;
import uk.co.valroro.feature.member.ui.follower.FriendsListFragment;
import uk.co.valroro.feature.member.ui.groupInfo.CallbackDispatcher;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModel;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModelFriendsFunction1;
import uk.co.valroro.feature.member.ui.list.MembersFragment;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherDispatcher;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl;
import uk.co.valroro.feature.mention.ui.MultiAutoCompleteTextViewExtKt;

public final class MembersDirectoryDispatcher implements SwipeRefreshLayout.OnRefreshListener, Function, Predicate {
    /**
     * This one selector serves all three callbacks. Its value decides both which static method
     * runs and which type the target is cast to.
     */
    public final int id;
    /**
     * The target is held untyped. If its runtime type does not match the cast in the chosen
     * branch, a ClassCastException is thrown when the callback fires, not at construction.
     */
    public final Object target;

    public MembersDirectoryDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int i = this.id;
        Object target = this.target;
        switch (i) {
            // Ids 1 and 2 map through MembersDirectoryVM, and ids 4 to 6 go through
            // GroupInfoViewModel with the same target type. The remaining ids go through the
            // mention and text helpers.
            case 1:
                return MembersDirectoryVM.applyMapper((CommentActionFunction) target, obj);
            case 2:
                return MembersDirectoryVM.createCompletable((MembersDirectoryVMResultCallback) target, obj);
            case 4:
                return GroupInfoViewModel.applyMembersMapper((GroupInfoViewModelFriendsFunction1) target, obj);
            case 5:
                return GroupInfoViewModel.applyAdminsMapper((GroupInfoViewModelFriendsFunction1) target, obj);
            case 6:
                return GroupInfoViewModel.applyNewMembersMapper((GroupInfoViewModelFriendsFunction1) target, obj);
            case 9:
                return AtMentionWatcherImpl.invokeStringMapper((CallbackDispatcher) target, obj);
            case 11:
                return AtMentionWatcherImpl.invokeSingleSourceF((AtMentionWatcherDispatcher) target, obj);
            case 14:
                return AtMentionWatcherImpl.invokeUnit((CallbackDispatcher) target, obj);
            case 15:
                return AtMentionWatcherImpl.invokeCharacter((CallbackDispatcher) target, obj);
            case 16:
                return AtMentionWatcherImpl.invokeUnitC((CallbackDispatcher) target, obj);
            case 18:
                return AtMentionWatcherImpl.invokeSingleSourceH((CallbackDispatcher) target, obj);
            case 19:
                return AtMentionWatcherImpl.invokeSingleSourceG((AtMentionWatcherDispatcher) target, obj);
            case 21:
                return AtMentionWatcherImpl.mapToString((CallbackDispatcher) target, obj);
            case 24:
                return AtMentionWatcherImpl.invokeSingleSourceC((CallbackDispatcher) target, obj);
            case 25:
                return AtMentionWatcherImpl.invokeObservableSource((ObservableMapper) target, obj);
            case 26:
                return MultiAutoCompleteTextViewExtKt.invokeTextMapper((MultiDispatchFunction) target, obj);
            // Every id not listed above lands here, including ids meant for test or onRefresh. For
            // example, an id of 0 passed through apply casts the target to MultiDispatchFunction.
            default:
                return MultiAutoCompleteTextViewExtKt.invokeMaybeMapper((MultiDispatchFunction) target, obj);
        }
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        int i = this.id;
        Object target = this.target;
        // Predicate ids are interleaved with apply's ids, such as 8, 10, 12 and 13, so one
        // numbering runs across both interfaces and a new id must not reuse a number taken by the
        // other switch.
        switch (i) {
            case 8:
                return AtMentionWatcherImpl.isMentionFilterPassingB((AtMentionWatcherDispatcher) target, obj);
            case 10:
                return AtMentionWatcherImpl.isQueryFilterPassing((CallbackDispatcher) target, obj);
            case 12:
                return AtMentionWatcherImpl.isHashtagFilterPassing((AtMentionWatcherDispatcher) target, obj);
            case 13:
                return AtMentionWatcherImpl.isPrefixFilterPassing((AtMentionWatcherDispatcher) target, obj);
            case 17:
                return AtMentionWatcherImpl.invokeBooleanPredicateH((CallbackDispatcher) target, obj);
            case 20:
                return AtMentionWatcherImpl.isMentionFilterPassing((AtMentionWatcherDispatcher) target, obj);
            case 22:
                return AtMentionWatcherImpl.invokeBooleanPredicateG((CallbackDispatcher) target, obj);
            case 23:
                return AtMentionWatcherImpl.invokeBooleanPredicateJ((CallbackDispatcher) target, obj);
            case 27:
                return MultiAutoCompleteTextViewExtKt.invokeMemberFilter((CallbackDispatcher) target, obj);
            // Any id not listed in this switch, such as 7 or 1, is treated as a viewer filter,
            // with the target cast to StreamLambdaDispatcher.
            default:
                return MultiAutoCompleteTextViewExtKt.invokeViewerFilter((StreamLambdaDispatcher) target, obj);
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        int i = this.id;
        Object target = this.target;
        // Id 0 refreshes the members directory, id 3 refreshes the friends list, and every other
        // id reloads a MembersFragment; for example, id 5 casts the target to MembersFragment.
        if (i == 0) {
            MembersDirectoryFragment.handleRefreshRequest((MembersDirectoryFragment) target);
        } else if (i != 3) {
            MembersFragment.reloadMembers((MembersFragment) target);
        } else {
            FriendsListFragment.forwardRefreshList((FriendsListFragment) target);
        }
    }
}
