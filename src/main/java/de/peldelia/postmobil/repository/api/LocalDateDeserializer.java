package de.peldelia.postmobil.repository.api;

import android.text.TextUtils;

import com.google.a.p;

import java.lang.reflect.Type;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Gson deserializer for LocalDate values that tries three formats before giving up.
 */
class LocalDateDeserializer implements com.google.a.k {

  private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd");

  @Override
  public Object a(final com.google.a.l json, final Type typeOfT,
      final com.google.a.j context) {

    return parseDate(json, typeOfT, context);
  }

  public LocalDate parseDate(final com.google.a.l json, final Type typeOfT,
      final com.google.a.j context) {

    LocalDate result;
    // Only an empty or null string yields a null date; anything else must match one of the
    // formats.
    final String dateString = json.b();

    try {
      if (TextUtils.isEmpty(dateString)) {
        result = null;
      } else {
        // The full ISO parser also accepts a time part, which is dropped, e.g.
        // "2020-05-01T10:00:00Z" gives 2020-05-01.
        result = ISODateTimeFormat.dateTimeParser().parseLocalDate(dateString);
      }
    } catch (final IllegalArgumentException e) {
      d.a.a_2.a(e, "Unparsable ISO date! Trying fallback pattern!");
      try {
        // Second attempt with the fixed pattern, e.g. "2020-05-01".
        result = DATE_FORMATTER.parseLocalDate(dateString);
      } catch (final IllegalArgumentException e1) {
        d.a.a_2.a(e1, "Unparsable custom date! Trying fallback pattern!");
        try {
          result = ISODateTimeFormat.dateParser().parseLocalDate(dateString);
        } catch (final IllegalArgumentException e2) {
          d.a.a_2.c(e2, "Unparsable date!");
          // The thrown exception wraps the first ISO failure, not the last one.
          throw new p(e);
        }
      }
    }
    return result;
  }
}
