/*
 * Binds an already inflated view tree whose root is a CoordinatorLayout, keeping a final, non-null
 * reference to each required child so callers can use them without their own id lookups. The
 * static bind method is the entry point. It looks up every child by resource id in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException that names that id.
 * Otherwise it hands all the views to the constructor, which only stores them. getRoot returns the
 * view given to bind, and the binding keeps no other state.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.ButtonOverlayProgressLayout;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.lib.design.member.MemberAvatarView;
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers;
import uk.co.valroro.view.DiscipleRecyclerView;
import uk.co.valroro.widgets.account.BadgesSectionWidget;
import uk.co.valroro.widgets.account.CustomFieldsWidget;

/**
 * Every field is final and set once in the constructor, so a binding always reflects the view tree
 * it was bound to and never points at views from another inflation.
 */
public final class FragmentFriendFeedBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout; getRoot returns it, and the
     * coordinatorLayout field refers to this same object.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final BadgesSectionWidget badgesSection;

    @NonNull
    public final BannerAnchorLayout bannerAnchor;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Not a looked-up child: bind fills it by casting the root view, so it is identical to
     * rootView, while the CoordinatorLayout found by id below the root is footerCoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final CustomFieldsWidget customFields;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final MaterialButton firstActionButton;

    @NonNull
    public final MaterialButton fourthActionButton;

    @NonNull
    public final CoordinatorLayout footerCoordinatorLayout;

    @NonNull
    public final Flow flowLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final MemberAvatarView memberAvatar;

    @NonNull
    public final ButtonOverlayProgressLayout primaryProgressButton;

    @NonNull
    public final ProfileHeaderNumbers profileHeaderNumbers;

    @NonNull
    public final ButtonOverlayProgressLayout quaternaryProgressButton;

    @NonNull
    public final ButtonOverlayProgressLayout quinaryProgressButton;

    @NonNull
    public final DiscipleRecyclerView recyclerView;

    @NonNull
    public final ButtonOverlayProgressLayout secondaryProgressButton;

    @NonNull
    public final MaterialButton secondActionButton;

    @NonNull
    public final MaterialButton sixthActionButton;

    @NonNull
    public final MaterialButton fifthActionButton;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final AppToolbar toolbar;

    /**
     * A second AppBarLayout, found under a different id from appBarLayout; both fields have the
     * same type, so edits must keep the two apart.
     */
    @NonNull
    public final AppBarLayout toolbarAppBar;

    @NonNull
    public final MaterialButton thirdActionButton;

    @NonNull
    public final ButtonOverlayProgressLayout tertiaryProgressButton;

    /**
     * Only stores its arguments and checks nothing. Several parameters share a type (six
     * MaterialButton, five ButtonOverlayProgressLayout, three ConstraintLayout, three
     * CoordinatorLayout, two AppBarLayout), so swapping two of them still compiles but binds the
     * wrong view. The parameter order differs from the field order, and bind's argument list must
     * follow the parameters.
     */
    public FragmentFriendFeedBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull AppBarLayout toolbarAppBar, @NonNull BadgesSectionWidget badgesSection,
            @NonNull BannerAnchorLayout bannerAnchor,
            @NonNull ButtonOverlayProgressLayout primaryProgressButton,
            @NonNull ButtonOverlayProgressLayout secondaryProgressButton,
            @NonNull ButtonOverlayProgressLayout tertiaryProgressButton,
            @NonNull MaterialButton firstActionButton,
            @NonNull ButtonOverlayProgressLayout quaternaryProgressButton,
            @NonNull MaterialButton secondActionButton,
            @NonNull ButtonOverlayProgressLayout quinaryProgressButton,
            @NonNull CustomFieldsWidget customFields, @NonNull Flow flowLayout,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull MemberAvatarView memberAvatar,
            @NonNull MaterialButton thirdActionButton, @NonNull MaterialButton fourthActionButton,
            @NonNull MaterialButton fifthActionButton, @NonNull MaterialButton sixthActionButton,
            @NonNull CoordinatorLayout footerCoordinatorLayout,
            @NonNull ProfileHeaderNumbers profileHeaderNumbers,
            @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout bodyLayout,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageButton backButton,
            @NonNull AppToolbar toolbar, @NonNull View divider, @NonNull TextView emptyText,
            @NonNull DiscipleRecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.badgesSection = badgesSection;
        this.bannerAnchor = bannerAnchor;
        this.backButton = backButton;
        this.bodyLayout = bodyLayout;
        this.customFields = customFields;
        this.divider = divider;
        this.emptyText = emptyText;
        this.firstActionButton = firstActionButton;
        this.fourthActionButton = fourthActionButton;
        this.footerCoordinatorLayout = footerCoordinatorLayout;
        this.flowLayout = flowLayout;
        this.headerLayout = headerLayout;
        this.memberAvatar = memberAvatar;
        this.primaryProgressButton = primaryProgressButton;
        this.profileHeaderNumbers = profileHeaderNumbers;
        this.quaternaryProgressButton = quaternaryProgressButton;
        this.quinaryProgressButton = quinaryProgressButton;
        this.recyclerView = recyclerView;
        this.secondaryProgressButton = secondaryProgressButton;
        this.secondActionButton = secondActionButton;
        this.sixthActionButton = sixthActionButton;
        this.fifthActionButton = fifthActionButton;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.toolbarAppBar = toolbarAppBar;
        this.thirdActionButton = thirdActionButton;
        this.tertiaryProgressButton = tertiaryProgressButton;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
    }

    /**
     * Returns the root stored at construction, typed as CoordinatorLayout so callers can use it as
     * one without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a CoordinatorLayout or the casts here throw
     * ClassCastException, and it must contain every id looked up below. Example: if only the view
     * for R.id.U2 is absent, the lookups through R.id.i2 and the root cast succeed, then the break
     * leaves id at R.id.U2 and the exception message ends with that id's resource name.
     */
    @NonNull
    public static FragmentFriendFeedBinding bind(@NonNull View rootView) {
        // Each lookup leaves its id in 'id', so a missing view can be named in the exception.
        int id;
        // Labeled block: each failed lookup leaves it with break, skipping the return, so control
        // falls through to the shared throw after the block.
        missingId: {
            id = R.id.b;
            // findChildViewById is generic, so its result is cast to the declared type at this
            // assignment; a view of another class under this id fails here with ClassCastException
            // rather than yielding null.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.c;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.c0;
            AppBarLayout toolbarAppBar = ViewBindings.findChildViewById(rootView, id);
            if (toolbarAppBar == null) {
                break missingId;
            }

            id = R.id.p0;
            BadgesSectionWidget badgesSection = ViewBindings.findChildViewById(rootView, id);
            if (badgesSection == null) {
                break missingId;
            }

            id = R.id.q0;
            BannerAnchorLayout bannerAnchor = ViewBindings.findChildViewById(rootView, id);
            if (bannerAnchor == null) {
                break missingId;
            }

            id = R.id.S0;
            ButtonOverlayProgressLayout primaryProgressButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryProgressButton == null) {
                break missingId;
            }

            id = R.id.T0;
            ButtonOverlayProgressLayout secondaryProgressButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryProgressButton == null) {
                break missingId;
            }

            id = R.id.U0;
            ButtonOverlayProgressLayout tertiaryProgressButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryProgressButton == null) {
                break missingId;
            }

            id = R.id.V0;
            MaterialButton firstActionButton = ViewBindings.findChildViewById(rootView, id);
            if (firstActionButton == null) {
                break missingId;
            }

            id = R.id.W0;
            ButtonOverlayProgressLayout quaternaryProgressButton = ViewBindings.findChildViewById(rootView, id);
            if (quaternaryProgressButton == null) {
                break missingId;
            }

            id = R.id.X0;
            MaterialButton secondActionButton = ViewBindings.findChildViewById(rootView, id);
            if (secondActionButton == null) {
                break missingId;
            }

            id = R.id.Y0;
            ButtonOverlayProgressLayout quinaryProgressButton = ViewBindings.findChildViewById(rootView, id);
            if (quinaryProgressButton == null) {
                break missingId;
            }

            id = R.id.F1;
            CustomFieldsWidget customFields = ViewBindings.findChildViewById(rootView, id);
            if (customFields == null) {
                break missingId;
            }

            id = R.id.i2;
            Flow flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            // The root's own field comes from a cast, not a lookup, because findChildViewById
            // searches only the root's children and their descendants; this throws
            // ClassCastException if the root is not a CoordinatorLayout, before any later id is
            // checked.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.U2;
            MemberAvatarView memberAvatar = ViewBindings.findChildViewById(rootView, id);
            if (memberAvatar == null) {
                break missingId;
            }

            id = R.id.t3;
            MaterialButton thirdActionButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdActionButton == null) {
                break missingId;
            }

            id = R.id.u3;
            MaterialButton fourthActionButton = ViewBindings.findChildViewById(rootView, id);
            if (fourthActionButton == null) {
                break missingId;
            }

            id = R.id.v3;
            MaterialButton fifthActionButton = ViewBindings.findChildViewById(rootView, id);
            if (fifthActionButton == null) {
                break missingId;
            }

            id = R.id.x3;
            MaterialButton sixthActionButton = ViewBindings.findChildViewById(rootView, id);
            if (sixthActionButton == null) {
                break missingId;
            }

            id = R.id.p4;
            // Found by id below the root, so this is a different CoordinatorLayout from rootView
            // and coordinatorLayout.
            CoordinatorLayout footerCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerCoordinatorLayout == null) {
                break missingId;
            }

            id = R.id.v4;
            ProfileHeaderNumbers profileHeaderNumbers = ViewBindings.findChildViewById(rootView, id);
            if (profileHeaderNumbers == null) {
                break missingId;
            }

            id = R.id.B4;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.h5;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.i6;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.o6;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.s6;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.t6;
            // Typed as plain View, so any view class under this id is accepted; only its absence
            // fails.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.u6;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.L6;
            // Last required lookup; once it succeeds, every view the constructor needs exists.
            DiscipleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when no lookup returned null; arguments are listed in constructor
            // parameter order, not field order.
            return new FragmentFriendFeedBinding((CoordinatorLayout) rootView, appBarLayout,
                    contentLayout, toolbarAppBar, badgesSection, bannerAnchor,
                    primaryProgressButton, secondaryProgressButton, tertiaryProgressButton,
                    firstActionButton, quaternaryProgressButton, secondActionButton,
                    quinaryProgressButton, customFields, flowLayout, coordinatorLayout, memberAvatar,
                    thirdActionButton, fourthActionButton, fifthActionButton, sixthActionButton,
                    footerCoordinatorLayout, profileHeaderNumbers, headerLayout, bodyLayout,
                    swipeRefresh, backButton, toolbar, divider, emptyText, recyclerView);
        }
        // Reached only through a break, so id holds the first id whose lookup returned null;
        // getResourceName turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means bind never yields a partial binding, so callers
        // need no null check on its result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
