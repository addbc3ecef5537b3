package de.peldelia.postmobil.meinkonto.pettycash.login;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import de.peldelia.postmobil.meinkonto.AppResources;

/**
 * Builder class for error snackbars with a white background and error-colored text.
 * <p>
 * The only customization available is the text, which is passed as a string resource id.
 * The snackbar is only made, not shown.
 */
class ErrorSnackbars {

	/**
	 * Makes an error snackbar with a white background and error-colored text.
	 *
	 * @param content      the view from which a parent for the snackbar is searched.
	 * @param text         the string resource id of the text to show.
	 * @param length       see {@link Snackbar}'s durations
	 * @return the customized snackbar, which may be shown directly after returned.
	 * @see Snackbar
	 */
	public static Snackbar makeErrorSnackbar(View content, int text, int length) {

		// The snackbar is made but never shown here; the caller decides when to call show().
		Snackbar snackbar = Snackbar.make(content, text, length);

		View snackbarView = snackbar.getView();

		Context context = content.getContext();
		// Context comes from the given view, so colours resolve against that view's theme.
		snackbarView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
		((TextView) snackbarView.findViewById(AppResources.AppId.snackbar_text)).setTextColor(
				ContextCompat.getColor(context, AppResources.AppColor.mk_error));

		// Returned unshown so callers can add actions or callbacks before display.
		return snackbar;
	}
}
