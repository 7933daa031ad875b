/*
 * Function0 bound to a HomeViewModel that returns one of its sources on each call: 0 for account
 * groups, 1 for recentPostsSourceStatic, and any other value for recentPostsSourceFactory.
 */
package uk.co.valroro.feature.post.ui.home;

public final class HomeViewModelSupplier implements kotlin.jvm.functions.Function0 {
    public HomeViewModelSupplier(HomeViewModel viewModel, int arity) {
        this.selector = arity;
        this.viewModel = viewModel;
    }
    
    @Override()
    public final java.lang.Object invoke() {
        // Nothing is cached, so each invoke asks the view model again and may get a different
        // object.
        switch (selector) {
            case 0: {
                return uk.co.valroro.feature.post.ui.home.HomeViewModel.accountGroupsSourceStatic(viewModel);
            }
            case 1: {
                return uk.co.valroro.feature.post.ui.home.HomeViewModel.recentPostsSourceStatic(viewModel);
            }
            default: {
                return uk.co.valroro.feature.post.ui.home.HomeViewModel.recentPostsSourceFactory(viewModel);
            }
        }
    }
    
    private final int selector;
    private final uk.co.valroro.feature.post.ui.home.HomeViewModel viewModel;
}
