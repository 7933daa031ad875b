/*
 * Wraps one of two OpenNewMembers callbacks as a no-argument Kotlin function bound to one
 * Dependencies object. The callback is picked by the kind passed to the constructor.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import kotlin.jvm.functions.Function0;

public final class DependenciesLambda implements Function0 {
  public final int kind;
  public final OpenNewMembers.Dependencies dependencies;
  public DependenciesLambda(OpenNewMembers.Dependencies dependencies, int id) {
    this.kind = id;
    this.dependencies = dependencies;
  }
  @Override
  public final java.lang.Object invoke() {
    int id = this.kind;
    OpenNewMembers.Dependencies dependencies = this.dependencies;
    // kind 0 calls onCommunityMembersLoaded, and every other value, not just 1, falls through to
    // onGroupMembersLoaded.
    switch (id) {
      case 0: 
        return OpenNewMembers.onCommunityMembersLoaded(dependencies);
      default: 
        return OpenNewMembers.onGroupMembersLoaded(dependencies);
    }
  }
}
