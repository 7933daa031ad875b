/*
 * Turns a target object plus a static handler into a one-argument Function1, so many kinds of
 * callback share this one class. The constructor records the target and a selector. invoke casts
 * the target to the class the selector names, casts the input to the type that handler takes, and
 * yields the handler's result. Selectors 10 and up, including the default, all take a TypedArray
 * and call a static method on the view's own class. The lower selectors each pair a different
 * target type with a different input type.
 */
package app.dispatch2;

import android.content.res.TypedArray;
import android.graphics.Rect;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.data.CommentResponseDto;
import uk.co.valroro.feature.comment.data.CommentsResponseDto;
import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.component.folder.FolderSetImage;
import uk.co.valroro.feature.group.data.GetGroupsResponseDto;
import uk.co.valroro.feature.group.data.GroupResponseDto;
import uk.co.valroro.feature.group.data.NetworkGetGroup;
import uk.co.valroro.feature.group.data.NetworkGetGroups;
import uk.co.valroro.feature.message.data.ObserveUpdatesChannelImpl;
import uk.co.valroro.feature.message.data.SearchMentionUserImpl;
import uk.co.valroro.feature.message.data.SearchUsersResponseDto;
import uk.co.valroro.feature.post.ui.controller.PinDialog;
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget;
import uk.co.valroro.feature.preview.domain.GetLinkPreview;
import uk.co.valroro.lib.design.member.MembersGroupView;
import uk.co.valroro.lib.dialog.TextItem;
import uk.co.valroro.lib.pubnub.PubNubClient;
import uk.co.valroro.theme.widget.DView;
import uk.co.valroro.theme.widget.button.DButton;
import uk.co.valroro.theme.widget.button.DFloatingActionButton;
import uk.co.valroro.theme.widget.button.DRadioButton;
import uk.co.valroro.theme.widget.image.DAppCompatImageView;
import uk.co.valroro.theme.widget.image.DImageView;
import uk.co.valroro.theme.widget.layout.DCardView;
import uk.co.valroro.theme.widget.layout.DCollapsingToolbarLayout;
import uk.co.valroro.theme.widget.layout.DConstraintLayout;
import uk.co.valroro.theme.widget.layout.DFrameLayout;
import uk.co.valroro.theme.widget.layout.DLinearLayout;
import uk.co.valroro.theme.widget.layout.DListView;
import uk.co.valroro.theme.widget.layout.DMaterialCardView;
import uk.co.valroro.theme.widget.layout.DPagerTabStrip;
import uk.co.valroro.theme.widget.layout.DRelativeLayout;
import uk.co.valroro.theme.widget.layout.DRoundedRelativeLayout;
import uk.co.valroro.theme.widget.layout.DScrollView;
import uk.co.valroro.theme.widget.text.DAppCompatTextView;
import uk.co.valroro.theme.widget.text.DEditText;
import uk.co.valroro.theme.widget.text.DEditTextSelectable;

// Function1 bound to a target object; the selector picks the static handler on the target's class.

public final class TargetInvoker implements Function1 {
    /**
     * Typed as Object so one class serves every case. Whether the target's class matches the
     * selector is not checked until invoke runs.
     */
    public final Object target;
    /**
     * Also fixes the input type invoke expects, and nothing ties it to the target at construction.
     */
    public final int selector;

