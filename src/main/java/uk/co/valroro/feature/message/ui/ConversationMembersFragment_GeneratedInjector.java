/*
 * Hilt entry point in FragmentComponent through which the component injects a
 * ConversationMembersFragment. Its single method receives the fragment instance to fill.
 */
package uk.co.valroro.feature.message.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ConversationMembersFragment.class
)
public interface ConversationMembersFragment_GeneratedInjector {
  void inject(ConversationMembersFragment conversationMembersFragment);
}
