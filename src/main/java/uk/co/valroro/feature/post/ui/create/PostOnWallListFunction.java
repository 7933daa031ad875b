/*
 * Binds a PostOnWallViewModel.State into a function taking a List. caseId 0 returns
 * withCogwheelOptions and any other id returns withOptions. A non-list argument throws
 * ClassCastException at the cast.
 */
package uk.co.valroro.feature.post.ui.create;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PostOnWallListFunction implements Function1 {
  public final int caseId;
  public final PostOnWallViewModel.State state;

  public PostOnWallListFunction(PostOnWallViewModel.State state, int i) {
    this.caseId = i;
    this.state = state;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.caseId) {
      case 0:
        return PostOnWallViewModel.withCogwheelOptions(state, (List) obj);
      default:
        return PostOnWallViewModel.withOptions(state, (List) obj);
    }
  }
}
