/*
 * Adapts the two view model callbacks to a single Kotlin Function1, with kind selecting which one
 * runs. kind 0 treats the argument as a Throwable and calls onDependenciesFailed. Any other kind
 * treats it as a List and calls onDependenciesLoaded. invoke returns whatever the chosen method
 * returns.
 */
package uk.co.valroro.feature.licenses.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ViewModelResultHandler implements Function1 {
    public final int kind;
    public final LicensesListFragment.ViewModel model;

    public ViewModelResultHandler(LicensesListFragment.ViewModel viewModel, int i) {
        this.kind = i;
        this.model = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        LicensesListFragment.ViewModel viewModel = this.model;
        switch (i) {
            case 0:
                return LicensesListFragment.ViewModel.onDependenciesFailed(viewModel, (Throwable) obj);
            // Every non-zero kind lands here, for example 1. An argument that is not a List fails
            // the cast with ClassCastException.
            default:
                return LicensesListFragment.ViewModel.onDependenciesLoaded(viewModel, (List) obj);
        }
    }
}
