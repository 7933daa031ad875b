/*
 * Lets a CustomFieldsWidget hand out Function1 callbacks for its social icons and custom fields.
 * The constructor's id picks one of three widget handlers. invoke casts the argument to
 * WidgetSocialIcon for id 0 and to WidgetCustomField for any other id, then returns the handler's
 * result.
 */
package uk.co.valroro.feature.post.ui.widgets.account;

import kotlin.jvm.functions.Function1;

public final class CustomFieldsWidgetListener implements Function1 {
    // Selects which lambda body this instance dispatches to
    public final int id;
    public final CustomFieldsWidget widget;

    public CustomFieldsWidgetListener(CustomFieldsWidget customFieldsWidget, int id) {
        this.id = id;
        this.widget = customFieldsWidget;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return CustomFieldsWidget.lambda$new$1$CustomFieldsWidget(this.widget, (WidgetSocialIcon) obj);
            case 1:
                return CustomFieldsWidget.lambda$new$0$CustomFieldsWidget(this.widget, (WidgetCustomField) obj);
            default:
                return CustomFieldsWidget.lambda$new$2$CustomFieldsWidget(this.widget, (WidgetCustomField) obj);
        }
    }
}
