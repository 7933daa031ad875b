/*
 * Packs five unrelated deferred actions into one Runnable. The constructor stores a target object
 * and a case number, and run() casts the target to the type that case expects, then forwards it to
 * a static handler or method. Each case must be paired with a target of the right type, or run()
 * throws ClassCastException.
 */
package uk.co.valroro.feature.post.ui.immersive;

import com.pubnub.internal.extension.ScheduledExecutorServiceKt;
import com.telefonica.nestedscrollwebview.helper.CoordinatorLayoutChildHelper;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;

public final class CallbackRunnable implements Runnable {

    public final int caseIndex;
    public final Object target;

    public CallbackRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // caseIndex selects which callback this shared class stands for
        switch (caseIndex) {
            case 0:
                WebHolder.scrollHolderToTop((WebHolder) target);
                break;
            case 1:
                WallFeedFragment.onToolbarRestored((WallFeedFragment) target);
                break;
            case 2:
                WallWidget.refreshWidget((WallWidget) target);
                break;
            case 3:
                ScheduledExecutorServiceKt.a((Function0) target);
                break;
            // Every index other than 0 to 3, negatives included, lands here, so such an instance
            // needs a CoordinatorLayoutChildHelper target.
            default:
                ((CoordinatorLayoutChildHelper) target).a();
                break;
        }
    }
}
