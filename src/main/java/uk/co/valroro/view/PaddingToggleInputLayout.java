/*
 * Widens the gap after the end icon of a Material text field: after the normal measure pass it
 * reaches the icon button by reflection and gives it a right and end margin from a dimension
 * resource. Any failure is logged and the default spacing stays.
 */
package uk.co.valroro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;

import uk.co.valroro.gayatrisangha.R;

public class PaddingToggleInputLayout extends TextInputLayout
{

    public PaddingToggleInputLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Runs first so the parent has built and laid out its children before the icon's params
        // change; this repeats on every measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try
        {
            // The toggle icon field was renamed across Material library versions
            Field field = findFirstField("passwordToggleView", "endIconView");
            if (field != null)
            {
                field.setAccessible(true);
            }
            CheckableImageButton mEndIconView = (CheckableImageButton) field.get(this);
            // The cast expects a FrameLayout parent; otherwise the ClassCastException falls to the
            // catch below.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mEndIconView.getLayoutParams();

            params.setMargins(0, 0, getRightMargin(), 0);
            // Setting end as well as right keeps the gap in right-to-left layouts.
            params.setMarginEnd(getRightMargin());
            mEndIconView.setLayoutParams(params);
        }
        catch (Throwable t)
        {
            // Catching Throwable also absorbs the NoSuchMethodError from findFirstField, so
            // measuring carries on.
            Log.e("PaddingToggleInput", "Nonfatal error, PaddingToggleInputLayout::onMeasure " + t);
        }

    }

    private Field findFirstField(String... fieldNames) throws NoSuchMethodError {
        Exception exception = null;
        // Returns the first name found; getDeclaredField looks only at TextInputLayout itself, not
        // its superclasses.
        for (String fieldName : fieldNames) {
            try {
                return TextInputLayout.class.getDeclaredField(fieldName);
            } catch (Exception e) {
                exception = e;
            }
        }

        if (exception != null) {
            Log.e("PaddingToggleInput", "Exception in PaddingToggleInputLayout::findFirstField" + exception);
        }
        throw new NoSuchMethodError(); // This error is ignored in all calls
    }

    private int getRightMargin()
    {
        // getDimension gives pixels as a float and the cast truncates, so 12.7 becomes 12.
        return (int) getContext().getResources().getDimension(R.dimen.toggle_password_margin);
    }
}
