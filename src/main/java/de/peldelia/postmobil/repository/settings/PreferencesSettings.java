/*
 * Implements the app settings on a private SharedPreferences file, storing simple values directly
 * and objects as JSON through a Gson that writes DateTime as an ISO string and Uri as its string
 * form. The password is not kept in preferences. getPassword asks the PasswordVault to decrypt it
 * asynchronously, blocks on a latch from the util component until a callback counts it down, and
 * then caches the result in _password. If decryption fails, the callback generates a random
 * password and encrypts it into the vault; on error code -5 it first clears the vault and resets
 * the database. All writes use apply(), so they are queued rather than written synchronously.
 */
package de.peldelia.postmobil.repository.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.peldelia.postmobil.repository.R;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.fachklassen.ForeignCountryDialogConfig;
import de.peldelia.postmobil.repository.fachklassen.HandyportoDialogConfig;
import de.peldelia.postmobil.repository.fachklassen.LoginDialogConfig;
import de.peldelia.postmobil.repository.fachklassen.PostFinderFilter;
import de.peldelia.postmobil.repository.fachklassen.StartDialogConfig;
import de.peldelia.postmobil.repository.util.model.EmptyMarkerB;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.pelvanix.keystore.password.PasswordVault;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import timber.log.Timber;

@SuppressWarnings("Convert2Diamond")
public class PreferencesSettings implements AppSettings {
	private static final String STAY_LOGGED_IN_PREF_NAME = "stay_logged_in";
	private static final String LAST_KILLSWITCHED_VERSION_PREF_NAME = "last_killswitched_version";
	private static final String LAST_STANDORTE_FILTER_PREF_NAME = "last_standorte_filter";
	private static final String LAST_FEEDBACK_REQUEST_VERSION_PREF_NAME = "last_feedback_request_version";
	private static final String LAST_FEEDBACK_REQUEST_DATE_PREF_NAME = "last_feedback_request_date";
	private static final String SHOW_SMS_PORTO_OVERLAY_PREF_NAME = "show_sms_porto_overlay";
	private static final String APP_STARTS_PREF_NAME = "app_starts";
	private static final String FEEDBACK_REQUEST_COUNT_PREF_NAME = "feedback_request_count";
	private static final String IF_MODIFIED_SINCE_PREF_NAME_PREFIX = "if_modified_since_";
	private static final String START_DIALOG_CONFIG_PREF_NAME = "start_dialog_config";
	private static final String LOGIN_DIALOG_CONFIG_PREF_NAME = "login_dialog_config";
	private static final String HANDYPORTO_DIALOG_CONFIG_PREF_NAME = "handyporto_dialog_config";
	private static final String FOREIGN_COUNTRY_DIALOG_CONFIG_PREF_NAME = "foreign_country_dialog_config";

	private final SharedPreferences _prefs;
	private final Gson _gson;
	private final PasswordVault _pwVault;

	/**
	 * Only logs the outcome; clearing the vault does not affect the latch or the password flow.
	 */
	private final PasswordVault.ClearPasswordCallback clearCallback = new PasswordVault.ClearPasswordCallback() {
		@Override
		public void onSuccess() {
			Timber.i("Cleared password successfully!");
		}

		@Override
		public void onError(final String s) {
			Timber.e("Clear password failed!");
		}
	};
	/**
	 * Source of the util component (vault storage and init latch), the shared UI event bus and the
	 * database factory.
	 */
	private final RepoComponentSource vault = new RepoComponentSource();
	/**
	 * Null until a password is decrypted or generated; written from the vault callbacks and read
	 * by getPassword after the latch is released.
	 */
	private String _password;

	public PreferencesSettings() {
		// The application context is used so the preferences are not tied to a shorter-lived
		// context.
		final Context context = new SharedUIComponentSource().getAppComponent().getContext().getApplicationContext();

		_prefs = context.getSharedPreferences(context.getString(R.string.repo_sharedPrefsName), Context.MODE_PRIVATE);
		// Serializer and deserializer are registered separately for each type, so a DateTime or
		// Uri field round-trips through its string form.
		_gson = new GsonBuilder()
			.registerTypeAdapter(DateTime.class, new DateTimeSerializer())
			.registerTypeAdapter(DateTime.class, new DateTimeDeserializer())
			.registerTypeAdapter(Uri.class, new UriSerializer())
			.registerTypeAdapter(Uri.class, new UriDeserializer())
			.create();
		_pwVault = vault.getUtil().getStorage();
	}

