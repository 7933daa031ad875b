/*
 * A Function0 that returns one value looked up from an EventEntryVH each time it is invoked, with
 * the int kind picking which static lambda method of the holder supplies it. Kinds 0 to 27 each
 * map to their own method, and every other value falls through to alertContainerOf$lambda$13.
 * Nothing is stored between calls, so each invoke runs the chosen method again. The return type is
 * Object, so the caller must know which kind it built to use the result.
 */
package uk.co.valroro.feature.event.ui;

import kotlin.jvm.functions.Function0;

public final class EventEntryValueSupplier implements Function0 {
    /**
     * Example: a supplier built with kind 12 returns locationViewOf$lambda$5(holder) on every
     * invoke, and one built with kind 28 or -1 returns alertContainerOf$lambda$13(holder).
     */
    public final int kind;
    /**
     * The only state the chosen method receives; the supplier passes no other argument.
     */
    public final EventEntryVH holder;

    public EventEntryValueSupplier(EventEntryVH eventEntryVH, int i) {
        this.kind = i;
        this.holder = eventEntryVH;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EventEntryVH.priceViewOf$lambda$4(this.holder);
            case 1:
                return EventEntryVH.loadingBarOf$lambda$3(this.holder);
            case 2:
                return EventEntryVH.timeViewOf$lambda$4(this.holder);
            case 3:
                return EventEntryVH.interestedCardOf$lambda$12(this.holder);
            case 4:
                return EventEntryVH.rsvpCardOf$lambda$8(this.holder);
            case 5:
                return EventEntryVH.bannerCardOf$lambda$2(this.holder);
            case 6:
                return EventEntryVH.avatarPanelOf$lambda$20(this.holder);
            case 7:
                return EventEntryVH.calendarContainerOf$lambda$34(this.holder);
            case 8:
                return EventEntryVH.dividerViewOf$lambda$0(this.holder);
            case 9:
                return EventEntryVH.attendeesContainerOf$lambda$16(this.holder);
            case 10:
                return EventEntryVH.chipLabelsOf$lambda$30(this.holder);
            case 11:
                return EventEntryVH.overlayViewOf$lambda$28(this.holder);
            case 12:
                return EventEntryVH.locationViewOf$lambda$5(this.holder);
            case 13:
                return EventEntryVH.imageCardOf$lambda$2(this.holder);
            case 14:
                return EventEntryVH.dateViewOf$lambda$2(this.holder);
            case 15:
                return EventEntryVH.headerGroupOf$lambda$28(this.holder);
            case 16:
                return EventEntryVH.timeTextOf$lambda$26(this.holder);
            case 17:
                return EventEntryVH.dateViewOfId$lambda$0(this.holder);
            case 18:
                return EventEntryVH.detailsGroupOf$lambda$33(this.holder);
            case 19:
                return EventEntryVH.titleViewOf$lambda$3(this.holder);
            case 20:
                return EventEntryVH.imageViewOf$lambda$1(this.holder);
            case 21:
                return EventEntryVH.onLoadCompleteOf$lambda$32(this.holder);
            case 22:
                return EventEntryVH.rsvpPanelOf$lambda$21(this.holder);
            case 23:
                return EventEntryVH.onLoadFailureOf$lambda$31(this.holder);
            case 24:
                return EventEntryVH.onLoadSuccessOf$lambda$32(this.holder);
            case 25:
                return EventEntryVH.counterContainerOf$lambda$29(this.holder);
            case 26:
                return EventEntryVH.coverImageOf$lambda$27(this.holder);
            case 27:
                return EventEntryVH.captionViewOf$lambda$1(this.holder);
            // Reached by every kind above 27 and by negative kinds.
            default:
                return EventEntryVH.alertContainerOf$lambda$13(this.holder);
        }
    }
}
