/*
 * Wraps one of two ImmersiveModeController actions as a Kotlin Function0. The index fixed at
 * construction picks which static helper invoke() forwards the stored controller to.
 */
package uk.co.valroro.lib.view;

import kotlin.jvm.functions.Function0;

public final class ImmersiveModeAction implements Function0 {
    public final int index;
    public final ImmersiveModeController component;

    public ImmersiveModeAction(ImmersiveModeController immersiveModeController, int i) {
        this.index = i;
        this.component = immersiveModeController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ImmersiveModeController.action0(this.component);
            // Any index other than 0, including negative values, runs action1.
            default:
                return ImmersiveModeController.action1(this.component);
        }
    }
}
