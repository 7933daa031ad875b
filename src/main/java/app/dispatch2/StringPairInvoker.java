/*
 * Binds two strings and applies them, with the incoming value, to one of four static functions in
 * CommentsRepository, ArticleVM and PubNubContext.Factory. The input type depends on the selector:
 * DateTime for 0, Throwable for 1 and 2, and Configuration.PubNub for the default. The two strings
 * always go first and second, in that order.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

import uk.co.valroro.feature.article.ui.ArticleVM;
import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.lib.pubnub.PubNubContext;

// Function1 bound to two strings; the selector picks the target.

public final class StringPairInvoker implements Function1 {
    /**
     * Neither string is checked here, so null or empty values reach the target function as given.
     */
    public final String first;
    public final String second;
    public final int selector;

    public StringPairInvoker(String first, String second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                 {
                    String first = this.first;
                    String second = this.second;
                    DateTime time = (DateTime) value;
                    return CommentsRepository.createHighlight ( first, second, time );
                }
            case 1:
                 {
                    String first = this.first;
                    String second = this.second;
                    Throwable error = (Throwable) value;
                    return ArticleVM.handleCreateLikeError ( first, second, error );
                }
            case 2:
                 {
                    String first = this.first;
                    String second = this.second;
                    Throwable error = (Throwable) value;
                    return ArticleVM.handleRemoveLikeError ( first, second, error );
                }
            // Taken for 3 and any other selector, so an out-of-range selector expects a
            // Configuration.PubNub input.
            default:
                 {
                    String first = this.first;
                    String second = this.second;
                    Configuration.PubNub pubNub = (Configuration.PubNub) value;
                    return PubNubContext.Factory.createPubNubContextWithKeys ( first, second, pubNub );
                }
        }
    }

}
