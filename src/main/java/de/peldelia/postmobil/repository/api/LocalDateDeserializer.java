/*
 * Turns a JSON string into a Joda LocalDate by trying the ISO date-time parser, then the
 * yyyy-MM-dd pattern, then the ISO date parser, and returns the first that succeeds. Empty input
 * gives null. Input that no parser accepts is logged as an error and rethrown as
 * JsonParseException.
 */
package de.peldelia.postmobil.repository.api;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import timber.log.Timber;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

class LocalDateDeserializer implements JsonDeserializer {

  private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd");

  @Override
  public Object deserialize(final JsonElement json, final Type typeOfT,
      final JsonDeserializationContext context) {

    return parseDate(json, typeOfT, context);
  }

  public LocalDate parseDate(final JsonElement json, final Type typeOfT,
      final JsonDeserializationContext context) {

    LocalDate result;
    final String dateString = json.getAsString();

    try {
      // Empty strings map to null instead of failing.
      if (TextUtils.isEmpty(dateString)) {
        result = null;
      } else {
        // parseLocalDate keeps only the date fields, so a full ISO date-time string still yields
        // just its date, with any time or offset ignored.
        result = ISODateTimeFormat.dateTimeParser().parseLocalDate(dateString);
      }
    } catch (final IllegalArgumentException e) {
      Timber.d(e, "Unparsable ISO date! Trying fallback pattern!");
      try {
        result = DATE_FORMATTER.parseLocalDate(dateString);
      } catch (final IllegalArgumentException e1) {
        Timber.d(e1, "Unparsable custom date! Trying fallback pattern!");
        try {
          result = ISODateTimeFormat.dateParser().parseLocalDate(dateString);
        } catch (final IllegalArgumentException e2) {
          Timber.e(e2, "Unparsable date!");
          // Only after all three parsers fail is the element rejected; the first two failures are
          // logged only at debug level.
          throw new JsonParseException(e);
        }
      }
    }
    return result;
  }
}
