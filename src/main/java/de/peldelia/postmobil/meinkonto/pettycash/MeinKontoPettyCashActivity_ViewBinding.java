/*
 * Connects the petty cash activity to its layout. It looks up the three display views by id and
 * writes them into the activity's fields, then finds seven tappable views and sends each click to
 * the matching activity handler. Every lookup is required, so a layout that lacks any of these ids
 * fails while the binding is constructed, and the description string names the field or method in
 * the error. Clicks go through debouncing listeners, which drop rapid repeat taps. unbind reverses
 * all of it and may run only once.
 */
package de.peldelia.postmobil.meinkonto.pettycash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.meinkonto.AppResources;

public class MeinKontoPettyCashActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value here marks the bindings as
     * already cleared.
     */
    private MeinKontoPettyCashActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners later.
     */
    private View loginButtonView;
    private View registerButtonView;
    private View myOrdersView;
    private View helpAndContactView;
    private View settingsView;
    private View moreFromThePostalWorldView;
    private View rechargeCreditView;

    public MeinKontoPettyCashActivity_ViewBinding(final MeinKontoPettyCashActivity target, View source) {
        this.target = target;

        View view;
        // Stores the views straight into the activity's package-visible fields, so this class has
        // to sit in the same package as the activity.
        target.mViewLoginRegister = Utils.findRequiredView(source, AppResources.AppId.mk_view_login_register, "field 'mViewLoginRegister'");
        target.mViewTopUp = Utils.findRequiredView(source, AppResources.AppId.mk_view_top_up, "field 'mViewTopUp'");
        target.mCreditValueTxt = Utils.findRequiredViewAsType(source, AppResources.AppId.mk_myAccount_creditValueTxt, "field 'mCreditValueTxt'", TextView.class);
        view = Utils.findRequiredView(source, AppResources.AppId.mk_logInBtn, "method 'onLoginButtonClicked'");
        loginButtonView = view;
        // The anonymous listener captures the activity, so the view keeps a reference to the
        // activity until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, AppResources.AppId.mk_registerBtn, "method 'onRegisterButtonClicked'");
        registerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, AppResources.AppId.mk_link_myOrders, "method 'onMyOrdersButtonClicked'");
        myOrdersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyOrdersButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, AppResources.AppId.mk_link_helpAndContact, "method 'onHelpAndContactButtonClicked'");
        helpAndContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpAndContactButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, AppResources.AppId.mk_link_settings, "method 'onSettingsButtonClicked'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, AppResources.AppId.mk_link_moreFromThePostalWorld, "method 'onMoreFromThePostalWorldButtonClicked'");
        moreFromThePostalWorldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreFromThePostalWorldButtonClicked();
            }
        });
        // The top-up button lives inside the top-up panel, so it is only tappable while
        // showCreditValue has made that panel visible.
        view = Utils.findRequiredView(source, AppResources.AppId.mk_myAccount_rechargeCreditBtn, "method 'onRechargeCreditBtnClick'");
        rechargeCreditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRechargeCreditBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        MeinKontoPettyCashActivity target = this.target;
        // A second unbind call fails here instead of touching listeners that were already removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the guard above already trips if any later
        // step throws.
        this.target = null;

        target.mViewLoginRegister = null;
        target.mViewTopUp = null;
        target.mCreditValueTxt = null;

        // Removing each listener drops the anonymous class that holds the activity. Nulling the
        // view reference then lets the layout be collected.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
        myOrdersView.setOnClickListener(null);
        myOrdersView = null;
        helpAndContactView.setOnClickListener(null);
        helpAndContactView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        moreFromThePostalWorldView.setOnClickListener(null);
        moreFromThePostalWorldView = null;
        rechargeCreditView.setOnClickListener(null);
        rechargeCreditView = null;
    }
}
