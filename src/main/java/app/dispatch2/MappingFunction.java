/*
 * Bridges Kotlin Function1 values into RxJava's Function interface. apply casts the bound function
 * to the class its selector expects and passes it, with the incoming value, to a
 * CommentsRepository static helper. The accepted classes are eight invokers from this package plus
 * StaticDispatchFunction and BoundDispatchFunction from other packages. An instance therefore
 * works only when its selector and its wrapped class were chosen together. Nothing is cached
 * between calls.
 */
package app.dispatch2;

import app.binding.BoundDispatchFunction;
import app.mapping.StaticDispatchFunction;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.CommentsRepository;

// Rx Function that hands the bound Function1 and the incoming value to a CommentsRepository step.

public final class MappingFunction implements Function {
    /**
     * Decides both the cast applied to function and the CommentsRepository helper; each case fixes
     * the two together.
     */
    public final int selector;
    /**
     * Declared as the general Function1 so one class can carry any invoker. The concrete type is
     * checked only by the cast in apply.
     */
    public final Function1 function;

    public MappingFunction(int selector, Function1 function) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        // Each arm of this arrow-form switch returns, so there is no fall-through, and the default
        // arm catches 29, negatives and any larger selector. The value is passed on uncast, so any
        // check of its type happens further along.
        switch (selector) {
            case 0 -> {
                // The cast runs before the helper is called. A mismatched pairing therefore throws
                // ClassCastException at the first emitted value rather than at construction.
                ElementsResponseInvoker function = (ElementsResponseInvoker) this.function;
                return CommentsRepository.applyElementsFunction(function, value);
            }
            case 1 -> {
                StaticDispatchFunction function = (StaticDispatchFunction) this.function;
                return CommentsRepository.applyDateTimeFunction(function, value);
            }
            case 2 -> {
                CommentsRepoInvoker function = (CommentsRepoInvoker) this.function;
                return CommentsRepository.applySingleSource22(function, value);
            }
            case 3 -> {
                // Selector 3 is the only one that wraps a StringPairInvoker.
                StringPairInvoker function = (StringPairInvoker) this.function;
                return CommentsRepository.applyHighlightFunction(function, value);
            }
            case 4 -> {
                CommentsRepoInvoker function = (CommentsRepoInvoker) this.function;
                return CommentsRepository.applyCommentFromFunction(function, value);
            }
            case 5 -> {
                // HighlightResponseInvoker appears under selectors 5, 10, 11, 13 and 19. Each of
                // them sends the wrapped invoker to a different CommentsRepository entry point.
                HighlightResponseInvoker function = (HighlightResponseInvoker) this.function;
                return CommentsRepository.invokeCommentHighlight14(function, value);
            }
            case 6 -> {
                // RepositoryInvoker is accepted under selectors 6, 7, 12, 15, 20, 22, 23, 24 and
                // 28, each with a different helper. The wrapped invoker's own selector and this
                // selector together decide what runs.
                RepositoryInvoker function = (RepositoryInvoker) this.function;
                return CommentsRepository.applySingleSource36(function, value);
            }
            case 7 -> {
                RepositoryInvoker function = (RepositoryInvoker) this.function;
                return CommentsRepository.applyReport(function, value);
            }
            case 8 -> {
                StaticDispatchFunction function = (StaticDispatchFunction) this.function;
                return CommentsRepository.applyMaybeFunction(function, value);
            }
            case 9 -> {
                // BoundDispatchFunction and StaticDispatchFunction come from other packages. Each
                // appears under two selectors: 9 and 25 for BoundDispatchFunction, 1 and 8 for
                // StaticDispatchFunction.
                BoundDispatchFunction function = (BoundDispatchFunction) this.function;
                return CommentsRepository.applySingleSource35(function, value);
            }
            case 10 -> {
                HighlightResponseInvoker function = (HighlightResponseInvoker) this.function;
                return CommentsRepository.invokeCommentHighlight8(function, value);
            }
            case 11 -> {
                HighlightResponseInvoker function = (HighlightResponseInvoker) this.function;
                return CommentsRepository.invokeCommentHighlight7(function, value);
            }
            case 12 -> {
                RepositoryInvoker function = (RepositoryInvoker) this.function;
                return CommentsRepository.applySingleSource16(function, value);
            }
            case 13 -> {
                HighlightResponseInvoker function = (HighlightResponseInvoker) this.function;
                return CommentsRepository.applyHighlightFunction3(function, value);
            }
            case 14 -> {
                // BooleanRepositoryInvoker is paired with selectors 14, 18 and 27.
                // CountRepositoryInvoker is paired with 16 and 21, and ElementsResponseInvoker
                // with 0 and 17.
                BooleanRepositoryInvoker function = (BooleanRepositoryInvoker) this.function;
                return CommentsRepository.applyCommentMapping3(function, value);
            }
            case 15 -> {
                RepositoryInvoker function = (RepositoryInvoker) this.function;
                return CommentsRepository.applySingleSource25(function, value);
            }
            case 16 -> {
                CountRepositoryInvoker function = (CountRepositoryInvoker) this.function;
                return CommentsRepository.applySingleSource6(function, value);
            }
            case 17 -> {
                ElementsResponseInvoker function = (ElementsResponseInvoker) this.function;
                return CommentsRepository.applyElementsFunction5(function, value);
            }
            case 18 -> {
                BooleanRepositoryInvoker function = (BooleanRepositoryInvoker) this.function;
                return CommentsRepository.applyCommentMapping2(function, value);
            }
            case 19 -> {
                HighlightResponseInvoker function = (HighlightResponseInvoker) this.function;
                return CommentsRepository.invokeCommentHighlight6(function, value);
            }
            case 20 -> {
                RepositoryInvoker function = (RepositoryInvoker) this.function;
                return CommentsRepository.applySingleSource28(function, value);
            }
            case 21 -> {
                CountRepositoryInvoker function = (CountRepositoryInvoker) this.function;
                return CommentsRepository.applySingleSource29(function, value);
            }
            case 22 -> {
                RepositoryInvoker function = (RepositoryInvoker) this.function;
                return CommentsRepository.applySingleSource18(function, value);
            }
            case 23 -> {
                RepositoryInvoker function = (RepositoryInvoker) this.function;
                return CommentsRepository.applyElementsFunction2(function, value);
            }
            case 24 -> {
                RepositoryInvoker function = (RepositoryInvoker) this.function;
                return CommentsRepository.applySingleSource33(function, value);
            }
            case 25 -> {
                BoundDispatchFunction function = (BoundDispatchFunction) this.function;
                return CommentsRepository.applySingleSource32(function, value);
            }
            case 26 -> {
                // TargetInvoker is used here and by the default arm, so any selector not listed
                // above treats function as a TargetInvoker.
                TargetInvoker function = (TargetInvoker) this.function;
                return CommentsRepository.applyCommentsResponse(function, value);
            }
            case 27 -> {
                BooleanRepositoryInvoker function = (BooleanRepositoryInvoker) this.function;
                return CommentsRepository.applyCommentMapping(function, value);
            }
            case 28 -> {
                RepositoryInvoker function = (RepositoryInvoker) this.function;
                return CommentsRepository.applySingleSource23(function, value);
            }
            default -> {
                TargetInvoker function = (TargetInvoker) this.function;
                return CommentsRepository.applyHighlightFunction2(function, value);
            }
        }
    }

}
