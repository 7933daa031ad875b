/*
 * Puts several RxJava callback shapes, plus a refresh listener, on one object that holds an
 * integer selector and an untyped target. The two subscribe methods, onRefresh and test ignore the
 * selector and always cast the target to one fixed type each. apply alone switches on the selector
 * to pick a static mapping helper. A target of the wrong type for the method being called fails
 * with ClassCastException only when that callback runs, not at construction.
 */
package uk.co.valroro.feature.account.ui.openid;

import adapters.FunctionAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.BoundDispatchFunction;
import app.binding.ForwardingFunction;

import dispatch.CallFunction;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModelCallback;
import uk.co.valroro.feature.account.ui.register.RegisterViewModel;
import uk.co.valroro.feature.account.ui.register.RegisterViewModelFunction;
import uk.co.valroro.feature.account.ui.saml.SamlViewModel;
import uk.co.valroro.feature.account.ui.saml.SamlViewModelFunction;
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthFlowActivity;
import uk.co.valroro.feature.account.ui.startup.ResultMapper;
import uk.co.valroro.feature.analytics.AnalyticsModule;
import uk.co.valroro.feature.analytics.AnalyticsPacket;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel;
import uk.co.valroro.feature.article.ui.comments.ViewModelFunction1Dispatcher;
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel;
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModelFunction;

public final class OpenidRequestCallback implements MaybeOnSubscribe, CompletableOnSubscribe, Function, SwipeRefreshLayout.OnRefreshListener, Predicate {
    /**
     * Read only by apply; the other callbacks behave the same whatever value it holds.
     */
    public final int id;
    /**
     * Passed as the first argument to whichever helper runs. The runtime type it must have depends
     * on the method called and, for apply, on id.
     */
    public final Object target;

    public OpenidRequestCallback(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // io.reactivex.MaybeOnSubscribe
    public final void subscribe(MaybeEmitter maybeEmitter) {
        // Acts as a Maybe source: the activity's token evaluation receives the emitter, so what
        // the Maybe emits depends on how that method signals on it.
        SamlWebViewAuthFlowActivity.evaluateToken((SamlWebViewAuthFlowActivity) this.target, maybeEmitter);
    }

    @Override // io.reactivex.CompletableOnSubscribe
    public final void subscribe(CompletableEmitter completableEmitter) {
        // Acts as a Completable source: the register view model receives the emitter, so the
        // outcome of the Completable depends on what that method does with it.
        RegisterViewModel.subscribeCloudMessaging((RegisterViewModel) this.target, completableEmitter);
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int i = this.id;
        Object obj2 = this.target;
        // Selectors 10, 13, 15 and 23 have no case of their own, so, like any value outside the
        // listed cases, they reach the default. For example, id 10 calls
        // BookmarkViewModel.mapWithBookmarkFunction and casts the target to
        // BookmarkViewModelFunction.
        switch (i) {
            case 0:
                // Cases 0 to 3 go through OpenidRequestFactory. Cases 2 and 3 share the
                // OpenidRequestMapper target type, so only the selector decides between map and
                // apply.
                return OpenidRequestFactory.mapWithAdapter((FunctionAdapter) obj2, obj);
            case 1:
                return OpenidRequestFactory.mapWithMembershipFunction((com.pubnub.internal.endpoints.objects_api.memberships.a_2) obj2, obj);
            case 2:
                return OpenidRequestFactory.mapWithRequestMapper((OpenidRequestMapper) obj2, obj);
            case 3:
                return OpenidRequestFactory.applyWithRequestMapper((OpenidRequestMapper) obj2, obj);
            case 4:
                // Cases 4 to 7 go through SSOViewModel, and the target type changes from case to
                // case.
                return SSOViewModel.mapWithCallFunction((CallFunction) obj2, obj);
            case 5:
                return SSOViewModel.mapWithViewModelCallback((SsoViewModelCallback) obj2, obj);
            case 6:
                return SSOViewModel.applyWithViewModelCallback((SsoViewModelCallback) obj2, obj);
            case 7:
                return SSOViewModel.mapWithMembershipFunction((com.pubnub.internal.endpoints.objects_api.memberships.a_2) obj2, obj);
            case 8:
                return TermsPolicyViewModel.mapWithPolicyCallback((TermsPolicyViewModelCallback) obj2, obj);
            case 9:
                return RegisterViewModel.mapWithRegisterFunction((RegisterViewModelFunction) obj2, obj);
            case 11:
                return SamlViewModel.mapWithSamlFunction((SamlViewModelFunction) obj2, obj);
            case 12:
                return SamlViewModel.applyWithSamlFunction((SamlViewModelFunction) obj2, obj);
            case 14:
                return SamlViewModel.mapWithMembershipFunction((com.pubnub.internal.endpoints.objects_api.memberships.a_2) obj2, obj);
            case 16:
                // Cases 16 to 22 go through the analytics helpers. ResultMapper targets are used
                // by 16, 19 and 20, so the same target object can back different behaviour
                // depending on id.
                return AnalyticsModule.mapWithResultMapper((ResultMapper) obj2, obj);
            case 17:
                return AnalyticsPacket.Factory.mapWithBoundFunction((BoundDispatchFunction) obj2, obj);
            case 18:
                return AnalyticsPacket.Factory.mapWithForwardingFunction((ForwardingFunction) obj2, obj);
            case 19:
                return SendBatchEvents.mapWithResultMapper((ResultMapper) obj2, obj);
            case 20:
                return SendBatchEvents.applyWithResultMapper((ResultMapper) obj2, obj);
            case 21:
                return SendBatchEvents.mapWithAdapter((FunctionAdapter) obj2, obj);
            case 22:
                return SendBatchEvents.mapWithBoundFunction((BoundDispatchFunction) obj2, obj);
            case 24:
                // Cases 24 to 28 go to ArticleCommentsViewModel helpers. Cases 24 and 27 share the
                // dispatcher target type and differ only in map versus apply.
                return ArticleCommentsViewModel.mapWithDispatcher((ViewModelFunction1Dispatcher) obj2, obj);
            case 25:
                return ArticleCommentsViewModel.mapWithAdapter((FunctionAdapter) obj2, obj);
            case 26:
                return ArticleCommentsViewModel.mapWithForwardingFunction((ForwardingFunction) obj2, obj);
            case 27:
                return ArticleCommentsViewModel.applyWithDispatcher((ViewModelFunction1Dispatcher) obj2, obj);
            case 28:
                return ArticleCommentsViewModel.mapWithBoundFunction((BoundDispatchFunction) obj2, obj);
            default:
                return BookmarkViewModel.mapWithBookmarkFunction((BookmarkViewModelFunction) obj2, obj);
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Pull-to-refresh hook: casts the target to the comments fragment and asks it to refresh
        // the article.
        ArticleCommentsFragment.refreshArticle((ArticleCommentsFragment) this.target);
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        // Filter predicate: the boolean from the SAML helper, applied to the CallFunction target,
        // decides whether each upstream item passes.
        return SamlViewModel.testWithCallFunction((CallFunction) this.target, obj);
    }
}
