/*
 * Routes a Kotlin Function1 call to one of two static CommentViewHolder handlers, chosen by the
 * index set at construction, casting the argument to a Highlight or a Glide RequestBuilder to
 * match.
 */
package uk.co.valroro.feature.comment.ui;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.mention.ui.Highlight;

public final class CommentViewHolderFunction implements Function1 {
  // Selects which view holder callback invoke runs.
  public final int index;
  public final CommentViewHolder holder;

  public CommentViewHolderFunction(CommentViewHolder commentViewHolder, int i) {
    this.index = i;
    this.holder = commentViewHolder;
  }

  @Override
  public final Object invoke(Object obj) {
    int i = this.index;
    CommentViewHolder commentViewHolder = this.holder;
    switch (i) {
      case 0:
        return CommentViewHolder.onHighlightTap$lambda$7(commentViewHolder, (Highlight) obj);
      // Every index other than 0 is treated as the image-binding case and expects a
      // RequestBuilder.
      default:
        return CommentViewHolder.applyBindImage$lambda$14(commentViewHolder, (RequestBuilder) obj);
    }
  }
}
