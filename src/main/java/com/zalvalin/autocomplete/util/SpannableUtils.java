package com.zalvalin.autocomplete.util;

/**
 * An utility class for spannables.
 */
public class SpannableUtils {
}
