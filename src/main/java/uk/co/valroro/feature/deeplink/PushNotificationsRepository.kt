/*
 * Relays deep-link arguments from publishers to subscribers through one shared PublishSubject, so
 * subscribers receive only arguments published after they subscribe.
 */
package uk.co.valroro.feature.deeplink

import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PushNotificationsRepository @Inject constructor() {
    private var subject: PublishSubject<DeepLinkArguments> = PublishSubject.create()

    fun observePushNotifications(): PublishSubject<DeepLinkArguments> = subject

    fun publish(args: DeepLinkArguments) {
        subject.onNext(args)
    }
}
