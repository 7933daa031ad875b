/*
 * Bundles three single-argument callbacks over one NetworkCreatePaymentLock into one Function1
 * class and chooses among them by the integer passed at construction. invoke casts its argument to
 * the type that branch expects and forwards it, with the stored lock, to a static method on
 * NetworkCreatePaymentLock.
 */
package uk.co.valroro.feature.purchase.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock;

public final class CreatePaymentLockMapper implements Function1 {
    /**
     * Kind 0 takes a Configuration and kind 1 takes a CreatePaymentLock.State. Any other value
     * takes a Throwable. If the argument has the wrong type for the chosen kind, invoke throws
     * ClassCastException.
     */
    public final int kind;
    public final NetworkCreatePaymentLock lock;

    public CreatePaymentLockMapper(NetworkCreatePaymentLock networkCreatePaymentLock, int i) {
        this.kind = i;
        this.lock = networkCreatePaymentLock;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        NetworkCreatePaymentLock createPaymentLock = this.lock;
        switch (i) {
            case 0:
                return NetworkCreatePaymentLock.selectCreateSource(createPaymentLock, (Configuration) obj);
            case 1:
                return NetworkCreatePaymentLock.storeLockState(createPaymentLock, (CreatePaymentLock.State) obj);
            default:
                return NetworkCreatePaymentLock.resumeOnConflict(createPaymentLock, (Throwable) obj);
        }
    }
}
