/*
 * Routes a List result to one of four static GiphyRepository handlers. The handler is chosen by
 * the operation code fixed at construction, so one Function1 class can serve several Rx pipelines.
 */
package uk.co.valroro.feature.gif.data;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared list callback; the operation selects which repository handler receives the list.
public final class GiphyRepositoryResultMapper implements Function1 {

    public final int operation;
    public final GiphyRepository repository;

    public GiphyRepositoryResultMapper(GiphyRepository repository, int operation) {
        this.operation = operation;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object t1) {
        // The unchecked cast throws ClassCastException for a non-List argument; null passes
        // through to the chosen handler.
        List list = (List) t1;
        // Any value other than 0, 1 or 2, not only 3, falls through to loadSearchPageForRx.
        switch (operation) {
            case 0:
                return GiphyRepository.appendPageForRx(repository, list);
            case 1:
                return GiphyRepository.appendSearchPageForRx(repository, list);
            case 2:
                return GiphyRepository.loadPageForRx(repository, list);
            default:
                return GiphyRepository.loadSearchPageForRx(repository, list);
        }
    }
}
