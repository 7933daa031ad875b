/*
 * Routes incoming PubNub values to one of two CommentsRepository loaders, each given the bound
 * repository, id and flag. Selector 0 accepts any PubNubClient.Event, while every other selector
 * requires a PubNubClient.Event.Message.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.lib.pubnub.PubNubClient;

// Handles PubNub events with a bound repository, id and flag; the selector picks the handler.

public final class PubNubEventInvoker implements Function1 {
    /**
     * Passed unchanged to both loaders, and never read by this class.
     */
    public final boolean flag;
    public final String id;
    public final CommentsRepository repository;
    public final int selector;

    public PubNubEventInvoker(CommentsRepository repository, String id, boolean flag, int selector) {
        this.selector = selector;
        this.repository = repository;
        this.id = id;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                 {
                    CommentsRepository repository = this.repository;
                    String id = this.id;
                    boolean flag = this.flag;
                    PubNubClient.Event event = (PubNubClient.Event) value;
                    return CommentsRepository.loadCommentOnEvent(repository, id, flag, event);
                }
            default:
                 {
                    CommentsRepository repository = this.repository;
                    String id = this.id;
                    boolean flag = this.flag;
                    // The cast here is to the Message type. With a non-zero selector, any Event
                    // that is not a Message throws ClassCastException, even though the zero branch
                    // would accept it.
                    PubNubClient.Event.Message message = (PubNubClient.Event.Message) value;
                    return CommentsRepository.loadCommentOnMessage(repository, id, flag, message);
                }
        }
    }

}
