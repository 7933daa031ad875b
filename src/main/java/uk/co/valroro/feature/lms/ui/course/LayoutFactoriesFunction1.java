/*
 * Wraps one of two presenters' createLoadStateLayout functions as a Kotlin single-argument
 * function bound to a LayoutFactories object. invoke casts its argument to LoadStateAdapterFactory
 * before the switch, so every index needs that type.
 */
package uk.co.valroro.feature.lms.ui.course;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.ui.members.MembersListFragment;
import uk.co.valroro.lib.pagination.LayoutFactories;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;

public final class LayoutFactoriesFunction1 implements Function1 {
    /**
     * Value 0 selects the course details presenter; any other value, such as 1 or 4, selects the
     * members list presenter.
     */
    public final int index;
    public final LayoutFactories layoutFactories;

    public LayoutFactoriesFunction1(LayoutFactories layoutFactories, int index) {
        this.index = index;
        this.layoutFactories = layoutFactories;
    }

    // Dispatches to the presenter callback selected by index.
    @Override
    public final Object invoke(Object p1) {
        LoadStateAdapterFactory factory = (LoadStateAdapterFactory) p1;
        switch (index) {
            case 0:
                return CourseDetailsPageFragment.Presenter.createLoadStateLayout(this.layoutFactories, factory);
            default:
                return MembersListFragment.Presenter.createLoadStateLayout(this.layoutFactories, factory);
        }
    }
}
