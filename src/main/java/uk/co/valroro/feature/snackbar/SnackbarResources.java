/*
 * Declares no fields or methods; its only constructor is private.
 */
package uk.co.valroro.feature.snackbar;

/**
 * Resource holder of the snackbar module; not instantiable.
 */
public final class SnackbarResources {
    private SnackbarResources() { }
}
