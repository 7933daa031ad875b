/*
 * Function1 that forwards each PagingData emission, together with the bound CarouselAdapter, to
 * one of three HomeFragment submit methods: 0 for post data, 1 for wall data, and any other value
 * for group data.
 */
package uk.co.valroro.feature.post.ui.home;

import uk.co.valroro.feature.post.ui.home.adapter.CarouselAdapter;

public final class CarouselObserver implements kotlin.jvm.functions.Function1 {
    public CarouselObserver(CarouselAdapter adapter, int arity) {
        this.selector = arity;
        this.adapter = adapter;
    }
    
    @Override()
    public final java.lang.Object invoke(java.lang.Object p0) {
        switch (selector) {
            case 0: {
                // p0 must be a PagingData, otherwise the cast throws; the submit method's result
                // is returned to the caller unchanged.
                return uk.co.valroro.feature.post.ui.home.HomeFragment.submitPostData(adapter, (androidx.paging.PagingData)p0);
            }
            case 1: {
                return uk.co.valroro.feature.post.ui.home.HomeFragment.submitWallData(adapter, (androidx.paging.PagingData)p0);
            }
            default: {
                return uk.co.valroro.feature.post.ui.home.HomeFragment.submitGroupData(adapter, (androidx.paging.PagingData)p0);
            }
        }
    }
    
    private final int selector;
    private final uk.co.valroro.feature.post.ui.home.adapter.CarouselAdapter adapter;
}
