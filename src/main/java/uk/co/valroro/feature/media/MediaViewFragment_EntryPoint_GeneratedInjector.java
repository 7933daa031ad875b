/*
 * Declares the entry point, installed in the fragment component, that the Hilt base fragment casts
 * its component to so it can inject MediaViewFragment.
 */
package uk.co.valroro.feature.media;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MediaViewFragment.class)
public interface MediaViewFragment_EntryPoint_GeneratedInjector {
    void injectFragment(MediaViewFragment.EntryPoint entryPoint);
}
