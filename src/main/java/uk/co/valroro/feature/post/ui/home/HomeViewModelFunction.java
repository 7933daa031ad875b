/*
 * Function1 bound to a HomeViewModel that passes its argument to one of two static handlers.
 * Selector 0 treats the argument as a Throwable for postNavigationErrorStatic; any other selector
 * treats it as a Navigation for postNavigationStatic.
 */
package uk.co.valroro.feature.post.ui.home;

public final class HomeViewModelFunction implements kotlin.jvm.functions.Function1 {
    public HomeViewModelFunction(HomeViewModel viewModel, int arity) {
        this.selector = arity;
        this.viewModel = viewModel;
    }
    
    @Override()
    public final java.lang.Object invoke(java.lang.Object p0) {
        // The handler's return value is passed straight back; a wrong argument type throws at the
        // cast.
        switch (selector) {
            case 0: {
                return uk.co.valroro.feature.post.ui.home.HomeViewModel.postNavigationErrorStatic(viewModel, (java.lang.Throwable)p0);
            }
            default: {
                return uk.co.valroro.feature.post.ui.home.HomeViewModel.postNavigationStatic(viewModel, (uk.co.valroro.feature.post.ui.home.HomeViewModel.Navigation)p0);
            }
        }
    }
    
    private final int selector;
    private final uk.co.valroro.feature.post.ui.home.HomeViewModel viewModel;
}
