package standin;

import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The small helpers the stand-in services share: a refused request and the answer that reports it,
 * reading the request's JSON, days in the app's dd/MM/yyyy form, prices (currency rates, cents),
 * distances, a stable hash, and the field rules of the booking forms. Each service passes its own
 * error codes in.
 */
final class Values {

    static final String DAY = "dd/MM/yyyy";

    private Values() {
    }

    /** A request the service can't answer: answer() fails the response with its code and message. */
    static final class Refused extends RuntimeException {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Filler<T> {
        void fill(T response);
    }

    /** The response filled in, or, where filling it was refused, failed with the refusal's code and message. */
    static <T extends ErrorModel> T answer(T response, Filler<T> filler) {
        try {
            filler.fill(response);
        } catch (Refused refused) {
            Backend.failed(response, refused.code, refused.getMessage());
        }
        return response;
    }

    // ---- the request's JSON

    /** The JSON object the text holds; refused with the code where it holds none. */
    static JsonObject json(String text, String code) {
        return json(text, code, "The request couldn't be read. Please try again.");
    }

    static JsonObject json(String text, String code, String message) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refused(code, message);
        }
    }

    /** The key's value as trimmed text; "" where it is missing or null. */
    static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** The whole number the text holds; 0 where it holds none. */
    static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The key's whole number; 0 where it is missing, refused with the code where it is no number. */
    static int number(JsonObject json, String key, String code) {
        try {
            return json.has(key) ? json.get(key).getAsInt() : 0;
        } catch (RuntimeException e) {
            throw new Refused(code, "The request couldn't be read. Please try again.");
        }
    }

    // ---- days

    /** The day a dd/MM/yyyy text names, read strictly (no 31/02); null where it names none. */
    static Calendar day(String text) {
        SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.US);
        format.setLenient(false);
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(format.parse(text));
            return day;
        } catch (ParseException e) {
            return null;
        }
    }

    /** The day a dd/MM/yyyy text names; refused with the code and message where it names none. */
    static Calendar day(String text, String code, String message) {
        Calendar day = day(text);
        if (day == null) {
            throw new Refused(code, message);
        }
        return day;
    }

    /** Today, at midnight. */
    static Calendar today() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }

    /** The day as dd/MM/yyyy. */
    static String format(Calendar day) {
        return format(day, DAY);
    }

    static String format(Calendar time, String pattern) {
        return format(time.getTime(), pattern);
    }

    static String format(Date time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(time);
    }

    // ---- prices and places

    /** Units of the currency one euro buys; refused with the code for a currency the stand-in doesn't price in. */
    static double rate(String currency, String code) {
        return rate(currency, code, "Prices can't be given in " + currency + ".");
    }

    /** As rate(currency, code), with the service's own message for a currency it doesn't price in. */
    static double rate(String currency, String code, String unpriced) {
        double rate = Catalog.perEuro(currency);
        if (rate == 0) {
            throw new Refused(code, currency.isEmpty() ? "Please choose a currency." : unpriced);
        }
        return rate;
    }

    /** The amount rounded to cents. */
    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** The great-circle distance between two points, in kilometres. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A well-mixed hash of the parts, never negative, the same on every run. */
    static int hash(Object... parts) {
        int h = Arrays.toString(parts).hashCode();
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        h *= 0xc2b2ae35;
        h ^= h >>> 16;
        return h & 0x7fffffff;
    }

    // ---- the booking form's field rules

    static FieldRestriction field(String name, boolean mandatory, int min, int max) {
        FieldRestriction field = new FieldRestriction();
        field.setFieldName(name);
        field.setMandatory(mandatory);
        field.setVisibility(true);
        field.setMinValue(min);
        field.setMaxValue(max);
        return field;
    }

    /** A mandatory field. */
    static FieldRestriction field(String name, int min, int max) {
        return field(name, true, min, max);
    }

    static PersonFieldRestriction person(String type, List<FieldRestriction> fields) {
        PersonFieldRestriction person = new PersonFieldRestriction();
        person.setType(type);
        person.setFieldRestrictions(fields);
        return person;
    }

    /** A traveller's name, surname and gender, and the birth date (ages min to max) unless min is negative. */
    static PersonFieldRestriction person(String type, int min, int max) {
        List<FieldRestriction> fields = new ArrayList<>();
        fields.add(field("name", 2, 30));
        fields.add(field("surname", 2, 30));
        fields.add(field("gender", 0, 0));
        if (min >= 0) {
            fields.add(field("birthdate", min, max));
        }
        return person(type, fields);
    }
}
