/*
 * Dispatches clicks on a request list row. The index chosen at construction sends the click to the
 * holder's entry, accept or decline handler, passing the stored holder, the Function2 callback and
 * the clicked view.
 */
package uk.co.valroro.feature.member.ui.list;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class MemberListRequestClickListener implements View.OnClickListener {
    public final int index;
    public final MemberListRequestViewHolder holder;
    public final Function2 callback;

    public MemberListRequestClickListener(MemberListRequestViewHolder memberListRequestViewHolder, Function2 function2, int i) {
        index = i;
        holder = memberListRequestViewHolder;
        callback = function2;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                MemberListRequestViewHolder.onEntryClick(holder, callback, view);
                return;
            case 1:
                MemberListRequestViewHolder.onAcceptClick(holder, callback, view);
                return;
            // Index 2 and every value other than 0 and 1 reach the decline handler, so a stray
            // index declines rather than being ignored.
            default:
                MemberListRequestViewHolder.onDeclineClick(holder, callback, view);
                return;
        }
    }
}
