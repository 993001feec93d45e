package standin;

import com.cyneto.service.models.getCitiesByCountry.CitiesModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.yachtAutoComplete.YachtAutoCompleteModel;
import com.cyneto.service.models.yachtAutoComplete.YachtAutoCompleteResponseModel;
import com.cyneto.service.models.yachtDetail.YachtCalendarDateModel;
import com.cyneto.service.models.yachtDetail.YachtCalendarResponseModel;
import com.cyneto.service.models.yachtDetail.YachtCancelPolicyModel;
import com.cyneto.service.models.yachtDetail.YachtCategoryModel;
import com.cyneto.service.models.yachtDetail.YachtDescriptionModel;
import com.cyneto.service.models.yachtDetail.YachtDetailModel;
import com.cyneto.service.models.yachtDetail.YachtImageModel;
import com.cyneto.service.models.yachtDetail.YachtPriceDetailModel;
import com.cyneto.service.models.yachtDetail.YachtSearchDetailResponseModel;
import com.cyneto.service.models.yachtPriceDetail.YachtPriceDetailResponse;
import com.cyneto.service.models.yachtSearch.YachtInfoModel;
import com.cyneto.service.models.yachtSearch.YachtSearchResponseModel;
import com.google.gson.JsonObject;
import com.lorlerex.BuildConfig;
import standin.Values.Refused;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static standin.Values.answer;
import static standin.Values.format;
import static standin.Values.hash;
import static standin.Values.person;
import static standin.Values.round;
import static standin.Values.text;
import static standin.Values.today;

/**
 * Yachts: yachts and places by name, the yachts of a place (or one yacht) free for the asked days
 * and guests, a yacht's detail and days, and the bookable price. A few marinas of the catalogue's
 * coastal cities each have three yachts made from hashes of the marina (type, cabins, length, a
 * day's charter rate in euros); a charter costs the day rate for each night (a day trip, one day),
 * for the whole boat, in the asked currency. The days a yacht is taken come from the yacht orders
 * the sales made (Store.orders); the sale itself is PaymentService's (service type 15).
 */
class YachtService {

    static final int SERVICE_TYPE = 15;
    private static final int MAX_GUESTS = 16;
    private static final int MAX_NIGHTS = 30;
    private static final int MAX_CALENDAR_DAYS = 400;
    /** Autocomplete types, as the app groups them. */
    private static final int COUNTRY = 1, CITY = 3, MARINA = 4, YACHT = 9;

    /** Marinas: name, city (of the catalogue), country code, latitude, longitude. */
    private static final String[][] MARINAS = {
            {"Kalamis Marina", "Istanbul", "TR", "40.9787", "29.0338"},
            {"Levent Marina", "Izmir", "TR", "38.4120", "27.0430"},
            {"Kaleici Marina", "Antalya", "TR", "36.8845", "30.7042"},
            {"Port Lympia", "Nice", "FR", "43.6961", "7.2846"},
            {"Port Vell", "Barcelona", "ES", "41.3766", "2.1830"},
            {"Marina Sant'Elena", "Venice", "IT", "45.4283", "12.3644"},
            {"Dubai Marina", "Dubai", "AE", "25.0805", "55.1403"}};
    private static final String[] NAMES = {"Blue Horizon", "Sea Breeze", "Aegean Star", "Poseidon", "Mistral", "Serenity", "Lady Marina",
            "Wind Dancer", "Azure Dream", "Odyssey", "Sirocco", "Meltemi", "Silver Wave", "Coral Bay", "Northern Light", "Sea Spirit",
            "Golden Sun", "Halcyon", "Calypso", "Libeccio", "Pearl of the Gulf"};
    /** Yacht types: name, cabins at least, cabins more by the hash, length at least in metres. */
    private static final String[][] TYPES = {{"Gulet", "4", "3", "22"}, {"Motor Yacht", "2", "3", "14"},
            {"Sailing Yacht", "2", "2", "12"}, {"Catamaran", "3", "2", "13"}};
    private static final String[] EQUIPMENT = {"Captain and crew", "Snorkelling gear", "Paddle board", "Air conditioning",
            "Sun deck", "Galley kitchen", "Wi-Fi", "Dinghy", "Fishing gear", "Water skis"};
    /** Free cancellation until this many days before the charter; after it, this share of the price. */
    private static final int FREE_CANCEL_DAYS = 14;
    private static final double CANCEL_FEE_PERCENT = 50;

