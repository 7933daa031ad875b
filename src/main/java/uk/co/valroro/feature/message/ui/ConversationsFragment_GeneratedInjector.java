/*
 * Hilt entry point in FragmentComponent; the component implements it to inject a
 * ConversationsFragment.
 */
package uk.co.valroro.feature.message.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ConversationsFragment.class
)
public interface ConversationsFragment_GeneratedInjector {
  void inject(ConversationsFragment conversationsFragment);
}
