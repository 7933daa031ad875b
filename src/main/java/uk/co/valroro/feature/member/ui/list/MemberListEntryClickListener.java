/*
 * Forwards clicks on a member list entry to its holder. Index 0 goes to the entry click handler
 * and every other value to the action click handler; both receive the stored holder, the Function2
 * callback and the clicked view.
 */
package uk.co.valroro.feature.member.ui.list;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class MemberListEntryClickListener implements View.OnClickListener {
    public final int index;
    public final MemberListEntryViewHolder holder;
    public final Function2 callback;

    public MemberListEntryClickListener(MemberListEntryViewHolder memberListEntryViewHolder, Function2 function2, int i) {
        index = i;
        holder = memberListEntryViewHolder;
        callback = function2;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                MemberListEntryViewHolder.onEntryClick(holder, callback, view);
                return;
            // Every non-zero index, not just 1, is handled as an action click.
            default:
                MemberListEntryViewHolder.onActionClick(holder, callback, view);
                return;
        }
    }
}
