/*
 * A list item model, identified by the entity it exposes.
 */
package uk.co.valroro.feature.post.ui.widgets.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

interface ViewModelWrap {

  val viewModel: WithEntityId
}
