/*
 * A Function1 that receives paging CombinedLoadStates and hands them, with the bound
 * ConcreteStateAdapter, to one of five LoadStateAdapterFactory dispatch methods chosen by kind.
 * The argument is cast before the switch, so a value that is not a CombinedLoadStates fails for
 * every kind before any dispatcher runs.
 */
package uk.co.valroro.lib.pagination;

import androidx.paging.CombinedLoadStates;

import kotlin.jvm.functions.Function1;

public final class LoadStatesDispatcher implements Function1 {
    public final int kind;
    public final ConcreteStateAdapter adapter;

    public LoadStatesDispatcher(ConcreteStateAdapter concreteStateAdapter, int n) {
        this.kind = n;
        this.adapter = concreteStateAdapter;
    }

    @Override
    public final Object invoke(Object value) {
        int n = kind;
        ConcreteStateAdapter concreteStateAdapter = this.adapter;
        CombinedLoadStates combinedLoadStates = (CombinedLoadStates)value;
        // Kinds 0 to 3 each pick a named dispatcher. Kind 4 and every other value go to
        // dispatchAppendState.
        switch (n) {
            case 0: {
                return LoadStateAdapterFactory.dispatchRefreshOrAppend(concreteStateAdapter, combinedLoadStates);
            }
            case 1: {
                return LoadStateAdapterFactory.dispatchAppendOnly(concreteStateAdapter, combinedLoadStates);
            }
            case 2: {
                return LoadStateAdapterFactory.dispatchRefreshOnly(concreteStateAdapter, combinedLoadStates);
            }
            case 3: {
                return LoadStateAdapterFactory.dispatchRefreshState(concreteStateAdapter, combinedLoadStates);
            }
            default: {
                return LoadStateAdapterFactory.dispatchAppendState(concreteStateAdapter, combinedLoadStates);
            }
        }
    }
}
