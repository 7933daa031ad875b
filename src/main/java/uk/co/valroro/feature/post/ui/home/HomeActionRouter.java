/*
 * One Function1 class stands in for several HomeFragment callbacks. The selector fixed at
 * construction decides which static HomeFragment method receives the bound fragment and the cast
 * argument, and that method's result is returned from invoke.
 */
package uk.co.valroro.feature.post.ui.home;

public final class HomeActionRouter implements kotlin.jvm.functions.Function1 {
    /**
     * The arity parameter is stored as the selector; it picks a case rather than counting
     * arguments.
     */
    public HomeActionRouter(HomeFragment fragment, int arity) {
        this.selector = arity;
        this.fragment = fragment;
    }
    
    @Override()
    public final java.lang.Object invoke(java.lang.Object p0) {
        // Selectors 0 to 4 have their own handlers; any other value, including negative ones, goes
        // to handleGroupClick. The runtime type of p0 must match the chosen case, or a
        // ClassCastException is thrown. For case 2, a null p0 fails on unboxing.
        switch (selector) {
            case 0: {
                return uk.co.valroro.feature.post.ui.home.HomeFragment.registerPagingAdapter(fragment, (androidx.paging.PagingDataAdapter)p0);
            }
            case 1: {
                return uk.co.valroro.feature.post.ui.home.HomeFragment.handleInAppEvent(fragment, (uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent)p0);
            }
            case 2: {
                return uk.co.valroro.feature.post.ui.home.HomeFragment.scrollToTop(fragment, ((java.lang.Long)p0).longValue());
            }
            case 3: {
                return uk.co.valroro.feature.post.ui.home.HomeFragment.handleQueryStatic(fragment, (java.lang.String)p0);
            }
            case 4: {
                return uk.co.valroro.feature.post.ui.home.HomeFragment.handleEventClick(fragment, (uk.co.valroro.feature.event.domain.Event)p0);
            }
            default: {
                return uk.co.valroro.feature.post.ui.home.HomeFragment.handleGroupClick(fragment, (uk.co.valroro.feature.group.domain.Group)p0);
            }
        }
    }
    
    private final int selector;
    private final uk.co.valroro.feature.post.ui.home.HomeFragment fragment;
}
