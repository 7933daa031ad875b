/*
 * Adapts the mention watcher's static callbacks to Kotlin Function1 objects, so one class stands
 * in for fourteen different callbacks. The index fixed at construction decides which static method
 * of AtMentionWatcherImpl each invoke call reaches, with the watcher passed along as its first
 * argument.
 */
package uk.co.valroro.feature.mention.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.hashtag.domain.HashtagItem;

// Selects one of the watcher's callbacks by index and passes the argument to it
public final class AtMentionWatcherDispatcher implements Function1 {
  /**
   * Fixed for each instance. Values 0 to 12 pick a specific method, and any other value, negatives
   * included, reaches acceptToken.
   */
  public final int index;

  public final AtMentionWatcherImpl watcher;

  public AtMentionWatcherDispatcher(AtMentionWatcherImpl atMentionWatcherImpl, int i) {
    this.index = i;
    this.watcher = atMentionWatcherImpl;
  }

  /**
   * The argument is cast to the type the chosen method takes, so passing a String to an instance
   * built with index 0 throws ClassCastException. The method's return value is handed back
   * unchanged.
   */
  @Override
  public final Object invoke(Object obj) {
    switch (this.index) {
        case 0: return AtMentionWatcherImpl.handleList(this.watcher, (List) obj);
        case 1: return AtMentionWatcherImpl.handleText(this.watcher, (String) obj);
        case 2: return AtMentionWatcherImpl.handleToken(this.watcher, (AutoCompletionToken) obj);
        case 3: return AtMentionWatcherImpl.processToken(this.watcher, (AutoCompletionToken) obj);
        case 4: return AtMentionWatcherImpl.handleUnit(this.watcher, (Unit) obj);
        case 5: return AtMentionWatcherImpl.handleError(this.watcher, (Throwable) obj);
        case 6: return AtMentionWatcherImpl.processUnit(this.watcher, (Unit) obj);
        case 7: return AtMentionWatcherImpl.processError(this.watcher, (Throwable) obj);
        case 8: return AtMentionWatcherImpl.applyToken(this.watcher, (AutoCompletionToken) obj);
        case 9: return AtMentionWatcherImpl.processText(this.watcher, (String) obj);
        case 10: return AtMentionWatcherImpl.processList(this.watcher, (List) obj);
        case 11: return AtMentionWatcherImpl.handleHashtag(this.watcher, (HashtagItem) obj);
        case 12: return AtMentionWatcherImpl.handleFriend(this.watcher, (Friend) obj);
        default: return AtMentionWatcherImpl.acceptToken(this.watcher, (AutoCompletionToken) obj);
    }
  }
}
