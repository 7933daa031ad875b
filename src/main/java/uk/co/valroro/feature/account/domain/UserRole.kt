package uk.co.valroro.feature.account.domain

/**
 * Represent the role of the user
 */
enum class UserRole(val value: String) {

   /**
    * This role represent a user normal
    */
   USER("user"),

   /**
    * This role represent a user admin
    */
   ADMIN("admin");

   companion object {

      /**
       * The match is exact and case-sensitive. An unrecognised value returns null instead of
       * throwing.
       */
      fun findByValue(v: String): UserRole? {
         for (role in values()) {
            if (role.value == v)
               return role
         }
         return null
      }
   }
}
