/*
 * Routes single-argument callbacks to AccountFeedViewModel's static handlers, keyed by a case id.
 * The argument types suit RxJava subscription, success and error hooks: a Disposable,
 * UploadFileStatus, Throwable, Account, List or BadgesResponse. They cover page fetching, upload
 * status, processing posts, the account, custom fields and badges. Each argument is cast before
 * the call.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.BadgesResponse;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;

public final class AccountFeedViewModelFunction implements Function1 {
    // Selects which view model callback this instance dispatches to.
    public final int caseId;
    public final AccountFeedViewModel viewModel;

    public AccountFeedViewModelFunction(AccountFeedViewModel accountFeedViewModel, int i) {
        this.caseId = i;
        this.viewModel = accountFeedViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        AccountFeedViewModel accountFeedViewModel = this.viewModel;
        // Several ids share an argument type: 2, 6 and 7 take a Throwable, 3 and 8 take an
        // Account, and 4 and 5 take a List. A swapped id among these still casts fine and calls
        // the wrong handler. Id 9 and any unlisted value reach onBadgesFetched.
        switch (i) {
            case 0:
                return AccountFeedViewModel.onFetchPageSubscribed(accountFeedViewModel, (Disposable) obj);
            case 1:
                return AccountFeedViewModel.onUploadFileStatus(accountFeedViewModel, (UploadFileStatus) obj);
            case 2:
                return AccountFeedViewModel.onProcessingPostsError(accountFeedViewModel, (Throwable) obj);
            case 3:
                return AccountFeedViewModel.onAccountObserved(accountFeedViewModel, (Account) obj);
            case 4:
                return AccountFeedViewModel.onPageFetched(accountFeedViewModel, (List) obj);
            case 5:
                return AccountFeedViewModel.onProcessingPostsChanged(accountFeedViewModel, (List) obj);
            case 6:
                return AccountFeedViewModel.onFetchPageError(accountFeedViewModel, (Throwable) obj);
            case 7:
                return AccountFeedViewModel.onFetchCustomFieldsError(accountFeedViewModel, (Throwable) obj);
            case 8:
                return AccountFeedViewModel.onAccountFetched(accountFeedViewModel, (Account) obj);
            default:
                return AccountFeedViewModel.onBadgesFetched(accountFeedViewModel, (BadgesResponse) obj);
        }
    }
}
