/*
 * The presenter takes dismiss and accept with the checkbox state; the view only has to close
 * itself.
 */
package de.peldelia.postmobil.porto.productconfigurator.smsoverlay;

interface SmsOverlayContract {
    interface Presenter extends de.peldelia.postmobil.sharedui.presenter.Presenter<View> {
        void dismiss();

        void accept(boolean disable);
    }

    interface View extends de.peldelia.postmobil.sharedui.presenter.View2 {
        void close();
    }
}
