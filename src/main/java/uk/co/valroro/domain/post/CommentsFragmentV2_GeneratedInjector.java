package uk.co.valroro.domain.post;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component. Hilt_CommentsFragmentV2 casts its component to this
 * interface.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = CommentsFragmentV2.class)
@GeneratedEntryPoint
public interface CommentsFragmentV2_GeneratedInjector {
    void inject(CommentsFragmentV2 commentsFragmentV2);
}
