/*
 * Implements RequestTrash with a CompositeDisposable that each instance creates itself.
 */
package uk.co.valroro.feature.post.ui.common

import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash

class OwnedRequestTrash: RequestTrash {
  override val trash = CompositeDisposable()
}
