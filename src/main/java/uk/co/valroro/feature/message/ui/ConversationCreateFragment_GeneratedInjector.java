/*
 * Hilt entry point in FragmentComponent. Hilt_ConversationCreateFragment casts its component to
 * this interface to inject a ConversationCreateFragment.
 */
package uk.co.valroro.feature.message.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ConversationCreateFragment.class
)
public interface ConversationCreateFragment_GeneratedInjector {
  void inject(ConversationCreateFragment conversationCreateFragment);
}
