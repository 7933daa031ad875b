/*
 * Lets SelectGroupViewHolder supply six no-argument initializers through one Function0 class. The
 * id fixed at construction picks the static init method that invoke calls with the held holder,
 * and its result is returned unchanged. Ids 0 to 4 select image, name, description, selected icon
 * and members count; any other id selects initContainer.
 */
package uk.co.valroro.feature.group.ui;

import kotlin.jvm.functions.Function0;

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
        // Example: id 5 and id 42 both return initContainer(holder), so no id is rejected.
        switch (this.id) {
            case 0:
                return SelectGroupViewHolder.initGroupImage(this.holder);
            case 1:
                return SelectGroupViewHolder.initGroupName(this.holder);
            case 2:
                return SelectGroupViewHolder.initGroupDescription(this.holder);
            case 3:
                return SelectGroupViewHolder.initSelectedIcon(this.holder);
            case 4:
                return SelectGroupViewHolder.initMembersCount(this.holder);
            default:
                return SelectGroupViewHolder.initContainer(this.holder);
        }
    }
}
