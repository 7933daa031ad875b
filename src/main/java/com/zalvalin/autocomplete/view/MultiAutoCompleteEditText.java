package com.zalvalin.autocomplete.view;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import java.lang.reflect.Field;

/**
 * The customized edit text view
 */
public class MultiAutoCompleteEditText extends AppCompatMultiAutoCompleteTextView {

    public OnSelectionChangedListener selectionListener;

    protected MultiAutoCompleteEditText() {
        super(null, null);
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Nothing beyond the superclass call happens until a listener is set.
        if (selectionListener != null) {
            // let AutoCompleteTextView update its popup again, then refilter
            try {
                // Three steps up from getClass() reach AutoCompleteTextView only for this exact
                // class; in a subclass the field lookup throws and is swallowed.
                Field fp = getClass()
                    .getSuperclass()
                    .getSuperclass()
                    .getSuperclass()
                    .getDeclaredField("mPopupCanBeUpdated");
                fp.setAccessible(true);
                fp.set(this, true);
            } catch (Exception ignored) {
            }
            // Refiltering runs whether or not the field was set.
            performFiltering(getText(), 0);
        }
    }

    /**
     * Listener for selection changes
     */
    public interface OnSelectionChangedListener {
    }

    /**
     * Assigns the selection changed listener
     *
     * @param listener the selection changed listener
     */
    public void setOnSelectionChangedListener(@Nullable OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }
}
