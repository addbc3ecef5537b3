/*
 * create looks at a field's raw type and hands cupboard a Location converter, a Gson converter for
 * any Collection or Map subtype, or null for everything else. Both converters share one Gson
 * instance, write TEXT columns and read back the format they write.
 */
package de.peldelia.postmobil.repository.dao.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.convert.EntityConverter.ColumnType;
import nl.qbusict.cupboard.convert.FieldConverter;
import nl.qbusict.cupboard.convert.FieldConverterFactory;

/**
 * Stores the entities' List and Map fields as JSON text and Location fields as their provider,
 * latitude and longitude, which stock cupboard has no column for. Other types are left to
 * cupboard.
 */
class JsonFieldConverterFactory implements FieldConverterFactory {

    private final Gson gson = new Gson();

    @Override
    public FieldConverter<?> create(Cupboard cupboard, Type type) {
        // Generics are stripped only for the check; JsonConverter still gets the full type so Gson
        // can restore element types.
        final Class<?> rawType = TypeToken.get(type).getRawType();
        // Exact class match: a Location subclass gets no converter.
        if (Location.class.equals(rawType)) {
            return new LocationConverter();
        }
        if (Collection.class.isAssignableFrom(rawType) || Map.class.isAssignableFrom(rawType)) {
            return new JsonConverter(type);
        }
        return null;
    }

    private class JsonConverter implements FieldConverter<Object> {
        /**
         * For example, with List<Long> the text [1,2] reads back as Longs; with only List.class,
         * Gson would produce Doubles.
         */
        private final Type type;

        JsonConverter(Type type) {
            this.type = type;
        }

        @Override
        public Object fromCursorValue(Cursor cursor, int columnIndex) {
            // Gson returns null for a null string, so a NULL column gives a null field.
            return gson.fromJson(cursor.getString(columnIndex), type);
        }

        @Override
        public void toContentValue(Object value, String key, ContentValues values) {
            // A null field becomes SQL NULL, not the text null.
            values.put(key, value == null ? null : gson.toJson(value, type));
        }

        @Override
        public ColumnType getColumnType() {
            return ColumnType.TEXT;
        }
    }

    private class LocationConverter implements FieldConverter<Location> {

        @Override
        public Location fromCursorValue(Cursor cursor, int columnIndex) {
            // Only provider, latitude and longitude are restored; accuracy, time, altitude and the
            // other Location fields come back unset.
            final JsonObject json = gson.fromJson(cursor.getString(columnIndex), JsonObject.class);
            final Location location = new Location(json.get("provider").getAsString());
            location.setLatitude(json.get("latitude").getAsDouble());
            location.setLongitude(json.get("longitude").getAsDouble());
            return location;
        }

        @Override
        public void toContentValue(Location value, String key, ContentValues values) {
            if (value == null) {
                values.putNull(key);
                return;
            }
            final JsonObject json = new JsonObject();
            json.addProperty("provider", value.getProvider());
            // Written as JSON numbers, so getAsDouble returns the same double on reading, for
            // example 52.52.
            json.addProperty("latitude", value.getLatitude());
            json.addProperty("longitude", value.getLongitude());
            values.put(key, json.toString());
        }

        @Override
        public ColumnType getColumnType() {
            return ColumnType.TEXT;
        }
    }
}
