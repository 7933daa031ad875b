/*
 * Serves as both an OkHttp EventListener.Factory and an RxJava Function built from one stored
 * target and an integer selector. As a factory it ignores the selector and passes the target, cast
 * to EventListener, together with each call to Util.a. As a Function, apply feeds its input and
 * the target, cast per branch, to a static mapping helper on a feature repository or data class.
 * This gives stream operators one reusable object for many map and error-mapping steps.
 */
package app.dispatch;

import app.binding.BoundDispatchFunction;
import app.binding.ForwardingFunction;
import app.callbacks.ForwardingAction;
import app.callbacks.MultiCallFunction;
import app.dispatch2.CommentsRepoInvoker;
import app.dispatch2.ElementsResponseInvoker;
import app.dispatch2.HighlightResponseInvoker;
import app.dispatch2.PresenceInvoker;
import app.dispatch2.PubNubEventInvoker;
import app.dispatch2.RepositoryInvoker;
import app.mapping.StaticDispatchFunction;

import io.reactivex.functions.Function;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import uk.co.valroro.feature.account.data.email.SendEmailConfirmation;
import uk.co.valroro.feature.account.data.policy.NetworkGetTermsPolicyState;
import uk.co.valroro.feature.article.domain.ArticleRepository;
import uk.co.valroro.feature.bookmark.data.GetBookmarks;
import uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked;
import uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

public final class RouterFunction implements EventListener.Factory, Function {
    public final int classId;
    /**
     * Its required class depends on use: EventListener for create, and for apply the invoker or
     * dispatch-function type named in the matching branch; a mismatch fails with
     * ClassCastException at the first call.
     */
    public final Object target;

    /**
     * Unlike the callables, this constructor takes the target before the selector.
     */
    public RouterFunction(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        // The cast runs on every call rather than once, so a target that is not an EventListener
        // fails only when OkHttp first asks for a listener.
        return Util.a((EventListener) this.target, call);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        int i = this.classId;
        Object obj2 = this.target;
        // Selector 0 has no case, so it falls through to the default along with 29 and any
        // out-of-range value, and then needs a RepositoryInvoker target.
        switch (i) {
            case 1:
                // The stream item is passed on uncast next to the target, so this class never
                // checks the item's type.
                return SendEmailConfirmation.mapError((StaticDispatchFunction) obj2, obj);
            case 2:
                return NetworkGetTermsPolicyState.mapError((BoundDispatchFunction) obj2, obj);
            case 3:
                return NetworkGetTermsPolicyState.mapResponse((ForwardingFunction) obj2, obj);
            case 4:
                return ArticleRepository.mapError((StaticDispatchFunction) obj2, obj);
            case 5:
                return ArticleRepository.mapArticleError((BoundDispatchFunction) obj2, obj);
            case 6:
                return ArticleRepository.mapArticle((BoundDispatchFunction) obj2, obj);
            case 7:
                // Several GetBookmarks branches expect the same target type, such as 7 and 11 with
                // ForwardingFunction, so a wrong selector can run a different helper instead of
                // failing.
                return GetBookmarks.mapType((ForwardingFunction) obj2, obj);
            case 8:
                return GetBookmarks.mapError((StaticDispatchFunction) obj2, obj);
            case 9:
                return GetBookmarks.mapAction((ForwardingAction) obj2, obj);
            case 10:
                return GetBookmarks.mapResponse((BoundDispatchFunction) obj2, obj);
            case 11:
                return GetBookmarks.mapTypeResult((ForwardingFunction) obj2, obj);
            case 12:
                return GetBookmarks.mapCompletion((MultiCallFunction) obj2, obj);
            case 13:
                return GetBookmarks.mapLoadError((StaticDispatchFunction) obj2, obj);
            case 14:
                return NetworkIsBookmarked.mapResponse((StaticDispatchFunction) obj2, obj);
            case 15:
                return NetworkIsBookmarked.mapError((StaticDispatchFunction) obj2, obj);
            case 16:
                return NetworkToggleBookmark.mapResponse((BoundDispatchFunction) obj2, obj);
            case 17:
                // Branches 17 to 29 all route to CommentsRepository and differ only in the helper
                // and in the invoker type the target must have.
                return CommentsRepository.mapElements((ElementsResponseInvoker) obj2, obj);
            case 18:
                return CommentsRepository.mapComments((CommentsRepoInvoker) obj2, obj);
            case 19:
                return CommentsRepository.mapCommentsPage((CommentsRepoInvoker) obj2, obj);
            case 20:
                return CommentsRepository.mapHighlight((HighlightResponseInvoker) obj2, obj);
            case 21:
                return CommentsRepository.mapError((StaticDispatchFunction) obj2, obj);
            case 22:
                return CommentsRepository.mapCreatedComment((CommentsRepoInvoker) obj2, obj);
            case 23:
                return CommentsRepository.mapDeletedComment((CommentsRepoInvoker) obj2, obj);
            case 24:
                return CommentsRepository.mapPresence((PresenceInvoker) obj2, obj);
            case 25:
                return CommentsRepository.mapPresenceUpdate((PresenceInvoker) obj2, obj);
            case 26:
                return CommentsRepository.mapElementsPage((ElementsResponseInvoker) obj2, obj);
            case 27:
                return CommentsRepository.mapEvent((PubNubEventInvoker) obj2, obj);
            case 28:
                return CommentsRepository.mapElementsResponse((ElementsResponseInvoker) obj2, obj);
            default:
                return CommentsRepository.mapRepositoryResult((RepositoryInvoker) obj2, obj);
        }
    }
}
