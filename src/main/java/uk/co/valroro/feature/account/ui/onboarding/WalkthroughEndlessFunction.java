/*
 * Packs four unrelated one-argument callbacks into one Function1. Each callback captures a
 * receiver, an argument and an int number. The four are a walkthrough mark-as-seen callback fed a
 * WalkthroughContext, a posts page callback fed an EndlessList, and article and folder searches
 * each fed a Paywall.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl;
import uk.co.valroro.feature.account.domain.onboarding.WalkthroughContext;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.search.data.NetworkSearchArticles;
import uk.co.valroro.feature.search.data.NetworkSearchFolders;

public final class WalkthroughEndlessFunction implements Function1 {
    // Selects which callback this instance forwards to.
    public final int kind;
    public final Object receiver;
    /**
     * Passed unchanged to every callee. It is the third parameter for kinds 0, 2 and 3 and the
     * first parameter for kind 1.
     */
    public final int number;
    public final Object argument;

    /**
     * Parameter order differs from field order: obj becomes receiver, i becomes number and i2
     * selects kind.
     */
    public WalkthroughEndlessFunction(Object obj, int i, int i2, Object obj2) {
        this.kind = i2;
        this.receiver = obj;
        this.argument = obj2;
        this.number = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 casts receiver to WalkthroughStepUI and argument to WalkthroughViewModel,
                // so the view model sits in argument here rather than in receiver.
                return WalkthroughViewModel.onMarkAsSeenSuccessCallback((WalkthroughStepUI) this.receiver, (WalkthroughViewModel) this.argument, this.number, (WalkthroughContext) obj);
            case 1:
                return PostsRepository.onWallPageReady(this.number, (EndlessListManagerImpl) this.receiver, (PostsRepository) this.argument, (EndlessList) obj);
            case 2:
                return NetworkSearchArticles.searchWithOwnedProducts((NetworkSearchArticles) this.receiver, (String) this.argument, this.number, (Paywall) obj);
            default:
                return NetworkSearchFolders.searchFoldersSource((NetworkSearchFolders) this.receiver, (String) this.argument, this.number, (Paywall) obj);
        }
    }

    /**
     * Typed shortcut that fixes kind to 1. Because the parameter types match what the kind-1 case
     * casts to, those casts always succeed.
     */
    public WalkthroughEndlessFunction(int i, EndlessListManagerImpl endlessListManagerImpl, PostsRepository postsRepository) {
        this.kind = 1;
        this.number = i;
        this.receiver = endlessListManagerImpl;
        this.argument = postsRepository;
    }
}
