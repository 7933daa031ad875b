/*
 * Lets one Function2 type carry three captured objects whose meaning depends on kind. For kind 0
 * they are a map, the paywall container and a PlanCardAdapter, passed with the radio group and
 * checked id to onTierChecked. Otherwise they are a Page, a WallFeedViewModel and a
 * MutableLiveData, passed with the two lists to mergePageItems.
 */
package uk.co.valroro.feature.paywall.ui;

import android.widget.RadioGroup;

import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel;
import uk.co.valroro.lib.pagination.domain.Page;

/* Two-argument callback; kind 0 handles a tier radio selection, any other kind merges wall feed pages. */
public final class PaywallFunction2 implements Function2 {
    public final int kind;
    /**
     * The captured objects are typed only by the casts in the branch that kind selects. A
     * constructor call with mismatched objects therefore fails with ClassCastException at invoke,
     * not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public PaywallFunction2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    RadioGroup group = (RadioGroup) p1;
                    // Unboxing the Integer throws NullPointerException if p2 is null.
                    int checkedId = (Integer) p2;
                    return MultiTierPaywallContainer.onTierChecked((Map) first, (MultiTierPaywallContainer) second,
                            (PlanCardAdapter) third, group, checkedId);
                }
            default:
                {
                    List list = (List) p1;
                    List otherList = (List) p2;
                    return WallFeedViewModel.mergePageItems((Page) first, (WallFeedViewModel) second,
                            (MutableLiveData) third, list, otherList);
                }
        }
    }
}
