/*
 * Puts ten static response mappers of MembersRepository behind a single Function1 type, so one
 * class can serve as any of those mapping callbacks. The id fixed at construction selects the
 * mapper that invoke calls. The untyped argument is cast to the DTO type that mapper expects and
 * passed along with the held repository. Ids 0 through 8 each have their own case, and every other
 * id goes to mapGroupMembersResponse.
 */
package uk.co.valroro.feature.group.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.data.GetMembersResponseDto;
import uk.co.valroro.feature.group.data.GroupMembershipRequestResponseDto;
import uk.co.valroro.feature.group.data.SearchMembersResponseDto;

// Dispatches to one of the repository's response mapping lambdas, selected by id.
public final class MembersRepositoryFunction implements Function1 {
    /**
     * Both fields are public and final, so the chosen mapper and repository cannot change after
     * construction.
     */
    public final int id;
    public final MembersRepository repository;

    public MembersRepositoryFunction(MembersRepository membersRepository, int i) {
        this.id = i;
        this.repository = membersRepository;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each cast is checked only at run time. Pairing an id with the wrong DTO, such as id 7
        // with a GetMembersResponseDto, throws ClassCastException instead of mapping.
        switch (this.id) {
            case 0:
                return MembersRepository.mapApprovedMembershipRequest(this.repository, (GetMembersResponseDto) obj);
            case 1:
                return MembersRepository.mapDeclinedMembershipRequest(this.repository, (GroupMembershipRequestResponseDto) obj);
            case 2:
                return MembersRepository.mapNewMembershipRequestsCount(this.repository, (GroupMembershipRequestResponseDto) obj);
            case 3:
                return MembersRepository.mapApprovedMembershipRequests(this.repository, (GetMembersResponseDto) obj);
            case 4:
                return MembersRepository.mapNewMembersSearch(this.repository, (GetMembersResponseDto) obj);
            case 5:
                return MembersRepository.mapDeclinedAllMemberships(this.repository, (GetMembersResponseDto) obj);
            case 6:
                return MembersRepository.mapNewMembers(this.repository, (GetMembersResponseDto) obj);
            case 7:
                return MembersRepository.mapSearchedMembers(this.repository, (SearchMembersResponseDto) obj);
            case 8:
                return MembersRepository.mapMembersResponse(this.repository, (GetMembersResponseDto) obj);
            // Example: id 9 and id -1 both reach this branch. An out-of-range id is never
            // rejected; it is mapped as a group members response.
            default:
                return MembersRepository.mapGroupMembersResponse(this.repository, (GetMembersResponseDto) obj);
        }
    }
}
