/*
 * Wraps three MemberViewHolder lookups as a no-argument Function0, so each can be run on demand.
 * The bound holder and id decide which static finder runs, and its result is returned unchanged.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function0;

// Supplies the MemberViewHolder value selected by id.
public final class MemberViewHolderFunction implements Function0 {
    public final int id;
    public final MemberViewHolder holder;

    public MemberViewHolderFunction(MemberViewHolder memberViewHolder, int i) {
        this.id = i;
        this.holder = memberViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return MemberViewHolder.findAvatar(this.holder);
            case 1:
                return MemberViewHolder.findName(this.holder);
            // Every id other than 0 and 1 returns the subtitle lookup.
            default:
                return MemberViewHolder.findSubtitle(this.holder);
        }
    }
}
