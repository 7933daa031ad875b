/*
 * Carries a string captured at construction into one of two MembersDirectoryVM handlers. Id 0
 * passes it with a Throwable to onConversationError, and any other id passes it with a List to
 * onUserIdsSelected.
 */
package uk.co.valroro.feature.member.ui.directory;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MembersDirectoryVMResultCallback implements Function1 {
    public final int id;
    public final MembersDirectoryVM vm;
    public final String text;

    public MembersDirectoryVMResultCallback(MembersDirectoryVM membersDirectoryVM, String str, int id) {
        this.id = id;
        this.vm = membersDirectoryVM;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int id = this.id;
        String str = this.text;
        MembersDirectoryVM membersDirectoryVM = this.vm;
        switch (id) {
            case 0:
                return MembersDirectoryVM.onConversationError(membersDirectoryVM, str, (Throwable) obj);
            // Only id 0 is singled out; ids 1 and 7, for example, both route here, so the incoming
            // value must then be a List.
            default:
                return MembersDirectoryVM.onUserIdsSelected(membersDirectoryVM, str, (List) obj);
        }
    }
}
