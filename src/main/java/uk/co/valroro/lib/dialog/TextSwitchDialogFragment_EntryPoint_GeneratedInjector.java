/*
 * Declares the injection method that the fragment component implements.
 * Hilt_TextSwitchDialogFragment_EntryPoint casts its component to this interface in inject and
 * passes itself in.
 */
package uk.co.valroro.lib.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = TextSwitchDialogFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface TextSwitchDialogFragment_EntryPoint_GeneratedInjector {
    void injectTextSwitchDialogFragment(TextSwitchDialogFragment.EntryPoint entryPoint);
}
