/*
 * One Function0 class serves four ChatMemberViewHolder view lookups, selected by the id fixed at
 * construction.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function0;

/**
 * Looks up one of ChatMemberViewHolder's views, chosen by id.
 */
public final class ChatMemberViewHolderCallback implements Function0<Object> {
  public final int id;
  public final ChatMemberViewHolder holder;

  public ChatMemberViewHolderCallback(ChatMemberViewHolder holder, int id) {
    this.id = id;
    this.holder = holder;
  }

  @Override
  public final Object invoke() {
    // Ids 0, 1 and 2 give the name view, avatar view and action layout; 3 or any other id gives
    // the details layout.
    switch (id) {
      case 0:
        return ChatMemberViewHolder.nameViewOf(holder);
      case 1:
        return ChatMemberViewHolder.avatarViewOf(holder);
      case 2:
        return ChatMemberViewHolder.actionLayoutOf(holder);
      default:
        return ChatMemberViewHolder.detailsLayoutOf(holder);
    }
  }
}
