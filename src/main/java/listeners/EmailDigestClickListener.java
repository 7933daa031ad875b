/*
 * Gives one EmailDigestWallWidget a single listener class for three of its buttons, chosen by the
 * index passed at construction. The widget and the clicked view go to the matching static handler.
 * The don't-remind click, which also needs a popup, goes through ClickDispatcher case 0 instead.
 */
package listeners;

import android.view.View;

import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidget;

public final class EmailDigestClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final EmailDigestWallWidget widget;

    public EmailDigestClickListener(EmailDigestWallWidget emailDigestWallWidget, int i) {
        this.caseIndex = i;
        this.widget = emailDigestWallWidget;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseIndex;
        EmailDigestWallWidget emailDigestWallWidget = this.widget;
        switch (i) {
            case 0:
                EmailDigestWallWidget.onThreeDotsClick(emailDigestWallWidget, view);
                return;
            case 1:
                EmailDigestWallWidget.onNotNowClick(emailDigestWallWidget, view);
                return;
            // Every index other than 0 and 1, not just 2, calls the opt-in handler.
            default:
                EmailDigestWallWidget.onOptInClick(emailDigestWallWidget, view);
                return;
        }
    }
}
