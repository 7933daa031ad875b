package uk.co.valroro.feature.search.ui.key

import uk.co.valroro.lib.pageelement.LabelKey

/**
 * The internal constructor keeps construction inside this module; getLabel returns the
 * constructor's label.
 */
class PostLabelKey internal constructor(private val label: String) : LabelKey(label) {

    override fun getLabel(): String {
        return label
    }
}