	@SuppressLint("CommitPrefEdits")
	@Override
	public String getPassword() {
		// Once a password is cached, the vault and latch are skipped entirely.
		if (_password != null) {
			return _password;
		}

		final long start = System.currentTimeMillis();
		// If the latch handed out here is already at zero, the await below returns immediately.
		final CountDownLatch latch = vault.getUtil().getInitLatch();

		// The callback either stores the decrypted password or generates and stores a new one;
		// both paths end by counting the latch down.
		_pwVault.decrypt(new PasswordCallback(latch));

		try {
			// Blocks the calling thread until one of the vault callbacks releases the latch.
			latch.await();
			final long stop = System.currentTimeMillis();
			Timber.d("PasswordStorage access took %s ms", stop - start);
		} catch (InterruptedException e) {
			Timber.i(e, "Error waiting for latch to release!");
			// Interruption is rethrown as the unchecked SettingsException.
			throw new SettingsException(e);
		}

		// Null after release means the store callback's onError cleared the password because
		// saving it failed.
		if (_password == null) {
			throw new SettingsException("Store password failed!");
		}

		return _password;
	}

	@Override
	public boolean isStayLoggedIn() {
		// Defaults to false when the key was never written.
		return _prefs.getBoolean(STAY_LOGGED_IN_PREF_NAME, false);
	}

	@Override
	public void setStayLoggedIn(boolean stayLoggedIn) {
		_prefs.edit().putBoolean(STAY_LOGGED_IN_PREF_NAME, stayLoggedIn).apply();
	}

	@Override
	public List<PostFinderFilter> getLastStandorteFilter(List<PostFinderFilter> defaultValue) {
		// The default is turned into JSON so that stored and default values go through the same
		// parse below; a null default becomes "null", which parses back to null.
		final String defaultJson = _gson.toJson(defaultValue);
		String json;

		try {
			// getString throws ClassCastException when the key holds a non-string value; the
			// default JSON is used instead.
			json = _prefs.getString(LAST_STANDORTE_FILTER_PREF_NAME, defaultJson);
		} catch (ClassCastException e) {
			Timber.i(e,
				"Error accessing String preference '%s'! Returning default!", LAST_STANDORTE_FILTER_PREF_NAME);
			json = defaultJson;
		}

		// The anonymous subclass captures the generic List<PostFinderFilter> type so Gson builds
		// PostFinderFilter elements.
		TypeToken<List<PostFinderFilter>> typeToken = new TypeToken<List<PostFinderFilter>>() {
		};
		//noinspection unchecked
		return (List<PostFinderFilter>) _gson.fromJson(json, typeToken.getType());
	}

	@Override
	public void setLastStandorteFilter(List<PostFinderFilter> lastStandorteFilter) {
		String json = _gson.toJson(lastStandorteFilter);
		_prefs.edit().putString(LAST_STANDORTE_FILTER_PREF_NAME, json).apply();
	}

	@Override
	public String getLastKillswitchedVersion() {
		// Null when no version was ever stored.
		return _prefs.getString(LAST_KILLSWITCHED_VERSION_PREF_NAME, null);
	}

	@Override
	public void setLastKillswitchedVersion(String lastKillswitchedVersion) {
		_prefs.edit().putString(LAST_KILLSWITCHED_VERSION_PREF_NAME, lastKillswitchedVersion).apply();
	}

	@Override
	public void setShowSmsPortoOverlay(boolean showSmsPortoOverlay) {
		_prefs.edit().putBoolean(SHOW_SMS_PORTO_OVERLAY_PREF_NAME, showSmsPortoOverlay).apply();
	}

	@Override
	public boolean isShowSmsPortoOverlay() {
		// Defaults to true, so the overlay shows until it is explicitly turned off.
		return _prefs.getBoolean(SHOW_SMS_PORTO_OVERLAY_PREF_NAME, true);
	}

	/**
	 * Not part of AppSettings; it is the write half of incrementAppStarts.
	 */
	public void setAppStarts(int appStarts) {
		_prefs.edit().putInt(APP_STARTS_PREF_NAME, appStarts).apply();
	}

	@Override
	public int getAppStarts() {
		return _prefs.getInt(APP_STARTS_PREF_NAME, 0);
	}

	@Override
	public void incrementAppStarts() {
		// Read, add one, write back: a stored 4 becomes 5, and a missing key counts as 0, so the
		// first call stores 1.
		setAppStarts(getAppStarts() + 1);
	}

