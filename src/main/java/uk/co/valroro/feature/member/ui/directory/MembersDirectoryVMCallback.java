/*
 * Feeds results back into MembersDirectoryVM. With id 0, the incoming Long is wrapped in a
 * SingleUseEvent and posted to the VM's mutable conversation ids. With any other id, the next page
 * URL is stored from a MembersSearchResponse.
 */
package uk.co.valroro.feature.member.ui.directory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.data.MembersSearchResponse;
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent;

public final class MembersDirectoryVMCallback implements Function1 {
    public final int id;
    public final MembersDirectoryVM vm;

    public MembersDirectoryVMCallback(MembersDirectoryVM membersDirectoryVM, int id) {
        this.id = id;
        this.vm = membersDirectoryVM;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int id = this.id;
        MembersDirectoryVM membersDirectoryVM = this.vm;
        if (id == 0) {
            membersDirectoryVM.getMutableConversationIds().postValue(new SingleUseEvent<>((Long) obj));
            // Both branches return Unit because Function1 has to return a value even when the
            // callback only has side effects.
            return Unit.INSTANCE;
        }
        membersDirectoryVM.storeNextPageUrl((MembersSearchResponse) obj);
        return Unit.INSTANCE;
    }
}
