/*
 * Runs the account step of onboarding: it sets up the username field, avatar picker, submit button
 * and terms link, subscribes to the view model's LiveData streams, and only then calls load() so
 * every observer is in place before data arrives. setupUsernameField must run first because it
 * creates usernameValidator, which the account observer, text watchers and submit click all read.
 * Loaded data fills the username and avatar, custom fields become UserFieldView rows and mailing
 * lists feed an adapter. Each keystroke re-runs validation to toggle the submit button. Submitting
 * sends name, picked avatar URI, profile JSON and checked list ids to updateUser, and the
 * resulting state either finishes the activity or shows the walkthrough.
 */
package uk.co.valroro.feature.onboarding.ui.accountsetup

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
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
import uk.co.valroro.feature.account.domain.OnAvatarUpload
import uk.co.valroro.feature.mediapicker.registerFilePicker
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.onboarding.ui.validator.EditProfileFieldValidator
import uk.co.valroro.feature.onboarding.ui.validator.UsernameValidator
import uk.co.valroro.feature.onboarding.ui.walkthrough.OnBoardingWalkthroughFragment
import uk.co.valroro.feature.onboarding.ui.widget.UserFieldView
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.resources.R as ResR
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

/**
 * Onboarding screen for setting up the account: username, avatar, custom profile fields
 * and mailing lists.
 */
abstract class OnBoardingAccountFragment : Fragment(R.layout.on_boarding_account_fragment) {

    /**
     * Bound to the inflated layout; every use sits in view setup, in observers tied to
     * viewLifecycleOwner, or in listeners on those views.
     */
    private val binding by viewBinding(OnBoardingAccountFragmentBinding::bind)

    /**
     * Lazy because requireContext only works once the fragment is attached; the first read happens
     * in setupUsernameField through detailColour.
     */
    private val colorFamily by lazy { ColorFamily.Post(requireContext()) }
    private val themeDrawables by lazy { ThemeDrawables(requireContext()).familyFor(colorFamily) }
    /**
     * Computed once from the accent color and shared by the username field's idle tint and the
     * tint restored in onValid.
     */
    private val detailColour by lazy { ColorUtils.k(colorFamily.accentColor(), 51f.roundToInt()) }

    /**
     * Lazy because requireView only succeeds after the view exists; all callers run from view
     * callbacks.
     */
    private val snackbars: Snackbars by lazy { Snackbars(requireView()) }
    /**
     * Null until setupUsernameField builds it; the submit click and both kinds of watcher do
     * nothing while it is null.
     */
    private var usernameValidator: UsernameValidator? = null
    private val profileFieldValidator = EditProfileFieldValidator()
    private val mailingListAdapter = MailingListAdapter()
    /**
     * Every watcher added by this fragment is recorded here so onDestroyView can detach it; keying
     * by EditText means re-registering a field replaces its entry.
     */
    private val textWatchers = mutableMapOf<EditText, TextWatcher>()
    /**
     * Set only by the avatar picker; while null, submitProfile sends a null avatar, so only a
     * newly picked file is submitted.
     */
    private var selectedAvatarFile: DocumentFile? = null
    /**
     * Created as a field at construction time; setupAvatarButton calls it on each avatar tap.
     */
    private val pickFile = this.registerFilePicker()

    private val viewModel: OnBoardingAccountViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the observers, since it creates usernameValidator and the username
        // watcher they depend on.
        setupUsernameField()
        setupAvatarButton()
        setupSubmitButton()
        setupLinkText()

        // Setup observers
        observeAccount()
        observeCustomFields()
        observeMailingLists()
        observeUpdateUserDataErrors()
        observeAvatarUploadEvents()
        observeOnBoardingState()

