/*
 * Two keys match only when both are LabelKeys with equal labels; item identity and content
 * equality use the same test.
 */
package uk.co.valroro.lib.pageelement

open class LabelKey(open val label: String): PageElement.Key {

    override fun areItemsTheSame(newItem: PageElement.Key) = newItem is LabelKey && newItem.label == label
    override fun areContentsTheSame(newItem: PageElement.Key) = newItem is LabelKey && newItem.label == label

}
