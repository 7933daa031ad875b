/*
 * Presents a screen where the user enters an email address and asks the account repository to send
 * a password reset. Input from the button or the keyboard's Go action goes through
 * validateAndRequestReset, which hides the keyboard, checks the address against Android's email
 * pattern, shows the loader and then calls requestPasswordReset. On completion the view switcher
 * moves to its next child and resetRequested becomes true. That flag is saved in instance state so
 * onCreate can show the same child and message after the activity is recreated. The preloaded
 * email from the launch extras fills in the field and decides which message text appears.
 */
package uk.co.valroro.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher

import com.google.android.material.textfield.TextInputLayout

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.helpers.getDrawableResId
import uk.co.valroro.lib.view.ViewExt

@AndroidEntryPoint
class PasswordresetActivity : Hilt_PasswordresetActivity() {
  companion object {
    private const val INTENT_ARG_EMAIL = "preloadedEmail"
    private const val STATE_RESET_REQUESTED = "resetRequested"

    /**
     * Builds the launch extras for this screen. A null email is stored as is, and onCreate treats
     * null and empty the same way by leaving the field blank.
     */
    fun createArguments(email: String?): Bundle {
      return Bundle().apply {
        putString(INTENT_ARG_EMAIL,email)
      }
    }
  }

  private lateinit var emailTextView : EditText
  private lateinit var emailContainer : View
  private lateinit var message : TextView
  private lateinit var btn : Button
  private lateinit var btnContinue : Button
  private lateinit var loader : ProgressBar
  private lateinit var switcher : ViewSwitcher
  private lateinit var resetPasswordBackgroundView : ImageView
  private lateinit var resetPasswordBackgroundOverlayView : ImageView
  private lateinit var emailLayout : TextInputLayout

  /**
   * True once a reset request has completed on this screen. It is saved across recreation so the
   * switcher can be restored.
   */
  private var resetRequested = false
  private var preloadedEmail : String? = null

  @Inject
  lateinit var accountRepository : AccountRepository

  private val disposables = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.i)

    val extras = intent.extras
    // If the key is present but its value is null, preloadedEmail also ends up null.
    if (extras != null && extras.containsKey(INTENT_ARG_EMAIL))
      preloadedEmail = extras.getString(INTENT_ARG_EMAIL)

    emailTextView = findViewById(R.id.R1)
    emailLayout = findViewById(R.id.T1)
    emailContainer = findViewById(R.id.o5)
    btn = findViewById(R.id.Q0)
    btnContinue = findViewById(R.id.K0)
    loader = findViewById(R.id.H3)
    message = findViewById(R.id.b4)
    switcher = findViewById(R.id.F6)
    resetPasswordBackgroundView = findViewById(R.id.u5)
    resetPasswordBackgroundOverlayView = findViewById(R.id.v5)

    // Tapping anywhere in the container focuses the field and opens the keyboard.
    emailContainer.setOnClickListener {
      emailTextView.requestFocus()
      ViewExt.showKeyboard(emailTextView)
    }

    emailTextView.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) { }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Clears any validation error as soon as the user edits the text.
        emailLayout.error = null
      }
    })

    // Only IME_ACTION_GO is consumed by returning true. Any other action returns false, so default
    // handling still runs.
    emailTextView.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_GO) {
        validateAndRequestReset()
        true
      } else {
        false
      }
    }

    btn.setOnClickListener {
      validateAndRequestReset()
    }

    btnContinue.setOnClickListener {
      finish()
    }

    // On a first launch there is no saved bundle, so the flag is false.
    resetRequested = savedInstanceState?.getBoolean(STATE_RESET_REQUESTED, false) ?: false
    // Repeats the onComplete branch of requestPasswordReset. For example, if a reset succeeded and
    // the device was rotated, the saved value is true, and one showNext moves the fresh layout off
    // its first child.
    if (resetRequested) {
      switcher.showNext()
      if (preloadedEmail != null && preloadedEmail!!.isNotEmpty()) {
        message.setText(uk.co.valroro.lib.resources.R.string.n6)
      } else {
        message.setText(uk.co.valroro.lib.resources.R.string.m6)
      }
    }

    // The safe cast skips the blurred background when the lookup does not yield an Int.
    val resId = getDrawableResId(this, "background_splash") as? Int
    if (resId != null) {
      ImageUtils.applyBlurredBackground(resId, R.color.a, R.integer.b, resetPasswordBackgroundView, resetPasswordBackgroundOverlayView)
    }

    // Only a non-empty preloaded email fills in the field and changes the button label.
    preloadedEmail?.let {
      if (it.isNotEmpty()) {
        emailTextView.setText(it)
        btn.setText(uk.co.valroro.lib.resources.R.string.F)
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean(STATE_RESET_REQUESTED, resetRequested)
  }

  override fun onDestroy() {
    disposables.e()
    super.onDestroy()
  }

  private fun validateAndRequestReset() {
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
      hideSoftInputFromWindow(emailTextView.windowToken, 0)
    }

    val email = emailTextView.editableText.toString()
    // For an invalid address, the error is set on the layout and no request is made. The text
    // watcher clears the error on the next edit.
    if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      emailLayout.error = resources.getString(uk.co.valroro.lib.resources.R.string.W0)
      return
    }

    // The loader stays visible until onError or onComplete in requestPasswordReset hides it.
    loader.visibility = View.VISIBLE
    requestPasswordReset(email)
  }

  private fun requestPasswordReset(email : String) {
    // Results are observed on the main thread because both callbacks touch views. On error, the
    // screen stays on its first child and resetRequested stays false, so the user can try again.
    accountRepository.requestPasswordReset(email)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = {
              loader.visibility = View.GONE
              Timber.f(it, "requestPasswordReset")
            },
            onComplete = {
              loader.visibility = View.GONE
              switcher.showNext()
              resetRequested = true
              if (preloadedEmail != null && preloadedEmail!!.isNotEmpty()) {
                message.setText(uk.co.valroro.lib.resources.R.string.n6)
              } else {
                message.setText(uk.co.valroro.lib.resources.R.string.m6)
              }
            }
        )
        .addTo(disposables)
  }
}
