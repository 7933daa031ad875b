/*
 * Captures a Single, an ArchiveRepository and a Paywall and, when applied to an OwnedProductsDto,
 * hands all four to one of two static ArchiveRepository methods.
 */
package uk.co.valroro.feature.folder.data;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.data.OwnedProductsDto;
import uk.co.valroro.feature.paywall.domain.Paywall;

public final class OwnedProductsFunction implements Function1 {

    public final int kind;
    public final Single single;
    public final ArchiveRepository repository;
    public final Paywall paywall;

    /**
     * Putting the Single first selects kind 1; the repository-first constructor selects kind 0, so
     * only parameter order tells the two apart.
     */
    public OwnedProductsFunction(Single single, ArchiveRepository archiveRepository, Paywall paywall) {
        this.kind = 1;
        this.single = single;
        this.repository = archiveRepository;
        this.paywall = paywall;
    }

    public OwnedProductsFunction(ArchiveRepository archiveRepository, Single single, Paywall paywall) {
        this.kind = 0;
        this.repository = archiveRepository;
        this.single = single;
        this.paywall = paywall;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches pass the same arguments in the same order and differ only in the target
        // method; an argument that is not an OwnedProductsDto fails the cast.
        switch (this.kind) {
            case 0:
                return ArchiveRepository.delegateOwnedPage(this.single, this.repository, this.paywall, (OwnedProductsDto) obj);
            default:
                return ArchiveRepository.delegateMapPage(this.single, this.repository, this.paywall, (OwnedProductsDto) obj);
        }
    }
}
