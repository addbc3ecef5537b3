/*
 * Turns an AddonSelection option group into Android views inside a parent layout. addGroup creates
 * one CheckableLayoutContainer per group with a header, then visits each model node and adds rows
 * of the matching kind: a toggle row for a single service, a clickable option row, or one
 * radio-style row per choice. Every row is tagged with its model node, so callers can find rows
 * and read state back from the tag. Clicks on option rows and checked changes on toggle and choice
 * rows go to the listeners the caller supplies.
 */
package de.peldelia.postmobil.porto.productconfigurator.addonservices;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import de.peldelia.postmobil.porto.R2;
import de.peldelia.postmobil.porto.util.PriceFormatter;
import de.peldelia.postmobil.porto.productconfig.AddonSelection;
import de.peldelia.postmobil.porto.productconfigurator.widget.AddonServiceItemView;
import de.peldelia.postmobil.porto.productconfigurator.widget.CheckableLayoutContainer;
import de.peldelia.postmobil.porto.productconfigurator.widget.ChoiceItemView;
import de.peldelia.postmobil.porto.productconfigurator.widget.OptionItemView;
import de.peldelia.postmobil.porto.productconfigurator.widget.ToggleItemView;

import java.util.List;
import java.util.Set;

/**
 * Builds the view from the add-on service model.
 */
public class AddonServicesViewBuilder {

    /**
     * Visitor for the add-on service model.
     */
    public interface ItemVisitor {
        /**
         * Called for a node shown as a single on/off row.
         */
        void visitToggle(AddonSelection.AddonService service);

        /**
         * Called for a node shown as one row whose click goes to the option click listener.
         */
        void visitOption(AddonSelection.AddonGroup group);

        /**
         * Called for a node whose choices are all laid out inline as radio-style rows.
         */
        void visitChoice(AddonSelection.RadioAddonGroup group);
    }

    /**
     * Selection listener for checkable items.
     */
    public interface OnSelectionChangeListener {
        /**
         * Reports the row that changed, the service ids that row stands for, and its new checked
         * state.
         */
        void onSelectionChanged(View view, Set<Long> selectableIds, boolean selected);
    }

    /**
     * Builds an add-on option group with all its views.
     *
     * @param optionGroup     the model for this group.
     * @param parent          the parent view, the group view is added in.
     * @param onOptionClick   the click listener for option views
     * @param onSelectChanged the selection listener for checkable views
     */
    void addGroup(final AddonSelection.AddonOptionGroup optionGroup,
                  final ViewGroup parent, final View.OnClickListener onOptionClick,
                  final OnSelectionChangeListener onSelectChanged) {
        // The inflater comes from the parent's context and is used for the group header.
        addGroupView(optionGroup,
                parent,
                LayoutInflater.from(parent.getContext()),
                onOptionClick,
                onSelectChanged);
    }

