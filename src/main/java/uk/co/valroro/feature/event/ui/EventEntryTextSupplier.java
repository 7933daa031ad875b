/*
 * A Function0 over an EventEntryVH: kind 0 returns what statusViewOf$lambda$14 yields for the
 * holder, and any other kind returns what iconViewOf$lambda$8 yields.
 */
package uk.co.valroro.feature.event.ui;

import kotlin.jvm.functions.Function0;

public final class EventEntryTextSupplier implements Function0 {
    /**
     * Only 0 selects the status branch; every other value selects the icon branch.
     */
    public final int kind;
    public final EventEntryVH holder;

    public EventEntryTextSupplier(EventEntryVH eventEntryVH, int i) {
        this.kind = i;
        this.holder = eventEntryVH;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EventEntryVH.statusViewOf$lambda$14(this.holder);
            default:
                return EventEntryVH.iconViewOf$lambda$8(this.holder);
        }
    }
}
