/*
 * Maps a field's wire string, such as "multiple_choice", to its value type, with UNKNOWN as the
 * fallback.
 */
package uk.co.valroro.feature.account.domain

enum class ValueType(val value: String) {
   LONG("long_text"),
   SHORT("short_text"),
   MULTIPLE("multiple_choice"),
   DATE("date"),
   NUMBER("number"),
   URL("url"),
   UNKNOWN("unknown");

   companion object {
      /**
       * Checks every constant. Null or unmatched input returns UNKNOWN, as does "unknown" itself.
       */
      fun fromValue(value: String?): ValueType {
         var retVal = UNKNOWN
         ValueType.values().forEach {
            if (it.value == value) retVal = it
         }
         return retVal
      }
   }
}
