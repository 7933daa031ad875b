package uk.co.valroro.lib.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement
@InstallIn
@GeneratedEntryPoint
public interface TextSwitchDialogFragment_EntryPoint_GeneratedInjector {
    /**
     * Called from inject(), which the injected flag limits to one call per fragment instance.
     */
    void injectTextSwitchDialogFragment(TextSwitchDialogFragment.EntryPoint entryPoint);
}
