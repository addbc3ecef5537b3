/*
 * A white-text chip that shows the plural name of one station type on the chip background
 * drawable, and calls the given listener when tapped. Its size is in dp, changed to pixels with
 * the screen density.
 */
package de.peldelia.postmobil.postfinder.animation;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import de.peldelia.postmobil.postfinder.R;
import de.peldelia.postmobil.postfinder.viewmodel.StationTypeKey;

/**
 * A chip naming one active filter; a tap removes it.
 */
public class FilterChipView extends AppCompatTextView {

    public FilterChipView(Context context, StationTypeKey type, View.OnClickListener clickListener) {
        super(context);
        setText(type.getPluralStringRes());
        setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.st_filter_chip);
        // 8 dp in pixels: at density 2.0 this is 16 px of side padding, 8 px of top and bottom
        // padding and an 8 px right margin.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin keeps the next chip in a row from touching this one.
        params.rightMargin = padding / 2;
        setLayoutParams(params);
        setOnClickListener(clickListener);
    }
}
