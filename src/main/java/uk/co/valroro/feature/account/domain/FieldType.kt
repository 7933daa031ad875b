/*
 * Lists the kinds of filter field; the nested Mapper turns a type key into one of them.
 */
package uk.co.valroro.feature.account.domain

import javax.inject.Inject

enum class FieldType {
    NUMBER,
    LIST,
    STRING,
    BOOLEAN,
    HIDDEN;

    class Mapper @Inject constructor() {
        /**
         * Unknown or null keys give null, and "enum" maps to LIST.
         */
        fun fromKey(key: String?): FieldType? = when (key) {
            "number" -> NUMBER
            "enum" -> LIST
            "string" -> STRING
            "boolean" -> BOOLEAN
            "hidden" -> HIDDEN
            else -> null
        }
    }
}
