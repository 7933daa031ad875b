/*
 * Pairs a fragment with a Badge for two BadgeDialogKt helpers, one configuring a
 * ThemedDialog.Builder and one adding the badge to a ViewGroup.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Badge;
import uk.co.valroro.lib.dialog.ThemedDialog;

public final class BadgeDialogFunction implements Function1 {
    // 0 configures the dialog builder, 1 fills the badge view group.
    public final int caseId;
    public final Fragment fragment;
    public final Badge badge;

    /**
     * The case id comes from the parameter order, not from an int: fragment first yields id 0, the
     * dialog builder case.
     */
    public BadgeDialogFunction(Fragment fragment, Badge badge) {
        this.caseId = 0;
        this.fragment = fragment;
        this.badge = badge;
    }

    /**
     * Badge first yields id 1, so invoke must then receive a ViewGroup; passing it a Builder
     * throws ClassCastException.
     */
    public BadgeDialogFunction(Badge badge, Fragment fragment) {
        this.caseId = 1;
        this.badge = badge;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each helper takes its arguments in its own order, fragment first for the dialog and
        // badge first for the group, mirroring the two constructors.
        switch (this.caseId) {
            case 0: {
                Badge badge = this.badge;
                ThemedDialog.Builder builder = (ThemedDialog.Builder) obj;
                return BadgeDialogKt.configureBadgeDialog(this.fragment, badge, builder);
            }
            default: {
                Fragment fragment = this.fragment;
                ViewGroup viewGroup = (ViewGroup) obj;
                return BadgeDialogKt.addBadgeToGroup(this.badge, fragment, viewGroup);
            }
        }
    }
}
