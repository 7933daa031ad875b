package uk.co.valroro.feature.post.ui.common

import io.reactivex.disposables.CompositeDisposable

class RequestTrashInvoke2: RequestTrash {
  /**
   * Each instance owns a fresh CompositeDisposable, shared with nothing else.
   */
  override val disposables = CompositeDisposable()
}
