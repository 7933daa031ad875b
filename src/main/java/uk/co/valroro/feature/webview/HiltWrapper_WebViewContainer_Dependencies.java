package uk.co.valroro.feature.webview;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt entry point exposing WebViewContainer.Dependencies. It adds no members of its own.
 */
@OriginatingElement(topLevelClass = WebViewContainer.class)
@InstallIn(SingletonComponent.class)
@EntryPoint
public interface HiltWrapper_WebViewContainer_Dependencies extends WebViewContainer.Dependencies {
}
