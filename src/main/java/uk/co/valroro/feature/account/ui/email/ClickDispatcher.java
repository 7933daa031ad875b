/*
 * Routes clicks from several screens through one View.OnClickListener so each call site can
 * capture three values and a kind code instead of writing its own listener. The caller picks a
 * kind when building the listener, and onClick later casts the captured values to the types that
 * kind's static handler expects and passes them on with the clicked view. The casts are checked
 * only when a click arrives, so passing the wrong types fails at click time rather than at
 * construction.
 */
package uk.co.valroro.feature.account.ui.email;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.time.LocalTime;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.button.domain.ActionButton;
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment;
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel;
import uk.co.valroro.feature.link.domain.ExternalLink;
import uk.co.valroro.feature.lms.domain.Lesson;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment;
import uk.co.valroro.feature.media.VideoPlayerViewHolder;
import uk.co.valroro.feature.post.domain.WallPost;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.feature.purchase.domain.InAppProduct;
import uk.co.valroro.lib.design.timepicker.TimePickerDialog;

// Shared click listener; kind selects which handler receives the three captured values.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the handler: 0 resend email, 1 buy product, 2 next lesson, 3 video restart, 4 wall
     * link, 5 wall action button; any other value goes to the time picker.
     */
    public final int kind;
    /**
     * Captured values are passed to the handler in the order first, second, third, matching that
     * handler's leading parameters.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind comes last here, after the three values, unlike the switch order readers may expect.
     */
    public ClickDispatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EmailConfirmationFragment.onResendClick((ProgressBar) this.first, (TextView) this.second, (EmailConfirmationFragment) this.third, view);
                return;
            case 1:
                BuyInAppProductDialogFragment.forwardBuyClick((BuyInAppProductViewModel) this.first, (BuyInAppProductDialogFragment) this.second, (InAppProduct) this.third, view);
                return;
            case 2:
                LessonDetailsFragment.Presenter.mayGoNextClick((LessonDetailsFragment.Presenter) this.first, (Lesson) this.second, (Lesson) this.third, view);
                return;
            case 3:
                VideoPlayerViewHolder.onRestartClickStatic((VideoPlayerViewHolder) this.first, (String) this.second, (Function1) this.third, view);
                return;
            case 4:
                WallWidget.handleLinkAction((WallWidget) this.first, (WallPost) this.second, (ExternalLink) this.third, view);
                return;
            case 5:
                WallWidget.handleActionButtonClick((WallWidget) this.first, (WallPost) this.second, (ActionButton) this.third, view);
                return;
            // Covers every kind outside 0 to 5, so an unknown code still reaches the time picker
            // handler rather than being ignored.
            default:
                TimePickerDialog.onTimeClick((LocalTime) this.first, (MaterialTimePicker) this.second, (TimePickerDialog) this.third, view);
                return;
        }
    }
}
