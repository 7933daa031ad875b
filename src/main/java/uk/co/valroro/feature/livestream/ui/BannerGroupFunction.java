/*
 * Adapts a Kotlin Function1 call into a static LiveStreamBanner.ViewModel method, binding the view
 * model, stream state and group at construction and taking only the remaining argument from
 * invoke; the variant field picks which method runs and how that argument is cast.
 */
package uk.co.valroro.feature.livestream.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.livestream.data.LiveStreamState;

public final class BannerGroupFunction implements Function1 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final Group group;
    public final LiveStreamBanner.ViewModel viewModel;
    public final LiveStreamState state;

    public BannerGroupFunction(LiveStreamBanner.ViewModel viewModel, LiveStreamState liveStreamState, Group group, int i) {
        this.variant = i;
        this.viewModel = viewModel;
        this.group = group;
        this.state = liveStreamState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return LiveStreamBanner.ViewModel.w(this.viewModel, this.state, this.group, (Throwable) obj);
            // Any variant other than 0 takes this branch, so the argument must be an Event or the
            // cast throws ClassCastException.
            default:
                return LiveStreamBanner.ViewModel.r(this.viewModel, this.state, this.group, (Event) obj);
        }
    }
}
