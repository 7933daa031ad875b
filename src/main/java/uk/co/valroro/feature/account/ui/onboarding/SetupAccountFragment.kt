/*
 * Runs an onboarding screen where the user sets a username, an avatar image and any custom profile
 * fields marked for onboarding, then sends them through SetupAccountViewModel. onViewCreated wires
 * the username field, the avatar click and the submit button, registers the LiveData observers,
 * and only then asks the view model to load data. The observers fill in the hint, the username
 * text, the avatar and the custom field views. Text watchers on the username and the custom fields
 * re-run isFormValid, which combines the username validator with the field group validator to
 * enable or disable submit. Submitting sends the username, the picked avatar URI and a JSON object
 * of field values, and a successful onboarding state posts a fragment result under
 * ACCOUNT_SETUP_COMPLETED_KEY.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.OnBoardingAccountFragmentBinding
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload
import uk.co.valroro.feature.mediapicker.PickFile
import uk.co.valroro.feature.mediapicker.pickImage
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.resources.R as LibR
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

abstract class SetupAccountFragment : Fragment(R.layout.on_boarding_account_fragment) {

    companion object {
        /**
         * Request key for the empty fragment result sent once onboarding succeeds; a parent
         * listening on this key learns the screen is done.
         */
        const val ACCOUNT_SETUP_COMPLETED_KEY = "account_setup_completed"
    }

    /**
     * Usable only between onViewCreated and onDestroyView; every binding access below runs in view
     * callbacks or observers tied to viewLifecycleOwner.
     */
    private val binding by viewBinding(OnBoardingAccountFragmentBinding::bind)
    /**
     * Lazy because building it needs requireContext, which is only available once attached; the
     * first access comes from setupUsernameField.
     */
    private val colorFamily: ColorFamily.Post by lazy { colorFamily() }
    /**
     * Depends on colorFamily, so the first access also forces colorFamily.
     */
    private val drawablesFamily: ThemeDrawables.Family by lazy { drawablesFamily() }
    /**
     * Derived from colorFamily's tint, so it resolves colorFamily first.
     */
    private val accentColor: Int by lazy { accentColor() }
    /**
     * A getter, not a stored value, so each access wraps the view that exists at that moment.
     */
    private val snackbars: Snackbars get() = snackbars()

    /**
     * Last image picked in this fragment; null means no new avatar was chosen, and submitProfile
     * then sends a null avatar URL.
     */
    private var avatarFile: DocumentFile? = null
    private val profileFieldValidator = EditProfileFieldValidator()
    /**
     * One watcher per EditText, including those inside custom field views, kept so onDestroyView
     * can detach each one; the fragment instance can outlive its views.
     */
    private val textWatchers = mutableMapOf<EditText, TextWatcher>()
    /**
     * Null until setupUsernameField runs; the submit click and the text watchers do nothing while
     * it is null.
     */
    private var usernameValidator: UsernameValidator? = null
    /**
     * Created in the field initializer, so it exists from construction rather than being set up in
     * a view callback.
     */
    private val pickFile: PickFile = pickImage()

    /**
     * Scoped to this fragment, so loaded data and pending results outlive view recreation.
     */
    private val viewModel: SetupAccountViewModel by viewModels()

    override fun onDestroyView() {
        // Detaches every watcher before the views go away, so old EditTexts hold no listener that
        // calls back into this fragment.
        textWatchers.forEach { (editText, textWatcher) -> editText.removeTextChangedListener(textWatcher) }
        textWatchers.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupUsernameField runs first so usernameValidator exists before any observer or watcher
        // needs it.
        setupUsernameField()
        observeUsernameState()
        setupAvatarClick()
        setupSubmitButton()
        observeAccountResult()
        observeCustomFields()
        observeUsernameError()
        observeAvatar()
        observeUploadState()

        // Called last so every observer is already registered when the loaded data is posted.
        viewModel.loadOnBoardingData()
    }

    private fun setProgressVisible(visible: Boolean) = with(binding) {
        progressBar.isVisible = visible
    }

    /**
     * The lambda chooses the source on Glide's RequestManager, a picked URI or a URL string; the
     * placeholder and circle crop are shared by both.
     */
    private fun loadAvatar(toRequest: RequestManager.() -> RequestBuilder<Drawable>) {
        toRequest(Glide.with(binding.avatarImage))
            .placeholder(drawablesFamily.avatarPlaceholder())
            .apply(RequestOptions.circleCropTransform())
            .into(binding.avatarImage)
    }

    private fun addCustomFields(data: List<CustomUserField>) {
        // Fields are added only to an empty container, so a repeated delivery of the list does not
        // duplicate views; fields whose showOnOnboarding is false are skipped.
        if (binding.profileEditContainer.childCount == 0) {
            data.forEach { field ->
                val visible = field.showOnOnboarding
                if (visible) {
                    val customFieldView = createFieldView(binding.profileEditContainer.context, field)
                    binding.profileEditContainer.addView(customFieldView)
                }
            }
        }
    }

    private fun showErrorDialog(title: CharSequence, message: CharSequence) {
        createMessageDialogForFragment {
            this.title = title
            this.message = message
            actionButtonText = getString(LibR.string.ok)
        }
            .show()
    }

    /**
     * Validation runs only when a field gains focus; losing focus does nothing here.
     */
    private fun onFieldFocusChangedFor(view: UserFieldView, focusedView: View, focused: Boolean) {
        if (focused) {
            profileFieldValidator.validateField(view)
        }
    }

    private fun colorFamily(): ColorFamily.Post = ColorFamily.Post(requireContext())

    private fun drawablesFamily(): ThemeDrawables.Family {
        return ThemeDrawables(requireContext())
            .familyFor(colorFamily)
    }

    // Primary colour at an alpha of 51 (20%)
    private fun accentColor(): Int {
        return ColorUtils.setAlphaComponent(colorFamily.tintColor, 51f.roundToInt())
    }

    private fun snackbars(): Snackbars {
        // requireView throws if this is used while no view exists. Each use binds to the
        // current view.
        return Snackbars(requireView())
    }

    private fun submitProfile() {
        // An empty field gives an empty string, and a null Editable gives a null username.
        val username = binding.textInputEdittext.text?.toString()
        val avatarUrl = avatarFile?.uri?.toString()
        val customFieldsJson = buildProfileJson()
        viewModel.updateAccountProfile(username, avatarUrl, customFieldsJson)
    }

    /**
     * Produces {"values": {...}}, where each UserFieldView in the container writes its own entry
     * into the inner object and other child views are ignored.
     */
    private fun buildProfileJson(): JsonObject {
        val customFieldsJson = JsonObject()
        for (view in binding.profileEditContainer.children) {
            when (view) {
                is UserFieldView -> {
                    view.collectValue(customFieldsJson)
                }
            }
        }

        return JsonObject().apply {
            add("values", customFieldsJson)
        }
    }

    private fun setupAvatarClick() {
        binding.avatarImage.setOnClickListener {
            openAvatarPicker()
        }
    }

    private fun openAvatarPicker() {
        pickFile.pickSingle { documentFile ->
            onPickFile(documentFile)
        }
    }

    private fun onPickFile(doc: DocumentFile) {
        avatarFile = doc
        loadAvatar {
            load(doc.uri)
        }
    }

    private fun setupSubmitButton() {
        with(binding.submit) {
            setOnClickListener {
                // Clicks before the validator exists are ignored.
                val validator = usernameValidator ?: return@setOnClickListener
                val isFormValid = isFormValid(validator)
                if (isFormValid) {
                    // The progress bar stays up until observeUploadState or observeUsernameError
                    // hides it.
                    setProgressVisible(true)
                    submitProfile()
                } else {
                    // Stays disabled until a text change re-runs updateSubmitButton and finds the
                    // form valid.
                    isEnabled = false // Disable the button
                }
            }
        }
    }

    private fun setupUsernameField() {
        // Context taken from the error label, used by the callbacks below to read error strings.
        val context = binding.usernameError.context

        // Helper and error text
        binding.usernameLayout.apply {
            isHelperTextEnabled = false
            isErrorEnabled = false
        }

        // Text input background tint
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_active),
                intArrayOf(android.R.attr.state_active)
            ),
            intArrayOf(accentColor, accentColor)
        )
        // Both the active and inactive states map to the accent colour, so the underline tint does
        // not change with that state.
        binding.textInputEdittext.backgroundTintList = colorStateList

        // Text input field
        val errorColor = ContextCompat.getColor(binding.textInputEdittext.context, R.color.error_text)
        // The callback sets the error label and the text and underline colours for each outcome:
        // onValid hides the label and restores the theme colours, while the too short and too long
        // cases show a message and colour everything with errorColor.
        usernameValidator = UsernameValidator(
            null,
            26,
            object : UsernameValidator.Callback {
                override fun onValid() {
                    // Clear validation labels
                    with(binding.usernameError) {
                        visibility = View.GONE
                    }
                    with(binding.textInputEdittext) {
                        setTextColor(colorFamily.textColor)
                        backgroundTintList = ColorStateList.valueOf(accentColor)
                    }
                }

                // An unchanged username changes no labels or colours. The submit button still follows
                // isFormValid.
                override fun onUnchanged() {}
                override fun onTooShort() {
                    // Add validation labels
                    with(binding.usernameError) {
                        visibility = View.VISIBLE
                        text = context.getString(LibR.string.username_too_short_error)
                    }
                    with(binding.textInputEdittext) {
                        setTextColor(errorColor)
                        backgroundTintList = ColorStateList.valueOf(errorColor)
                    }
                }

                override fun onTooLong() {
                    with(binding.usernameError) {
                        // Show validation labels
                        visibility = View.VISIBLE
                        text = context.getString(LibR.string.username_length_error)
                    }
                    with(binding.textInputEdittext) {
                        setTextColor(errorColor)
                        backgroundTintList = ColorStateList.valueOf(errorColor)
                    }
                }
            }
        )
        // The error label starts hidden and already carries the error colour, so the callbacks
        // only toggle visibility and text.
        with(binding.usernameError) {
            visibility = View.GONE
            setTextColor(errorColor)
        }
        with(binding.textInputEdittext) {
            // A single-line text field that capitalises sentences.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            maxLines = 1
            // Username
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Every edit re-checks the whole form, so the submit button follows the username
                // and the custom fields together.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    usernameValidator?.let { updateSubmitButton(it) }
                }

                override fun afterTextChanged(s: Editable?) {}
            }
            addTextChangedListener(textWatcher)
            textWatchers[this] = textWatcher
        }
    }

    // Observe the username hint and the username text
    private fun observeUsernameState() {
        // The display name feeds the hint, while the user name feeds the editable text.
        viewModel.displayNameLiveData.observe(viewLifecycleOwner) {
            setUsernameUI(it)
        }

        viewModel.userNameLiveData.observe(viewLifecycleOwner) {
            setUsernameText(it)
        }
    }

    private fun setUsernameUI(username: String?) {
        // UI hint
        var text = getString(LibR.string.username_hint)
        // A null or blank name leaves the plain hint; with hint text H and name "sam" the hint
        // becomes "H (sam)", set on both the layout and the separate hint label.
        val userCode = username.takeIf { !it.isNullOrBlank() }
        if (userCode != null) {
            text = "$text ($userCode)"
        }
        binding.usernameLayout.hint = text
        binding.usernameHint.text = text
    }

    private fun setUsernameText(username: String?) {
        // Setting the text fires the username watcher, which refreshes the submit button for the
        // loaded value.
        binding.textInputEdittext.setText(username)
    }

    private fun createFieldView(
        context: Context,
        field: CustomUserField
    ): View {
        // The fieldView label lets the inner watcher and focus listener refer to this
        // UserFieldView rather than its EditText.
        return UserFieldView(context).apply fieldView@{
            customField = field
            // Starts with no value; the user fills it in during onboarding.
            customValue = null
            usePlainColours = true
            addFieldView()
            setEditable(field.editable)

            textInputEditText.apply {
                // sub-view editText fields
                val textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Validates this field's own display first, then re-checks the whole form for
                    // the submit button.
                    override fun afterTextChanged(s: Editable?) {
                        // Validated fields
                        profileFieldValidator.validateField(this@fieldView)
                        usernameValidator?.let { updateSubmitButton(it) }
                    }
                }
                addTextChangedListener(textWatcher)
                textWatchers[this] = textWatcher
            }

            // focus listener
            setFocusChangedListener { focusedView, hasFocus -> onFieldFocusChangedFor(this, focusedView, hasFocus) }
        }
    }

    private fun observeCustomFields() {
        // Success adds the field views; failure is logged and shown as an error snackbar, leaving
        // the container empty.
        viewModel.customUserFieldsLiveData.observe(viewLifecycleOwner) { result ->
            result!!.fold(
                onSuccess = { fields -> addCustomFields(fields) },
                onFailure = { error ->
                    Timber.e(error, "Failed to load custom user fields")
                    snackbars.showError(error)
                }
            )
        }
    }

    // Server-side validation errors for the display name
    private fun observeUsernameError() {
        // Maps the server's display_name code: "taken" or "not_available" shows the unavailable
        // dialog, "too_short" shows the too short message, and anything else, including no
        // display_name entry, shows the generic title with the unavailable message. The spinner is
        // then hidden and focus returns to the username field.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            when (BasicError.parseErrors(error!!)["display_name"]) {
                "taken", "not_available" -> showErrorDialog(
                    getString(LibR.string.username_unavailable_title),
                    getString(LibR.string.username_unavailable_message)
                )
                "too_short" -> showErrorDialog(
                    getString(LibR.string.error_dialog_title),
                    getString(LibR.string.username_too_short_error)
                )
                else -> showErrorDialog(
                    getString(LibR.string.error_dialog_title),
                    getString(LibR.string.username_unavailable_message)
                )
            }
            setProgressVisible(false)
            binding.textInputEdittext.requestFocus()
        }
    }

    private fun observeAvatar() = with(viewModel) {
        // A null progress hides the avatar bar. A ClientError shows its specific message, and any
        // other error shows a generic snackbar. onConsume is invoked after handling each event,
        // whether or not it held an error.
        avatarUploadEventLiveData.observe(viewLifecycleOwner) {
            with(binding.avatarProgressBar) {
                val uploadProgress = it.progress
                if (uploadProgress != null) {
                    visibility = View.VISIBLE
                    progress = uploadProgress
                } else {
                    visibility = View.GONE
                }
            }

            val throwable = it.error
            if (throwable != null) {
                if (throwable is OnAvatarUpload.ClientError) {
                    showAvatarUploadError(throwable)
                } else {
                    snackbars.showError(throwable)
                }
            }

            it.onConsume?.invoke()
        }
    }

    private fun showAvatarUploadError(error: OnAvatarUpload.ClientError) {
        // UNKNOWN shows the error itself and returns early; every other type maps to a string that
        // is shown as a snackbar.
        when (error.type) {
            OnAvatarUpload.ClientError.Type.USER_CANNOT_BE_ANONYMOUS -> getString(LibR.string.avatar_error_anonymous_user)
            OnAvatarUpload.ClientError.Type.ASSETS_INVALID_CONTENT_TYPE -> getString(LibR.string.avatar_error_invalid_content_type)
            OnAvatarUpload.ClientError.Type.ASSETS_DOES_NOT_EXIST -> getString(LibR.string.avatar_error_asset_missing)
            OnAvatarUpload.ClientError.Type.ASSETS_INVALID_URL -> getString(LibR.string.avatar_error_invalid_url)
            OnAvatarUpload.ClientError.Type.UNKNOWN -> {
                snackbars.showError(error)
                return
            }
        }.let { snackbars.showSnackbar(it) }
    }

    private fun observeAccountResult() {
        viewModel.accountLiveData.observe(viewLifecycleOwner) { result ->
            result!!.fold(
                onSuccess = { account ->
                    // Layout
                    with(binding.avatarImage) {
                        // Measured sizes are only reliable after layout, so the fitting avatar
                        // version is picked at once if the view is laid out, or else after the
                        // next layout pass; the listener removes itself so it runs only once.
                        if (isLaidOut && !isLayoutRequested) {
                            updateAvatar(account.avatar?.findVersionFitting(measuredWidth.toFloat(), measuredHeight.toFloat())?.baseUrl)
                        } else {
                            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    v.removeOnLayoutChangeListener(this)
                                    updateAvatar(account.avatar?.findVersionFitting(v.measuredWidth.toFloat(), v.measuredHeight.toFloat())?.baseUrl)
                                }
                            })
                        }
                    }

                    usernameValidator?.copy(callback = UsernameValidator.Callback)
                        ?.let { updateSubmitButton(it) }
                },
                onFailure = { error ->
                    Timber.e(error, "Failed to load account data")
                    showErrorDialog(
                        getString(LibR.string.error_dialog_title),
                        getString(LibR.string.account_load_error)
                    )
                }
            )
        }
    }

    /**
     * Enables submit only while isFormValid holds for the given validator.
     */
    private fun updateSubmitButton(validator: UsernameValidator) {
        binding.submit.isEnabled = isFormValid(validator)
    }

    private fun isFormValid(
        validator: UsernameValidator,
    ): Boolean {
        val customFieldsValid = profileFieldValidator.isGroupValid(binding.profileEditContainer)
        // Both checks are computed before combining, so the custom field group is checked even
        // when the username fails.
        val usernameValid = validator.validate(binding.textInputEdittext.text?.toString(), false)
        return usernameValid && customFieldsValid
    }

    private fun updateAvatar(url: String?) {
        // A null or empty URL shows the themed placeholder instead of starting a Glide request.
        if (!url.isNullOrEmpty()) {
            loadAvatar {
                load(url)
            }
        } else {
            binding.avatarImage.setImageDrawable(drawablesFamily.avatarPlaceholder())
        }
    }

    private fun notifySetupCompleted() {
        // Tell the parent that the account setup is done
        setFragmentResult(ACCOUNT_SETUP_COMPLETED_KEY, Bundle.EMPTY)
    }

    private fun observeUploadState() {
        // The progress bar is hidden for both outcomes; success posts the completion result, and
        // failure shows the error as a snackbar.
        viewModel.onBoardingStateLiveData.observe(viewLifecycleOwner) { result ->
            setProgressVisible(false)
            result!!.fold(
                onSuccess = { notifySetupCompleted() },
                onFailure = snackbars::showError,
            )
        }
    }

    /**
     * Concrete, injectable form of this screen.
     */
    @AndroidEntryPoint
    class SetupAccountEntryPoint : Hilt_SetupAccountFragment_SetupAccountEntryPoint()
}
