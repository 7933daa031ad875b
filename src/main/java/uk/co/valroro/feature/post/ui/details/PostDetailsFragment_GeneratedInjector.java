/*
 * Declares the Hilt entry point the fragment component implements;
 * Hilt_PostDetailsFragment.injectIfNecessary casts the component to it and calls inject once per
 * fragment.
 */
package uk.co.valroro.feature.post.ui.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = PostDetailsFragment.class)
public interface PostDetailsFragment_GeneratedInjector {
    void inject(PostDetailsFragment postDetailsFragment);
}
