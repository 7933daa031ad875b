/*
 * Shows a titled list of media actions on top of TextItemDialog and reports the chosen action back
 * as an Item. Callers get a Manager from a fragment, call createDialog with a tag and the set of
 * actions to offer, and register setOnSelected for that tag. The Manager turns each Item into a
 * TextItem with a string id and a localized label, and notifySelected maps the id back again.
 * MediaPickerDialog itself only passes show and dismiss on to the wrapped dialog.
 */
package uk.co.valroro.feature.mediapicker

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.fragment.app.Fragment
import uk.co.valroro.lib.dialog.TextItem
import uk.co.valroro.lib.dialog.TextItemDialog
import uk.co.valroro.lib.resources.R as LibResources
import java.util.EnumSet

class MediaPickerDialog internal constructor(
    private val dialog: TextItemDialog
) {
    companion object {
        /**
         * Each call creates a fresh TextItemDialog manager bound to the fragment. The Manager also
         * keeps the fragment to resolve the labels and the title.
         */
        fun from(fragment: Fragment): Manager {
            val dialogManager = TextItemDialog.from(fragment)

            return Manager(
                fragment = fragment,
                textItemDialogManager = dialogManager,
            )
        }
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    class Manager(
        private val fragment: Fragment,
        private val textItemDialogManager: TextItemDialog.Manager,
    ) {
        // items is an EnumSet, so the choices follow Item declaration order, not the order the
        // caller added them in. An empty set produces a dialog with no rows.
        fun createDialog(
            tag: String,
            items: EnumSet<Item>,
        ): MediaPickerDialog {
            // These id strings must match the ones in notifySelected, or a selection never
            // reaches onSelected.
            val choices: List<TextItem> =
                items.map { item ->
                    when (item) {
                        Item.TAKE_PHOTO ->
                            TextItem(
                                id = "TAKE_PHOTO",
                                label = fragment.getString(LibResources.string.media_picker_take_photo),
                            )

                        Item.TAKE_VIDEO ->
                            TextItem(
                                id = "TAKE_VIDEO",
                                label = fragment.getString(LibResources.string.media_picker_take_video),
                            )

                        Item.GALLERY_PHOTOS ->
                            TextItem(
                                id = "GALLERY_PHOTOS",
                                label = fragment.getString(LibResources.string.media_picker_gallery_photos),
                            )

                        Item.GALLERY_VIDEOS ->
                            TextItem(
                                id = "GALLERY_VIDEOS",
                                label = fragment.getString(LibResources.string.media_picker_gallery_videos),
                            )

                        Item.SELECT_FILES ->
                            TextItem(
                                id = "SELECT_FILES",
                                label = fragment.getString(LibResources.string.media_picker_select_files),
                            )
                    }
                }

            // The builder block runs with a TextItemDialog.Builder as its receiver, which is why
            // this is passed as dialogBuilder.
            val textItemDialog = textItemDialogManager.create(
                tag = tag,
                block = {
                    buildDialogContent(
                        fragment = fragment,
                        dialogBuilder = this,
                        items = choices,
                    )
                },
            )

            return MediaPickerDialog(dialog = textItemDialog)
        }

        // Selections arrive as TextItem and go through notifySelected, so onSelected fires only
        // for ids that match an Item.
        fun setOnSelected(
            tag: String,
            onSelected: (Item) -> Unit,
        ) = textItemDialogManager.listenForSelection(
            tag = tag,
            onSelected = { item ->
                notifySelected(
                    item = item,
                    onSelected,
                )
            },
        )

        private companion object {
            fun buildDialogContent(
                fragment: Fragment,
                dialogBuilder: TextItemDialog.Builder,
                items: List<TextItem>,
            ) {
                // The bold span runs from start, which is 0 in this new builder, to the end of the
                // title. For a nine-character title that is 0 to 9. SPAN_INCLUSIVE_EXCLUSIVE means
                // text inserted at the end would not be bolded.
                SpannableStringBuilder().apply {
                    val titleStyle = StyleSpan(Typeface.BOLD)

                    val start = length
                    append(
                        fragment.getString(LibResources.string.media_picker_title),
                    )
                    setSpan(
                        titleStyle,
                        start,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }.let { content ->
                    dialogBuilder.title = content
                }

                dialogBuilder.cancelButtonText =
                    fragment.getString(LibResources.string.cancel)

                dialogBuilder.items = items
            }

            fun notifySelected(
                item: TextItem,
                onSelected: (Item) -> Unit,
            ) {
                // An unknown id falls through without calling onSelected.
                when (item.id) {
                    "TAKE_PHOTO" -> onSelected(Item.TAKE_PHOTO)
                    "TAKE_VIDEO" -> onSelected(Item.TAKE_VIDEO)
                    "SELECT_FILES" -> onSelected(Item.SELECT_FILES)
                    "GALLERY_PHOTOS" -> onSelected(Item.GALLERY_PHOTOS)
                    "GALLERY_VIDEOS" -> onSelected(Item.GALLERY_VIDEOS)
                }
            }
        }
    }

    /**
     * EnumSet iterates in this declaration order, so it sets the row order in createDialog. A new
     * constant needs a branch in createDialog's exhaustive when, which the compiler enforces, and
     * an id in notifySelected, which nothing enforces.
     */
    enum class Item {
        TAKE_PHOTO,
        TAKE_VIDEO,
        GALLERY_PHOTOS,
        GALLERY_VIDEOS,

        SELECT_FILES,
    }
}
