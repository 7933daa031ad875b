/*
 * Implements one OnClickListener class for two kinds of row view holder. Kinds 0 and 1 route a
 * click to the end-text or start-text handler of a DoubleLineTextRowViewHolder, and any other kind
 * routes it to GenericRowViewHolder.handleClick. The holder is stored as the common
 * PageElementViewHolder type and cast in each branch, so the kind must match the holder's actual
 * class or onClick throws ClassCastException.
 */
package uk.co.valroro.lib.pageelement;

import android.view.View;

public final class DoubleLineOrGenericClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final PageElementViewHolder holder;

    public DoubleLineOrGenericClickDispatcher(PageElementViewHolder pageElementViewHolder, int n) {
        this.kind = n;
        this.holder = pageElementViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int n = kind;
        PageElementViewHolder pageElementViewHolder = this.holder;
        switch (n) {
            case 0: {
                DoubleLineTextRow.Companion.DoubleLineTextRowViewHolder.onEndTextClick((DoubleLineTextRow.Companion.DoubleLineTextRowViewHolder) pageElementViewHolder, view);
                return;
            }
            case 1: {
                DoubleLineTextRow.Companion.DoubleLineTextRowViewHolder.onStartTextClick((DoubleLineTextRow.Companion.DoubleLineTextRowViewHolder) pageElementViewHolder, view);
                return;
            }
            default: {
                GenericRow.GenericRowViewHolder.handleClick((GenericRow.GenericRowViewHolder) pageElementViewHolder, view);
                return;
            }
        }
    }
}
