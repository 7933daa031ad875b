package com.zalvalin.autocomplete;

/**
 * The interface regarding multi autocomplete
 */
public interface MultiAutoComplete {

    interface Delayer {
    }

    /**
     * Build and Builder are separate empty classes with no link between them here.
     */
    class Build {
    }

    /**
     * The builder for the multi autocomplete
     */
    class Builder {
    }
}
