package uk.co.valroro.gcm

import io.reactivex.subjects.PublishSubject
import javax.inject.Singleton
import uk.co.valroro.feature.deeplink.DeepLinkArguments

@Singleton
class PushNotificationsRepository {
    /**
     * A PublishSubject replays nothing, so only subscribers present at publish time receive the
     * arguments.
     */
    private var subject: PublishSubject<DeepLinkArguments> = PublishSubject.create()

    fun getSubject(): PublishSubject<DeepLinkArguments> = subject

    fun publish(args: DeepLinkArguments) {
        subject.onNext(args)
    }
}
