/*
 * Gives MembersRepository's six completion callbacks a single RxJava Action type. The id chosen at
 * construction decides which repository method run invokes on the held repository, in the order
 * of the doOnComplete callbacks of leaveGroup, joinGroup and cancelMembershipRequest: even ids 0
 * to 4 invalidate the groups cache, and ids 1, 3 and every other id publish GroupInteraction.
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
                this.repository.invalidateGroupsCache();
                return;
            case 1:
                this.repository.publishGroupInteraction();
                return;
            case 2:
                this.repository.invalidateGroupsCache();
                return;
            case 3:
                this.repository.publishGroupInteraction();
                return;
            case 4:
                this.repository.invalidateGroupsCache();
                return;
            // Any id outside 0 to 4, such as 5, 6 or -1, ends here.
            default:
                this.repository.publishGroupInteraction();
                return;
        }
    }
}
