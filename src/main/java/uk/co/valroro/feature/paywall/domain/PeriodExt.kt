/*
 * Period helpers: one folds the ISO text into an Int, the other parses optional input, returning
 * null when it is missing, blank or malformed.
 */
package uk.co.valroro.feature.paywall.domain

import java.math.BigInteger
import java.time.Period
import java.time.format.DateTimeParseException

/**
 * BigInteger reads the ISO bytes as big-endian two's complement and toInt keeps the low 32 bits,
 * so only the last four characters count.
 */
fun Period.toInt(): Int = toString()
    .toByteArray()
    .let { BigInteger(it) }
    .toInt()

fun parsePeriod(raw: String?): Period? = raw
    ?.takeIf { it.isNotBlank() }
    ?.let {
        try {
            Period.parse(it)
        } catch (e: DateTimeParseException) {
            null
        }
    }
