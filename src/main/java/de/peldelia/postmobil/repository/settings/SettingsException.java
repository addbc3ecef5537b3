/*
 * Unchecked exception for settings failures, raised by the password lookup and its storage
 * callback.
 */
package de.peldelia.postmobil.repository.settings;

public class SettingsException extends RuntimeException {
	public SettingsException(String detailMessage) {
		super(detailMessage);
	}

	public SettingsException(Throwable throwable) {
		super(throwable);
	}
}
