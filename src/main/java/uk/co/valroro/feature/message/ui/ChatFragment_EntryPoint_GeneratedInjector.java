/*
 * Hilt entry point installed in FragmentComponent. Hilt_ChatFragment_EntryPoint casts its
 * component to this type to inject a ChatFragment.EntryPoint.
 */
package uk.co.valroro.feature.message.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ChatFragment.class
)
public interface ChatFragment_EntryPoint_GeneratedInjector {
  void inject(ChatFragment.EntryPoint entryPoint);
}
