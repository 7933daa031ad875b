/*
 * Lets one Function1 class stand in for four ConversationCreateFragment callbacks. The id fixed at
 * construction chooses both the handler and the type the argument is cast to.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.disciple.core.kernel.model.value.BasicError;
import uk.co.valroro.feature.message.data.Conversation;

/**
 * Forwards its argument to one of ConversationCreateFragment's callbacks, chosen by id.
 */
public final class FragmentObserver implements Function1<Object, Object> {
  public final int id;
  public final ConversationCreateFragment fragment;

  public FragmentObserver(ConversationCreateFragment fragment, int id) {
    this.id = id;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object value) {
    // A mismatched argument throws ClassCastException, for example id 1 with anything but a
    // BasicError. Ids 3 and above all go to onFocusRequested, which takes a Unit.
    switch (id) {
      case 0:
        return ConversationCreateFragment.onConversationCreated(fragment, (Conversation) value);
      case 1:
        return ConversationCreateFragment.onNetworkError(fragment, (BasicError) value);
      case 2:
        return ConversationCreateFragment.onListLoaded(fragment, (EndlessList) value);
      default:
        return ConversationCreateFragment.onFocusRequested(fragment, (Unit) value);
    }
  }
}
