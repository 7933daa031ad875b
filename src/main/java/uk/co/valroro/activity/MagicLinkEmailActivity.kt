/*
 * Collects an email address, checks it as the user types, and asks the account repository for a
 * magic link. On success it passes the result and any accepted agreement carried by the launching
 * intent to the navigation handler. onCreate binds the views, wires the button and a text watcher,
 * and may apply a blurred splash background. submitEmail switches the loading state around the
 * request and observes the result on the main thread. onDestroy detaches the stored watcher and
 * clears the shared disposable container.
 */
package uk.co.valroro.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.policy.ui.AcceptedAgreement
import uk.co.valroro.helpers.getDrawableResId
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.validator.RegistrationValidator

/**
 * Simple screen that requests a magic link to be sent to the given email
 */
@AndroidEntryPoint
class MagicLinkEmailActivity : Hilt_MagicLinkEmailActivity() {

  @Inject
  lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var navigationHandler: NavigationHandler

  private lateinit var btnNext: View
  private lateinit var etEmailLayout: TextInputLayout
  private lateinit var etInput: EditText
    private lateinit var imageBackground: ImageView
  private lateinit var imageBackgroundOverlay: ImageView
  private lateinit var progressBar: View

  /**
   * Holds each magic-link subscription so onDestroy can dispose any still pending.
   */
  private val disposables: CompositeDisposable = CompositeDisposable()
  /**
   * Kept in a field so the same instance can be removed from the input in onDestroy.
   */
  private var textWatcher: TextWatcher? = null

  private fun onNextClicked(view: View) {
    submitEmail()
  }

  private fun submitEmail() {
    if (!RegistrationValidator.validateEmail(etInput)) return
    val email = etInput.text.toString()
    // Hides the button while the request runs, so it cannot be pressed again until success or
    // error restores it.
    setLoading(true)
      val snackbars = Snackbars(this@MagicLinkEmailActivity)
    // Both callbacks end the loading state first; on success the result is asserted non-null, so a
    // null value throws.
    accountRepository.requestMagicLink(email)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                setLoading(false)
                snackbars.show(getString(uk.co.valroro.lib.resources.R.string.q3))
            }, onSuccess = {
                setLoading(false)
                navigationHandler.navigate(it!!, AcceptedAgreement.fromIntent(intent))
            })
  .addTo(disposables)
  }

  private fun setLoading(loading: Boolean) {
    // The button and the progress bar always show opposite visibility.
    btnNext.visibility = if (loading) View.GONE else View.VISIBLE
    progressBar.visibility = if (loading) View.VISIBLE else View.GONE

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.y)

    btnNext = findViewById(R.id.O0)
    etEmailLayout = findViewById(R.id.a2)
    etInput = findViewById(R.id.b2)
    imageBackground = findViewById(R.id.V2)
      imageBackgroundOverlay = findViewById(R.id.W2)
      progressBar = findViewById(R.id.j5)

    btnNext.setOnClickListener(this::onNextClicked)
    textWatcher = object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // The button's enabled state follows validity on every edit, but the error is changed only
        // when validity flips, using isErrorEnabled as the stored state. Typing "a" turns the
        // error on, more invalid text leaves it alone, and a valid address turns it off.
        val isValid = RegistrationValidator.isValidEmail(s.toString())
        val hasError = etEmailLayout.isErrorEnabled
        btnNext.isEnabled = isValid
        if (!isValid && !hasError) {
          etEmailLayout.isErrorEnabled = true
          etEmailLayout.error = getString(uk.co.valroro.lib.resources.R.string.E0)
        } else if (isValid && hasError) {
          etEmailLayout.isErrorEnabled = false
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    etInput.addTextChangedListener(textWatcher)
    // A null result means the drawable was not found, and the background is left unchanged.
    val i = getDrawableResId(this, "background_splash")
    if (i != null) {
      ImageUtils
              .applyBlurredBackground(i.toInt(),
                      R.color.b,
                      R.integer.c,
                      imageBackground,
                      imageBackgroundOverlay)
    }
  }

  override fun onDestroy() {
    textWatcher
  ?.let(etInput::removeTextChangedListener)
    disposables.clear()
    super.onDestroy()
  }
}
