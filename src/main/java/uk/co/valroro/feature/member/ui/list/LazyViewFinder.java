/*
 * Lets a single Function0 class stand in for seven view lookups on a MemberListEntryViewHolder.
 * The index fixed at construction picks the lookup, and invoke calls the matching static find
 * method with the stored holder and returns its result. Each instance therefore serves exactly one
 * lazily resolved view.
 */
package uk.co.valroro.feature.member.ui.list;

import kotlin.jvm.functions.Function0;

/**
 * Merged lazy initialisers of MemberListEntryViewHolder, selected by index.
 */
public final class LazyViewFinder implements Function0 {
    public final int index;
    public final MemberListEntryViewHolder holder;

    public LazyViewFinder(MemberListEntryViewHolder memberListEntryViewHolder, int i) {
        index = i;
        holder = memberListEntryViewHolder;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        MemberListEntryViewHolder holder = this.holder;
        switch (index) {
            case 0:
                return MemberListEntryViewHolder.findAvatarView(holder);
            case 1:
                return MemberListEntryViewHolder.findNameView(holder);
            case 2:
                return MemberListEntryViewHolder.findSubtitleView(holder);
            case 3:
                return MemberListEntryViewHolder.findBadgeView(holder);
            case 4:
                return MemberListEntryViewHolder.findActionButton(holder);
            case 5:
                return MemberListEntryViewHolder.findFriendButton(holder);
            // Any index outside 0 to 5, negatives included, falls through to the message button
            // lookup, so a wrong index returns the wrong view instead of failing.
            default:
                return MemberListEntryViewHolder.findMessageButton(holder);
        }
    }
}