	@Override
	public void setLastFeedbackRequestVersion(String lastFeedbackRequestVersion) {
		_prefs.edit().putString(LAST_FEEDBACK_REQUEST_VERSION_PREF_NAME, lastFeedbackRequestVersion).apply();
	}

	@Override
	public void updateLastFeedbackRequestDate() {
		// Epoch milliseconds; getLastFeedbackRequestDate returns this raw value.
		long feedbackTimeStamp = System.currentTimeMillis();
		_prefs.edit().putLong(LAST_FEEDBACK_REQUEST_DATE_PREF_NAME, feedbackTimeStamp).apply();
	}

	@Override
	public long getLastFeedbackRequestDate() {
		return _prefs.getLong(LAST_FEEDBACK_REQUEST_DATE_PREF_NAME, 0L);
	}

	@Override
	public int getFeedbackRequestCount() {
		return _prefs.getInt(FEEDBACK_REQUEST_COUNT_PREF_NAME, 0);
	}

	@Override
	public void setFeedbackRequestCount(int feedbackRequestCount) {
		_prefs.edit().putInt(FEEDBACK_REQUEST_COUNT_PREF_NAME, feedbackRequestCount).apply();
	}

	@Override
	public void setIfModifiedSince(PortoTable table) {
		// The key is the prefix plus the enum name, such as "if_modified_since_PORTO_COUNTRY", so
		// renaming a constant makes its stored timestamp unreachable.
		_prefs.edit().putLong(IF_MODIFIED_SINCE_PREF_NAME_PREFIX + table.name(), System.currentTimeMillis()).apply();
	}

	@Override
	public long getIfModifiedSince(PortoTable table) {
		// Returns 0 when the table's timestamp was never set.
		return _prefs.getLong(IF_MODIFIED_SINCE_PREF_NAME_PREFIX + table.name(), 0L);
	}

	@Override
	public StartDialogConfig getStartDialogConfig() {
		// A missing key or JSON that Gson cannot parse both yield null; the three dialog getters
		// below follow the same pattern.
		String json = _prefs.getString(START_DIALOG_CONFIG_PREF_NAME, null);
		if (json == null) {
			return null;
		}
		try {
			return _gson.fromJson(json, StartDialogConfig.class);
		} catch (JsonSyntaxException ignored) {
			// ignored
		}
		return null;
	}

	@Override
	public void setStartDialogConfig(StartDialogConfig startDialogConfig) {
		// A null config is stored as the JSON text "null", which Gson reads back as null.
		String json = _gson.toJson(startDialogConfig);
		_prefs.edit().putString(START_DIALOG_CONFIG_PREF_NAME, json).apply();
	}

	@Override
	public LoginDialogConfig getLoginDialogConfig() {
		// Same pattern as getStartDialogConfig.
		String json = _prefs.getString(LOGIN_DIALOG_CONFIG_PREF_NAME, null);
		if (json == null) {
			return null;
		}
		try {
			return _gson.fromJson(json, LoginDialogConfig.class);
		} catch (JsonSyntaxException ignored) {
			// ignored
		}
		return null;
	}

	@Override
	public void setLoginDialogConfig(LoginDialogConfig loginDialogConfig) {
		String json = _gson.toJson(loginDialogConfig);
		_prefs.edit().putString(LOGIN_DIALOG_CONFIG_PREF_NAME, json).apply();
	}

	@Override
	public HandyportoDialogConfig getHandyportoDialogConfig() {
		String json = _prefs.getString(HANDYPORTO_DIALOG_CONFIG_PREF_NAME, null);
		if (json == null) {
			return null;
		}
		try {
			return _gson.fromJson(json, HandyportoDialogConfig.class);
		} catch (JsonSyntaxException ignored) {
			// ignored
		}
		return null;
	}

	@Override
	public void setHandyportoDialogConfig(HandyportoDialogConfig handyportoDialogConfig) {
		String json = _gson.toJson(handyportoDialogConfig);
		_prefs.edit().putString(HANDYPORTO_DIALOG_CONFIG_PREF_NAME, json).apply();
	}

	@Override
	public ForeignCountryDialogConfig getForeignCountryDialogConfig() {
		String json = _prefs.getString(FOREIGN_COUNTRY_DIALOG_CONFIG_PREF_NAME, null);
		if (json == null) {
			return null;
		}
		try {
			return _gson.fromJson(json, ForeignCountryDialogConfig.class);
		} catch (JsonSyntaxException ignored) {
			// ignored
		}
		return null;
	}

