package de.peldelia.postmobil.repository.service;

import android.content.Context;

/**
 * Entry point to start background data loading and cart validation.
 */
public interface SyncTrigger {

	/**
	 * Starts loading all data from the backend
	 */
	void initialize(Context context);

	/**
	 * Starts refreshing the product data and validating the cart against it
	 */
	void refresh(Context context);
}
