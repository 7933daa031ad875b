/*
 * Adapts three CommentsRepository static helpers to Kotlin's one-argument Function1, so a mapping
 * stage can be built once with a repository and a flag and then given one CommentResponseDto at a
 * time. The selector is fixed at construction. Every call passes the repository, the flag and the
 * cast input, in that order, to the chosen helper.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.data.CommentResponseDto;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

// Maps a comment response with a bound repository and flag; the selector picks the step.

public final class BooleanRepositoryInvoker implements Function1 {
    public final boolean flag;
    public final CommentsRepository repository;
    public final int selector;

    public BooleanRepositoryInvoker(CommentsRepository repository, boolean flag, int selector) {
        this.selector = selector;
        this.repository = repository;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object value) {
        // Selectors 0 and 1 each name a helper. Every other value, negatives included, falls to
        // the default branch, so an unexpected selector still runs toCommentByFlag rather than
        // failing.
        switch (selector) {
            case 0:
                 {
                    CommentsRepository repository = this.repository;
                    boolean flag = this.flag;
                    // An input that is not a CommentResponseDto throws ClassCastException here,
                    // before the repository is reached. A null input passes the cast unchanged.
                    CommentResponseDto dto = (CommentResponseDto) value;
                    return CommentsRepository.toCommentWithFlagStep(repository, flag, dto);
                }
            case 1:
                 {
                    CommentsRepository repository = this.repository;
                    boolean flag = this.flag;
                    CommentResponseDto dto = (CommentResponseDto) value;
                    return CommentsRepository.toCommentFlagStep(repository, flag, dto);
                }
            default:
                 {
                    CommentsRepository repository = this.repository;
                    boolean flag = this.flag;
                    CommentResponseDto dto = (CommentResponseDto) value;
                    return CommentsRepository.toCommentByFlag(repository, flag, dto);
                }
        }
    }

}
