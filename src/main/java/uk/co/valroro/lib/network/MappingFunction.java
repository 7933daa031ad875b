/*
 * Adapts a Kotlin Function1 to the RxJava Function interface used by map-style operators. apply
 * hands the stored function and the incoming value to a static forwarder chosen by kind, and
 * returns whatever that forwarder returns. Kinds 0 to 3 route to RefreshToken, 4 to
 * FetchPubNubKey, 5 to 8 to PubNubClientImpl, and 9 onward to PubNubContext.Factory. Each branch
 * casts the stored function to its own type, so a constructor caller must pair each kind with a
 * function of the matching class.
 */
package uk.co.valroro.lib.network;

import app.dispatch2.StringCallFunction;
import app.dispatch2.StringPairInvoker;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.groupfeed.FeedFunctionDispatcher;
import uk.co.valroro.feature.livestream.data.ChannelListFunction;
import uk.co.valroro.feature.theme.FunctionDispatcher;
import uk.co.valroro.lib.androidx.lifecycle.MethodRefFunction;
import uk.co.valroro.lib.pubnub.FetchPubNubKey;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubContext;
import uk.co.valroro.lib.pubnub.PubNubContextFunction;
import uk.co.valroro.lib.pubnub.PubNubPairFunction;

public final class MappingFunction implements Function {
    /**
     * Fixed at construction. Every value below 0 or above 13 reaches the default branch, so kind
     * 20 behaves like 14: it casts the function to StringPairInvoker and calls
     * applyPubNubContextFunction.
     */
    public final int kind;
    public final Function1 function;

    public MappingFunction(int n, Function1 function1) {
        this.kind = n;
        this.function = function1;
    }

    @Override
    public final Object apply(Object value) {
        int n = kind;
        Function1 function1 = this.function;
        switch (n) {
            case 0: {
                return RefreshToken.forwardSingleMap((RefreshTokenRouter) function1, value);
            }
            case 1: {
                return RefreshToken.forwardToken((FunctionDispatcher) function1, value);
            }
            case 2: {
                return RefreshToken.forwardSingleMapper((FunctionDispatcher) function1, value);
            }
            case 3: {
                // ResultMapper selects its conversion by its own kind, so the object passed here
                // decides the final conversion in addition to this kind.
                return RefreshToken.forwardTokenMap((ResultMapper) function1, value);
            }
            case 4: {
                return FetchPubNubKey.applyFunction((ResultMapper) function1, value);
            }
            case 5: {
                return PubNubClientImpl.invokeObservableMapper((ChannelListFunction) function1, value);
            }
            case 6: {
                return PubNubClientImpl.invokeMaybeMapper((FeedFunctionDispatcher) function1, value);
            }
            case 7: {
                return PubNubClientImpl.invokeCompletableMapper((PubNubPairFunction) function1, value);
            }
            case 8: {
                return PubNubClientImpl.invokeSingleMapper((ChannelListFunction) function1, value);
            }
            case 9: {
                return PubNubContext.Factory.applyMaybeSourceWith((PubNubContextFunction) function1, value);
            }
            case 10: {
                return PubNubContext.Factory.applyMaybeSourceFunction((ResultMapper) function1, value);
            }
            case 11: {
                return PubNubContext.Factory.applyMaybeSourceFor((MethodRefFunction) function1, value);
            }
            case 12: {
                return PubNubContext.Factory.getConfiguration((PubNubContextFunction) function1, value);
            }
            case 13: {
                return PubNubContext.Factory.applyPubNubContext((StringCallFunction) function1, value);
            }
            default: {
                return PubNubContext.Factory.applyPubNubContextFunction((StringPairInvoker) function1, value);
            }
        }
    }
}
