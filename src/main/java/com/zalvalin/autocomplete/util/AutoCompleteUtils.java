package com.zalvalin.autocomplete.util;

/**
 * Some convenience methods for several tasks
 */
public class AutoCompleteUtils {
}
