package uk.co.valroro.feature.member.ui.directory;

import android.view.View;

/**
 * One click listener class serves several views of a member row. The id fixed at construction
 * picks which handler on the stored view holder runs, so a single class stands in for a separate
 * listener per view.
 */
public final class MemberViewHolderClickListener implements View.OnClickListener {
    public final int id;
    public final MembersDirectoryAdapter.MemberDirectoryMemberViewHolder holder;

    public MemberViewHolderClickListener(MembersDirectoryAdapter.MemberDirectoryMemberViewHolder memberDirectoryMemberViewHolder, int id) {
        this.id = id;
        this.holder = memberDirectoryMemberViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        MembersDirectoryAdapter.MemberDirectoryMemberViewHolder memberDirectoryMemberViewHolder = this.holder;
        switch (id) {
            case 0:
                memberDirectoryMemberViewHolder.handleProfileClick();
                return;
            case 1:
                memberDirectoryMemberViewHolder.handleMessageClick();
                return;
            // Any id other than 0 or 1 falls through to the root click; for example, an id of 2
            // calls handleRootClick.
            default:
                memberDirectoryMemberViewHolder.handleRootClick();
                return;
        }
    }
}
