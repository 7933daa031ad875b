/*
 * Builds the search screen's folder section: a header row with a localized label and an optional
 * call-to-action, and one row per folder. Each folder row's subtitle shows the item count next to
 * a small icon for the folder's kind. The nested Factory injects Application and ThemeDrawables
 * and binds one ColorFamily per call. The image, title and key come from shared folder components,
 * while the subtitle is built here.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.TextView

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.text.color

import javax.inject.Inject

import uk.co.valroro.feature.component.folder.FolderKey
import uk.co.valroro.feature.component.folder.FolderSetImage
import uk.co.valroro.feature.component.folder.FolderTitle
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.search.ui.key.FolderLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.DoubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.lib.view.ContextExt
import uk.co.valroro.theme.ThemeDrawables

class FolderPageElementFactory(
    private val context: Context,
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily,
) {
    class Factory @Inject constructor(
        private val application: Application,
        private val themeDrawables: ThemeDrawables,
    ) {
        fun create(colorFamily: ColorFamily): FolderPageElementFactory =
            FolderPageElementFactory(application, themeDrawables, colorFamily)
    }

    fun createHeaderRow(showCta: () -> Boolean): PageElement =
        context.getString(LibResources.string.folders_header).let { label ->
            DoubleLineTextRow(
                key = FolderLabelKey(label),
                startText = HeaderText(colorFamily, label),
                endText = showCta().takeIf { it }?.run {
                    HeaderCta(colorFamily, context.getString(LibResources.string.header_cta))
                },
            )
        }

    fun createFolderRow(folder: Folder): PageElement = GenericRow(
        key = folder.let(::FolderKey),
        leftImage = FolderSetImage(themeDrawables, colorFamily, folder),
        title = FolderTitle(colorFamily, folder),
        subtitle = createSubtitle(folder),
    )

    /**
     * The icon, density and count text are resolved when this object is created, so setText only
     * applies them to the view. setCompoundDrawables clears the other three compound slots each
     * time it runs.
     */
    private fun createSubtitle(folder: Folder): SetText = object : SetText {
        private val density = Density(context)
        // The icon is chosen in this order: an empty folder gets none, any nested folder wins over
        // view type, a gallery view gets the gallery icon, and anything else gets the list icon.
        private val followerCountDrawable = when {
            folder.isEmptyFolder -> null

            folder.nestedFoldersCount > 0 -> LibResources.drawable.ic_folder_nested
            folder.viewType == Folder.ViewType.GALLERY -> LibResources.drawable.ic_folder_gallery
            else -> LibResources.drawable.ic_folder_list
        }
            ?.let { with(ContextExt) { context.drawable(it, colorFamily.detailColor) } }
            ?.apply {
                // setCompoundDrawables uses the drawable's existing bounds, so the icon is given
                // an explicit 12 dp square, which is 36 px on a 3x screen.
                val size = with(density) { 12.dp.roundToPx() }
                setBounds(0, 0, size, size)
            }

        private val subtitle = context.getString(LibResources.string.folder_items_count, folder.totalItemsCount)

        override suspend fun setText(view: TextView) {
            view.setCompoundDrawables(followerCountDrawable, null, null, null)
            // The 4 dp gap is added only beside an icon. With no icon the padding is set back to
            // 0, so a view that earlier showed an icon keeps no stray gap.
            view.compoundDrawablePadding = if (followerCountDrawable == null) 0 else with(density) { 4.dp.roundToPx() }

            view.text = SpannableStringBuilder().color(colorFamily.detailColor) {
                append(subtitle)
            }
        }
    }
}
