/*
 * Binds an OnPostCreate and its PostInfo into a one-argument Kotlin function for one of two steps.
 * caseId 0 receives a Paywall and calls fetchPostWithPaywall. Any other id receives a Pair and
 * calls publishNewPost, both with the stored info.
 */
package uk.co.valroro.feature.post.ui.create;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

public final class OnPostCreateFunction implements Function1 {
  public final int caseId;
  public final OnPostCreate.PostInfo info;
  public final OnPostCreate onPostCreate;

  public OnPostCreateFunction(OnPostCreate onPostCreate, OnPostCreate.PostInfo postInfo, int i) {
    this.caseId = i;
    this.onPostCreate = onPostCreate;
    this.info = postInfo;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.caseId) {
      case 0:
        return OnPostCreate.fetchPostWithPaywall(onPostCreate, info, (Paywall) obj);
      default:
        return OnPostCreate.publishNewPost(onPostCreate, info, (Pair) obj);
    }
  }
}
