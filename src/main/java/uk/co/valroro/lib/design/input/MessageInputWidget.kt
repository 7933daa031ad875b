/*
 * Hosts a message text field with a send control that is enabled only while the field holds text
 * and neither loading nor a hint override blocks it. The hint is read from the layout's android
 * hint attribute at construction. A text watcher added on attach and removed on detach keeps the
 * send control's enabled state in step with typing. Callers register a send listener, swap the
 * send icon for a spinner with setLoading, lock the field with setHintOverride and clear it with
 * reset.
 */
package uk.co.valroro.lib.design.input

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import kotlin.math.roundToInt
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.resources.LibResources

class MessageInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private val input: EditText
    private val sendButton: ImageView
    private val sendContainer: ViewGroup
    private val progressBar: ProgressBar

    private var hint: CharSequence? = null
    private var sendClickListener: ((Editable) -> Unit)? = null
    private var textWatcher: TextWatcher? = null

    init {
        // Only a resource reference is read; a literal hint string in the layout yields -1 here
        // and leaves the hint null.
        hint = attrs?.let {
            val hintRes = it.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", -1)
            if (hintRes != -1) {
                context.getText(hintRes)
            } else {
                null
            }
        }

        LayoutInflater.from(context).inflate(R.layout.message_input_widget, this, true)
        setBackgroundColor(ThemeColor.POST_BACKGROUND.colorInt(context))

        sendButton = findViewById(R.id.sendButton)
        sendContainer = findViewById(R.id.sendContainer)
        input = findViewById(R.id.messageInput)
        progressBar = findViewById(R.id.progressBar)
        input.hint = hint
        // Send starts disabled because the field starts empty and the watcher is not registered
        // until the view is attached.
        sendContainer.isEnabled = false
        sendButton.isEnabled = false
        sendContainer.setOnClickListener { notifySendClick() }

        setSendMessageDrawable(context)
    }

    private fun setSendMessageDrawable(context: Context) {
        ContextCompat.getDrawable(context, uk.co.valroro.lib.resources.R.drawable.sendMessage)?.let { drawable ->
            val tintColor = ThemeColor.POST_TINT.colorInt(context)
            // The disabled tint is the theme tint at 15% alpha: 255 * 0.15 = 38.25, which rounds
            // to 38.
            val disabledColor = ColorStateList.valueOf(tintColor).withAlpha((255 * 0.15f).roundToInt()).defaultColor
            // The enabled state is listed first, so an enabled button takes the full tint and any
            // other button falls through to the faded colour.
            val tintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)),
                intArrayOf(tintColor, disabledColor)
            )
            sendButton.imageTintList = tintList
            sendButton.setImageDrawable(drawable)
        }
    }

    fun setHintOverride(overrideHint: String?) {
        sendButton.visibility = VISIBLE
        progressBar.visibility = GONE
        // A non-blank override replaces the hint and locks both typing and send; null or blank
        // restores the original hint and re-derives send from the text already typed.
        if (!overrideHint.isNullOrBlank()) {
            input.hint = overrideHint
            input.isEnabled = false
            sendButton.isEnabled = false
            sendContainer.isEnabled = false
        } else {
            input.hint = hint
            input.isEnabled = true
            val isNotEmpty = input.text?.isNotEmpty() ?: false
            sendButton.isEnabled = isNotEmpty
            sendContainer.isEnabled = isNotEmpty
        }
    }

    fun reset() {
        sendButton.visibility = VISIBLE
        progressBar.visibility = GONE
        // While attached, clearing the text fires the watcher, which disables send.
        input.setText("")
        input.isEnabled = true
    }

    fun setLoading(loading: Boolean) {
        sendButton.visibility = if (loading) GONE else VISIBLE
        progressBar.visibility = if (loading) VISIBLE else GONE
        // Typing and send are blocked while loading; afterwards send is re-derived from the current text.
        input.isEnabled = !loading
        sendContainer.isEnabled = !loading && (input.text?.isNotEmpty() ?: false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is registered on each attach and its handle is kept, so detach can remove
        // exactly this listener.
        textWatcher = input.addTextChangedListener(
            afterTextChanged = {
                val isTextAvailable = (it?.isNotEmpty() ?: false)
                sendContainer.isEnabled = isTextAvailable
                sendButton.isEnabled = isTextAvailable
            }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        textWatcher?.let { input.removeTextChangedListener(it) }
        textWatcher = null
    }

    fun setOnSendClickListener(listener: (Editable) -> Unit) {
        sendClickListener = listener
    }

    private fun notifySendClick() {
        // Nothing happens until a listener is set; the listener receives the field's Editable.
        sendClickListener?.invoke(input.text)
    }
}
