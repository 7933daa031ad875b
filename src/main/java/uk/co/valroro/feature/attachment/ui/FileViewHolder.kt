/*
 * Binds one file attachment row: a title from the item's display name, a subtitle naming the
 * file's kind from its MIME type, and an icon, progress bar and close button set by the upload
 * status. Each bind stores the item so that the close button reports the item shown at click time.
 * A terminated upload swaps in an error icon and a retry link whose click runs the retry callback.
 */
package uk.co.valroro.feature.attachment.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import uk.co.valroro.feature.attachment.databinding.ListItemFileBinding
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R

/**
 * onRetry is captured only by the retry link's click span, so it is not kept as a field; when it
 * is null the link does nothing.
 */
internal class FileViewHolder(
    private val binding: ListItemFileBinding,
    onRetry: (() -> Unit)?,
    private val onRemove: (AttachmentPreviewItem) -> Unit
) : AttachmentPreviewAdapter.ViewHolder(binding.root) {

    /**
     * Replaced at the start of every bind; while it is still null, a close click is ignored.
     */
    private var currentItem: AttachmentPreviewItem? = null

    /**
     * Both icons are loaded once per holder and reused across binds; getDrawable may return null.
     */
    private val fileIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_file_attachment)
    private val retryIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_file_attachment_error)

    // Failure message followed by an underlined, colored and clickable retry link
    private val retryText = binding.root.context.let {
        // Built once per holder and reused for every failed item. The three spans share one start
        // just after the space, so only the retry word is clickable, colored and underlined; for a
        // message of N characters, every span runs from N + 1 to the end.
        SpannableStringBuilder().apply {
            append(it.getString(R.string.attachment_upload_failed))
            append(" ")
            val underline = UnderlineSpan()
            val start = length
            val color = ForegroundColorSpan(ThemeColor.POST_TEXT.colorInt(it))
            val colorStart = length
            val retry = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onRetry?.invoke()
                }
            }
            val retryStart = length
            append(it.getString(R.string.attachment_retry))
            setSpan(retry, retryStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(color, colorStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(underline, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    init {
        // applyStyle is an extension declared inside AttachmentCardStyles, so it can only be
        // reached within this with-block.
        with(AttachmentCardStyles) { binding.root.applyStyle() }
        // Registered once; the listener reads currentItem only when clicked, so it follows later
        // binds.
        binding.close.setOnClickListener(::onRemoveClick)
    }

    override fun bind(item: AttachmentPreviewItem) {
        currentItem = item
        when (item) {
            is AttachmentPreviewItem.File -> {
                val context = itemView.context
                binding.titleText.text = item.resolveDisplayName(context)

                // A null MIME type sets a null subtitle, which the TextView shows as empty.
                val mimeType = item.getMimeType(context)
                binding.subtitleText.text = mimeType
                    ?.let { with(LocalizeMimeType) { it.localize(itemView.context) } }

                // Defaults are reset on every bind because holders are recycled. A null status
                // keeps them: progress hidden, close shown and the plain file icon.
                binding.progress.visibility = View.GONE
                binding.close.visibility = View.VISIBLE
                binding.thumbnail.setImageDrawable(fileIcon)
                item.status?.let {
                    // Complete and active uploads both show the bar in place of the close button;
                    // progress is rounded, so 42.6 shows as 43.
                    if (it.isComplete) {
                        binding.close.visibility = View.GONE
                        binding.progress.visibility = View.VISIBLE
                        binding.progress.progress = it.progress.roundToInt()
                    } else if (it.isActive) {
                        binding.close.visibility = View.GONE
                        binding.progress.visibility = View.VISIBLE
                        binding.progress.progress = it.progress.roundToInt()
                    } else if (it.isTerminated) {
                        binding.close.visibility = View.VISIBLE
                        binding.progress.visibility = View.GONE
                        binding.thumbnail.setImageDrawable(retryIcon)
                        binding.subtitleText.text = retryText
                    }
                }
            }

            else -> throw UnsupportedOperationException("we don't support item of type ${item::class}")
        }
    }

    /**
     * The view parameter is unused; the signature lets this be passed as a click-listener
     * reference.
     */
    private fun onRemoveClick(view: View) {
        currentItem?.let(onRemove)
    }
}
