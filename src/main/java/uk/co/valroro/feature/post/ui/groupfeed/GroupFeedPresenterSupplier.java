/*
 * Exposes one of two no-argument GroupFeedPresenter actions as a Kotlin Function0 bound to a
 * captured presenter. Kind 0 calls getSnackbarsFor and every other kind calls onOpenGroupSettings,
 * and invoke returns the target's result.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function0;

public final class GroupFeedPresenterSupplier implements Function0 {
    public final int kind;
    public final GroupFeedPresenter presenter;

    public GroupFeedPresenterSupplier(GroupFeedPresenter groupFeedPresenter, int i) {
        this.kind = i;
        this.presenter = groupFeedPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GroupFeedPresenter.getSnackbarsFor(this.presenter);
            default:
                return GroupFeedPresenter.onOpenGroupSettings(this.presenter);
        }
    }
}
