/*
 * Produces the launch input that pairs with a ContractFactory. MediaOnly builds a
 * PickVisualMediaRequest limited to one visual media type, and Actual hands back a fixed value.
 * Both give the same input for single and multiple launches, because each pair of contracts takes
 * one input type.
 */
package uk.co.valroro.feature.mediapicker

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Used in case the [ContractFactory] requires specific input.
 */
sealed interface ContractInputFactory<T : Any> {
    fun createInput(): T
    fun createMultipleInput(): T

    class MediaOnly(
        private val mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType
    ) : ContractInputFactory<PickVisualMediaRequest> {
        override fun createInput(): PickVisualMediaRequest =
            PickVisualMediaRequest
                .Builder()
                .apply { setMediaType(mediaType) }
                .build()

        override fun createMultipleInput(): PickVisualMediaRequest =
            PickVisualMediaRequest
                .Builder()
                .apply { setMediaType(mediaType) }
                .build()
    }

    class Actual<T : Any>(private val value: T) : ContractInputFactory<T> {
        override fun createInput(): T = value
        override fun createMultipleInput(): T = value
    }
}
