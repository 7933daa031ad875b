package uk.co.valroro.feature.account.ui.openid;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt entry point exposing SSOAuthenticator.Dependencies. It adds no members of its own.
 */
@InstallIn
@EntryPoint
@OriginatingElement
public interface HiltWrapper_SSOAuthenticator_Dependencies extends SSOAuthenticator.Dependencies {
}
