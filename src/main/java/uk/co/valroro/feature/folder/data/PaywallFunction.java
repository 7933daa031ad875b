/*
 * Turns a Paywall into the result of one of three repository helpers, each receiving the captured
 * Single and repository alongside it. Kind 0 picks the product flat-map helper, 1 the paywall
 * single helper, and any other value the paywall result helper.
 */
package uk.co.valroro.feature.folder.data;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

public final class PaywallFunction implements Function1 {
    public final int type;
    public final Single single;
    public final ArchiveRepository repository;

    /**
     * Fixes the kind at 0, so instances built this way always run the product flat-map helper; its
     * parameters come Single first, unlike the three-argument form.
     */
    public PaywallFunction(Single single, ArchiveRepository archiveRepository) {
        this.type = 0;
        this.single = single;
        this.repository = archiveRepository;
    }

    /**
     * Repository comes first here and the kind is free, so every value other than 0 and 1 reaches
     * the result helper.
     */
    public PaywallFunction(ArchiveRepository archiveRepository, Single single, int type) {
        this.type = type;
        this.repository = archiveRepository;
        this.single = single;
    }

    @Override
    public final Object invoke(Object object) {
        Single single = this.single;
        Paywall paywall = (Paywall)object;
        switch (this.type) {
            case 0:
                return ArchiveRepository.delegateFlatMapProducts(single, this.repository, paywall);
            case 1:
                return ArchiveRepository.delegatePaywallSingle(single, this.repository, paywall);
            default:
                return ArchiveRepository.delegatePaywallResult(single, this.repository, paywall);
        }
    }
}
