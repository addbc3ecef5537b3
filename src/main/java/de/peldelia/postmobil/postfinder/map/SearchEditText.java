/*
 * Extends the AppCompat edit text to catch the back key before the input method consumes it, and
 * calls an optional observer when the key is released. The key then goes on to the default
 * handling, so the keyboard closes as usual.
 */
package de.peldelia.postmobil.postfinder.map;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * Search field that reports when the back key closes the keyboard.
 */
public class SearchEditText extends AppCompatEditText {

    /**
     * Told when the user hides the keyboard with the back key.
     */
    public interface KeyboardHideObserver {
        void onKeyboardHidden();
    }

    private KeyboardHideObserver keyboardHideObserver;

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardHideObserver(KeyboardHideObserver observer) {
        keyboardHideObserver = observer;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Both the down and the up event arrive here; acting on ACTION_UP alone calls the observer
        // once per press, and a null observer is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyboardHideObserver != null) {
            keyboardHideObserver.onKeyboardHidden();
        }
        // Returning the super result lets the back key still close the keyboard.
        return super.onKeyPreIme(keyCode, event);
    }
}
