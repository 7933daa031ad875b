/*
 * Kotlin one-argument function whose stored argument means something different for each kind. It
 * is a String for failures, an ArticleVM for count updates and an Integer for placeholders, and
 * the stored number goes to every target.
 */
package uk.co.valroro.feature.article.ui;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.image.ui.Placeholder;

/**
 * Routes a single-argument callback by kind: an ArticleVM failure, an ArticleVM count update,
 * or a placeholder built for a context.
 */
public final class ArticleVMCallbackInvoker implements Function1 {
    public final int kind;
    public final Object argument;
    public final int number;

    public ArticleVMCallbackInvoker(int number, int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
        this.number = number;
    }

    /**
     * This shorter constructor fixes kind to 2, so invoke builds a Placeholder from the number,
     * this Integer and the Context it is given.
     */
    public ArticleVMCallbackInvoker(int number, Integer argument) {
        this.kind = 2;
        this.number = number;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        // The casts assume the stored argument matches the kind. For example, kind 1 with a String
        // argument throws ClassCastException. Kind 1 also unboxes the incoming Integer, so a null
        // argument there throws NullPointerException.
        switch (kind) {
            case 0:
                {
                    int number = this.number;
                    Throwable error = (Throwable) obj;
                    return ArticleVM.handleFailure((String) this.argument, number, error);
                }
            case 1:
                {
                    int intValue = (Integer) obj;
                    return ArticleVM.updateCount((ArticleVM) this.argument, number, intValue);
                }
            default:
                {
                    Integer argument = (Integer) this.argument;
                    Context context = (Context) obj;
                    return Placeholder.Companion.create(number, argument, context);
                }
        }
    }
}
