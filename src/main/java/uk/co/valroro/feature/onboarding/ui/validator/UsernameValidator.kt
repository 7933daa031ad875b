/*
 * Validates a trimmed username and reports the outcome through exactly one Callback method. It
 * returns true only when that method is onValid. The Callback companion is a do-nothing
 * implementation.
 */
package uk.co.valroro.feature.onboarding.ui.validator

data class UsernameValidator(
        val initialName: String?,
        val maxLength: Int,
        val callback: Callback
) {
    interface Callback {
        fun onValid()
        fun onUnchanged()
        fun onTooShort()
        fun onTooLong()

        companion object : Callback {
            override fun onValid() {
            }

            override fun onUnchanged() {
            }

            override fun onTooShort() {
            }

            override fun onTooLong() {
            }
        }
    }

    /**
     * The checks run in order: too short (null, empty or under 3), then too long, then unchanged.
     * The unchanged check only runs when lazyCallback is true. For example, " abc " with maxLength
     * 10 is valid unless initialName is "abc".
     */
    fun validateName(name: String?, lazyCallback: Boolean = true) = name?.trim().let {
        when {
            it.isNullOrEmpty() || it.count() < 3 -> {
                callback.onTooShort()
                false
            }
            it.count() > maxLength -> {
                callback.onTooLong()
                false
            }
            lazyCallback && initialName == it -> {
                callback.onUnchanged()
                false
            }
            else -> {
                callback.onValid()
                true
            }
        }
    }
}
