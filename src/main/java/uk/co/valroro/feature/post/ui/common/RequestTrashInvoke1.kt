package uk.co.valroro.feature.post.ui.common

import io.reactivex.disposables.CompositeDisposable

/**
 * The caller supplies the disposables, so their owner decides when they are cleared.
 */
class RequestTrashInvoke1(override val disposables: CompositeDisposable): RequestTrash
