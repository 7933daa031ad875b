/*
 * Routes eight WallPagerImmersiveVM results through a single Function1 type. Each instance binds
 * the view model and a case number, and invoke() casts the incoming value to that case's type
 * before passing both to the matching static handler and returning its result. Cases 0 and 2 both
 * take a Throwable, so swapping those two indexes still runs but sends the error to the other
 * handler.
 */
package uk.co.valroro.feature.post.ui.immersive;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.disciple.core.kernel.model.value.BasicError;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse;

public final class ImmersiveViewModelAction implements Function1 {

    public final int caseIndex;

    public final WallPagerImmersiveVM viewModel;

    public ImmersiveViewModelAction(WallPagerImmersiveVM viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        // caseIndex selects which view model callback this shared class stands for
        switch (caseIndex) {
            case 0:
                return WallPagerImmersiveVM.onGroupRequestError(viewModel, (Throwable) o);
            case 1:
                return WallPagerImmersiveVM.onGroupReceived(viewModel, (Group) o);
            case 2:
                return WallPagerImmersiveVM.onPublishThrowable(viewModel, (Throwable) o);
            case 3:
                return WallPagerImmersiveVM.onMembershipRequestsReceived(viewModel, (GroupMembershipRequestsResponse) o);
            case 4:
                return WallPagerImmersiveVM.onPublishError(viewModel, (BasicError) o);
            case 5:
                return WallPagerImmersiveVM.onGroupKeyUpdated(viewModel, (String) o);
            case 6:
                return WallPagerImmersiveVM.onToVerticalPosts(viewModel, (EndlessList.Ready) o);
            // Index 7 and above, and negatives, reach this branch, which needs a List argument;
            // the raw cast does not check the element types.
            default:
                return WallPagerImmersiveVM.onPostGroupsReceived(viewModel, (List) o);
        }
    }
}
