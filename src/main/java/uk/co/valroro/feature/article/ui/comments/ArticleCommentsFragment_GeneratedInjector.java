/*
 * Declares a Hilt entry point in the fragment component. The fragment's base class casts its
 * component to this interface and calls its single method to fill the fragment's fields.
 */
package uk.co.valroro.feature.article.ui.comments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ArticleCommentsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ArticleCommentsFragment_GeneratedInjector {
  void injectArticleCommentsFragment(ArticleCommentsFragment articleCommentsFragment);
}
