/*
 * Checks a trimmed username against length rules and the initial name, returning true only when it
 * is valid and reporting exactly one outcome to the callback on each call.
 */
package uk.co.valroro.feature.account.ui.onboarding

data class UsernameValidator(
    private val initialName: String?,
    private val maxLength: Int = 26,
    private val callback: Callback = Callback
) {
    /**
     * Rules apply in order and the first failure wins: "  ab  " trims to two characters and is too
     * short, and with maxLength 26 a 27-character name is too long.
     */
    fun validate(name: String?, checkInitialName: Boolean = true): Boolean {
        val username = name?.trim()

        return if (username.isNullOrEmpty() || username.length < 3) {
            callback.onTooShort()
            false
        } else if (username.length > maxLength) {
            callback.onTooLong()
            false
        } else if (checkInitialName && initialName != null && initialName == username) {
            callback.onUnchanged()
            false
        } else {
            callback.onValid()
            true
        }
    }

    interface Callback {
        fun onValid()
        fun onUnchanged()
        fun onTooLong()
        fun onTooShort()

        // No-op callback used by default
        companion object : Callback {
            override fun onValid() = Unit

            override fun onTooLong() = Unit

            override fun onTooShort() = Unit

            override fun onUnchanged() = Unit
        }
    }
}