	@Override
	public void setForeignCountryDialogConfig(ForeignCountryDialogConfig foreignCountryDialogConfig) {
		String json = _gson.toJson(foreignCountryDialogConfig);
		_prefs.edit().putString(FOREIGN_COUNTRY_DIALOG_CONFIG_PREF_NAME, json).apply();
	}

	/**
	 * Builds a 64-character lowercase hex string: the decimal form of a 512-bit random number is
	 * hashed with SHA-256, and each of the 32 digest bytes becomes two hex digits.
	 */
	private String generateRandomPassword() {
		try {
			SecureRandom random = new SecureRandom();
			final String digits = new BigInteger(512, random).toString();
			final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
			final byte[] digest = messageDigest.digest(digits.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Adding 0x100 forces three hex digits so substring(1) keeps exactly two; for
				// example, byte 0x0a gives 266, "10a", then "0a", and byte -1 gives 255 + 256 =
				// 511, "1ff", then "ff".
				sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			Timber.i(e, e.getMessage());
		}
		// Reached only when SHA-256 or UTF-8 is unavailable; a random UUID string is used instead.
		return UUID.randomUUID().toString();
	}

	private static class UriSerializer implements JsonSerializer<Uri> {
		@Override
		public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
			return new JsonPrimitive(src.toString());
		}
	}

	/**
	 * Raw JsonDeserializer; deserialize forwards to the typed method, which parses the JSON string
	 * with Uri.parse.
	 */
	private static class UriDeserializer implements JsonDeserializer {
		@Override
		public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			return this.deserializeUri(json, typeOfT, context);
		}

		public Uri deserializeUri(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			return Uri.parse(json.getAsString());
		}
	}

	private static class DateTimeSerializer implements
		JsonSerializer<DateTime> {
		@Override
		public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {

			// Writes the full ISO format with milliseconds and zone offset, the same formatter
			// DateTimeDeserializer parses with.
			return new JsonPrimitive(ISODateTimeFormat.dateTime().print(src));
		}
	}

	private static class DateTimeDeserializer implements JsonDeserializer {


		@Override
		public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)  {
			return this.deserializeDateTime(json, typeOfT, context);

		}

		public DateTime deserializeDateTime(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

			return ISODateTimeFormat.dateTime().parseDateTime(json.getAsString());
		}

	}

	/**
	 * Non-static inner class so its callbacks can write the outer _password.
	 */
	private class PasswordCallback implements PasswordVault.GetPasswordCallback {
		private final CountDownLatch latch;

		PasswordCallback(CountDownLatch latch) {
			this.latch = latch;
		}

		@Override
		public void onSuccess(final String password) {
			// The password is set before countDown, so the thread waiting in getPassword sees it
			// after await returns.
			PreferencesSettings.this._password = password;
			latch.countDown();
		}

		/**
		 * Any read failure leads to generating and storing a fresh password; the latch is released
		 * once storing succeeds or fails.
		 */
		@Override
		public void onError(int errorCode, String errorMessage) {
			Timber.e("Error-Code %s, Message: %s", errorCode, errorMessage);

			PasswordVault.StorePasswordCallback new_password_callback = new PasswordVault.StorePasswordCallback() {
				@Override
				public void onSuccess(String service) {
					Timber.i("Stored password successfully!");
					// The new password was already assigned before encrypt was called, so
					// releasing the latch is all that remains.
					latch.countDown();
				}

				@Override
				public void onError(String serviceName, String errorMsg) {
					Timber.e("Store password failed! %s", errorMsg);
					// The unstored password is dropped and the waiting caller is released; it
					// reports the failure itself, since this exception stays in the storage callback.
					PreferencesSettings.this._password = null;
					latch.countDown();
					throw new SettingsException(String.format("Store password failed! %s", errorMsg));
				}
			};

			if (errorCode == -5) {
				// The KeyStore appears to have been wiped: notify listeners, clear the stored password
				// and wipe the database before a new password is generated.
				Timber.i("Resetting database due to apparent wipe of KeyStore");
				// Posted as sticky, so subscribers that register after this still receive the
				// marker.
				vault.getSharedUiComponent().getEventBus().postSticky(new EmptyMarkerB());
				_pwVault.clear(clearCallback);

				// Wipe the db!
				vault.getDatabaseFactory().session().reset();
			}

			// Assigned before encrypting so getPassword can return it as soon as the store
			// callback releases the latch.
			PreferencesSettings.this._password = generateRandomPassword();
			_pwVault.encrypt(PreferencesSettings.this._password, new_password_callback);
		}
	}

}
