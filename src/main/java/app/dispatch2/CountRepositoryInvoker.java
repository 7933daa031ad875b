/*
 * Binds a repository, an id and an int count so that one of two CommentsRepository steps can run
 * as a Function1 over a CommentsResponseDto. Selector 0 picks mapElementsPageStep and every other
 * value picks buildElementsPageStep. Both steps receive the repository, the id, the count and the
 * cast response, in that order.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.data.CommentsResponseDto;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

// Maps a comments response with a bound repository, id and count; the selector picks the step.

public final class CountRepositoryInvoker implements Function1 {
    /**
     * Passed through unchecked, so zero or negative counts are not rejected here.
     */
    public final int count;
    public final String id;
    public final CommentsRepository repository;
    public final int selector;

    public CountRepositoryInvoker(CommentsRepository repository, String id, int count, int selector) {
        this.selector = selector;
        this.repository = repository;
        this.id = id;
        this.count = count;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                 {
                    CommentsRepository repository = this.repository;
                    String id = this.id;
                    int count = this.count;
                    // Both branches cast to the same type, so only the selector decides the step.
                    // Any other input type throws ClassCastException.
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    return CommentsRepository.mapElementsPageStep(repository, id, count, dto);
                }
            default:
                 {
                    CommentsRepository repository = this.repository;
                    String id = this.id;
                    int count = this.count;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    return CommentsRepository.buildElementsPageStep(repository, id, count, dto);
                }
        }
    }

}
