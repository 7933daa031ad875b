package uk.co.valroro.feature.member.ui.directory;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of one of MemberDirectoryMemberViewHolder's static init methods, called with
 * the stored holder. The id fixed at construction selects which method runs, and invoke hands back
 * whatever that method returns as an Object.
 */
public final class MemberViewHolderSupplier implements Function0 {
    public final int id;
    public final MembersDirectoryAdapter.MemberDirectoryMemberViewHolder holder;

    public MemberViewHolderSupplier(MembersDirectoryAdapter.MemberDirectoryMemberViewHolder memberDirectoryMemberViewHolder, int id) {
        this.id = id;
        this.holder = memberDirectoryMemberViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        MembersDirectoryAdapter.MemberDirectoryMemberViewHolder memberDirectoryMemberViewHolder = this.holder;
        switch (id) {
            case 0:
                return MembersDirectoryAdapter.MemberDirectoryMemberViewHolder.initAvatarView(memberDirectoryMemberViewHolder);
            case 1:
                return MembersDirectoryAdapter.MemberDirectoryMemberViewHolder.initNameView(memberDirectoryMemberViewHolder);
            case 2:
                return MembersDirectoryAdapter.MemberDirectoryMemberViewHolder.initMessageView(memberDirectoryMemberViewHolder);
            // Ids 0, 1 and 2 select the avatar, name and message init methods. Every other id,
            // such as 3 or 9, ends up in initDetailsView, so a mistyped id quietly yields the
            // details result.
            default:
                return MembersDirectoryAdapter.MemberDirectoryMemberViewHolder.initDetailsView(memberDirectoryMemberViewHolder);
        }
    }
}
