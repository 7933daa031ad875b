/*
 * Function0 that yields a value from the bound HomeFragment on demand: selector 0 gives
 * postColorOf, 1 gives wallColorOf, and any other value themeFamilyOf. Nothing is cached here, so
 * every invoke calls the fragment again.
 */
package uk.co.valroro.feature.post.ui.home;

public final class DeferredFactory implements kotlin.jvm.functions.Function0 {
    public DeferredFactory(HomeFragment fragment, int arity) {
        this.selector = arity;
        this.fragment = fragment;
    }
    
    @Override()
    public final java.lang.Object invoke() {
        switch (selector) {
            case 0: {
                return uk.co.valroro.feature.post.ui.home.HomeFragment.postColorOf(fragment);
            }
            case 1: {
                return uk.co.valroro.feature.post.ui.home.HomeFragment.wallColorOf(fragment);
            }
            default: {
                return uk.co.valroro.feature.post.ui.home.HomeFragment.themeFamilyOf(fragment);
            }
        }
    }
    
    private final int selector;
    private final uk.co.valroro.feature.post.ui.home.HomeFragment fragment;
}
