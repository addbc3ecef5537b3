/*
 * Fills a grid with one tappable cell per product variant. Each cell is labelled with the
 * variant's maximum weight and, depending on the distinguishing attribute, a page count or a size.
 * Cells are laid out row by row in equal-width columns, and a short list is padded with invisible
 * cells to fill the first row. One cell at a time is marked as selected. Tapping a new cell
 * selects it and passes the variant's id and weight to the listener, while the preselected cell is
 * marked without notifying.
 */
package de.peldelia.postmobil.porto.productconfigurator.widget;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.productconfig.ProductVariants;
import de.peldelia.postmobil.porto.util.PriceFormatter;

import java.util.List;

public class WeightGridLayout extends GridLayout {
    private View selectedView;
    private WeightListener listener;

    public WeightGridLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WeightGridLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightGridLayout(final Context context) {
        super(context);
    }

    public void setOnItemSelectedListener(final WeightListener listener) {
        this.listener = listener;
    }

    public void populate(final ProductVariants.DistinguishableAttribute type, final List<ProductVariants.ProductVariant> weights, final int selected) {
        removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The column count must be positive, because it is the divisor for each cell's column and
        // row.
        final int maxColumn = getColumnCount();
        final int margin = getResources().getDimensionPixelSize(R.dimen.po_box_spacing);
        // Pads the grid to at least one full row: 2 weights in 3 columns give 3 cells, and the
        // third is made invisible.
        final int childCount = Math.max(weights.size(), maxColumn);
        for (int i = 0; i < childCount; i++) {
            final int currentColumn = i % maxColumn;
            final int currentRow = i / maxColumn;

            // A width of 0 with a column weight of 1 makes all columns share the width equally.
            final Spec gridColumn = spec(currentColumn, 1f);
            final Spec gridRow = spec(currentRow, 1);

            View child = inflater.inflate(R.layout.view_weight, this, false);
            LayoutParams lp = new LayoutParams(new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
            lp.columnSpec = gridColumn;
            lp.rowSpec = gridRow;
            // With 7 weights in 3 columns, (7 - 1) / 3 = 2, so row 2 has no bottom margin.
            boolean isLast = currentRow == (childCount - 1) / maxColumn;
            lp.bottomMargin = isLast ? 0 : margin;
            // Only the last column drops its right margin, so gaps appear only between columns.
            lp.rightMargin = currentColumn == maxColumn - 1 ? 0 : margin;
            addView(child, lp);

            if (i >= weights.size()) {
                child.setVisibility(INVISIBLE);
            } else {
                ProductVariants.ProductVariant weight = weights.get(i);

                Integer weightGrams = weight.getWeight();
                long currentId = weight.getEmmiId();
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // A tap on the cell that is already selected does nothing, so the listener
                        // fires only when the selection changes.
                        if (!selectView(v)) return;
                        if (listener != null) listener.onItemSelected(currentId, weightGrams);
                    }
                });

                // The preselected cell is marked directly, without calling the listener. An index
                // past the end of the list selects nothing.
                if (i == selected) {
                    selectView(child);
                }

                TextView text = (TextView) child.findViewById(R.id.text);
                final Context context = getContext();
                // NONE shows only the formatted weight. NUMBER_OF_PAGES passes the raw max weight
                // together with the dimension formatted as a weight. The three size cases format
                // the dimension as a length. Any other type passes the raw dimension into the size
                // string.
                switch (type) {
                    case NONE:
                        text.setText(PriceFormatter.formatWeight(getContext(), weight.getMaxWeight().intValue()));
                        break;
                    case NUMBER_OF_PAGES:
                        text.setText(context.getString(R.string.po_weight_with_number_pages, weight.getMaxWeight(),
                                PriceFormatter.formatWeight(getContext(), weight.getDimension().intValue())));
                        break;
                    case MAX_HEIGHT:
                    case MAX_WIDTH:
                    case MAX_LENGTH:
                        text.setText(context.getString(R.string.po_weight_with_size,
                                PriceFormatter.formatWeight(getContext(), weight.getMaxWeight().intValue()),
                                PriceFormatter.formatLength(weight.getDimension().intValue(), false)));
                        break;
                    default:
                        text.setText(context.getString(R.string.po_weight_with_size,
                                PriceFormatter.formatWeight(getContext(), weight.getMaxWeight().intValue()),
                                weight.getDimension()));
                }
            }
        }
    }

    /**
     * Returns true only when the selection changed; the previous cell is unselected first.
     */
    private boolean selectView(final View selection) {
        // already selected
        if (selection == selectedView) {
            return false;
        }

        if (selectedView != null) {
            selectedView.setSelected(false);
        }

        selectedView = selection;
        selectedView.setSelected(true);
        return true;
    }

    public interface WeightListener {
        void onItemSelected(final long weightId, final Integer currentWeight);
    }

}
