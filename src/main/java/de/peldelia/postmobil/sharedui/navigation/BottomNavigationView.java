/*
 * Horizontal bar with one inflated item per Navigation.Tab, laid out in enum order. init builds
 * the items and keeps each tab's icon and title in two maps. setSelectedItem reads those maps to
 * swap active or inactive icons and text colors. A tap marks its tab selected first and then
 * notifies the listener, if one is set.
 */
package de.peldelia.postmobil.sharedui.navigation;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.peldelia.postmobil.sharedui.AppResources;

import java.util.HashMap;
import java.util.Map;

public class BottomNavigationView extends LinearLayout {

    /**
     * Keyed by tab; createItemView adds an entry for every Tab value, which setSelectedItem relies
     * on when it reads both maps without null checks.
     */
    private final Map<Navigation.Tab, ImageView> iconViews = new HashMap<Navigation.Tab, ImageView>();
    private final Map<Navigation.Tab, TextView> textViews = new HashMap<Navigation.Tab, TextView>();

    private Navigation.OnItemSelectedListener itemClickListener;

    public BottomNavigationView(Context context) {
        super(context);
        init();
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);

        setBackgroundColor(ContextCompat.getColor(getContext(),
                AppResources.ColorRes.bn_navigation_background));

        // Items are added in the declaration order of Tab, so the leftmost item is START and the
        // rightmost MEIN_KONTO.
        for (final Navigation.Tab tab: Navigation.Tab.values()) {
            final View itemView = createItemView(tab);
            addView(itemView);

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is drawn before the listener runs, so the listener sees the bar
                    // already updated.
                    setSelectedItem(tab);
                    if (itemClickListener != null) itemClickListener.onItemSelected(tab);
                }
            });
        }

    }

    public void setItemClickListener(Navigation.OnItemSelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Restyles every tab, not just the old and new one, so no previous selection needs tracking; a
     * null argument leaves all tabs inactive.
     */
    public void setSelectedItem(Navigation.Tab selected) {
        for (Navigation.Tab tab: Navigation.Tab.values()) {
            ImageView icon = iconViews.get(tab);
            TextView text = textViews.get(tab);

            if (tab == selected) {
                icon.setImageDrawable(ContextCompat.getDrawable(getContext(), tab.getActiveIconRes()));
                text.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorRes.bn_navigation_text_active));
            } else {
                icon.setImageDrawable(ContextCompat.getDrawable(getContext(), tab.getInactiveIconRes()));
                text.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorRes.bn_navigation_text_inactive));
            }
        }
    }

    private View createItemView(Navigation.Tab tab) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is false because init adds the view itself; passing this as root still lets
        // the item's layout params resolve against the LinearLayout.
        final View itemView = inflater.inflate(AppResources.LayoutRes.bottom_navigation_item, this, false);

        final TextView text = (TextView)itemView.findViewById(AppResources.IdRes.bn_item_title);
        text.setText(getContext().getString(tab.getTitleRes()));
        textViews.put(tab, text);

        final ImageView icon = (ImageView)itemView.findViewById(AppResources.IdRes.bn_item_icon);
        // Every item starts inactive; nothing is highlighted until setSelectedItem is called.
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), tab.getInactiveIconRes()));
        iconViews.put(tab, icon);

        return itemView;
    }
}
