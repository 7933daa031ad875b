/*
 * Factory that ignores modelClass and returns creator()'s result cast unchecked to the requested
 * ViewModel type.
 */
package uk.co.valroro.kernel.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(private val creator: () -> T) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
