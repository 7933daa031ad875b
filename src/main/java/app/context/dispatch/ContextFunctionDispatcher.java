package app.context.dispatch;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.account.ui.onboarding.UserFieldView;
import uk.co.valroro.feature.paywall.ui.SegmentedViewGroup;
import uk.co.valroro.lib.okhttp3.interceptor.ApiKt;

/**
 * Function0 that holds a {@link Context} and, depending on {@code kind},
 * returns the result of the matching static helper called with it.
 */
public final class ContextFunctionDispatcher implements Function0 {
    public final int kind;
    /**
     * A strong reference, so the context stays reachable for as long as this function does.
     */
    public final Context context;

    public ContextFunctionDispatcher(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The result type depends on kind, so callers have to cast per kind.
        return switch (kind) {
            case 0 -> ApiKt.isConnected(context);
            case 1 -> UserFieldView.createContentView(context);
            // Every kind other than 0 and 1 ends up here.
            default -> SegmentedViewGroup.getCornerRadius(context);
        };
    }
}
