/*
 * One Function0 class serves seven ConversationViewHolder view lookups, chosen by the id fixed at
 * construction.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function0;

/**
 * Looks up one of ConversationViewHolder's views, chosen by id.
 */
public final class ConversationViewHolderCallback implements Function0<Object> {
  public final int id;
  public final ConversationViewHolder holder;

  public ConversationViewHolderCallback(ConversationViewHolder holder, int id) {
    this.id = id;
    this.holder = holder;
  }

  @Override
  public final Object invoke() {
    // Ids 0 to 5 map in order to the title, online view, badge, time, divider and avatar; 6 or any
    // other id returns the message text. Nothing is cached here, so each call repeats the lookup.
    switch (id) {
      case 0:
        return ConversationViewHolder.getTitleView(holder);
      case 1:
        return ConversationViewHolder.getOnlineView(holder);
      case 2:
        return ConversationViewHolder.getBadgeText(holder);
      case 3:
        return ConversationViewHolder.getTimeText(holder);
      case 4:
        return ConversationViewHolder.getDivider(holder);
      case 5:
        return ConversationViewHolder.getAvatarView(holder);
      default:
        return ConversationViewHolder.getMessageText(holder);
    }
  }
}
