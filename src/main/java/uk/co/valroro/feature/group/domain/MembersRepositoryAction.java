/*
 * Gives MembersRepository's six completion callbacks a single RxJava Action type. The id chosen at
 * construction decides which static repository method run invokes with the held repository. Ids 0
 * to 4 map to specific callbacks, and every other id runs onMembershipRequestDeclineComplete.
 */
package uk.co.valroro.feature.group.domain;

import io.reactivex.functions.Action;

// Dispatches to one of the repository's completion lambdas, selected by id.
public final class MembersRepositoryAction implements Action {
    public final int id;
    public final MembersRepository repository;

    public MembersRepositoryAction(MembersRepository membersRepository, int i) {
        this.id = i;
        this.repository = membersRepository;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        // run takes no input, so unlike MembersRepositoryFunction there is no cast that can fail;
        // its only effect is the selected repository call.
        switch (this.id) {
            case 0:
                MembersRepository.onAllMembershipsDeclined(this.repository);
                return;
            case 1:
                MembersRepository.onMembershipRequestApproved(this.repository);
                return;
            case 2:
                MembersRepository.onMembershipRequestDeclined(this.repository);
                return;
            case 3:
                MembersRepository.onMembershipRequestsApproved(this.repository);
                return;
            case 4:
                MembersRepository.onMembershipRequestApprovalComplete(this.repository);
                return;
            // Any id outside 0 to 4, such as 5, 6 or -1, ends here.
            default:
                MembersRepository.onMembershipRequestDeclineComplete(this.repository);
                return;
        }
    }
}
