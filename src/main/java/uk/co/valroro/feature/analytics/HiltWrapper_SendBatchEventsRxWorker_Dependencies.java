package uk.co.valroro.feature.analytics;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt entry point exposing SendBatchEventsRxWorker.Dependencies. It adds no members of its own.
 */
@OriginatingElement(topLevelClass = SendBatchEventsRxWorker.class)
@InstallIn(SingletonComponent.class)
@EntryPoint
public interface HiltWrapper_SendBatchEventsRxWorker_Dependencies extends SendBatchEventsRxWorker.Dependencies {
}
