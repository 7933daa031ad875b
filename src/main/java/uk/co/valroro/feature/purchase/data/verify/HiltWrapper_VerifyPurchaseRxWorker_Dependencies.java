package uk.co.valroro.feature.purchase.data.verify;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt entry point exposing VerifyPurchaseRxWorker.Dependencies. It adds no members of its own.
 */
@OriginatingElement(topLevelClass = VerifyPurchaseRxWorker.class)
@InstallIn(SingletonComponent.class)
@EntryPoint
public interface HiltWrapper_VerifyPurchaseRxWorker_Dependencies extends VerifyPurchaseRxWorker.Dependencies {
}
