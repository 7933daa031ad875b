/*
 * Forwards a two-argument Kotlin Function2 call to one of thirty view-styling setters, picked by
 * the integer given to the constructor, so one class serves as many distinct lambdas. Each
 * instance casts its two Object arguments to the target's parameter types and returns whatever
 * that setter returns. Most targets take a view and a boxed Integer, but a few take an
 * AttributeSet or a NestedStyle instead, so the caller must pair each classId with arguments of
 * the matching types.
 */
package uk.co.valroro.feature.theme;

import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.lib.design.member.MemberAvatarView;
import uk.co.valroro.lib.design.tabs.TabLayout;

public final class SetterLambda implements Function2 {
    // Selects which setter this instance forwards to.
    public final int classId;

    /**
     * The id is stored as given with no range check; any value outside 0 to 28 falls to the
     * default branch.
     */
    public SetterLambda(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases run in groups by target: 0 and 1 take an EditText, 2 to 5 and 28 a
        // TextInputLayout, 6 to 9 a MaterialToolbar, 10 and 11 a MemberAvatarView, 12 to 16 the
        // switch and compound-button setters, 17 to 20 a ProgressBar, 21 and 22 a
        // SwipeRefreshLayout, 23 to 27 a TabLayout.
        switch (this.classId) {
            case 0:
                return EditTextInterceptorKt.tintEditTextBackground((EditText) obj, (Integer) obj2);
            case 1:
                return EditTextInterceptorKt.tintEditTextHint((EditText) obj, (Integer) obj2);
            case 2:
                return EditTextInterceptorKt.tintTextInputCursor((TextInputLayout) obj, (Integer) obj2);
            case 3:
                return EditTextInterceptorKt.tintTextInputCounterText((TextInputLayout) obj, (Integer) obj2);
            case 4:
                return EditTextInterceptorKt.tintTextInputHelperText((TextInputLayout) obj, (Integer) obj2);
            case 5:
                return EditTextInterceptorKt.tintTextInputHint((TextInputLayout) obj, (Integer) obj2);
            case 6:
                // Unlike its neighbours, this case expects an AttributeSet as the second argument;
                // passing an Integer here throws ClassCastException at the cast.
                return MaterialToolbarInterceptor.applyToolbarStyle((MaterialToolbar) obj, (AttributeSet) obj2);
            case 7:
                return MaterialToolbarInterceptor.setNavigationIconTint((MaterialToolbar) obj, (Integer) obj2);
            case 8:
                return MaterialToolbarInterceptor.setTitleAndOverflowTint((MaterialToolbar) obj, (Integer) obj2);
            case 9:
                return MaterialToolbarInterceptor.setBackgroundTint((MaterialToolbar) obj, (Integer) obj2);
            case 10:
                // Cases 10 and 11 take a NestedStyle rather than an Integer as the second
                // argument.
                return MemberAvatarViewInterceptorKt.applyPlaceholderStyle((MemberAvatarView) obj, (NestedStyle) obj2);
            case 11:
                return MemberAvatarViewInterceptorKt.applyBadgeStyle((MemberAvatarView) obj, (NestedStyle) obj2);
            case 12:
                return OverrideCheckableViews.bindAppCompatThumbTint((SwitchCompat) obj, (Integer) obj2);
            case 13:
                return OverrideCheckableViews.bindAppCompatTrackTint((SwitchCompat) obj, (Integer) obj2);
            case 14:
                return OverrideCheckableViews.bindCompoundButtonTint((CompoundButton) obj, (Integer) obj2);
            case 15:
                return OverrideCheckableViews.bindLegacyTrackTint((Switch) obj, (Integer) obj2);
            case 16:
                return OverrideCheckableViews.bindLegacyThumbTint((Switch) obj, (Integer) obj2);
            case 17:
                return ProgressBarInterceptorKt.bindIndeterminateTintValue((ProgressBar) obj, (Integer) obj2);
            case 18:
                return ProgressBarInterceptorKt.bindIndeterminateTint((ProgressBar) obj, (Integer) obj2);
            case 19:
                return ProgressBarInterceptorKt.bindProgressBackgroundTint((ProgressBar) obj, (Integer) obj2);
            case 20:
                return ProgressBarInterceptorKt.bindProgressTint((ProgressBar) obj, (Integer) obj2);
            case 21:
                return SwipeRefreshLayoutInterceptorKt.applySchemeColors((SwipeRefreshLayout) obj, (Integer) obj2);
            case 22:
                return SwipeRefreshLayoutInterceptorKt.applyProgressBackgroundColor((SwipeRefreshLayout) obj, (Integer) obj2);
            case 23:
                return TabLayoutInterceptorKt.tabDefaultDividerTintSetter((TabLayout) obj, (Integer) obj2);
            case 24:
                return TabLayoutInterceptorKt.tabTextColorSetter((TabLayout) obj, (Integer) obj2);
            case 25:
                return TabLayoutInterceptorKt.tabSelectedTextColorSetter((TabLayout) obj, (Integer) obj2);
            case 26:
                return TabLayoutInterceptorKt.tabIndicatorColorSetter((TabLayout) obj, (Integer) obj2);
            case 27:
                return TabLayoutInterceptorKt.backgroundSetter((TabLayout) obj, (Integer) obj2);
            case 28:
                return TextInputLayoutInterceptorKt.hintTextColorSetter((TextInputLayout) obj, (Integer) obj2);
            // Catches 29 and every other value, including negatives: for example SetterLambda(29)
            // and SetterLambda(-1) both call boxStrokeColorStateSetter with a TextInputLayout.
            default:
                return TextInputLayoutInterceptorKt.boxStrokeColorStateSetter((TextInputLayout) obj, (Integer) obj2);
        }
    }
}
