/*
 * Asks the server to create a payment lock when the configuration enables the feature, and
 * otherwise returns a lock built locally. A newly created lock is passed to PaymentLockStorage so
 * that later conflicts can be matched against it. A 409 reply is turned into an Existing state
 * that carries the server's lock and whether it matches the stored one.
 */
package uk.co.valroro.feature.purchase.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import io.reactivex.Single
import java.io.InputStreamReader
import java.time.OffsetDateTime
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock
import uk.co.valroro.feature.purchase.domain.PaymentLock

class NetworkCreatePaymentLock @Inject constructor(
    retrofit: Retrofit,
    private val gson: Gson,
    private val storage: PaymentLockStorage,
    private val getConfiguration: GetConfiguration
) : CreatePaymentLock {

    private val api = retrofit.create(PaywallLockApi::class.java)

    override operator fun invoke(): Single<CreatePaymentLock.State> {
        // Only the first configuration value is used. If the configuration stream completes
        // without emitting one, firstOrError ends the result with NoSuchElementException.
        return getConfiguration()
                .take(1)
                .firstOrError()
                .flatMap {
                    when(it.paywallLockEnabled) {
                        false -> createDummyLock()
                        true -> createRemoteLock()
                    }
                }
    }

    /**
     * No request is made and nothing is stored, so this lock exists only in the returned state,
     * stamped with the current time.
     */
    private fun createDummyLock(): Single<CreatePaymentLock.State> {
        return Single.just(
                CreatePaymentLock.State.New(
                        lock = PaymentLock(
                                "0",
                                OffsetDateTime.now().toString(),
                                "Android",
                                "Dummy device summary")))
    }

    /**
     * The lock is saved only on success, after the mapping to New, and the storage decides whether
     * to keep it. Any error other than an HTTP 409 passes through to the caller unchanged.
     */
    private fun createRemoteLock(): Single<CreatePaymentLock.State> {
        return api.createPaymentLock(PaymentTicketDataDto.createForDevice())
                .map<CreatePaymentLock.State> { CreatePaymentLock.State.New(it.toPaymentLock()) }
                .doOnSuccess { storage.saveLock(it.lock) }
                .onErrorResumeNext { e ->
                    // A 409 response carries the lock that already exists
                    fun parseConflict(e: HttpException): Single<CreatePaymentLock.State> {
                        fun HttpException.getBody(): ResponseBody {
                            // Without an error body the existing lock cannot be read, so this
                            // throws, and the returned Single ends with an error instead of a
                            // state.
                            return response()?.errorBody() ?: throw IllegalArgumentException("missing error body for 409 response, can not parse lock")
                        }

                        val lock = e.getBody()
                                .let {
                                    gson.fromJson(JsonReader(InputStreamReader(it.byteStream())), TypeToken.get(PaymentTicketResponseDto::class.java))
                                            .toPaymentLock()
                                }
                        // The lock counts as ours only when its id equals the saved one and
                        // isAndroid() holds. For example, a lock whose id matches but whose
                        // isAndroid() is false gives isOurs = false.
                        val isOurs = storage.isSameLock(lock) && lock.isAndroid()

                        return Single.just(CreatePaymentLock.State.Existing(lock, isOurs))
                    }

                    if (e is HttpException && e.code() == 409) parseConflict(e) else Single.error(e)
                }
    }

}
