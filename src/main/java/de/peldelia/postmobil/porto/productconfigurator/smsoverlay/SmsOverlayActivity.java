/*
 * Shows an overlay with a close button, an accept area and a checkbox for not showing it again.
 * Taps go to an injected presenter and are recorded with the inherited tracker. On accept the
 * presenter stores the checkbox choice, and on either tap it calls close, which ends the activity
 * with RESULT_OK.
 */
package de.peldelia.postmobil.porto.productconfigurator.smsoverlay;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.peldelia.postmobil.porto.AbstractPortoActivity;
import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.di.PortoComponentProvider;
import de.peldelia.postmobil.tracking.TrackingEvents;

import javax.inject.Inject;

public class SmsOverlayActivity extends AbstractPortoActivity implements SmsOverlayContract.View {
    @BindView(R.id.po_sms_cbx_disable)
    CheckBox mCbxDisable;

    @Inject
    SmsOverlayContract.Presenter presenter;

    /**
     * No extras are passed. Close and accept both end with RESULT_OK, so the caller cannot tell
     * them apart from the result.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, SmsOverlayActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((PortoComponentProvider) getApplication()).getPortoComponent().inject(this);
        setContentView(R.layout.activity_sms_overlay);
        // Binding needs the inflated layout and attach needs the injected presenter, so these
        // steps must stay in this order.
        ButterKnife.bind(this);
        presenter.attach(this);

        // setStatusBarColor exists only from Lollipop on. It takes effect only when system bar
        // backgrounds are drawn and translucent status is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_overlay_translucent));
        }
    }

    @OnClick(R.id.po_sms_btn_close)
    void onCloseBtnClick() {
        presenter.dismiss();
        tracker.trackPoDetail(TrackingEvents.PostageCalculatorEvent.TAP_AUF_SCHLIESSEN_CODE_PER_SMS);
    }

    @OnClick(R.id.po_sms_cbx_disable)
    void onCheckboxClicked() {
        // The tap is only tracked here; the checkbox state is read when accept is tapped.
        tracker.trackPoDetail(TrackingEvents.PostageCalculatorEvent.TAP_AUF_DIESE_MELDUNG_NICHT_MEHR_ANZEIGEN_CODE_PER_SMS);
    }

    @OnClick(R.id.po_sms_container_accept)
    void onAcceptBtnClick() {
        presenter.accept(mCbxDisable.isChecked());
        tracker.trackPoDetail(TrackingEvents.PostageCalculatorEvent.TAP_AUF_OK_VERSTANDEN_CODE_PER_SMS);
    }

    @Override
    public void close() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
