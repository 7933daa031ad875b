/*
 * Hilt entry-point interface installed in the fragment component.
 * Hilt_ArticleFragment_ArticleEntryPoint.inject casts its component to this interface and calls
 * injectArticleEntryPoint to fill an ArticleEntryPoint's members.
 */
package uk.co.valroro.feature.article.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ArticleFragment.class
)
public interface ArticleFragment_ArticleEntryPoint_GeneratedInjector {
  void injectArticleEntryPoint(ArticleFragment.ArticleEntryPoint articleEntryPoint);
}
