// Stands in for the app's backend (part of BackendServer): the location finder's answers,
// computed from the locations, opening hours and places of the stand-in's data file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PostFinder {

    private static final List<String> WEEKDAYS = Arrays.asList("Mo", "Di", "Mi", "Do", "Fr", "Sa", "So");

    private final JsonObject data;

    PostFinder(JsonObject data) {
        this.data = data;
    }

    /** A location as the client reads it: its own fields, completed by its type's defaults. */
    JsonObject toPostfinder(JsonObject location) {
        JsonObject type = data.getAsJsonObject("locationTypes").getAsJsonObject(location.get("type").getAsString());
        JsonObject result = location.deepCopy();
        for (String key : new String[] {"typeText", "shortTypeText", "timeInfo", "services", "information"}) {
            if (!result.has(key) && type != null && type.has(key)) {
                result.add(key, type.get(key).deepCopy());
            }
        }
        JsonObject timeInfo = new JsonObject();
        timeInfo.add("rows", result.has("timeInfo") ? result.get("timeInfo") : new JsonArray());
        result.add("timeInfo", timeInfo);
        return result;
    }

    JsonObject find(String type, String id) {
        for (JsonElement e : data.getAsJsonArray("locations")) {
            JsonObject location = e.getAsJsonObject();
            if (location.get("type").getAsString().equals(type) && location.get("id").getAsString().equals(id)) {
                return toPostfinder(location);
            }
        }
        return null;
    }

    /** The locations of the listed types (all when none are listed), nearest first. */
    JsonObject overview(double latitude, double longitude, String typeList, boolean openToday, ZonedDateTime now) {
        List<String> types = typeList == null || typeList.isEmpty()
                ? null : Arrays.asList(typeList.split(","));
        JsonObject search = data.getAsJsonObject("postfinderSearch");
        double maxDistance = search.get("maxDistanceMeters").getAsDouble();
        List<Map.Entry<JsonObject, Double>> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("locations")) {
            JsonObject location = e.getAsJsonObject();
            JsonObject point = location.getAsJsonObject("location");
            double distance = distance(latitude, longitude,
                    point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble());
            if ((types == null || types.contains(location.get("type").getAsString())) && distance <= maxDistance) {
                JsonObject postfinder = toPostfinder(location);
                if (!openToday || isStillOpenToday(postfinder.getAsJsonObject("timeInfo").getAsJsonArray("rows"), now)) {
                    found.add(new AbstractMap.SimpleEntry<>(postfinder, distance));
                }
            }
        }
        found.sort(Map.Entry.comparingByValue());
        JsonArray list = new JsonArray();
        for (Map.Entry<JsonObject, Double> entry : found.subList(0, Math.min(found.size(), search.get("maxResults").getAsInt()))) {
            list.add(entry.getKey());
        }
        return toOverview(latitude, longitude, list, new JsonArray());
    }

    /** The answer of a location search: the searched point, the locations found and the ambiguous addresses. */
    static JsonObject toOverview(double latitude, double longitude, JsonArray postfinderList, JsonArray ambiguousAddresses) {
        JsonObject overview = new JsonObject();
        overview.addProperty("sourceLatitude", latitude);
        overview.addProperty("sourceLongitude", longitude);
        overview.add("postfinderList", postfinderList);
        overview.add("ambiguousAddresses", ambiguousAddresses);
        return overview;
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /**
     * Whether an opening period of today (rows as the client reads them: "Mo-Fr", "Sa", "täglich",
     * or "" for the previous row's days; "HH:MM-HH:MM", a single "HH:MM" or "durchgängig geöffnet")
     * has not ended yet.
     */
    static boolean isStillOpenToday(JsonArray rows, ZonedDateTime now) {
        int today = now.getDayOfWeek().getValue() - 1;
        int minute = now.getHour() * 60 + now.getMinute();
        int lastFrom = -1;
        int lastTo = -1;
        for (JsonElement e : rows) {
            String days = e.getAsJsonObject().get("days").getAsString();
            String hours = e.getAsJsonObject().get("hours").getAsString();
            int from;
            int to;
            if ("täglich".equals(days)) {
                from = 0;
                to = 6;
            } else if (days.contains("-")) {
                from = lastFrom = WEEKDAYS.indexOf(days.split("-")[0].trim());
                to = lastTo = WEEKDAYS.indexOf(days.split("-")[1].trim());
            } else if (days.isEmpty()) {
                from = lastFrom;
                to = lastTo;
            } else {
                from = to = lastFrom = lastTo = WEEKDAYS.indexOf(days.trim());
            }
            if (today < from || today > to || from < 0) {
                continue;
            }
            if ("durchgängig geöffnet".equals(hours)) {
                return true;
            }
            String[] times = hours.split("-");
            if (minutes(times[times.length - 1]) >= minute) {
                return true;
            }
        }
        return false;
    }

    private static int minutes(String time) {
        String[] parts = time.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * The places that an address matches: street words by prefix, city and district words whole,
     * a five-digit number as the zip and other numbers as house numbers within the street's range.
     * A place without a street (a town) matches only when every word names it; towns go first.
     */
    List<JsonObject> matchPlaces(String address) {
        List<String> tokens = new ArrayList<>();
        for (String token : normalize(address).split("[\\s,;/.\\-]+")) {
            if (!token.isEmpty()) {
                tokens.add(token);
            }
        }
        List<JsonObject> towns = new ArrayList<>();
        List<JsonObject> streets = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            if (!tokens.isEmpty() && matches(place, tokens)) {
                (place.has("street") ? streets : towns).add(place);
            }
        }
        return towns.isEmpty() ? streets : towns;
    }

    private static boolean matches(JsonObject place, List<String> tokens) {
        boolean hasStreet = place.has("street");
        boolean streetNamed = false;
        for (String token : tokens) {
            if (token.matches("\\d{5}")) {
                if (!token.equals(BackendServer.string(place, "zip"))) {
                    return false;
                }
            } else if (token.matches("\\d+[a-z]?")) {
                if (!hasStreet || !inRange(place, Integer.parseInt(token.replaceAll("[a-z]", "")))) {
                    return false;
                }
            } else if (hasStreet && hasWord(BackendServer.string(place, "street"), token, true)) {
                streetNamed = true;
            } else if (!hasWord(BackendServer.string(place, "city"), token, false)
                    && !hasWord(BackendServer.string(place, "district"), token, false)) {
                return false;
            }
        }
        return !hasStreet || streetNamed;
    }

    private static boolean inRange(JsonObject place, int number) {
        return (!place.has("streetNoFrom") || number >= place.get("streetNoFrom").getAsInt())
                && (!place.has("streetNoTo") || number <= place.get("streetNoTo").getAsInt());
    }

    private static boolean hasWord(String text, String token, boolean prefix) {
        for (String word : normalize(text).split("[\\s\\-]+")) {
            if (prefix ? word.startsWith(token) : word.equals(token)) {
                return true;
            }
        }
        return false;
    }

    private static String normalize(String text) {
        return text.toLowerCase(Locale.GERMAN).replace("ß", "ss").replace("ä", "ae").replace("ö", "oe")
                .replace("ü", "ue");
    }

    /** A place as an ambiguous address of the combined search. */
    static JsonObject toAmbiguousAddress(JsonObject place) {
        JsonObject address = new JsonObject();
        address.addProperty("street", BackendServer.string(place, "street"));
        for (String key : new String[] {"streetNoFrom", "streetNoTo", "zip", "city", "district"}) {
            if (place.has(key)) {
                address.add(key, place.get(key));
            }
        }
        return address;
    }
}
