/*
 * Deferred log call bound to a MuteTimberTree. It captures a message, its format arguments and a
 * throwable. invoke forwards them to the tree's SentryTimberTree through one of three methods
 * picked by kind, and it returns Unit so that it fits Function0.
 */
package uk.co.valroro.application;

import io.sentry.android.timber.SentryTimberTree;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MuteTreeLogAction
implements Function0 {
    public final int kind;
    public final DiscipleSentryTimberIntegration.MuteTimberTree tree;
    public final Throwable throwable;
    public final String message;
    public final Object[] args;

    public MuteTreeLogAction(DiscipleSentryTimberIntegration.MuteTimberTree muteTimberTree, Throwable throwable, String string, Object[] objectArray, int n) {
        this.kind = n;
        this.tree = muteTimberTree;
        this.throwable = throwable;
        this.message = string;
        this.args = objectArray;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        SentryTimberTree sentryTree = this.tree.sentryTree;
        // The args are copied on every invoke, so the tree never receives the stored array itself.
        // A null args array throws NullPointerException at .length before any branch runs.
        Object[] objectArray = Arrays.copyOf(this.args, this.args.length);
        if (n == 0) {
            sentryTree.w(this.throwable, this.message, objectArray);
        } else if (n == 1) {
            sentryTree.e(this.throwable, this.message, objectArray);
        } else {
            sentryTree.wtf(this.throwable, this.message, objectArray);
        }
        return Unit.INSTANCE;
    }
}
