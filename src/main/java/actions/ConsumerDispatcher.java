/*
 * Adapts a kind code plus one Kotlin function into a single RxJava Consumer, so many callback
 * sites can share one class. When Rx delivers a value to accept, the switch on kind picks a static
 * helper on a feature class and hands it the value and the stored function, cast to the type that
 * helper expects. Both fields are fixed at construction, so one instance always runs the same
 * branch, and the creator must pair each kind with a function of the matching type.
 */
package actions;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import app.binding.BoundDispatchFunction;
import app.dispatch2.StringCallFunction;
import app.mapping.StaticDispatchFunction;

import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.AccountRepositoryFunction;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountFunction;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountViewModel;
import uk.co.valroro.feature.account.ui.openid.SSOViewModel;
import uk.co.valroro.feature.account.ui.openid.SsoViewModelCallback;
import uk.co.valroro.feature.account.ui.register.RegisterViewModel;
import uk.co.valroro.feature.account.ui.register.RegisterViewModelFunction;
import uk.co.valroro.feature.account.ui.saml.SamlViewModel;
import uk.co.valroro.feature.account.ui.startup.ResultMapper;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel;
import uk.co.valroro.feature.article.ui.comments.ViewModelFunction1Dispatcher;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.comment.ui.CommentsViewModelFunction;
import uk.co.valroro.feature.comment.ui.CreateCommentBatchFunction;
import uk.co.valroro.feature.message.data.ConversationsRepository;
import uk.co.valroro.lib.rx.network.RxNetworkImpl;

import com.pubnub.internal.endpoints.objects_api.memberships.a_2;

/**
 * Shared Rx consumer whose body is selected by {@code kind}.
 */
public final class ConsumerDispatcher implements Consumer {
    /**
     * Selects the branch in accept; values 0 to 28 have their own case, and every other value,
     * negative ones included, runs the default branch.
     */
    public final int kind;
    /**
     * The declared Function1 type is only a common supertype; a function of the wrong class for
     * the kind fails with ClassCastException when a value arrives, not at construction.
     */
    public final Function1 function;

    public ConsumerDispatcher(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // Only the function is cast here; the value reaches each helper as Object, and any
        // narrowing of it happens inside that helper.
        switch (kind) {
            case 0: ConversationsRepository.acceptFriendAction((ConversationsHandler) function, obj); break;
            case 1: ConversationsRepository.acceptConversationAction((ConversationsHandler) function, obj); break;
            case 2: ConversationsRepository.acceptPageAction((ConversationsHandler) function, obj); break;
            case 3: RxNetworkImpl.acceptNetworkResult((StaticDispatchFunction) function, obj); break;
            // Kinds 4 and 5 take the same path, invoking the function directly on the value; its
            // return value is dropped because accept is void.
            case 4: ((a_2) function).invoke(obj); break;
            case 5: ((a_2) function).invoke(obj); break;
            case 6: SubscriptionRepository.invokeForVoid((a_2) function, obj); break;
            case 7: AccountRepository.invokeVoidConsumerStatic((AccountRepositoryFunction) function, obj); break;
            case 8: SetupAccountViewModel.acceptActionCallback((SetupAccountFunction) function, obj); break;
            case 9: SetupAccountViewModel.acceptDisposableAction((SetupAccountFunction) function, obj); break;
            case 10: SetupAccountViewModel.acceptModelCompletion((SetupAccountFunction) function, obj); break;
            case 11: SetupAccountViewModel.acceptModelEvent((SetupAccountFunction) function, obj); break;
            case 12: SSOViewModel.consumeValue((SsoViewModelCallback) function, obj); break;
            case 13: RegisterViewModel.acceptCallback((RegisterViewModelFunction) function, obj); break;
            case 14: RegisterViewModel.acceptResult((RegisterViewModelFunction) function, obj); break;
            case 15: RegisterViewModel.invokeConsumerItem((BoundDispatchFunction) function, obj); break;
            case 16: SamlViewModel.invokeConsumer((a_2) function, obj); break;
            // Kinds 17 and 18 take the same function type but route to different SendBatchEvents
            // helpers, so the kind alone decides which one runs.
            case 17: SendBatchEvents.forwardToConsumer((StringCallFunction) function, obj); break;
            case 18: SendBatchEvents.forwardToObserver((StringCallFunction) function, obj); break;
            case 19: SendBatchEvents.forwardToSubscriber((ResultMapper) function, obj); break;
            case 20: ArticleCommentsViewModel.consume((ViewModelFunction1Dispatcher) function, obj); break;
            case 21: CommentsViewModel.invokeConsumerD((CommentsViewModelFunction) function, obj); break;
            case 22: CommentsViewModel.invokeConsumerL((CommentsViewModelFunction) function, obj); break;
            case 23: CommentsViewModel.invokeConsumerR0((CommentsViewModelFunction) function, obj); break;
            case 24: CommentsViewModel.invokeCommentConsumer((CommentsViewModelFunction) function, obj); break;
            case 25: CommentsViewModel.invokeConsumerX((CommentsViewModelFunction) function, obj); break;
            case 26: CommentsViewModel.invokeConsumerH0((CommentsViewModelFunction) function, obj); break;
            // Kinds 27 and 28 expect a CreateCommentBatchFunction, unlike the other
            // CommentsViewModel branches, which take a CommentsViewModelFunction.
            case 27: CommentsViewModel.invokeConsumerI((CreateCommentBatchFunction) function, obj); break;
            case 28: CommentsViewModel.invokeConsumerQ((CreateCommentBatchFunction) function, obj); break;
            // Any kind outside 0 to 28 lands here, so the function must then be a
            // CommentsViewModelFunction or accept throws ClassCastException.
            default: CommentsViewModel.invokeConsumerB0((CommentsViewModelFunction) function, obj); break;
        }
    }
}
