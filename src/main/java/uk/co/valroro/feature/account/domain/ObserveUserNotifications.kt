/*
 * Invokable contract whose call returns an Observable of UserNotifications values.
 */
package uk.co.valroro.feature.account.domain

import io.reactivex.Observable

interface ObserveUserNotifications {
    operator fun invoke(): Observable<UserNotifications>
}
