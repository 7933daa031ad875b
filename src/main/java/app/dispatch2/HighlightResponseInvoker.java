/*
 * Combines one fixed CommentHighlight with each incoming CommentsResponseDto by handing both to a
 * CommentsRepository static step. The eight steps are chosen by selectors 0 to 6 and the default.
 * Every arm casts the input the same way, so only the selector changes the behaviour.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.data.CommentsResponseDto;
import uk.co.valroro.feature.comment.domain.CommentHighlight;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

// Combines a bound CommentHighlight with a comments response; the selector picks the step.

public final class HighlightResponseInvoker implements Function1 {
    /**
     * MappingFunction casts to this class under its selectors 5, 10, 11, 13 and 19, pairing each
     * with a different CommentsRepository entry point.
     */
    public final int selector;
    /**
     * Shared by reference across all calls. The invoker never reassigns it, and a null highlight
     * is passed on as null.
     */
    public final CommentHighlight highlight;

    public HighlightResponseInvoker(CommentHighlight highlight, int selector) {
        this.selector = selector;
        this.highlight = highlight;
    }

    @Override
    public final Object invoke(Object value) {
        // The default arm makes this switch expression total, so 7, negatives and any larger
        // selector all run updateHighlightPage.
        return switch (selector) {
            case 0 -> {
                    CommentHighlight highlight = this.highlight;
                    // The cast is repeated in each arm. Input of another type throws
                    // ClassCastException before any repository step runs, while null passes the
                    // cast.
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    yield CommentsRepository.setHighlightCountAlt(highlight, dto);
                }
            case 1 -> {
                    CommentHighlight highlight = this.highlight;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    yield CommentsRepository.appendCommentsPage(highlight, dto);
                }
            case 2 -> {
                    CommentHighlight highlight = this.highlight;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    yield CommentsRepository.updateHighlightCount(highlight, dto);
                }
            case 3 -> {
                    CommentHighlight highlight = this.highlight;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    yield CommentsRepository.appendCommentsAndPageRef(highlight, dto);
                }
            case 4 -> {
                    CommentHighlight highlight = this.highlight;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    yield CommentsRepository.appendRepliesAndPage(highlight, dto);
                }
            case 5 -> {
                    CommentHighlight highlight = this.highlight;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    yield CommentsRepository.appendNewestReplies(highlight, dto);
                }
            case 6 -> {
                    CommentHighlight highlight = this.highlight;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    yield CommentsRepository.appendRepliesStep(highlight, dto);
                }
            default -> {
                    CommentHighlight highlight = this.highlight;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    yield CommentsRepository.updateHighlightPage(highlight, dto);
                }
        };
    }

}
