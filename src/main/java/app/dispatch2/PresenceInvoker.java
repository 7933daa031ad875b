/*
 * Forwards each PubNub presence event to CommentsRepository.observePresenceEvents2, together with
 * the observable, repository, id and flag captured at construction. There is no selector, so every
 * call takes the same path. An input that is not a PubNubClient.Event.Presence throws
 * ClassCastException.
 */
package app.dispatch2;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.lib.pubnub.PubNubClient;

// Handles PubNub presence events with the bound observable, repository, id and flag.

public final class PresenceInvoker implements Function1 {
    public final Observable observable;
    public final CommentsRepository repository;
    public final String id;
    public final boolean flag;

    public PresenceInvoker(Observable observable, CommentsRepository repository, String id, boolean flag) {
        this.observable = observable;
        this.repository = repository;
        this.id = id;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object value) {
        return CommentsRepository.observePresenceEvents2 ( this.observable, this.repository, this.id, this.flag, ( PubNubClient.Event.Presence ) value );
    }

}
