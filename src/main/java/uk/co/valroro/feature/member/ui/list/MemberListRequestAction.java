/*
 * Resolves one of seven views of a MemberListRequestViewHolder on demand. The index given at
 * construction selects which static find method invoke calls with the stored holder. Cases 0 to 2
 * cover avatar, name and subtitle, and cases 3 to 5 the accept, decline and cancel buttons.
 */
package uk.co.valroro.feature.member.ui.list;

import kotlin.jvm.functions.Function0;

/**
 * Merged lazy initialisers of MemberListRequestViewHolder, selected by index.
 */
public final class MemberListRequestAction implements Function0 {
    public final int index;
    public final MemberListRequestViewHolder holder;

    public MemberListRequestAction(MemberListRequestViewHolder memberListRequestViewHolder, int i) {
        index = i;
        holder = memberListRequestViewHolder;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        MemberListRequestViewHolder holder = this.holder;
        switch (index) {
            case 0:
                return MemberListRequestViewHolder.findAvatarView(holder);
            case 1:
                return MemberListRequestViewHolder.findNameView(holder);
            case 2:
                return MemberListRequestViewHolder.findSubtitleView(holder);
            case 3:
                return MemberListRequestViewHolder.findAcceptButton(holder);
            case 4:
                return MemberListRequestViewHolder.findDeclineButton(holder);
            case 5:
                return MemberListRequestViewHolder.findCancelButton(holder);
            // The default covers index 6 and every unmatched value, so an out-of-range index
            // returns the progress view instead of failing.
            default:
                return MemberListRequestViewHolder.findProgressView(holder);
        }
    }
}
