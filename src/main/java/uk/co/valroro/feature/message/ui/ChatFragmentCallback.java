/*
 * Lets one Function1 class stand in for six ChatFragment callbacks. The id fixed at construction
 * picks the static handler, and the argument is cast to the type that handler takes.
 */
package uk.co.valroro.feature.message.ui;

import android.content.DialogInterface;
import android.text.Editable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.message.data.Conversation;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;

/**
 * Forwards its argument to one of ChatFragment's callbacks, chosen by id.
 */
public final class ChatFragmentCallback implements Function1<Object, Object> {
  public final int id;
  public final ChatFragment fragment;

  public ChatFragmentCallback(ChatFragment fragment, int id) {
    this.id = id;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object message) {
    // The argument must match the id's type, or a ClassCastException is thrown; for example, id 2
    // needs a Conversation. Ids 5 and above all go to onInputChanged with an Editable.
    switch (id) {
      case 0:
        return ChatFragment.onLeaveDialogConfirmed(fragment, (DialogInterface) message);
      case 1:
        return ChatFragment.onLeaveDialogConfigured(fragment, (MessageDialogBuilder) message);
      case 2:
        return ChatFragment.onConversationLoaded(fragment, (Conversation) message);
      case 3:
        return ChatFragment.onMessagesLoadedListener(fragment, (EndlessList) message);
      case 4:
        return ChatFragment.onSendMessageCompleted(fragment, (ViewModelMessages.OnSendMessage) message);
      default:
        return ChatFragment.onInputChanged(fragment, (Editable) message);
    }
  }
}
