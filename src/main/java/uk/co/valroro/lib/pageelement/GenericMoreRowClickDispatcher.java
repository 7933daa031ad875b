/*
 * A click listener bound to one GenericMoreRowViewHolder. Kind 0 forwards the clicked view to
 * onMenuClick, and any other kind forwards it to onRowClick. The menu handler and the row handler
 * therefore share one holder reference and differ only in the kind passed at construction.
 */
package uk.co.valroro.lib.pageelement;

import android.view.View;

public final class GenericMoreRowClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final GenericMoreRow.GenericMoreRowViewHolder holder;

    public GenericMoreRowClickDispatcher(GenericMoreRow.GenericMoreRowViewHolder genericMoreRowViewHolder, int n) {
        this.kind = n;
        this.holder = genericMoreRowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int n = kind;
        GenericMoreRow.GenericMoreRowViewHolder genericMoreRowViewHolder = this.holder;
        switch (n) {
            case 0: {
                GenericMoreRow.GenericMoreRowViewHolder.onMenuClick(genericMoreRowViewHolder, view);
                return;
            }
            default: {
                GenericMoreRow.GenericMoreRowViewHolder.onRowClick(genericMoreRowViewHolder, view);
                return;
            }
        }
    }
}
