/*
 * Hilt entry-point interface marked for installation in a component; it declares no methods, so it
 * adds no accessors.
 */
package uk.co.valroro.application;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = DiscipleApplication.class)
@GeneratedEntryPoint
public interface DiscipleApplication_EntryPoint_GeneratedInjector {
}
