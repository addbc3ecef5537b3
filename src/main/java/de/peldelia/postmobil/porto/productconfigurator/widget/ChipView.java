/*
 * Shows one chosen addon option as a chip with a title, a price and a delete control. setChip
 * fills the views. Tapping delete removes the chip from its parent and reports the option's
 * service ids to the delete listener.
 */
package de.peldelia.postmobil.porto.productconfigurator.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.productconfig.AddonOptionList;
import de.peldelia.postmobil.porto.util.PriceFormatter;

import java.util.Set;

public class ChipView extends FrameLayout {
    @BindView(R.id.chip_title)
    TextView mTitle;
    @BindView(R.id.chip_price)
    TextView mPrice;
    @BindView(R.id.chip_delete)
    View mDelete;

    private ChipView.OnChipDeleteListener deleteListener;
    private AddonOptionList.AddonOption chip;

    public ChipView(final Context context) {
        super(context);
        // The chip layout is inflated without attaching and then added, so it is in place as a
        // child before binding looks up its views.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_chip, this, false));
        ButterKnife.bind(this);
    }

    public void setOnChipDelClickedListener(final OnChipDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setChip(final AddonOptionList.AddonOption chip) {
        this.chip = chip;
        this.mTitle.setText(chip.getTitle());

        // All-included options show the preconfigured label instead of a price and cannot be
        // deleted. Other options show the price from cents, preceded by a plus sign.
        if (chip.isAllIncluded()) {
            this.mPrice.setText(getContext().getString(R.string.po_addon_services_preconfigured));
            this.mDelete.setVisibility(GONE);
        } else {
            this.mPrice.setText("+ " + PriceFormatter.formatCurrencyCents(chip.getPrice()));
        }
    }

    @OnClick(R.id.chip_delete)
    void onDeleteClicked() {
        // Nothing happens when the chip has no ViewGroup parent. setChip must have run before the
        // tap when a listener is set, because the chip's ids are read for it.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
            if (deleteListener != null) deleteListener.onChipDeleted(chip.getAddonServiceIds());
        }
    }

    public interface OnChipDeleteListener {
        void onChipDeleted(Set<Long> set);
    }
}
