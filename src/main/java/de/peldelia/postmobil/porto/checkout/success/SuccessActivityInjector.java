/*
 * Static setters that place the presenter, navigator, download receiver and downloader into a
 * SuccessActivity's fields from outside the class. They work only because those fields are
 * package-private and in the same package, and each one overwrites whatever the field held.
 */
package de.peldelia.postmobil.porto.checkout.success;

import de.peldelia.postmobil.porto.navigation.PortoNavigator;
import de.peldelia.postmobil.repository.util.StampDownloader;
import de.peldelia.postmobil.repository.util.StampsDownloadReceiver;

public final class SuccessActivityInjector {
  public static void injectPresenter(SuccessActivity instance, SuccessContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(SuccessActivity instance, PortoNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectStampsDownloadReceiver(SuccessActivity instance,
      StampsDownloadReceiver stampsDownloadReceiver) {
    instance.stampsDownloadReceiver = stampsDownloadReceiver;
  }

  public static void injectPdfSharer(SuccessActivity instance, StampDownloader pdfSharer) {
    instance.pdfSharer = pdfSharer;
  }
}
