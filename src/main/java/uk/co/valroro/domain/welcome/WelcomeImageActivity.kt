/*
 * A screen that shows one full-screen image with a continue control, plus the helpers that open it
 * and report whether the user continued. Contract builds an intent for the concrete EntryPoint
 * subclass and turns the result code into a Boolean. Navigation registers its launcher through a
 * supplied factory as soon as it is constructed, so it must be created before its owner starts.
 * Each launch stores the caller's callback, and results are passed to whichever callback is stored
 * at that moment.
 */
package uk.co.valroro.domain.welcome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.activity.BaseActivity
import uk.co.valroro.disciple.R
import uk.co.valroro.helpers.getDrawableOrNull
import uk.co.valroro.helpers.getDrawableResId

abstract class WelcomeImageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.m)

        val continueButton = findViewById<View>(R.id.o2)
        val continueImage = findViewById<ImageView>(R.id.T6)

        // If no resource id is found, the let is skipped and the image is given null, leaving it
        // empty.
        continueImage.setImageDrawable(getDrawableResId(this, "background_splash")?.let { getDrawableOrNull(this, it) })
        continueButton.setOnClickListener {
            // Only this click reports RESULT_OK; leaving any other way keeps the default cancelled
            // code, which Contract maps to false.
            setResult(RESULT_OK)
            finish()
        }
    }

    class Contract : ActivityResultContract<Unit, Boolean>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            // The intent targets EntryPoint because the outer class is abstract and cannot be
            // started itself.
            return Intent(context, EntryPoint::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }

    class Navigation(activityResultLauncher: (onResult: (Boolean) -> Unit) -> ActivityResultLauncher<Unit>) : LifecycleEventObserver {

        // The callback is dropped on destroy, so results arriving afterwards are ignored
        private val launcher: ActivityResultLauncher<Unit> = activityResultLauncher { result -> onNext?.invoke(result) }
        private var onNext: ((Boolean) -> Unit)? = null

        fun launch(onNext: (Boolean) -> Unit) {
            // A later launch replaces the earlier callback, so only the latest caller gets the
            // result.
            this.onNext = onNext
            launcher.launch(Unit)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    onNext = null
                }
                else -> {}
            }
        }
    }

    @AndroidEntryPoint
    internal class EntryPoint : WelcomeImageActivity()
}
