/*
 * Kotlin Function0 that supplies an application-bound object chosen by kind. Kind 0 builds a
 * CustomTheme for the application. Any other kind looks up the DiscipleApplication.Dependencies
 * entry point on it.
 */
package uk.co.valroro.application;

import dagger.hilt.EntryPoints;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.theme.CustomTheme;

public final class AppDependencyProvider
implements Function0 {
    public final int kind;
    public final DiscipleApplication application;

    public AppDependencyProvider(DiscipleApplication discipleApplication, int kind) {
        this.kind = kind;
        this.application = discipleApplication;
    }

    @Override
    public final Object invoke() {
        // invoke caches nothing, so kind 0 builds a new CustomTheme on every call.
        if (kind == 0) {
            return new CustomTheme(application);
        }
        return EntryPoints.get(application, DiscipleApplication.Dependencies.class);
    }
}
