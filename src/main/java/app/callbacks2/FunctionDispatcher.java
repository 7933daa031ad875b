package app.callbacks2;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.account.ui.register.RegisterViewModel;
import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel;

/**
 * Function0 that holds a weak reference and, depending on {@code kind},
 * either notifies the referenced navigation handler and clears the reference,
 * or hands the reference to a static handler and returns its result.
 */
public final class FunctionDispatcher implements Function0 {
    public final int kind;
    public final WeakReference target;

    public FunctionDispatcher(WeakReference target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                // The handler may already have been collected, in which case get() returns null
                // and navigation is skipped.
                NavigationHandler handler = ((WeakReference<NavigationHandler>) target).get();
                if (handler != null) handler.navigate();
                ((WeakReference<?>) target).clear();
                return Unit.INSTANCE;
            }
            case 1 -> {
                return RegisterViewModel.postRegisteredAction((WeakReference) target);
            }
            // Every kind other than 0 and 1 ends up here.
            default -> {
                return BuyInAppProductViewModel.clearReferenceOnComplete((WeakReference) target);
            }
        }
    }
}
