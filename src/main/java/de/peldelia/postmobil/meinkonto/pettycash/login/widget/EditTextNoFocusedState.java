/*
 * Removes the focused state from the field's drawable state, so background selectors never draw a
 * focused look, while the field itself still takes focus and input.
 */
package de.peldelia.postmobil.meinkonto.pettycash.login.widget;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

/**
 * TextInputEditText with no focus state. The focused state is removed from
 * the drawable state, so focus is not shown by the background.
 */
public class EditTextNoFocusedState extends TextInputEditText {

    public EditTextNoFocusedState(Context context) {
        super(context);
    }

    public EditTextNoFocusedState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextNoFocusedState(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace);

        // Only the first focused entry is dropped, by copying the parts before and after it into
        // an array one shorter. For example, {enabled, focused, window_focused} with focused at
        // i=1 becomes {enabled, window_focused}.
        int c = drawableState.length;
        for (int i = 0; i < c; i++) {
            if (drawableState[i] == android.R.attr.state_focused) {
                int[] target = new int[c - 1];
                System.arraycopy(drawableState, 0, target, 0, i);
                System.arraycopy(drawableState, i + 1, target, i, c - i - 1);
                return target;
            }
        }
        return drawableState;
    }
}
