/*
 * Watches the search field's text and sets the clear button's visibility after every change; the
 * other two callbacks are empty because the interface requires them.
 */
package de.peldelia.postmobil.postfinder.map;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the clear button only while the search field holds text.
 */
class SearchTextWatcher implements TextWatcher {
    private final EditText editText;
    private final View clearButton;

    SearchTextWatcher(EditText editText, View clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE frees the button's space while the field is empty; the
        // field's length equals that of s once the change is done.
        clearButton.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
