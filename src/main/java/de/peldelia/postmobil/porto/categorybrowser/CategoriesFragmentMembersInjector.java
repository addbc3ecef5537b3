/*
 * Static setters that assign the fragment's presenter, navigator and picasso fields directly; the
 * tracker is not set here.
 */
package de.peldelia.postmobil.porto.categorybrowser;

import com.squareup.picasso.Picasso;

import de.peldelia.postmobil.porto.navigation.PortoNavigator;

public final class CategoriesFragmentMembersInjector {
  /**
   * The presenter arrives untyped and is cast, so any other type throws ClassCastException.
   */
  public static void injectPresenter(CategoriesFragment instance, Object presenter) {
    instance.presenter = (CategoriesContract.CategoriesPresenter) presenter;
  }

  public static void injectNavigator(CategoriesFragment instance, PortoNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPicasso(CategoriesFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

}
