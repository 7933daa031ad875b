package uk.co.valroro.feature.paywall.data

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Multicasts an asynchronous operation. That is, if an operation is being execute multiple times
 * concurrently, it will combine calls into a single outbound request and an inbound response
 * combined with [windowDuration] portion of time.
 * The assumption is that the producer function is passed to the [multicast].
 */
internal class MulticastOperation<T>(
    private val originFunction: () -> Single<T>,
    windowDuration: Long,
    timeUnit: TimeUnit,
) : () -> Single<T> {

    private val requestSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * A BehaviorSubject replays its latest result to each new subscriber; a caller keeps a
     * replayed success, but a failure only from the operation started in the current window.
     */
    private val resultSubject: BehaviorSubject<Result<T>> = BehaviorSubject.create()
    @Volatile private var generation = 0L
    @Volatile private var resultGeneration = 0L
    private var subscription: Disposable = Disposables.disposed()

    init {
        // Only the first request id in each window passes, and callers in that window share the
        // operation it starts. A request passing in a later window makes switchMapSingle dispose
        // any operation still running, whose result is then never emitted.
        subscription = requestSubject
            // Log request
            .doOnNext { logRequest(it) }
            // Request will be sent in one window
            .throttleFirst(windowDuration, timeUnit)
            .doOnNext { generation++; logReceived(it) }
            // Map to single
            .switchMapSingle { requestId: String ->
                executeOperation(this, requestId)
            }
            // Log errors, if there's anything anyway
            .doOnError { logProcessingError(it) }
            // Keep stream operating, if error is thrown
            .onErrorResumeNext { _: Throwable -> Observable.just(newRequestId()) }
            .subscribeBy(
                onError = { logRecoveryError(it) }
            )
    }

    /**
     * Subscribing triggers a new request; take(1) ends the call at the first result, and a failure
     * Result is turned back into an error.
     */
    override fun invoke(): Single<T> {
        Timber.d("Was called $this")
        return resultSubject
            .doOnSubscribe { pushNewRequest(this, it) }
            .filter { it.isSuccess || resultGeneration == generation }
            .take(1)
            .firstOrError()
            .flatMap(unwrapResult)
            .doOnError { logError(it) }
    }

    /**
     * Time plus a random UUID, used only to tell requests apart in the logs.
     */
    private fun newRequestId(): String {
        return "${System.currentTimeMillis()} ${UUID.randomUUID()}"
    }

    private fun logRequest(id: String) {
        Timber.d("Requesting resource id=$id")
    }

    private fun logReceived(id: String) {
        Timber.d("Received resource id=$id")
    }

    private val pushNewRequest: (
        MulticastOperation<T>,
        Disposable
    ) -> Unit = { operation, _ ->
        operation.requestSubject.onNext(newRequestId())
    }

    private val emitResult: (
        MulticastOperation<T>,
        Result<T>,
    ) -> Unit = { operation, result ->
        operation.resultSubject.onNext(result)
    }

    /**
     * Failures become Result values, so this Single never errors and the request stream keeps
     * running.
     */
    private val executeOperation: (
        MulticastOperation<T>,
        String
    ) -> Single<String> = { operation, requestId: String ->
        val gen = operation.generation
        operation.originFunction()
            .doOnSubscribe { logExecuting(requestId, it) }
            .doOnSuccess { logSucceeded(requestId, it) }
            .doOnError { logExecutionFailure(requestId, it) }
            .map(toSuccessResult)
            .onErrorResumeNext(toFailureResult)
            .doOnSuccess { operation.resultGeneration = gen; emitResult(operation, it) }
            .map(keepId(requestId))
    }

    private fun logProcessingError(e: Throwable) {
        Timber.e(e, "Failed processing request")
    }

    private val toSuccessResult: (T) -> Result<T> = {
        Result.success(it)
    }

    // Failures travel as results so that the request stream keeps running
    private val toFailureResult: (Throwable) -> Single<Result<T>> = {
        Single.just(Result.failure(it))
    }

    private val logSucceeded: (
        requestId: String,
        value: T
    ) -> Unit = { requestId, _ ->
        Timber.d("Succeed to execute operation for resource id=$requestId")
    }

    private val logExecuting: (
        requestId: String,
        disposable: Disposable
    ) -> Unit = { requestId, _ ->
        Timber.d("Executing operation for resource id=$requestId")
    }

    private val unwrapResult: (Result<T>) -> Single<T> = {
        it.fold(
            onSuccess = { n -> Single.just(n) },
            onFailure = { e -> Single.error(e) }
        )
    }

    private val logExecutionFailure: (
        requestId: String,
        t: Throwable
    ) -> Unit = { requestId, t ->
        Timber.d("Failed to execute operation for resource id=$requestId")
    }

    private fun logError(e: Throwable) {
        Timber.d(e, "Multicasting yields error")
    }

    private fun logRecoveryError(it: Throwable) {
        Timber.e(it, "Failed to recover")
    }

    /**
     * Returns the id it was built with and ignores the result: keepId("a")(anyResult) is "a".
     */
    private val keepId: (String) -> (Result<T>) -> (String) = {
            t: String -> { _: Result<T> -> t }
    }
}

fun <T> (() -> Single<T>).multicast(windowDuration: Long, timeUnit: TimeUnit): () -> Single<T> {
    return MulticastOperation(this, windowDuration, timeUnit)
}
