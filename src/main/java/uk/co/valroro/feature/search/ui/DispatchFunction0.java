/*
 * Packs one of three deferred calls into a Kotlin Function0 that can be run later with no
 * arguments. The constructor captures a selector and two untyped operands. invoke casts those
 * operands to the types the chosen static call expects and returns that call's result.
 */
package uk.co.valroro.feature.search.ui;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.folder.domain.Folder;

public final class DispatchFunction0 implements Function0 {
    // Selects which captured call is made on invoke.
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The operands must match kind. Kind 0 takes a SearchNavigation, then a Folder. Any other kind
     * takes a String, then the matching view model. Nothing is checked here, so a mismatch shows
     * up as a ClassCastException only when invoke runs.
     */
    public DispatchFunction0(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SearchNavigation.openFolder((SearchNavigation) this.first, (Folder) this.second);
            case 1:
                return SubSearchGroupsFragment.SubSearchGroupsViewModel.createSource((String) this.first, (SubSearchGroupsFragment.SubSearchGroupsViewModel) this.second);
            // Any kind other than 0 or 1 lands here, negatives included, so kinds 2 and 7 both
            // build a hashtags source.
            default:
                return SubSearchHashtagsFragment.SubSearchHashtagsViewModel.createSource((String) this.first, (SubSearchHashtagsFragment.SubSearchHashtagsViewModel) this.second);
        }
    }
}
