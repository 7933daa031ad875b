/*
 * Wraps a WallPostPagingSource as a Function1 over Page values, so either of its two
 * page-decorating handlers can be passed as a callback. invoke returns whatever the chosen handler
 * returns for the given page.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pagination.domain.Page;

public final class WallPostPagingSourceFunction implements Function1 {
    // Selects which lambda body this instance dispatches to
    public final int id;
    public final WallPostPagingSource pagingSource;

    public WallPostPagingSourceFunction(WallPostPagingSource wallPostPagingSource, int id) {
        this.id = id;
        this.pagingSource = wallPostPagingSource;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return WallPostPagingSource.applyDecorator$lambda$19(this.pagingSource, (Page) obj);
            // Any id except 0 selects this handler, and both branches apply the same Page cast.
            default:
                return WallPostPagingSource.applyDecorator$lambda$34(this.pagingSource, (Page) obj);
        }
    }
}
