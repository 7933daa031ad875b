/*
 * Entry point installed in FragmentComponent. Hilt_AddCommentsFragmentV2 casts its fragment
 * component to this interface and passes itself to inject.
 */
package uk.co.valroro.domain.post;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AddCommentsFragmentV2.class)
@GeneratedEntryPoint
public interface AddCommentsFragmentV2_GeneratedInjector {
    void inject(AddCommentsFragmentV2 addCommentsFragmentV2);
}
