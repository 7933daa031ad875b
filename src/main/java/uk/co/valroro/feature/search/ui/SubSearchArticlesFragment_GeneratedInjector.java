package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement
@GeneratedEntryPoint
@InstallIn
public interface SubSearchArticlesFragment_GeneratedInjector {
  /**
   * Hilt calls this to inject the fragment's fields, including the inherited error mapper.
   */
  void injectSubSearchArticlesFragment(SubSearchArticlesFragment subSearchArticlesFragment);
}
