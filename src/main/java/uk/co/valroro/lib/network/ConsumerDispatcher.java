/*
 * Adapts a Kotlin Function1 to the RxJava Consumer interface, so one class serves several callback
 * sites. The kind chosen at construction picks which static forwarder on RefreshToken or
 * PubNubClientImpl receives the stored function and each accepted value. The function is cast to
 * the type that forwarder expects, so a mismatched kind and function pair makes accept throw
 * ClassCastException.
 */
package uk.co.valroro.lib.network;

import app.callbacks.MultiCallFunction;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.androidx.lifecycle.MethodRefFunction;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;

public final class ConsumerDispatcher implements Consumer {
    /**
     * Codes 0 to 4 select a named forwarder; any other value, including a negative one, reaches
     * the default branch and PubNubClientImpl.invokeEventHandler.
     */
    public final int kind;
    public final Function1 function;

    public ConsumerDispatcher(int kind, Function1 function1) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final void accept(Object value) {
        int n = kind;
        Function1 function1 = this.function;
        switch (n) {
            case 0: {
                RefreshToken.forwardDoOnDispose((RefreshTokenDispatcher) function1, value);
                return;
            }
            case 1: {
                RefreshToken.forwardEmission((RefreshTokenRouter) function1, value);
                return;
            }
            case 2: {
                RefreshToken.forwardRefreshStart((RefreshTokenDispatcher) function1, value);
                return;
            }
            case 3: {
                RefreshToken.forwardGuard((RefreshTokenRouter) function1, value);
                return;
            }
            case 4: {
                PubNubClientImpl.invokeSubscribeHandler((MultiCallFunction) function1, value);
                return;
            }
            default: {
                PubNubClientImpl.invokeEventHandler((MethodRefFunction) function1, value);
                return;
            }
        }
    }
}
