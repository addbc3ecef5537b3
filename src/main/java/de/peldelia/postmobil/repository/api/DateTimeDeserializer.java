package de.peldelia.postmobil.repository.api;

import android.text.TextUtils;

import com.google.a.p;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Gson deserializer for DateTime values that tries three formats before giving up.
 */
class DateTimeDeserializer implements com.google.a.k {

  private static final DateTimeFormatter DATE_TIME_FORMATTER =
      DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

  @Override
  public Object a(final com.google.a.l json, final Type typeOfT,
      final com.google.a.j context) {

    return parseDateTime2(json, typeOfT, context);
  }

  public DateTime parseDateTime2(final com.google.a.l json, final Type typeOfT,
      final com.google.a.j context) {

    DateTime result;
    // An empty or null string yields null instead of an error.
    final String dateString = json.b();

    try {
      if (TextUtils.isEmpty(dateString)) {
        result = null;
      } else {
        result = ISODateTimeFormat.dateTimeParser().parseDateTime(dateString);
      }
    } catch (final IllegalArgumentException e) {
      d.a.a_2.a(e, "Unparsable ISO date! Trying fallback pattern!");
      try {
        // Fallback for a space-separated timestamp such as "2020-05-01 10:00:00".
        result = DATE_TIME_FORMATTER.parseDateTime(dateString);
      } catch (final IllegalArgumentException e1) {
        d.a.a_2.a(e1, "Unparsable custom date! Trying fallback pattern!");
        try {
          // Last attempt accepts a bare date, giving midnight of that day in the default zone.
          result = ISODateTimeFormat.dateParser().parseDateTime(dateString);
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
