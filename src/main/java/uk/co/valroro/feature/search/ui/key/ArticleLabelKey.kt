package uk.co.valroro.feature.search.ui.key

import uk.co.valroro.lib.pageelement.LabelKey

/**
 * The internal constructor keeps construction inside this module; label is the
 * constructor's label.
 */
class ArticleLabelKey internal constructor(override val label: String) : LabelKey(label) {
}
