/*
 * Lets an RxJava stream deliver each value to one of three SearchViewModel static consumers,
 * paired with the wrapped function. Nothing is returned.
 */
package uk.co.valroro.feature.search.ui;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class SearchModelConsumer implements Consumer {
    // Selects which static consumer receives the value.
    public final int kind;
    public final Function1 function;

    public SearchModelConsumer(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The wrapped function is cast to SearchModelFunction before the switch, so building this
        // with any other Function1 fails on the first accept, whatever the kind.
        SearchModelFunction function = (SearchModelFunction) this.function;
        switch (this.kind) {
            case 0:
                SearchViewModel.consume(function, obj);
                return;
            case 1:
                SearchViewModel.consumeValue(function, obj);
                return;
            default:
                SearchViewModel.consumeEvent(function, obj);
                return;
        }
    }
}
