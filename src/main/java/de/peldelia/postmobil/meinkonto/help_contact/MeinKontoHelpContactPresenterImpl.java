/*
 * Maps each help screen action to exactly one view callback and holds no state of its own. The
 * view comes from BasePresenter through getView, so every method needs attach to have run first.
 */
package de.peldelia.postmobil.meinkonto.help_contact;

import de.peldelia.postmobil.sharedui.presenter.BasePresenter;

import javax.inject.Inject;

/**
 * Central Presenter class for the Help&Contact screen.
 */
public class MeinKontoHelpContactPresenterImpl
        extends BasePresenter<MeinKontoHelpContactContract.MeinKontoHelpContactView>
        implements MeinKontoHelpContactContract.MeinKontoHelpContactPresenter {
    @Inject
    public MeinKontoHelpContactPresenterImpl() {
    }

    @Override
    public void onCallHotlineClick() {
        // The hotline click maps to dialHotline on the view.
        getView().dialHotline();
    }
    /**
     * The mail action opens the customer service page; there is no separate mail callback on the
     * view.
     */
    @Override
    public void onSendEmailClick() {
        getView().openCustomerService();
    }

    @Override
    public void onFaqClick() {
        getView().openFaq();
    }

    @Override
    public void onDataProtectionClick() {
        getView().openDataProtection();
    }

    @Override
    public void onImprintClick() {
        getView().openImprint();
    }

    /**
     * The activity routes openAbout to the navigator's openHelp.
     */
    @Override
    public void onAboutClick() {
        getView().openAbout();
    }

}
