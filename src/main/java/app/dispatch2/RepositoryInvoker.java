/*
 * Wraps a single CommentsRepository in a Function1 that runs one of ten static steps, chosen by
 * selector, on the value it receives. The steps take four input types: CommentHighlight for
 * selectors 0, 1, 3, 5 and 8; CommentsResponseDto for 4, 7 and the default; CommentResponseDto for
 * 6; and ReportCommentResponseDto for 2. Each selector therefore fixes what the upstream stage
 * must emit.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.data.CommentResponseDto;
import uk.co.valroro.feature.comment.data.CommentsResponseDto;
import uk.co.valroro.feature.comment.data.ReportCommentResponseDto;
import uk.co.valroro.feature.comment.domain.CommentHighlight;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

// Runs a CommentsRepository step bound to the repository; the selector picks the step.

public final class RepositoryInvoker implements Function1 {
    /**
     * The only bound state. It is the first argument to every step, so all ten steps share one
     * repository instance.
     */
    public final CommentsRepository repository;
    public final int selector;

    /**
     * MappingFunction accepts instances of this class under nine of its selectors, so the same
     * selector here can be reached through different CommentsRepository entry points.
     */
    public RepositoryInvoker(CommentsRepository repository, int selector) {
        this.selector = selector;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object value) {
        // Selectors 0 to 8 each map to one step. Selector 9 and any value outside 0 to 8 reach
        // mapRepliesPageSingle.
        switch (selector) {
            case 0:
                 {
                    CommentsRepository repository = this.repository;
                    CommentHighlight highlight = (CommentHighlight) value;
                    return CommentsRepository.loadNextRepliesPage(repository, highlight);
                }
            case 1:
                 {
                    CommentsRepository repository = this.repository;
                    CommentHighlight highlight = (CommentHighlight) value;
                    return CommentsRepository.loadNextCommentsPageStep(repository, highlight);
                }
            case 2:
                 {
                    CommentsRepository repository = this.repository;
                    // This is the only branch that takes a ReportCommentResponseDto, so a comment
                    // or page response here fails the cast.
                    ReportCommentResponseDto dto = (ReportCommentResponseDto) value;
                    return CommentsRepository.mapReportResponse(repository, dto);
                }
            case 3:
                 {
                    CommentsRepository repository = this.repository;
                    CommentHighlight highlight = (CommentHighlight) value;
                    return CommentsRepository.loadNextRepliesStep2(repository, highlight);
                }
            case 4:
                 {
                    CommentsRepository repository = this.repository;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    return CommentsRepository.mapCommentsPageSingle(repository, dto);
                }
            case 5:
                 {
                    CommentsRepository repository = this.repository;
                    CommentHighlight highlight = (CommentHighlight) value;
                    return CommentsRepository.loadHighlightPage(repository, highlight);
                }
            case 6:
                 {
                    CommentsRepository repository = this.repository;
                    // CommentResponseDto, singular, is a different type from the
                    // CommentsResponseDto used by 4, 7 and the default. Passing one where the
                    // other is expected throws ClassCastException.
                    CommentResponseDto dto = (CommentResponseDto) value;
                    return CommentsRepository.applyCommentMetadata2(repository, dto);
                }
            case 7:
                 {
                    CommentsRepository repository = this.repository;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    return CommentsRepository.buildRepliesPageStep2(repository, dto);
                }
            case 8:
                 {
                    CommentsRepository repository = this.repository;
                    CommentHighlight highlight = (CommentHighlight) value;
                    return CommentsRepository.toElementsFromHighlight(repository, highlight);
                }
            default:
                 {
                    CommentsRepository repository = this.repository;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    return CommentsRepository.mapRepliesPageSingle(repository, dto);
                }
        }
    }

}