    private void addGroupView(final AddonSelection.AddonOptionGroup optionGroup,
                              final ViewGroup parent,
                              LayoutInflater inflater,
                              final View.OnClickListener onOptionClick,
                              final OnSelectionChangeListener onSelectChanged) {
        // One container per group; it is added to the parent even when hidden, so the parent gets
        // one child per group.
        final CheckableLayoutContainer container
                = new CheckableLayoutContainer(parent.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(createHeaderView(optionGroup.getTitle(), container, inflater));
        container.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R2.color.white));
        boolean hasVisible = false;
        // The row kind is chosen by the node's accept call on this visitor.
        for (AddonSelection.AddonNode option : optionGroup.getNodes()) {
            option.accept(new ItemVisitor() {
                @Override
                public void visitToggle(AddonSelection.AddonService service) {
                    addToggleView(service, parent, container, onSelectChanged);
                }

                @Override
                public void visitOption(AddonSelection.AddonGroup group) {
                    addOptionView(group, parent, container, onOptionClick);
                }

                @Override
                public void visitChoice(AddonSelection.RadioAddonGroup group) {
                    addChoiceView(group, parent, container, onSelectChanged);
                }
            });
            // A group counts as visible if any node reports visible; rows of invisible nodes are
            // still added.
            hasVisible |= option.isVisible();
        }
        // hide the group unless it is exclusive and contains visible items
        if (!optionGroup.isExclusive() || !hasVisible) {
            // Hidden when the group is not exclusive or when none of its nodes is visible; an
            // exclusive group with one visible node stays shown.
            container.setVisibility(View.GONE);
        }
        parent.addView(container);
    }

    private void addOptionView(final AddonSelection.AddonGroup group,
                               ViewGroup parent,
                               CheckableLayoutContainer container,
                               final View.OnClickListener onOptionClick) {
        final LinearLayout optionItem = new OptionItemView(parent.getContext());
        // The tag lets the activity's click handler and findViewWithTag reach the group model from
        // this row.
        optionItem.setTag(group);
        container.addView(optionItem);
        optionItem.setOnClickListener(onOptionClick);
        TextView name = (TextView) optionItem.findViewById(R2.id.name);
        TextView price = (TextView) optionItem.findViewById(R2.id.price);
        TextView selected = (TextView) optionItem.findViewById(R2.id.selected_text);
        RadioButton checked = (RadioButton) optionItem.findViewById(R2.id.radio);
        // Enabled state is taken from the model's isDisabled flag, the same way the activity
        // refreshes it later.
        optionItem.setEnabled(group.isDisabled());
        name.setText(group.getName());

        // Index 0 is the "none" choice: no price, the none text and an unchecked radio; any other
        // index shows the selected option's title and price.
        if (group.getSelectedIndex() == 0) {
            price.setVisibility(View.GONE);
            selected.setText(container.getContext().getString(R2.string
                    .po_addon_service_layout_item_radio_none));
            checked.setChecked(false);
        } else {
            price.setText(
                    "+ " + PriceFormatter.formatCurrencyCents(group.getSelectedOption().getPrice().intValue())
            );
            selected.setText(group.getSelectedOption().getTitle());
            checked.setChecked(true);
        }
    }

    private void addChoiceView(
            final AddonSelection.RadioAddonGroup group,
            ViewGroup parent,
            CheckableLayoutContainer container,
            final OnSelectionChangeListener listener) {
        // Every choice gets its own row, and all of them are tagged with the same RadioAddonGroup.
        final List<AddonSelection.AddonGroup.AddonChoice> options = group.getOptions();
        for (int i = 0; i < options.size(); i++) {
            final AddonSelection.AddonGroup.AddonChoice option = options.get(i);
            final AddonServiceItemView choiceItem = new ChoiceItemView(parent.getContext());
            choiceItem.setTag(group);
            container.addView(choiceItem);
            choiceItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking anywhere on the row toggles it, which fires the checked listener
                    // added below.
                    choiceItem.toggle();
                }
            });
            TextView name = (TextView) choiceItem.findViewById(R2.id.name);
            TextView price = (TextView) choiceItem.findViewById(R2.id.price);
            ImageButton info = (ImageButton) choiceItem.findViewById(R2.id.info);
            // The checked state is set before the listener is added, so building the view reports
            // no change; only the choice at the group's selected index starts checked.
            choiceItem.setChecked(i == group.getSelectedIndex());
            choiceItem.addOnCheckedChangeListener(new AddonServiceItemView.CheckedChangeListener() {
                @Override
                public void onCheckedChanged(View buttonView, boolean isChecked) {
                    // Reports the service ids of this choice only, not those of the whole group.
                    listener.onSelectionChanged(buttonView, option.getServiceIds(), isChecked);
                }
            });
            choiceItem.setEnabled(group.isDisabled());
            // A choice without a title is shown with the none text.
            name.setText(option
                    .getTitle() == null ? parent.getContext().getText(R2.string
                    .po_addon_service_layout_item_radio_none)
                    : option
                            .getTitle());
            // A choice with no service ids hides its info button and leaves its price text unset.
            if (option.getServiceIds().isEmpty()) {
                info.setVisibility(View.GONE);
            } else {
                price.setText(
                        "+ " + PriceFormatter.formatCurrencyCents(
                                option.getPrice().intValue()
                        )
                );
            }
        }
    }

    private void addToggleView(final AddonSelection.AddonService service,
                               final ViewGroup parent, final CheckableLayoutContainer container,
                               final OnSelectionChangeListener selectionListener) {
        final AddonServiceItemView addonItem = new ToggleItemView(parent.getContext());
        // The tagged service is what the activity's enabled-state refresh reads back.
        addonItem.setTag(service);
        container.addView(addonItem);
        addonItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addonItem.toggle();
            }
        });
        TextView name = (TextView) addonItem.findViewById(R2.id.name);
        TextView price = (TextView) addonItem.findViewById(R2.id.price);
        ImageButton info = (ImageButton) addonItem.findViewById(R2.id.info);
        // The checked state is set before the listener is attached, so the initial state is not
        // reported as a change.
        addonItem.setChecked(service.isSelected());
        addonItem.addOnCheckedChangeListener(
                new AddonServiceItemView.CheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(View buttonView, boolean isChecked) {
                        selectionListener
                                .onSelectionChanged(buttonView, service.getServiceIds(), isChecked);
                    }
                });
        addonItem.setEnabled(service.isDisabled());
        name.setText(service.getName());
        // The price goes to the cents formatter with a leading plus sign; option and choice prices
        // are converted with intValue first.
        price.setText("+ " + PriceFormatter.formatCurrencyCents(service.getPrice()));
    }

    private View createHeaderView(String title, ViewGroup parent,
                                  LayoutInflater layoutInflater) {
        // Inflated against the container for its layout parameters but not attached, because
        // addGroupView adds it as the first child.
        TextView header = (TextView) layoutInflater
                .inflate(R2.layout.view_addon_header, parent, false);
        header.setText(title);
        return header;
    }
}
