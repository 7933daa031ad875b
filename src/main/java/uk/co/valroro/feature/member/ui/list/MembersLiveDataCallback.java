/*
 * Lets a MediatorLiveData observe two sources through one class. Each instance captures the
 * mediator, a two-argument combiner and both source LiveData objects. invoke hands all of these,
 * plus the emitted value, to a static MembersFragmentVM handler. Index 0 selects
 * onSetCombinedValue, and any other index selects onSetCombinedValueAlt, so the same captured
 * state can serve the observer on either source.
 */
package uk.co.valroro.feature.member.ui.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

/**
 * Source observer for a mediator that combines two live data values; the case index
 * selects which combining handler runs.
 */
public final class MembersLiveDataCallback implements Function1 {
    public final int caseIndex;
    public final MediatorLiveData mediator;
    public final Function2 combiner;
    public final LiveData firstSource;
    public final LiveData secondSource;

    public MembersLiveDataCallback(MediatorLiveData mediatorLiveData, Function2 function2, LiveData liveData, LiveData liveData2, int i) {
        this.caseIndex = i;
        this.mediator = mediatorLiveData;
        this.combiner = function2;
        this.firstSource = liveData;
        this.secondSource = liveData2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return MembersFragmentVM.onSetCombinedValue(this.mediator, this.combiner, this.firstSource, this.secondSource, obj);
            default:
                return MembersFragmentVM.onSetCombinedValueAlt(this.mediator, this.combiner, this.firstSource, this.secondSource, obj);
        }
    }
}
