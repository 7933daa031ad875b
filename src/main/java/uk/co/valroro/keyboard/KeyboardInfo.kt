package uk.co.valroro.keyboard

/**
 * What KeyboardOpenCloseDetector reports: whether the soft keyboard is open and its height in px
 * (the last measured one while closed).
 */
data class KeyboardInfo(
    val isOpen: Boolean,
    val height: Int
)
