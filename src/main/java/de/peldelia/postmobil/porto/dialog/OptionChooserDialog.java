/*
 * Shows a dialog with no title bar that lists add-on choices as checkable rows, one row per
 * choice, and checks the row at the passed index at the start. newInstance packs the item id,
 * title, choices and start index into the fragment arguments. onCreateView reads them back to
 * build the rows. Checking a row reports the item id and that row's position to the hosting
 * activity, which must implement OptionSelectedListener, and then closes the dialog.
 */
package de.peldelia.postmobil.porto.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.util.PriceFormatter;
import de.peldelia.postmobil.porto.productconfig.AddonSelection;
import de.peldelia.postmobil.porto.productconfigurator.widget.AddonServiceItemView;
import de.peldelia.postmobil.porto.productconfigurator.widget.CheckableLayoutContainer;
import de.peldelia.postmobil.porto.productconfigurator.widget.CheckableLayoutItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog to select an option.
 */
public class OptionChooserDialog extends DialogFragment
{
    public static OptionChooserDialog newInstance(long item_id, String title, List<AddonSelection.AddonGroup
        .AddonChoice> choices, int selectedIndex)
    {
        Bundle args = new Bundle();
        args.putLong("item_id", item_id);
        // The choices are copied into an ArrayList so the list can be stored with putSerializable
        // and rebuilt when the fragment is recreated from its arguments. Every choice must
        // therefore be serializable.
        args.putSerializable("items", new ArrayList<>(choices));
        args.putString("title", title);
        args.putInt("selectedIndex", selectedIndex);
        OptionChooserDialog frag = new OptionChooserDialog();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the platform title because the layout has its own title view. The feature must be
        // requested before content is set, and DialogFragment sets content later from the view
        // returned by onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState)
    {
        final Bundle arguments = getArguments();
        List<AddonSelection.AddonGroup.AddonChoice> items =
            (List<AddonSelection.AddonGroup.AddonChoice>)arguments.getSerializable("items");
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_option_chooser, container, false);
        CheckableLayoutContainer itemsView = (CheckableLayoutContainer)view.findViewById(R.id.items);
        TextView title = (TextView)view.findViewById(R.id.title);
        title.setText(arguments.getString("title"));
        // Row i reports index i, so the order of the list given to newInstance is the index space
        // the listener receives.
        for (int i = 0; i < items.size(); i++)
        {
            final AddonSelection.AddonGroup.AddonChoice item = items.get(i);
            final AddonServiceItemView itemView = new CheckableLayoutItem(getContext());
            itemView.setTag(item);
            itemsView.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View v)
                {
                    // On an unchecked row, toggling checks it and fires the listener below. On a
                    // checked row it unchecks the row, and nothing is reported.
                    itemView.toggle();
                }
            });
            final TextView name = (TextView)itemView.findViewById(R.id.name);
            final TextView price = (TextView)itemView.findViewById(R.id.price);
            final ImageButton description = (ImageButton)itemView.findViewById(R.id.info);
            // This final copy lets the anonymous listener capture this row's index instead of the
            // loop variable.
            final int position = i;
            // This runs before the listener is attached, so the initial check neither reports a
            // selection nor dismisses the dialog. An index outside 0 to size-1, such as -1, leaves
            // every row unchecked.
            itemView.setChecked(i == arguments.getInt("selectedIndex"));
            itemView.addOnCheckedChangeListener(new AddonServiceItemView.CheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(final View view, final boolean isChecked)
                {
                    // Only a change to checked is reported. Unchecking a row keeps the dialog
                    // open.
                    if (isChecked)
                    {
                        ((OptionSelectedListener)getActivity()).onOptionSelected(arguments.getLong("item_id"),
                            position);
                        // The state-loss variant lets the dialog close even if the activity has
                        // already saved its state, instead of throwing.
                        dismissAllowingStateLoss();
                    }
                }
            });
            // A choice with a null title shows the "none" label from resources.
            name.setText(
                item.getTitle() != null ? item.getTitle() : getContext().getText(R.string
                    .po_addon_service_layout_item_radio_none));
            // Choices without service ids hide the info button, and INVISIBLE keeps its space.
            // Their price text stays as inflated. All other choices get a price such as "+ "
            // followed by the cents formatted as currency.
            if (item.getServiceIds().isEmpty())
            {
                description.setVisibility(View.INVISIBLE);
            }
            else
            {
                price.setText("+ " + PriceFormatter.formatCurrencyCents(item.getPrice()));
            }
        }
        return view;
    }

    /**
     * The hosting activity must implement this, because the checked-change listener casts
     * getActivity() to it.
     */
    public interface OptionSelectedListener
    {
        void onOptionSelected(long item_id, int idx);
    }
}
