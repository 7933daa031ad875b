/*
 * Lets six CommentsRepository steps that need a repository and an id act as one-argument Function1
 * values in a chain. invoke casts its input according to the selector: selectors 0, 1, 2 and 4
 * expect a CommentHighlight, while 3 and the default expect a CommentResponseDto. Each branch
 * passes the repository, the id and the input, in that order, to its static step.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.data.CommentResponseDto;
import uk.co.valroro.feature.comment.domain.CommentHighlight;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

// Routes to one of several CommentsRepository steps bound to a repository and an id; the selector picks the step.

public final class CommentsRepoInvoker implements Function1 {
    public final CommentsRepository repository;
    /**
     * Carried unchanged into every step. This class neither reads nor checks it, so a null or
     * empty id reaches the repository as given.
     */
    public final String id;
    public final int selector;

    public CommentsRepoInvoker(CommentsRepository repository, String id, int selector) {
        this.selector = selector;
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object invoke(Object value) {
        // Selector 3 and the default take a different input type from the others. The caller must
        // pair the selector with the value the upstream stage emits, or the cast throws
        // ClassCastException.
        switch (selector) {
            case 0:
                 {
                    CommentsRepository repository = this.repository;
                    String id = this.id;
                    CommentHighlight highlight = (CommentHighlight) value;
                    return CommentsRepository.loadRepliesNewestStep(repository, id, highlight);
                }
            case 1:
                 {
                    CommentsRepository repository = this.repository;
                    String id = this.id;
                    CommentHighlight highlight = (CommentHighlight) value;
                    return CommentsRepository.loadRepliesAscendingStep(repository, id, highlight);
                }
            case 2:
                 {
                    CommentsRepository repository = this.repository;
                    String id = this.id;
                    CommentHighlight highlight = (CommentHighlight) value;
                    return CommentsRepository.loadPostCommentsOldestFirst(repository, id, highlight);
                }
            case 3:
                 {
                    CommentsRepository repository = this.repository;
                    String id = this.id;
                    CommentResponseDto dto = (CommentResponseDto) value;
                    return CommentsRepository.loadParentCommentStep(repository, id, dto);
                }
            case 4:
                 {
                    CommentsRepository repository = this.repository;
                    String id = this.id;
                    CommentHighlight highlight = (CommentHighlight) value;
                    return CommentsRepository.loadRepliesOldestFirstStep(repository, id, highlight);
                }
            // Reached for 5 and for any selector outside 0 to 4.
            default:
                 {
                    CommentsRepository repository = this.repository;
                    String id = this.id;
                    CommentResponseDto dto = (CommentResponseDto) value;
                    return CommentsRepository.toCommentWithId(repository, id, dto);
                }
        }
    }

}
