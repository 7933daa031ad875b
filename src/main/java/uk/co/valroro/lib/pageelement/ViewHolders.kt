/*
 * Combines registered view holder factories in the order they were added: for both view type
 * lookup and holder creation, the first factory returning non-null wins, and baseFactory answers
 * when none does.
 */
package uk.co.valroro.lib.pageelement

import android.view.View

class ViewHolders : PageElementViewHolderFactory {
    private val factories = mutableListOf<PageElementViewHolderFactory>()
    private val baseFactory = BasePageElementViewHolderFactory()

    override fun <Model : PageElement> createViewHolder(parent: View, viewType: Int): PageElementViewHolder<Model> {
        factories.forEach { factory ->
            factory.createViewHolder<Model>(parent, viewType)?.let { return it }
        }

        return baseFactory.createViewHolder(parent, viewType)
    }

    override fun getViewType(item: PageElement): Int {
        factories.forEach { factory ->
            factory.getViewType(item)?.let { return it }
        }

        return baseFactory.getViewType(item)
    }

    /**
     * Later additions are consulted only after every earlier factory has declined.
     */
    fun addFactory(holderFactory: PageElementViewHolderFactory) {
        factories += holderFactory
    }
}
