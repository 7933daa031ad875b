/*
 * Pairs one previously built CommentsElementsResponse with each new CommentsResponseDto and hands
 * both to one of four CommentsRepository static steps. The step is chosen by selector 0, 1 or 2,
 * or by the default arm for any other value. The bound response is never replaced, so every call
 * sees the same instance.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.data.CommentsResponseDto;
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

// Combines a bound CommentsElementsResponse with a comments response; the selector picks the step.

public final class ElementsResponseInvoker implements Function1 {
    public final int selector;
    public final CommentsElementsResponse response;

    public ElementsResponseInvoker(CommentsElementsResponse response, int selector) {
        this.selector = selector;
        this.response = response;
    }

    @Override
    public final Object invoke(Object value) {
        // This is a switch expression, so each arm must yield a value. The default arm covers 3
        // and every value outside 0 to 2, so the expression handles any int.
        return switch (selector) {
            case 0 -> {
                    CommentsElementsResponse response = this.response;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    yield CommentsRepository.updateElementsCountStep(response, dto);
                }
            case 1 -> {
                    CommentsElementsResponse response = this.response;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    yield CommentsRepository.mergeElementsPageStep(response, dto);
                }
            case 2 -> {
                    CommentsElementsResponse response = this.response;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    yield CommentsRepository.mergeElementsPage(response, dto);
                }
            default -> {
                    CommentsElementsResponse response = this.response;
                    CommentsResponseDto dto = (CommentsResponseDto) value;
                    yield CommentsRepository.updateElementsPageStep(response, dto);
                }
        };
    }

}
