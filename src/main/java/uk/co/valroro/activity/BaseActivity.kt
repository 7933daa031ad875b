/*
 * Base activity that passes every incoming base context through wrapContextWithInit, with an empty
 * init block, before AppCompat attaches it.
 */
package uk.co.valroro.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import uk.co.valroro.feature.theme.wrapContextWithInit

open class BaseActivity(): AppCompatActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    public final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContextWithInit(newBase) {})
    }
}
