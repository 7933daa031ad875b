package uk.co.valroro.feature.account.ui.deleteaccount;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.domain.GroupsRepository;
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogExt;
import uk.co.valroro.feature.iap.ui.InAppProductPurchase;
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamFragment;
import uk.co.valroro.feature.member.ui.follower.FriendRequestDialog;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment;
import uk.co.valroro.lib.billingclient.RxBillingErrorExt;
import uk.co.valroro.lib.view.ImmersiveModeController;

public final class DialogCallback implements Function1 {
    // Selects which target this shared function forwards to.
    public final int which;
    public final Function0 callback;

    /**
     * The cases reach into group, purchase, live stream, member, video, billing and view code.
     * Renumbering an index changes behaviour for every site that constructs this class with it.
     */
    public DialogCallback(int which, Function0 callback) {
        this.which = which;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The index fixes the argument type. 0 runs the callback whatever the argument (the
        // clicked dialog), 3, 4 and 5 take a DialogInterface, 1 and 6 a Throwable, 2 an
        // InAppProductPurchase, and any other value a Long. Any other type fails the cast.
        switch (which) {
            case 0:
                return callback.invoke();
            case 1:
                return GroupsRepository.handleError((Throwable) obj, callback);
            case 2:
                return BuyInAppProductDialogExt.onPurchase(callback, (InAppProductPurchase) obj);
            case 3:
                return LiveStreamFragment.onDialogClick(callback, (DialogInterface) obj);
            case 4:
                return FriendRequestDialog.onDialogClick(callback, (DialogInterface) obj);
            case 5:
                return PostVideoPlayerFragment.onDialogClick(callback, (DialogInterface) obj);
            case 6:
                return RxBillingErrorExt.handleError((Throwable) obj, callback);
            default:
                return ImmersiveModeController.onTick(callback, (Long) obj);
        }
    }
}
