/*
 * Hilt entry-point interface marked for installation in a component; it declares no methods, so it
 * adds no accessors.
 */
package uk.co.valroro.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface DiscipleApplication_EntryPoint_GeneratedInjector {
}
