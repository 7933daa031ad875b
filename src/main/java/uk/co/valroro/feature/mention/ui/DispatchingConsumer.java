/*
 * Adapts a stored Kotlin function to an RxJava Consumer, so one class can serve as the subscriber
 * callback for several screens and repositories. The index chosen at construction picks a static
 * method on the owning class, and that method receives both the stored function and the emitted
 * value. The function's real type must match the type its case casts it to. Because accept returns
 * nothing, any result from the handlers is dropped.
 */
package uk.co.valroro.feature.mention.ui;

import app.dispatch2.StringCallFunction;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.data.MultiDispatchFunction;
import uk.co.valroro.feature.member.data.MusicListHandler;
import uk.co.valroro.feature.member.ui.groupInfo.CallbackDispatcher;
import uk.co.valroro.feature.message.ui.ErrorMapperFunction;
import uk.co.valroro.feature.music.data.MusicRepository;
import uk.co.valroro.feature.music.ui.MusicAlbumsFragmentViewModel;
import uk.co.valroro.feature.music.ui.MusicTrackActivityModelFunction;
import uk.co.valroro.feature.music.ui.MusicTrackActivityViewModel;
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork;
import uk.co.valroro.feature.paywall.data.MulticastDispatcher;
import uk.co.valroro.feature.paywall.data.MulticastOperation;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.paywall.ui.PaywallViewModelFunction;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModelFunction;
import uk.co.valroro.feature.post.ui.create.OnPostCreate;
import uk.co.valroro.feature.post.ui.create.OnPostCreateFunction;
import uk.co.valroro.feature.post.ui.create.ProcessingPosts;
import uk.co.valroro.feature.post.ui.details.CommentClickListener;
import uk.co.valroro.feature.post.ui.details.PostDetailsViewModel;

// Consumer that routes each value to one of several static handlers selected by index
public final class DispatchingConsumer implements Consumer {
  /**
   * 0 to 3 route to the mention watcher, and 4 to 28 route to music, paywall, account feed, post
   * creation and post details code. Any other value goes to
   * PostDetailsViewModel.relayToClickListener.
   */
  public final int index;

  /**
   * Declared as Function1 but cast to a narrower type in each case. An index paired with a
   * function of the wrong type throws ClassCastException inside accept.
   */
  public final Function1 function;

  public DispatchingConsumer(int i, Function1 function1) {
    this.index = i;
    this.function = function1;
  }

  @Override
  public final void accept(Object obj) {
    // Each case returns at once, so no case falls through into the next.
    switch (this.index) {
        case 0:
            AtMentionWatcherImpl.invokeCallback((CallbackDispatcher) this.function, obj);
            return;
        case 1:
            AtMentionWatcherImpl.forwardToCallback((CallbackDispatcher) this.function, obj);
            return;
        case 2:
            // The only case that takes an AtMentionWatcherDispatcher, which pairs this consumer
            // with the index-based dispatcher in the same package. The other mention cases take a
            // CallbackDispatcher.
            AtMentionWatcherImpl.invokeDispatcher((AtMentionWatcherDispatcher) this.function, obj);
            return;
        case 3:
            AtMentionWatcherImpl.relayToCallback((CallbackDispatcher) this.function, obj);
            return;
        case 4:
            MusicRepository.invokeListHandler((MusicListHandler) this.function, obj);
            return;
        case 5:
            MusicAlbumsFragmentViewModel.invokeDispatchFunction((MultiDispatchFunction) this.function, obj);
            return;
        case 6:
            MusicTrackActivityViewModel.invokeModelFunction((MusicTrackActivityModelFunction) this.function, obj);
            return;
        case 7:
            MusicTrackActivityViewModel.invokeErrorMapper((ErrorMapperFunction) this.function, obj);
            return;
        case 8:
            // ErrorMapperFunction is accepted by several owners (cases 7, 8, 13 to 16 and 19), so
            // the index, not the function type, decides which owner handles the value.
            GetPaywallNetwork.invokeErrorMapper((ErrorMapperFunction) this.function, obj);
            return;
        case 9:
            // Cases 9 to 17 all target MulticastOperation and differ in the static method chosen
            // and the function type expected. 9 to 11 expect StringCallFunction, 12 and 17 expect
            // MulticastDispatcher, and 13 to 16 expect ErrorMapperFunction.
            MulticastOperation.invokeStringCall((StringCallFunction) this.function, obj);
            return;
        case 10:
            MulticastOperation.forwardStringCall((StringCallFunction) this.function, obj);
            return;
        case 11:
            MulticastOperation.relayStringCall((StringCallFunction) this.function, obj);
            return;
        case 12:
            MulticastOperation.invokeDispatcher((MulticastDispatcher) this.function, obj);
            return;
        case 13:
            MulticastOperation.invokeErrorMapper((ErrorMapperFunction) this.function, obj);
            return;
        case 14:
            MulticastOperation.forwardToErrorMapper((ErrorMapperFunction) this.function, obj);
            return;
        case 15:
            MulticastOperation.relayToErrorMapper((ErrorMapperFunction) this.function, obj);
            return;
        case 16:
            MulticastOperation.passToErrorMapper((ErrorMapperFunction) this.function, obj);
            return;
        case 17:
            MulticastOperation.forwardToDispatcher((MulticastDispatcher) this.function, obj);
            return;
        case 18:
            // Cases 18 to 20 target PaywallViewModel. Case 20 expects a list callback dispatcher
            // from the member list package.
            PaywallViewModel.invokeViewModelFunction((PaywallViewModelFunction) this.function, obj);
            return;
        case 19:
            PaywallViewModel.invokeErrorMapper((ErrorMapperFunction) this.function, obj);
            return;
        case 20:
            PaywallViewModel.invokeListCallback((uk.co.valroro.feature.member.ui.list.ListCallbackDispatcher) this.function, obj);
            return;
        case 21:
            // Cases 21 to 23 all take an AccountFeedViewModelFunction and differ only in the
            // static method they reach.
            AccountFeedViewModel.invokeFeedFunction((AccountFeedViewModelFunction) this.function, obj);
            return;
        case 22:
            AccountFeedViewModel.forwardToFeedFunction((AccountFeedViewModelFunction) this.function, obj);
            return;
        case 23:
            AccountFeedViewModel.relayToFeedFunction((AccountFeedViewModelFunction) this.function, obj);
            return;
        case 24:
            OnPostCreate.invokeDispatchFunction((MultiDispatchFunction) this.function, obj);
            return;
        case 25:
            OnPostCreate.invokeCreateFunction((OnPostCreateFunction) this.function, obj);
            return;
        case 26:
            ProcessingPosts.invokeStringCall((StringCallFunction) this.function, obj);
            return;
        case 27:
            // Cases 27 and 28 and the default all take a CommentClickListener, so an out-of-range
            // index still needs a function of that type.
            PostDetailsViewModel.invokeClickListener((CommentClickListener) this.function, obj);
            return;
        case 28:
            PostDetailsViewModel.forwardToClickListener((CommentClickListener) this.function, obj);
            return;
        default:
            PostDetailsViewModel.relayToClickListener((CommentClickListener) this.function, obj);
            return;
    }
  }
}
