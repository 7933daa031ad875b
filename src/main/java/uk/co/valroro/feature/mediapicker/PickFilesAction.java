/*
 * Delays a PickFiles launch until this object is invoked as a Kotlin no-argument function; it
 * passes on the stored callback and returns Unit, and variant 0 starts a multiple pick.
 */
package uk.co.valroro.feature.mediapicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PickFilesAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final PickFiles pickFiles;

    public PickFilesAction(PickFiles pickFiles, Function1 function1, int i) {
        this.variant = i;
        this.pickFiles = pickFiles;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.pickFiles.launchMultiple(this.callback);
                return Unit.INSTANCE;
            // Every variant other than 0 reaches the single launch, not just 1.
            default:
                this.pickFiles.launchSingle(this.callback);
                return Unit.INSTANCE;
        }
    }
}
