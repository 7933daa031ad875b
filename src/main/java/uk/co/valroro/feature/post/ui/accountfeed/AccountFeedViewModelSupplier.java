/*
 * Provides zero-argument factories from AccountFeedViewModel: id 0 returns the badges LiveData,
 * and any other id returns the wall paging data.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

public final class AccountFeedViewModelSupplier implements Function0 {
    // Selects which view model callback this instance dispatches to.
    public final int caseId;
    public final AccountFeedViewModel viewModel;

    public AccountFeedViewModelSupplier(AccountFeedViewModel accountFeedViewModel, int i) {
        this.caseId = i;
        this.viewModel = accountFeedViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        AccountFeedViewModel accountFeedViewModel = this.viewModel;
        // Only 0 is matched explicitly, so 1, 2 or a negative id all yield the wall paging data.
        switch (i) {
            case 0:
                return AccountFeedViewModel.provideBadgesLiveData(accountFeedViewModel);
            default:
                return AccountFeedViewModel.provideWallPagingData(accountFeedViewModel);
        }
    }
}