    /** A yacht of the catalogue; rate is a day's charter of the whole boat in euros. */
    static final class Yacht {
        int id, marina, type, cabins, bathrooms, maxPax;
        String name;
        double length, rate, lat, lon;
        final List<String> equipment = new ArrayList<>();
    }

    /** What a search or a detail asked: the yachts it found, the days, the guests and the currency. */
    static final class Asked {
        String guid, currency;
        Calendar start, end;
        int nights, pax;
        long created;
        final List<Integer> yachts = new ArrayList<>();
    }

    private static List<Yacht> catalogue;
    private final Backend backend;
    /** Searches and details under their guid; a detail's price is asked by its guid. */
    private final Map<String, Asked> asked = new HashMap<>();

    YachtService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.YACHT_AUTOCOMPLETE_URL, call -> answer(new YachtAutoCompleteResponseModel.Response(),
                response -> response.setResult(autoComplete(call.param("query")))));
        backend.route(BuildConfig.YACHT_SEARCH_URL, call -> answer(new YachtSearchResponseModel.Response(),
                response -> response.setResult(search(call))));
        backend.route(BuildConfig.YACHT_DETAIL_URL, call -> answer(new YachtSearchDetailResponseModel.Response(),
                response -> response.setResult(detail(call))));
        backend.route(BuildConfig.YACHT_DETAIL_CALENDAR_URL, call -> answer(new YachtCalendarResponseModel.Response(),
                response -> response.setResult(calendar(call))));
        backend.route(BuildConfig.YACHT_PRICE_DETAIL_URL, call -> answer(new YachtPriceDetailResponse.Response(),
                response -> response.setResult(priceDetail(call))));
    }

    // ---- the catalogue

    static synchronized List<Yacht> yachts() {
        if (catalogue == null) {
            catalogue = new ArrayList<>();
            for (int m = 0; m < MARINAS.length; m++) {
                for (int n = 1; n <= 3; n++) {
                    Yacht yacht = new Yacht();
                    yacht.id = (m + 1) * 100 + n;
                    yacht.marina = m;
                    yacht.name = NAMES[(m * 3 + n - 1) % NAMES.length];
                    yacht.type = hash(yacht.id, "type") % TYPES.length;
                    String[] type = TYPES[yacht.type];
                    yacht.cabins = Integer.parseInt(type[1]) + hash(yacht.id, "cabins") % (Integer.parseInt(type[2]) + 1);
                    yacht.bathrooms = Math.max(1, yacht.cabins - hash(yacht.id, "baths") % 2);
                    yacht.maxPax = yacht.cabins * 2 + 2;
                    yacht.length = Integer.parseInt(type[3]) + yacht.cabins * 2 + hash(yacht.id, "length") % 5 + (hash(yacht.id, "half") % 2) / 2.0;
                    yacht.rate = 150 + yacht.length * 30 + hash(yacht.id, "rate") % 20 * 10;
                    yacht.lat = Double.parseDouble(MARINAS[m][3]) + (hash(yacht.id, "lat") % 21 - 10) / 10000.0;
                    yacht.lon = Double.parseDouble(MARINAS[m][4]) + (hash(yacht.id, "lon") % 21 - 10) / 10000.0;
                    for (int e = 0; e < EQUIPMENT.length; e++) {
                        if (e == 0 || hash(yacht.id, "equipment", e) % 2 == 0) {
                            yacht.equipment.add(EQUIPMENT[e]);
                        }
                    }
                    catalogue.add(yacht);
                }
            }
        }
        return catalogue;
    }

    private static Yacht yacht(int id) {
        for (Yacht yacht : yachts()) {
            if (yacht.id == id) {
                return yacht;
            }
        }
        return null;
    }

    private static CountryModel country(Yacht yacht) {
        return Catalog.country(MARINAS[yacht.marina][2]);
    }

    private static CitiesModel city(int marina) {
        for (CitiesModel city : Catalog.cities(Catalog.country(MARINAS[marina][2]).getCountryId())) {
            if (city.getCityName().equals(MARINAS[marina][1])) {
                return city;
            }
        }
        return null;
    }

    /** The yachts an autocomplete id names: a country's ("1-" and its code), a city's ("3-" and its id), a marina's ("4-") or one yacht ("9-"). */
    private static List<Yacht> place(String id) {
        List<Yacht> found = new ArrayList<>();
        int dash = id.indexOf('-');
        String kind = dash > 0 ? id.substring(0, dash) : "";
        String key = dash > 0 ? id.substring(dash + 1) : "";
        for (Yacht yacht : yachts()) {
            boolean match;
            switch (kind) {
                case "1":
                    match = MARINAS[yacht.marina][2].equalsIgnoreCase(key);
                    break;
                case "3":
                    match = key.equals(String.valueOf(city(yacht.marina).getCityId()));
                    break;
                case "4":
                    match = key.equals(String.valueOf(yacht.marina + 1));
                    break;
                case "9":
                    match = key.equals(String.valueOf(yacht.id));
                    break;
                default:
                    match = false;
            }
            if (match) {
                found.add(yacht);
            }
        }
        return found;
    }

    // ---- autocomplete

    /** Countries, cities and marinas that have yachts, and yachts, whose name holds the typed text (three letters at least). */
    private static YachtAutoCompleteResponseModel autoComplete(String query) {
        String typed = query.trim().toLowerCase(Locale.ROOT);
        if (typed.length() < 3) {
            throw new Refused("REST039", "Please type at least three letters of a yacht or a place.");
        }
        List<YachtAutoCompleteModel> items = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Yacht yacht : yachts()) {
            CountryModel country = country(yacht);
            CitiesModel city = city(yacht.marina);
            add(items, seen, typed, COUNTRY, "1-" + country.getCode(), country.getCountry());
            add(items, seen, typed, CITY, "3-" + city.getCityId(), city.getCityName() + ", " + country.getCountry());
            add(items, seen, typed, MARINA, "4-" + (yacht.marina + 1), MARINAS[yacht.marina][0] + ", " + city.getCityName());
            add(items, seen, typed, YACHT, "9-" + yacht.id, yacht.name);
        }
        YachtAutoCompleteResponseModel result = new YachtAutoCompleteResponseModel();
        result.setYachts(items);
        return result;
    }

    private static void add(List<YachtAutoCompleteModel> items, List<String> seen, String typed, int type, String id, String name) {
        String own = name.split(",")[0].toLowerCase(Locale.ROOT);
        if (own.contains(typed) && !seen.contains(id)) {
            seen.add(id);
            YachtAutoCompleteModel item = new YachtAutoCompleteModel();
            item.setId(id);
            item.setName(name);
            item.setType(type);
            items.add(item);
        }
    }

    // ---- search, detail, days, price

    /** The place's yachts that take the guests and are free on the asked days, priced for them. */
    private YachtSearchResponseModel search(Backend.Call call) {
        JsonObject params = Values.json(call.param("params"), "YCT000");
        List<Yacht> place = place(text(params, "autocompleteId"));
        if (place.isEmpty()) {
            throw new Refused("YCT001", "Please choose a yacht or a place.");
        }
        Asked search = ask(params, call.param("workingCurrency"));
        List<YachtInfoModel> found = new ArrayList<>();
        for (Yacht yacht : place) {
            if (yacht.maxPax >= search.pax && free(yacht.id, search.start, search.nights)) {
                search.yachts.add(yacht.id);
                found.add(info(yacht, search, call.host));
            }
        }
        keep(search);
        YachtSearchResponseModel result = new YachtSearchResponseModel();
        result.setGuid(search.guid);
        result.setYachts(found);
        return result;
    }

    /** One yacht of a search, for the asked days and guests: the boat, its photos and texts, and its price. */
    private YachtSearchDetailResponseModel detail(Backend.Call call) {
        found(call.param("guid"));
        JsonObject params = Values.json(call.param("params"), "YCT000");
        List<Yacht> named = place(text(params, "autocompleteId"));
        if (named.size() != 1 || !text(params, "autocompleteId").startsWith("9-")) {
            throw new Refused("YCT011", "This yacht can't be found. Please search again.");
        }
        Yacht yacht = named.get(0);
        Asked detail = ask(params, call.param("workingCurrency"));
        bookable(yacht, detail);
        detail.yachts.add(yacht.id);
        keep(detail);
        YachtSearchDetailResponseModel result = new YachtSearchDetailResponseModel();
        result.setGuid(detail.guid);
        result.setYacht(yachtDetail(yacht, call.host));
        result.setPriceDetail(price(yacht, detail));
        return result;
    }

    /** Each day from startDate to endDate (at most MAX_CALENDAR_DAYS): free, or taken by a booking or passed. */
    private YachtCalendarResponseModel calendar(Backend.Call call) {
        Yacht yacht;
        try {
            yacht = yacht(Integer.parseInt(call.param("yachtId").trim()));
        } catch (NumberFormatException e) {
            yacht = null;
        }
        if (yacht == null) {
            throw new Refused("YCT011", "This yacht can't be found. Please search again.");
        }
        Calendar day = day(call.param("startDate"), "first");
        Calendar last = day(call.param("endDate"), "last");
        Calendar today = today();
        List<YachtCalendarDateModel> days = new ArrayList<>();
        for (int n = 0; !day.after(last) && n < MAX_CALENDAR_DAYS; n++) {
            YachtCalendarDateModel date = new YachtCalendarDateModel();
            date.setDate(format(day));
            date.setAvailable(!day.before(today) && free(yacht.id, day, 0));
            days.add(date);
            day.add(Calendar.DATE, 1);
        }
        YachtCalendarResponseModel result = new YachtCalendarResponseModel();
        result.setDates(days);
        return result;
    }

    /** The detail's price to book now, if the yacht is still free: kept for the sale with the guests' field rules. */
    private YachtPriceDetailResponse priceDetail(Backend.Call call) {
        Asked detail = found(call.param("guid"));
        if (detail.yachts.size() != 1) {
            throw new Refused("YCT011", "This yacht can't be found. Please search again.");
        }
        Yacht yacht = yacht(detail.yachts.get(0));
        bookable(yacht, detail);
        YachtPriceDetailModel price = price(yacht, detail);
        backend.store.price(detail.guid, price.getTotalPrice(), detail.currency, SERVICE_TYPE, price);
        YachtPriceDetailResponse result = new YachtPriceDetailResponse();
        result.setPriceDetail(price);
        result.setFieldRestrictions(new ArrayList<>(Arrays.asList(person("ADULT", -1, 0))));
        return result;
    }

    /** The asked days, guests and currency: from today, at most MAX_NIGHTS nights (none for a day trip), 1 to MAX_GUESTS guests. */
    private static Asked ask(JsonObject params, String currency) {
        Asked asked = new Asked();
        asked.start = day(text(params, "startDate"), "charter");
        asked.end = text(params, "endDate").isEmpty() ? (Calendar) asked.start.clone() : day(text(params, "endDate"), "return");
        if (asked.start.before(today())) {
            throw new Refused("YCT003", "The charter date has passed. Please choose another date.");
        }
        asked.nights = (int) Math.round((asked.end.getTimeInMillis() - asked.start.getTimeInMillis()) / 86400000.0);
        if (asked.nights < 0) {
            throw new Refused("YCT004", "The return date can't be before the charter date.");
        }
        if (asked.nights > MAX_NIGHTS) {
            throw new Refused("YCT005", "A charter can be at most " + MAX_NIGHTS + " nights.");
        }
        try {
            asked.pax = Integer.parseInt(text(params, "pax"));
        } catch (NumberFormatException e) {
            asked.pax = 0;
        }
        if (asked.pax < 1 || asked.pax > MAX_GUESTS) {
            throw new Refused("YCT006", "Please choose 1 to " + MAX_GUESTS + " guests.");
        }
        Values.rate(currency, "YCT007");
        asked.currency = currency;
        asked.guid = UUID.randomUUID().toString().replace("-", "");
        asked.created = System.currentTimeMillis();
        return asked;
    }

    private void keep(Asked search) {
        long now = System.currentTimeMillis();
        asked.values().removeIf(old -> now - old.created > FlightService.SEARCH_LIFETIME);
        asked.put(search.guid, search);
    }

    private Asked found(String guid) {
        Asked search = asked.get(guid.trim());
        if (search == null || System.currentTimeMillis() - search.created > FlightService.SEARCH_LIFETIME) {
            throw new Refused("YCT010", "Your search has expired. Please search again.");
        }
        return search;
    }

    private void bookable(Yacht yacht, Asked asked) {
        if (yacht.maxPax < asked.pax) {
            throw new Refused("YCT008", yacht.name + " takes at most " + yacht.maxPax + " guests.");
        }
        if (!free(yacht.id, asked.start, asked.nights)) {
            throw new Refused("YCT009", yacht.name + " is already booked on some of these days. Please choose other dates.");
        }
    }

    /** Whether no paid or held yacht order takes any of the days (the nights from start, or the one day of a day trip). */
    private boolean free(int yachtId, Calendar start, int nights) {
        long first = start.getTimeInMillis();
        long last = first + (Math.max(1, nights) - 1) * 86400000L;
        for (Store.Order order : backend.store.orders) {
            if (order.detail instanceof YachtPriceDetailModel && ("PAID".equals(order.status) || "HELD".equals(order.status))) {
                YachtPriceDetailModel sold = (YachtPriceDetailModel) order.detail;
                if (sold.getYachtId() != yachtId) {
                    continue;
                }
                Calendar soldStart = day(sold.getStartDate(), "charter");
                Calendar soldEnd = day(sold.getEndDate(), "return");
                int soldNights = (int) Math.round((soldEnd.getTimeInMillis() - soldStart.getTimeInMillis()) / 86400000.0);
                long soldFirst = soldStart.getTimeInMillis();
                long soldLast = soldFirst + (Math.max(1, soldNights) - 1) * 86400000L;
                if (first <= soldLast + 3600000L && soldFirst <= last + 3600000L) {
                    return false;
                }
            }
        }
        return true;
    }

    // ---- the answers' parts

    /** The whole boat for each night, a day trip as one day, in the asked currency. */
    private static double total(Yacht yacht, Asked asked) {
        return round(yacht.rate * Math.max(1, asked.nights) * Catalog.perEuro(asked.currency));
    }

    private static YachtInfoModel info(Yacht yacht, Asked search, String host) {
        YachtInfoModel info = new YachtInfoModel();
        info.setAutoCompleteId("9-" + yacht.id);
        info.setYachtId(yacht.id);
        info.setYachtName(yacht.name);
        info.setYachtDescription(summary(yacht));
        info.setCity(MARINAS[yacht.marina][1]);
        info.setDistrict(MARINAS[yacht.marina][0]);
        info.setCabinCount(yacht.cabins);
        info.setBathroomCount(yacht.bathrooms);
        info.setMaxPax(yacht.maxPax);
        info.setYachtSize(yacht.length);
        info.setImageUrl(image(host, yacht.id + "-1"));
        info.setPrice(total(yacht, search));
        return info;
    }

    private static YachtDetailModel yachtDetail(Yacht yacht, String host) {
        CountryModel country = country(yacht);
        CitiesModel city = city(yacht.marina);
        YachtDetailModel detail = new YachtDetailModel();
        detail.setYachtId(yacht.id);
        detail.setYachtName(yacht.name);
        detail.setYachtType(TYPES[yacht.type][0]);
        detail.setYachtTypeId(yacht.type + 1);
        detail.setYachtDescription(summary(yacht));
        detail.setCabinCount(yacht.cabins);
        detail.setBathroomCount(yacht.bathrooms);
        detail.setMaxPax(yacht.maxPax);
        detail.setYachtSize(yacht.length);
        detail.setAddress(MARINAS[yacht.marina][0] + ", " + city.getCityName() + ", " + country.getCountry());
        detail.setDistrict(MARINAS[yacht.marina][0]);
        detail.setDistrictId(yacht.marina + 1);
        detail.setCity(city.getCityName());
        detail.setCityId(city.getCityId());
        detail.setCountry(country.getCountry());
        detail.setCountryCode(country.getCode());
        detail.setLatitude(yacht.lat);
        detail.setLongitude(yacht.lon);
        detail.setDirect(true);
        List<YachtImageModel> images = new ArrayList<>();
        for (int i = 1; i <= 3 + hash(yacht.id, "photos") % 3; i++) {
            YachtImageModel image = new YachtImageModel();
            image.setUrl(image(host, yacht.id + "-" + i));
            images.add(image);
        }
        detail.setImageList(images);
        List<YachtCategoryModel> catalog = new ArrayList<>();
        for (String equipment : yacht.equipment) {
            YachtCategoryModel category = new YachtCategoryModel();
            category.setName(equipment);
            catalog.add(category);
        }
        detail.setCatalog(catalog);
        YachtDescriptionModel texts = new YachtDescriptionModel();
        texts.setInformation(String.format(Locale.US, "%s is a %s m %s based at %s in %s, with %d cabins and %d bathrooms for up to %d guests.",
                yacht.name, length(yacht.length), TYPES[yacht.type][0].toLowerCase(Locale.ROOT), MARINAS[yacht.marina][0],
                city.getCityName(), yacht.cabins, yacht.bathrooms, yacht.maxPax));
        texts.setServicesInfo("The price is for the whole yacht with its captain and crew, fuel for two hours of cruising a day, bed linen and towels.");
        texts.setImportantInfo("Boarding is from 10:00 on the first day. A day trip returns by 18:00; a longer charter by 10:00 on the last day.");
        texts.setCancelInfo("Free cancellation until " + FREE_CANCEL_DAYS + " days before the charter; after that, "
                + (int) CANCEL_FEE_PERCENT + "% of the price is charged.");
        detail.setDescriptionByLang(texts);
        return detail;
    }

    private static YachtPriceDetailModel price(Yacht yacht, Asked asked) {
        YachtPriceDetailModel price = new YachtPriceDetailModel();
        price.setPriceDetailId(asked.guid);
        price.setYachtPriceKey(yacht.id + "-" + format(asked.start) + "-" + asked.nights);
        price.setYachtId(yacht.id);
        price.setYachtCode("Y" + yacht.id);
        price.setYachtName(yacht.name);
        price.setYachtDescription(summary(yacht));
        price.setAddress(MARINAS[yacht.marina][0] + ", " + MARINAS[yacht.marina][1]);
        price.setProviderId(1);
        price.setDirect(true);
        price.setStartDate(format(asked.start));
        price.setEndDate(format(asked.end));
        price.setPax(asked.pax);
        price.setPrice(round(yacht.rate * Catalog.perEuro(asked.currency)));
        price.setTotalPrice(total(yacht, asked));
        price.setCurrency(asked.currency);
        YachtCancelPolicyModel policy = new YachtCancelPolicyModel();
        policy.setPolicyId(yacht.id);
        policy.setYachtId(yacht.id);
        Calendar freeUntil = (Calendar) asked.start.clone();
        freeUntil.add(Calendar.DATE, -FREE_CANCEL_DAYS);
        Calendar feeFrom = today();
        if (!freeUntil.before(today())) {
            policy.setRefundable(true);
            policy.setFreeCancelDate(format(freeUntil));
            feeFrom = (Calendar) freeUntil.clone();
            feeFrom.add(Calendar.DATE, 1);
        }
        policy.setCancelDate(format(feeFrom));
        policy.setCancelFeePercent(CANCEL_FEE_PERCENT);
        policy.setNoshowFeePercent(100);
        price.setCancelPolicy(policy);
        return price;
    }

    private static String summary(Yacht yacht) {
        return TYPES[yacht.type][0] + ", " + length(yacht.length) + " m, " + yacht.cabins + " cabins";
    }

    private static String length(double metres) {
        return metres == Math.floor(metres) ? String.valueOf((int) metres) : String.valueOf(metres);
    }

    // ---- dates and images

    private static Calendar day(String text, String which) {
        return Values.day(text.trim(), "YCT002", "Please choose the " + which + " date.");
    }

    private static String image(String host, String name) {
        return "http://" + (host != null ? host : "127.0.0.1:" + Backend.PORT) + "/images/yachts/" + name + ".png";
    }
}
