/*
 * Deferred exception report bound to a MuteTimberTree. invoke hands the captured throwable to the
 * tree's SentryTimberTree, choosing one of two methods by kind, and returns Unit.
 */
package uk.co.valroro.application;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MuteTreeExceptionAction
implements Function0 {
    public final int kind;
    public final DiscipleSentryTimberIntegration.MuteTimberTree tree;
    public final Throwable throwable;

    public MuteTreeExceptionAction(DiscipleSentryTimberIntegration.MuteTimberTree muteTimberTree, Throwable throwable, int n) {
        this.kind = n;
        this.tree = muteTimberTree;
        this.throwable = throwable;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        if (n == 0) {
            this.tree.sentryTree.e(this.throwable);
        } else {
            this.tree.sentryTree.wtf(this.throwable);
        }
        return Unit.INSTANCE;
    }
}
