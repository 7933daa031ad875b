/*
 * Implements RequestTrash over a CompositeDisposable supplied by the caller rather than created
 * here.
 */
package uk.co.valroro.feature.post.ui.common

import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash

class SuppliedRequestTrash(override val trash: CompositeDisposable): RequestTrash
