/*
 * Bundles the arguments of one of two deferred operations so they can be run later as a Callable,
 * for example by an executor. The constructor only stores four untyped slots and a selector.
 * call() casts the slots to the types the chosen operation needs, forwards them to a static method
 * on NetworkGetEvent or ArchiveItemDownloader, and returns that method's result.
 */
package uk.co.valroro.feature.event.data;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import uk.co.valroro.feature.folder.data.ArchiveItemDownloader;
import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.image.domain.ImageVersion;
import uk.co.valroro.feature.paywall.domain.Paywall;

public final class DeferredResultCallable implements Callable {
    public final Object primary;
    // 0 builds an event from a response; any other value downloads an image version.
    public final int kind;
    public final Object secondary;
    public final Object receiver;
    public final Object extra;

    public DeferredResultCallable(Object primary, Object secondary, Object receiver, Object extra, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.receiver = receiver;
        this.extra = extra;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // The casts happen here, not in the constructor, so a slot of the wrong type only shows up
        // as a ClassCastException when call() runs.
        switch(kind) {
            case 0:
                NetworkGetEvent networkGetEvent = (NetworkGetEvent) receiver;
                Paywall paywall = (Paywall) extra;
                return NetworkGetEvent.buildEvent((EventResponseDto) primary, (Set)secondary, networkGetEvent, paywall);
            default:
                ArchiveItemDownloader downloader = (ArchiveItemDownloader) receiver;
                String name = (String) extra;
                return ArchiveItemDownloader.downloadImageVersion((ImageVersion) primary, (Image) secondary, downloader, name);
        }
    }
}
