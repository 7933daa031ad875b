/*
 * Adapts two BookmarkListFragment.Presenter callbacks to Kotlin's one-argument function type, so
 * they can be passed where a Function1 is expected. invoke casts its argument to the type the
 * selected callback takes and returns that callback's result.
 */
package uk.co.valroro.feature.bookmark.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pageelement.PageElement;
import uk.co.valroro.lib.pageelement.ViewHolders;

// Shared callback class; classId selects which presenter callback is forwarded to.
public final class PresenterInvoker implements Function1 {
    public final int classId;
    public final BookmarkListFragment.Presenter receiver;

    public PresenterInvoker(BookmarkListFragment.Presenter receiver, int classId) {
        this.classId = classId;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.classId) {
            case 0:
                return BookmarkListFragment.Presenter.onKeyClicked(this.receiver, (PageElement.Key) p0);
            default:
                // Any classId other than 0 lands here. p0 must then be a ViewHolders, or the cast
                // throws ClassCastException.
                return BookmarkListFragment.Presenter.configureMoreRow(this.receiver, (ViewHolders) p0);
        }
    }
}
