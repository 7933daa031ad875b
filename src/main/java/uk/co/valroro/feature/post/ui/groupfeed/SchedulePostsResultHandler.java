/*
 * Forwards a kotlin Result, together with a captured SchedulePostsButtonAdapter, to either
 * GroupFeedPresenter or WallFeedPresenter, so both presenters use one callback class. Kind 0
 * selects GroupFeedPresenter.onSchedulePostsResult. Every other value selects
 * WallFeedPresenter.updateSchedulePostsButtonRef.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.adapter.SchedulePostsButtonAdapter;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter;

public final class SchedulePostsResultHandler implements Function1 {
    public final int kind;
    public final SchedulePostsButtonAdapter adapter;

    public SchedulePostsResultHandler(SchedulePostsButtonAdapter schedulePostsButtonAdapter, int i) {
        this.kind = i;
        this.adapter = schedulePostsButtonAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        SchedulePostsButtonAdapter schedulePostsButtonAdapter = this.adapter;
        // The cast happens before the switch, so a non-Result argument throws ClassCastException
        // whatever the kind.
        Result result = (Result) obj;
        switch (i) {
            case 0:
                return GroupFeedPresenter.onSchedulePostsResult(schedulePostsButtonAdapter, result);
            default:
                return WallFeedPresenter.updateSchedulePostsButtonRef(schedulePostsButtonAdapter, result);
        }
    }
}
