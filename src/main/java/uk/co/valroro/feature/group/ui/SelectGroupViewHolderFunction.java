/*
 * Lets SelectGroupViewHolder supply six no-argument initializers through one Function0 class. The
 * id fixed at construction picks the view that invoke finds in the held holder's item view, as the
 * holder's lazy views do, in their order. Ids 0 to 4 select the image, name, check, count and
 * footer views; any other id selects the lock view.
 */
package uk.co.valroro.feature.group.ui;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.post.R;

// Dispatches to one of the view holder's initializer lambdas, selected by id.
public final class SelectGroupViewHolderFunction implements Function0 {
    public final int id;
    public final SelectGroupViewHolder holder;

    public SelectGroupViewHolderFunction(SelectGroupViewHolder selectGroupViewHolder, int i) {
        this.id = i;
        this.holder = selectGroupViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: id 5 and id 42 both return the lock view, so no id is rejected.
        switch (this.id) {
            case 0:
                return Objects.requireNonNull(this.holder.itemView.findViewById(R.id.w1));
            case 1:
                return Objects.requireNonNull(this.holder.itemView.findViewById(R.id.x1));
            case 2:
                return Objects.requireNonNull(this.holder.itemView.findViewById(R.id.D1));
            case 3:
                return Objects.requireNonNull(this.holder.itemView.findViewById(R.id.P1));
            case 4:
                return Objects.requireNonNull(this.holder.itemView.findViewById(R.id.Q1));
            default:
                return Objects.requireNonNull(this.holder.itemView.findViewById(R.id.k2));
        }
    }
}
