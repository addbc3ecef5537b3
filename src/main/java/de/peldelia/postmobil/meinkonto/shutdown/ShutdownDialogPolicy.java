/*
 * Display strategy behind ShutdownDialogDelegate; ShutdownDialogPresenter implements it from the
 * login dialog config.
 */
package de.peldelia.postmobil.meinkonto.shutdown;

import android.support.v4.app.FragmentManager;

public interface ShutdownDialogPolicy {
  void show(FragmentManager fragmentManager);
}
