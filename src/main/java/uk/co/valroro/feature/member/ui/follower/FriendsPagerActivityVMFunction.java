/*
 * One-argument function bound to a FriendsPagerActivityVM. It casts its argument and passes it to
 * one of six static view-model handlers picked by id: a Throwable for id 0 and the default, an
 * Account for 1, a Friend for 2, and an EndlessList for 3 and 4.
 */
package uk.co.valroro.feature.member.ui.follower;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.Friend;

public final class FriendsPagerActivityVMFunction implements Function1 {
    public final int id;
    public final FriendsPagerActivityVM viewModel;

    public FriendsPagerActivityVMFunction(FriendsPagerActivityVM friendsPagerActivityVM, int i) {
        this.id = i;
        this.viewModel = friendsPagerActivityVM;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any id outside 0 to 4 reaches onError, so the argument must then be a Throwable or the
        // cast throws ClassCastException.
        switch (this.id) {
            case 0:
                return FriendsPagerActivityVM.effectsHandler$lambda$1(this.viewModel, (Throwable) obj);
            case 1:
                return FriendsPagerActivityVM.effectsHandler$lambda$10(this.viewModel, (Account) obj);
            case 2:
                return FriendsPagerActivityVM.effectsHandler$lambda$9(this.viewModel, (Friend) obj);
            case 3:
                return FriendsPagerActivityVM.effectsHandler$lambda$8(this.viewModel, (EndlessList) obj);
            case 4:
                return FriendsPagerActivityVM.effectsHandler$lambda$6(this.viewModel, (EndlessList) obj);
            default:
                return FriendsPagerActivityVM.onError(this.viewModel, (Throwable) obj);
        }
    }
}
