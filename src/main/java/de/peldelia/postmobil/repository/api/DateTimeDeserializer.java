/*
 * Turns a JSON string into a Joda DateTime by trying three formats in turn: a full ISO date-time,
 * then the yyyy-MM-dd HH:mm:ss pattern, then an ISO date alone. An empty string yields null, and a
 * string that fits none of them ends in JsonParseException.
 */
package de.peldelia.postmobil.repository.api;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import timber.log.Timber;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

class DateTimeDeserializer implements JsonDeserializer {

  /**
   * Joda formatters are immutable, so one static instance serves every call.
   */
  private static final DateTimeFormatter DATE_TIME_FORMATTER =
      DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

  @Override
  public Object deserialize(final JsonElement json, final Type typeOfT,
      final JsonDeserializationContext context) {

    return parseDateTime2(json, typeOfT, context);
  }

  public DateTime parseDateTime2(final JsonElement json, final Type typeOfT,
      final JsonDeserializationContext context) {

    DateTime result;
    final String dateString = json.getAsString();

    try {
      // An empty string counts as no value, so the field ends up null rather than failing.
      if (TextUtils.isEmpty(dateString)) {
        result = null;
      } else {
        // The ISO parser needs a T between date and time, so a value with a space there fails here
        // and falls through to the pattern below.
        result = ISODateTimeFormat.dateTimeParser().parseDateTime(dateString);
      }
    } catch (final IllegalArgumentException e) {
      Timber.d(e, "Unparsable ISO date! Trying fallback pattern!");
      try {
        result = DATE_TIME_FORMATTER.parseDateTime(dateString);
      } catch (final IllegalArgumentException e1) {
        Timber.d(e1, "Unparsable custom date! Trying fallback pattern!");
        try {
          result = ISODateTimeFormat.dateParser().parseDateTime(dateString);
        } catch (final IllegalArgumentException e2) {
          Timber.e(e2, "Unparsable date!");
          // Reached only when all three parsers fail; the two earlier failures are logged only at
          // debug level.
          throw new JsonParseException(e);
        }
      }
    }
    return result;
  }
}
