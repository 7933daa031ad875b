/*
 * The base item for both adapters: each element carries a Key used for diffing and asks a factory
 * for its view type.
 */
package uk.co.valroro.lib.pageelement

abstract class PageElement {

    interface Key {
        fun areItemsTheSame(newItem: Key): Boolean
        fun areContentsTheSame(newItem: Key): Boolean
    }

    abstract val key: Key

    fun resolveViewType(viewHolderTypeFactory: PageElementViewHolderFactory): Int? {
        return viewHolderTypeFactory.getViewType(this)
    }
}