        // Then trigger load
        viewModel.load()
    }

    /**
     * Rows are added only while the container is empty, so a repeated emission of the field list
     * leaves existing rows alone instead of duplicating them; fields failing isOnboardingField get
     * no row.
     */
    private fun addCustomFields(customFields: List<CustomUserField>) {
        if (binding.profileEditContainer.childCount == 0) {
            customFields.forEach { field ->
                if (field.isOnboardingField()) {
                    binding.profileEditContainer.addView(
                        binding.profileEditContainer.context.createUserFieldView(field),
                    )
                }
            }
        }
    }

    /**
     * Each UserFieldView writes its own entry into one shared object, which is then nested under
     * the single key values; with two rows the result is one object holding both rows' entries,
     * and other child views contribute nothing.
     */
    private fun buildProfileJson(): JsonObject {
        val valuesJson = JsonObject()
        binding.profileEditContainer.children.forEach {
            if (it is UserFieldView) {
                it.writeTo(valuesJson)
            }
        }
        val result = JsonObject()
        result.add("values", valuesJson)
        return result
    }

    private fun isFormValid(usernameValidator: UsernameValidator): Boolean {
        // Evaluated into a local before the username check so every field shows its errors even
        // when the name is invalid; placing it after the && would let a bad name skip field
        // validation.
        val fieldsValid = profileFieldValidator.validateGroupAndShowErrors(binding.profileEditContainer)
        return usernameValidator.validateName(
            binding.textInputEdittext.text?.toString(),
            updateColour = false,
        ) && fieldsValid
    }

    /**
     * A completed state returns RESULT_OK and closes the activity; any other state replaces the
     * content container with the walkthrough screen.
     */
    private fun handleOnBoardingState(state: OnBoardingState) {
        if (state.isCompleted()) {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        } else {
            parentFragmentManager.beginTransaction()
                .replace(android.R.id.content, OnBoardingWalkthroughFragment.EntryPoint())
                .commit()
        }
    }

    private fun loadAvatarUrl(imageUrl: String?) {
        // Both null and empty URLs fall back to the theme placeholder instead of starting an image
        // request.
        if (imageUrl.isNullOrEmpty()) {
            binding.avatarImage.setImageDrawable(themeDrawables.avatarPlaceholder())
        } else {
            binding.avatarImage.applyAvatarRequest { it.load(imageUrl) }
        }
    }

    private fun observeAvatarUploadEvents() {
        // For each event a non-null progress shows the bar at that value and a null one hides it;
        // errors are then reported, and the event's action runs last, after the UI has been
        // updated.
        viewModel.getAvatarUploadEvents().observe(viewLifecycleOwner) {
            it.progress?.let { progress ->
                binding.avatarProgressBar.visibility = View.VISIBLE
                binding.avatarProgressBar.progress = progress
            } ?: run {
                binding.avatarProgressBar.visibility = View.GONE
            }
            it.error?.let { error ->
                if (error is OnAvatarUpload.ClientError) {
                    showAvatarUploadError(error)
                } else {
                    snackbars.showError(error)
                }
            }
            it.action?.invoke()
        }
    }

    private fun observeCustomFields() {
        viewModel.getCustomFields().observe(viewLifecycleOwner) {
            // On failure no rows are added; the error is logged and shown.
            it.fold(onSuccess = ::addCustomFields) { error ->
                Timber.f(error, "Failed to load custom user fields")
                snackbars.showError(error)
            }
        }
    }

    private fun observeMailingLists() {
        // The adapter is attached before observing so the first list can be submitted straight
        // away.
        binding.mailList.adapter = mailingListAdapter
        viewModel.getMailingLists()
            .observe(viewLifecycleOwner) { data ->
                binding.mailListLabel.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
                binding.umgTc.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
                mailingListAdapter.submitList(data)
            }
    }

    private fun observeAccount() {
        viewModel.getAccountData()
            .observe(viewLifecycleOwner) {
                it.fold(
                    onSuccess = { account ->
                        val username = account.displayName()
                        setUsernameText(username)

                        binding.avatarImage.doOnLayout { view ->
                            val url = account.avatar()?.versionFor(view.measuredWidth, view.measuredHeight)?.url()
                            loadAvatarUrl(url)
                        }

                        // Check the loaded name with the default callback; the stored
                        // validator is left unchanged
                        usernameValidator?.copy(
                            callback = UsernameValidator.Callback.DEFAULT,
                        )?.let { validator ->
                            updateSubmitEnabled(validator)
                        }
                    },
                    onFailure = { error ->
                        Timber.f(error, "Failed to load account data")
                        showInfoDialog(
                            getString(ResR.string.error_dialog_title),
                            getString(ResR.string.account_load_error),
                        )
                    },
                )
            }
    }

    private fun observeUpdateUserDataErrors() {
        // Reads the server's error code for display_name: taken and not_available share the
        // unavailable title and message, too_short gets its own message, and any other code uses
        // the generic title with the unavailable message; every branch hides progress and returns
        // focus to the name field.
        viewModel.getUpdateError().observe(viewLifecycleOwner) { throwable ->
            val content = BasicError(throwable).getError("display_name")
            when (content) {
                "taken" -> {
                    showInfoDialog(
                        getString(ResR.string.username_unavailable_title),
                        getString(ResR.string.username_unavailable_message),
                    )
                    showProgress(false)
                    binding.textInputEdittext.requestFocus()
                }
                "too_short" -> {
                    showInfoDialog(
                        getString(ResR.string.error_dialog_title),
                        getString(ResR.string.username_too_short_error),
                    )
                    showProgress(false)
                    binding.textInputEdittext.requestFocus()
                }
                "not_available" -> {
                    showInfoDialog(
                        getString(ResR.string.username_unavailable_title),
                        getString(ResR.string.username_unavailable_message),
                    )
                    showProgress(false)
                    binding.textInputEdittext.requestFocus()
                }
                else -> {
                    showInfoDialog(
                        getString(ResR.string.error_dialog_title),
                        getString(ResR.string.username_unavailable_message),
                    )
                    showProgress(false)
                    binding.textInputEdittext.requestFocus()
                }
            }
        }
    }

    private fun observeOnBoardingState() {
        viewModel.getOnBoardingState()
            .observe(viewLifecycleOwner) {
                // Progress shown on submit is hidden for every result, success or failure, before
                // the result is handled.
                showProgress(false)
                it.fold(
                    onSuccess = ::handleOnBoardingState,
                    onFailure = { error ->
                        snackbars.showError(error)
                    },
                )
            }
    }

    private fun setupAvatarButton() {
        binding.avatarImage.setOnClickListener {
            // The picked file is only stored and previewed locally; it is sent with the rest of
            // the form when submitProfile runs.
            pickFile.pick { file ->
                selectedAvatarFile = file
                binding.avatarImage.applyAvatarRequest { it.load(file.uri) }
            }
        }
    }

    private fun setupLinkText() {
        // LinkMovementMethod makes links in the terms text tappable, and the transparent highlight
        // stops the tapped span from being tinted.
        binding.umgTc.highlightColor = Color.TRANSPARENT
        binding.umgTc.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupSubmitButton() {
        binding.submitButton.setOnClickListener {
            // Ignores clicks until the validator exists.
            val validator = usernameValidator ?: return@setOnClickListener
            if (isFormValid(validator)) {
                showProgress(true)
                submitProfile()
            } else {
                // The button stays disabled until a later text change calls updateSubmitEnabled
                // and the form passes again.
                it.isEnabled = false
            }
        }
    }

    private fun submitProfile() {
        // A null text passes a null name through to updateUser.
        val currentName = binding.textInputEdittext.text?.toString()
        val currentAvatar = selectedAvatarFile?.uri?.toString()
        // Mailing list ids come from the adapter's current state, so they reflect the user's
        // latest choices at tap time.
        viewModel.updateUser(
            currentName,
            currentAvatar,
            buildProfileJson(),
            mailingListAdapter.currentItemIds(),
        )
    }

    private fun setupUsernameField() = with(binding) {
        val context = errorText.context

        // Update all styling as friendly
        textInputLayout.isHelperTextEnabled = false
        textInputLayout.isErrorEnabled = false

        // Same tint for active and inactive states
        val csl = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_active),
                intArrayOf(android.R.attr.state_active),
            ),
            intArrayOf(
                detailColour,
                detailColour,
            ),
        )

        textInputEdittext.backgroundTintList = csl

        // Shared by the error text and the two error callbacks, which tint both text and underline
        // with it.
        val errorColor = ContextCompat.getColor(textInputEdittext.context, R.color.error_text)

        // Build the initial validator
        usernameValidator = UsernameValidator(
            null,
            26,
            object : UsernameValidator.Callback {
                // Restores the normal text color and detail tint, undoing either error style
                // below.
                override fun onValid() {
                    binding.errorText.isVisible = false
                    binding.textInputEdittext.setTextColor(colorFamily.textColor())
                    binding.textInputEdittext.backgroundTintList = ColorStateList.valueOf(detailColour)
                }

                // An empty name changes no styling, so whatever state was showing remains.
                override fun onEmpty() = Unit

                // Same styling as onTooShort; only the message differs.
                override fun onTooLong() {
                    binding.errorText.isVisible = true
                    binding.errorText.text = context.getString(ResR.string.username_length_error)
                    binding.textInputEdittext.setTextColor(errorColor)
                    binding.textInputEdittext.backgroundTintList = ColorStateList.valueOf(errorColor)
                }

                override fun onTooShort() {
                    binding.errorText.isVisible = true
                    binding.errorText.text = context.getString(ResR.string.username_too_short_error)
                    binding.textInputEdittext.setTextColor(errorColor)
                    binding.textInputEdittext.backgroundTintList = ColorStateList.valueOf(errorColor)
                }
            },
        )

        // Set Hint
        val hint = context.getString(ResR.string.username_hint)
        // The same string serves as both the floating hint and the separate label above the field.
        textInputLayout.hint = hint
        usernameLabel.text = hint
        errorText.isVisible = false
        errorText.setTextColor(errorColor)

        // Setup editable field
        textInputEdittext.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        // Together with the text input type, keeps the username on a single line.
        textInputEdittext.maxLines = 1

        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int,
            ) = Unit

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
                // Re-checks the whole form on every edit so the submit button tracks the current
                // input.
                usernameValidator?.let { updateSubmitEnabled(it) }
            }

            override fun afterTextChanged(editable: Editable) = Unit
        }

        // Set Watcher
        textInputEdittext.addTextChangedListener(watcher)
        // Recorded so onDestroyView can remove it.
        textWatchers[textInputEdittext] = watcher
    }

    override fun onDestroyView() {
        // Watchers are detached before super so edit texts from the old view stop calling into
        // this fragment, and the map is cleared so a recreated view starts empty.
        textWatchers.forEach { (editText, watcher) ->
            editText.removeTextChangedListener(watcher)
        }
        textWatchers.clear()
        super.onDestroyView()
    }

    private fun setUsernameText(text: CharSequence) = with(binding) {
        // setText fires the username watcher, so loading the name also refreshes the submit
        // button.
        textInputEdittext.setText(text, TextView.BufferType.EDITABLE)
    }

    private fun Context.createUserFieldView(field: CustomUserField): UserFieldView {
        return UserFieldView(this)
            .apply {
                setCustomField(field)
                setCustomValue(null)
                setUsePlainColours(true)
                inflateViews()
                // Editability comes from the field definition, so fields it marks non-editable
                // still get a row.
                setEditable(field.isEditable())

                val editText = getTextInputEditText()
                val watcher = object : TextWatcher {
                    override fun afterTextChanged(editable: Editable) {
                        // Validates only this row for error display, then re-runs the full form
                        // check to set the button.
                        profileFieldValidator.validateFieldAndShowErrors(this@apply)
                        usernameValidator?.let { updateSubmitEnabled(it) }
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
                }
                editText.addTextChangedListener(watcher)
                // Stored with the username watcher so both are removed together in onDestroyView.
                textWatchers[editText] = watcher

                // Validating on focus gain shows a field's errors as soon as the user enters it.
                setFocusChangedListener { _, hasFocus ->
                    if (hasFocus) {
                        profileFieldValidator.validateFieldAndShowErrors(this)
                    }
                }
            }
    }

    private fun ImageView.applyAvatarRequest(builder: (RequestManager) -> RequestBuilder<*>) {
        // The caller picks the source, a URL or a picked file's URI, so both avatar paths share
        // the same placeholder, options and target.
        builder(Glide.with(this))
            .Z(themeDrawables.avatarPlaceholder())
            .apply(RequestOptions.s0())
            .into(this)
    }

    private fun showProgress(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun showInfoDialog(
        title: CharSequence,
        message: CharSequence,
    ) {
        // Each call builds and shows a new dialog with a single OK button.
        messageDialog { builder ->
            builder.title(title)
            builder.message(message)
            builder.positive(getString(ResR.string.ok))
        }.show()
    }

    private fun showAvatarUploadError(error: OnAvatarUpload.ClientError) {
        // Known client error types map to specific messages; UNKNOWN uses the generic error
        // snackbar.
        when (error.type) {
            OnAvatarUpload.ClientError.Type.USER_CANNOT_BE_ANONYMOUS -> {
                snackbars.show(getString(ResR.string.avatar_error_anonymous_user))
            }
            OnAvatarUpload.ClientError.Type.ASSETS_INVALID_CONTENT_TYPE -> {
                snackbars.show(getString(ResR.string.avatar_error_invalid_content_type))
            }
            OnAvatarUpload.ClientError.Type.ASSETS_DOES_NOT_EXIST -> {
                snackbars.show(getString(ResR.string.avatar_error_asset_missing))
            }
            OnAvatarUpload.ClientError.Type.ASSETS_INVALID_URL -> {
                snackbars.show(getString(ResR.string.avatar_error_invalid_url))
            }
            OnAvatarUpload.ClientError.Type.UNKNOWN -> {
                snackbars.showError(error)
            }
            else -> Unit
        }
    }

    private fun updateSubmitEnabled(validator: UsernameValidator) {
        // Because isFormValid shows errors on the field group, each call also refreshes the error
        // display of every custom field.
        binding.submitButton.isEnabled = isFormValid(validator)
    }

    /**
     * Hilt-enabled concrete subclass; it is what gets instantiated, since the parent class is
     * abstract.
     */
    @AndroidEntryPoint
    class EntryPoint : OnBoardingAccountFragment()
}
