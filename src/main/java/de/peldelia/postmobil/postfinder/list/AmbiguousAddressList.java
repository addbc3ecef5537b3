/*
 * Shows a list of addresses that slides open and closed by animating its height, and passes a
 * tapped address on to one registered listener. Each constructor builds the adapter before
 * inflating the layout, because initView hands that adapter to the RecyclerView. The adapter's
 * click callback checks the listener field on every click, so setListener can be called before or
 * after the list is filled. showAddresses loads the adapter and then starts the opening animation.
 * hide starts the closing one, and setHeight sets the layout height that both animations read as
 * their height value.
 */
package de.peldelia.postmobil.postfinder.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.SortedMap;

import de.peldelia.postmobil.postfinder.AppResources;
import de.peldelia.postmobil.postfinder.animation.HeightAnimation;

/**
 * Shows a list of addresses if address search produced multiple results.
 */
public class AmbiguousAddressList extends FrameLayout {

    /**
     * Callback for the host view, which receives the string the adapter reports for a tapped row.
     */
    public interface AddressSelectionListener {
        void onAddressSelected(String address);
    }

    private AddressListAdapter adapter;
    private AddressSelectionListener listener;
    /**
     * With attachToRoot set to true, inflate returns the root it attached to, so this field is
     * this FrameLayout itself; the animations and setHeight therefore act on this view's own
     * layout params.
     */
    private View container;

    public AmbiguousAddressList(Context context) {
        super(context);
        initAdapter();
        initView();
    }

    public AmbiguousAddressList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
        initView();
    }

    public AmbiguousAddressList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter();
        initView();
    }

    public void setListener(AddressSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the addresses in the list with an opening animation.
     *
     * @param addresses Addresses to show.
     */
    public void showAddresses(SortedMap<String, String> addresses) {
        adapter.setAddresses(addresses);

        // The current layout height and the flag true go to HeightAnimation; hide passes false
        // with the same height, so setHeight should be called first.
        final Animation a = new HeightAnimation(container, container.getLayoutParams().height, true);
        a.setDuration(400);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view becomes visible only once the animation starts, so it does not appear
                // at full height before it opens.
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        container.startAnimation(a);
    }

    /**
     * Hides the address list with a closing animation.
     */
    public void hide() {
        final Animation a = new HeightAnimation(container, container.getLayoutParams().height, false);
        a.setDuration(400);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is set to GONE only after the closing animation ends, so the closing
                // motion stays visible; it takes the same 400 ms as opening.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        container.startAnimation(a);
    }

    /**
     * Writing the params back with setLayoutParams asks for a new layout; the stored height is
     * also what the next show or hide animation starts from.
     */
    public void setHeight(int height) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = height;
        container.setLayoutParams(params);
    }

    private void initAdapter() {
        listener = null;
        adapter = new AddressListAdapter(getContext());
        adapter.setOnAddressClickListener(new AddressListAdapter.OnAddressClickListener() {
            @Override
            public void onAddressClick(String id) {
                // Clicks that arrive before setListener has been called are dropped.
                if (listener != null) {
                    listener.onAddressSelected(id);
                }
            }
        });
    }

    private void initView() {
        container = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.view_ambiguous_address_list, this,
                true);

        RecyclerView list = (RecyclerView) container.findViewById(AppResources.IdRes.st_ambiguous_address_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }
}
