/*
 * Supplies the starting presenter value on each invoke by delegating to Presenter.initialValue,
 * with no captured state.
 */
package uk.co.valroro.feature.search.ui;

import kotlin.jvm.functions.Function0;

public final class PresenterSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SubSearchFragment.Presenter.initialValue();
    }
}