    /**
     * MappingFunction casts to this class under its selector 26 and its default arm.
     */
    public TargetInvoker(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // The default arm makes this switch expression total, so 29, negative numbers and anything
        // above 29 all treat the target as a DEditTextSelectable.
        return switch (selector) {
            case 0 -> {
                    // Cases 0 and 1 bind a response as the target and take a List as input. Case 0
                    // binds a CommentsResponseDto and case 1 a CommentResponseDto, and mixing them
                    // up throws ClassCastException.
                    CommentsResponseDto response = (CommentsResponseDto) this.target;
                    List comments = (List) value;
                    yield CommentsRepository.replaceCommentListStep(response, comments);
                }
            case 1 -> {
                    CommentResponseDto response = (CommentResponseDto) this.target;
                    List comments = (List) value;
                    yield CommentsRepository.replaceFirstComment(response, comments);
                }
            case 2 -> {
                    // Cases 2 to 6 each pair a different target type with a different input type,
                    // and no two of them share a handler.
                    FolderSetImage image = (FolderSetImage) this.target;
                    Rect bounds = (Rect) value;
                    yield FolderSetImage.placeholderFor(image, bounds);
                }
            case 3 -> {
                    NetworkGetGroup group = (NetworkGetGroup) this.target;
                    GroupResponseDto response = (GroupResponseDto) value;
                    // Unlike the neighbouring cases, this one passes the input value first and the
                    // bound target second.
                    yield NetworkGetGroup.toMaybeSource(response, group);
                }
            case 4 -> {
                    NetworkGetGroups groups = (NetworkGetGroups) this.target;
                    GetGroupsResponseDto response = (GetGroupsResponseDto) value;
                    // Case 4 passes the target first, in the usual order, unlike case 3 just
                    // above.
                    yield NetworkGetGroups.toPage(groups, response);
                }
            case 5 -> {
                    ObserveUpdatesChannelImpl channel = (ObserveUpdatesChannelImpl) this.target;
                    ObserveUpdatesChannelImpl.StartupDto startup = (ObserveUpdatesChannelImpl.StartupDto) value;
                    // StartupDto is a nested type of ObserveUpdatesChannelImpl, so here the target
                    // and the input come from the same class.
                    yield ObserveUpdatesChannelImpl.startupChannelEvents(channel, startup);
                }
            case 6 -> {
                    SearchMentionUserImpl search = (SearchMentionUserImpl) this.target;
                    SearchUsersResponseDto response = (SearchUsersResponseDto) value;
                    yield SearchMentionUserImpl.toFriends(search, response);
                }
            case 7 -> {
                    PinDialog dialog = (PinDialog) this.target;
                    TextItem item = (TextItem) value;
                    // Cases 7 and 8 take a TextItem and a MembersGroupView.Cell as input, passing
                    // the bound PinDialog or MembersCardWidget first.
                    yield PinDialog.onItemSelected(dialog, item);
                }
            case 8 -> {
                    MembersCardWidget widget = (MembersCardWidget) this.target;
                    MembersGroupView.Cell cell = (MembersGroupView.Cell) value;
                    yield MembersCardWidget.onCellClicked(widget, cell);
                }
            case 9 -> {
                    GetLinkPreview linkPreview = (GetLinkPreview) this.target;
                    PubNubClient.Event.Message message = (PubNubClient.Event.Message) value;
                    // The input type is the same PubNubClient.Event.Message as in
                    // PubNubEventInvoker's non-zero branch, but here it is bound to a
                    // GetLinkPreview instead of a repository.
                    yield GetLinkPreview.messageToPreviewMaybe(linkPreview, message);
                }
            case 10 -> {
                    // From here on every case takes a TypedArray and only the target cast differs.
                    // The target is cast first, so a wrong selector fails on the view cast before
                    // the input is touched.
                    DView view = (DView) this.target;
                    // This invoker neither reads nor recycles the TypedArray. Android requires a
                    // TypedArray to be recycled after use, and that is left to the handler or the
                    // caller.
                    TypedArray attributes = (TypedArray) value;
                    yield DView.applyAttributes(view, attributes);
                }
            // Handler names vary by view class. applyAttributes serves DView, DPagerTabStrip,
            // DRelativeLayout, DRoundedRelativeLayout and DScrollView; bindAttributes serves cases
            // 11 to 22; readAttributes serves the text views from case 27 on.
            case 11 -> {
                    DButton view = (DButton) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DButton.bindAttributes(view, attributes);
                }
            case 12 -> {
                    DFloatingActionButton view = (DFloatingActionButton) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DFloatingActionButton.bindAttributes(view, attributes);
                }
            case 13 -> {
                    DRadioButton view = (DRadioButton) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DRadioButton.bindAttributes(view, attributes);
                }
            case 14 -> {
                    DAppCompatImageView view = (DAppCompatImageView) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DAppCompatImageView.bindAttributes(view, attributes);
                }
            case 15 -> {
                    DImageView view = (DImageView) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DImageView.bindAttributes(view, attributes);
                }
            case 16 -> {
                    DCardView view = (DCardView) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DCardView.bindAttributes(view, attributes);
                }
            case 17 -> {
                    DCollapsingToolbarLayout view = (DCollapsingToolbarLayout) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DCollapsingToolbarLayout.bindAttributes(view, attributes);
                }
            case 18 -> {
                    DConstraintLayout view = (DConstraintLayout) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DConstraintLayout.bindAttributes(view, attributes);
                }
            case 19 -> {
                    DFrameLayout view = (DFrameLayout) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DFrameLayout.bindAttributes(view, attributes);
                }
            case 20 -> {
                    DLinearLayout view = (DLinearLayout) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DLinearLayout.bindAttributes(view, attributes);
                }
            case 21 -> {
                    DListView view = (DListView) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DListView.bindAttributes(view, attributes);
                }
            case 22 -> {
                    DMaterialCardView view = (DMaterialCardView) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DMaterialCardView.bindAttributes(view, attributes);
                }
            case 23 -> {
                    DPagerTabStrip view = (DPagerTabStrip) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DPagerTabStrip.applyAttributes(view, attributes);
                }
            case 24 -> {
                    DRelativeLayout view = (DRelativeLayout) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DRelativeLayout.applyAttributes(view, attributes);
                }
            case 25 -> {
                    DRoundedRelativeLayout view = (DRoundedRelativeLayout) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DRoundedRelativeLayout.applyAttributes(view, attributes);
                }
            case 26 -> {
                    DScrollView view = (DScrollView) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DScrollView.applyAttributes(view, attributes);
                }
            case 27 -> {
                    DAppCompatTextView view = (DAppCompatTextView) this.target;
                    TypedArray attributes = (TypedArray) value;
                    // Cases 27, 28 and the default each call readAttributes on a different class,
                    // so each class has its own static method of that name.
                    yield DAppCompatTextView.readAttributes(view, attributes);
                }
            case 28 -> {
                    DEditText view = (DEditText) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DEditText.readAttributes(view, attributes);
                }
            // The last view type sits in the default arm, so a new type needs its own case number.
            // Moving DEditTextSelectable out of the default changes what unknown selectors do, and
            // renumbering existing cases changes what every selector already in use runs.
            default -> {
                    DEditTextSelectable view = (DEditTextSelectable) this.target;
                    TypedArray attributes = (TypedArray) value;
                    yield DEditTextSelectable.readAttributes(view, attributes);
                }
        };
    }

}
