package standin;

import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.cyneto.service.models.getCitiesByCountry.CitiesModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.tourAutoComplete.TourAutoCompleteResponse;
import com.cyneto.service.models.tourAutoComplete.TourModel;
import com.cyneto.service.models.tourGetInfo.TourDetailResponseModel;
import com.cyneto.service.models.tourGetInfo.TourImageModel;
import com.cyneto.service.models.tourRecomended.RecomendedTourModel;
import com.cyneto.service.models.tourRecomended.RecomendedToursResponse;
import com.cyneto.service.models.tourSearch.TourInfoModel;
import com.cyneto.service.models.tourSearch.TourPriceModel;
import com.cyneto.service.models.tourSearch.TourSearchResponseModel;
import com.cyneto.service.models.tourSearchDetail.TourCancelPolicyModel;
import com.cyneto.service.models.tourSearchDetail.TourPickupPointModel;
import com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.google.gson.JsonObject;
import com.lorlerex.BuildConfig;
import standin.Values.Refused;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static standin.Values.answer;
import static standin.Values.format;
import static standin.Values.hash;
import static standin.Values.km;
import static standin.Values.person;
import static standin.Values.round;
import static standin.Values.text;
import static standin.Values.today;

/**
 * Daily tours: a small catalogue of tours in each city of the catalogue (made from a few kinds of
 * tour, each city offering four of them), found by name, by city or country, or near the user's
 * last location (the request model's lat and lon); the days each runs on within the asked dates,
 * each day priced for the asked adults and children (a child pays half, an infant nothing, weekends
 * cost more) in the asked currency; a found tour's photos and description; and the bookable price
 * of one of its days, with its pickup points (fixed points, or the city's hotel districts when the
 * tour collects from hotels), kept under a new price detail id for the payment.
 */
class TourService {

    static final int SERVICE_TYPE = 5;
    private static final int KEPT_SEARCHES = 200;
    /** A search's tours can be priced for this long. */
    private static final long SEARCH_LIFETIME = 30 * 60 * 1000L;
    /** Tours near the user start at most this far away, in kilometres. */
    private static final double NEARBY_KM = 50;
    /** The dates searched span at most this many days. */
    private static final int MAX_DAYS = 60;
    /** At most this many days of one tour are offered. */
    private static final int MAX_PRICES = 20;

    /**
     * The kinds of tour: name (after the city's), type, sale type, days, adult price in euros,
     * pickup (0 meet at the start point, 1 fixed pickup points, 2 from the traveller's hotel),
     * duration, start time, what the package price includes.
     */
    private static final Object[][] KINDS = {
            {"Old Town Walking Tour", "Culture", "DAILY", 1, 25.0, 0, "3 hours", "10:00", null},
            {"Highlights by Coach", "Sightseeing", "DAILY", 1, 45.0, 2, "Full day", "08:30", null},
            {"Food Tasting Tour", "Gastronomy", "DAILY", 1, 55.0, 1, "4 hours", "17:00", null},
            {"Boat and Nature Trip", "Nature", "DAILY", 1, 40.0, 1, "6 hours", "09:00", null},
            {"Region Discovery Package", "Culture", "PACKAGE", 3, 210.0, 2, "3 days", "08:00", "Two hotel nights with breakfast included"}};
    private static final String[] PICKUP_POINTS = {"Main Square", "Central Station", "Old Harbour"};
    private static final String[] PROVIDERS = {"City Trails", "Blue Horizon Tours", "Local Flavours"};
    /** The cities whose tours the main screen recommends. */
    private static final String[] RECOMMENDED_CITIES = {"Istanbul", "Antalya", "Paris", "Rome", "London", "Barcelona"};

    /** A tour of the catalogue. */
    static final class Tour {
        int id, kind, provider, pickupType, days;
        String key, name, type, saleType, duration, startTime, includes, location;
        CountryModel country;
        CitiesModel city;
        double lat, lon, euros;
        /** The days of the week (Calendar.SUNDAY..SATURDAY) it starts on. */
        final boolean[] weekdays = new boolean[8];
    }

    /** What one search offered, under its guid: the passengers, the currency and each tour's days. */
    static final class Search {
        String guid, currency;
        long created;
        int adults, children, infants;
        final Map<Integer, TourInfoModel> tours = new LinkedHashMap<>();
    }

    private static List<Tour> catalogue;
    private final Backend backend;
    private final Map<String, Search> searches = new LinkedHashMap<>();

    TourService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.TOUR_AUTOCOMPLETE_URL, call -> answer(new TourAutoCompleteResponse.Response(),
                response -> response.setResult(autoComplete(call.param("query")))));
        backend.route(BuildConfig.TOUR_RECOMENDED_URL, call -> answer(new RecomendedToursResponse.Response(),
                response -> response.setResult(recommended(call.param("workingCurrency")))));
        backend.route(BuildConfig.TOUR_SEARCH_URL, call -> answer(new TourSearchResponseModel.Response(),
                response -> response.setResult(search(call))));
        backend.route(BuildConfig.TOUR_INFO_URL, call -> answer(new TourDetailResponseModel.Response(),
                response -> response.setResult(info(call))));
        backend.route(BuildConfig.TOUR_SEARCH_DETAIL_URL, call -> answer(new TourSearchDetailResponseModel.Response(),
                response -> response.setResult(detail(call))));
    }

    // ---- the catalogue

    static synchronized List<Tour> tours() {
        if (catalogue == null) {
            catalogue = new ArrayList<>();
            for (CountryModel country : Catalog.countries()) {
                for (CitiesModel city : Catalog.cities(country.getCountryId())) {
                    double[] centre = Catalog.centre(city.getCityName());
                    if (centre == null) {
                        continue;
                    }
                    List<String> districts = new ArrayList<>();
                    for (HotelService.Hotel hotel : HotelService.hotels()) {
                        if (hotel.city.getCityId() == city.getCityId() && !districts.contains(hotel.district)) {
                            districts.add(hotel.district);
                        }
                    }
                    int skipped = hash(city.getCityName(), "skip") % KINDS.length;
                    for (int kind = 0; kind < KINDS.length; kind++) {
                        if (kind == skipped) {
                            continue;
                        }
                        Object[] row = KINDS[kind];
                        Tour tour = new Tour();
                        tour.id = city.getCityId() * 10 + kind + 1;
                        tour.key = "T" + tour.id;
                        tour.kind = kind;
                        tour.country = country;
                        tour.city = city;
                        tour.name = city.getCityName() + " " + row[0];
                        tour.type = (String) row[1];
                        tour.saleType = (String) row[2];
                        tour.days = (Integer) row[3];
                        // Prices differ from city to city by up to a fifth either way.
                        tour.euros = Math.round((Double) row[4] * (0.8 + hash(tour.id, "price") % 41 / 100.0));
                        tour.pickupType = (Integer) row[5];
                        tour.duration = (String) row[6];
                        tour.startTime = (String) row[7];
                        tour.includes = (String) row[8];
                        tour.provider = hash(tour.id, "provider") % PROVIDERS.length;
                        tour.location = districts.isEmpty() ? city.getCityName() : districts.get(hash(tour.id, "location") % districts.size());
                        tour.lat = centre[0] + (hash(tour.id, "lat") % 401 - 200) / 10000.0;
                        tour.lon = centre[1] + (hash(tour.id, "lon") % 401 - 200) / 10000.0;
                        // A daily tour runs on five days of the week, a package starts on two.
                        int first = hash(tour.id, "weekday") % 7;
                        int count = tour.days > 1 ? 2 : 5;
                        for (int i = 0; i < count; i++) {
                            tour.weekdays[1 + (first + i * (tour.days > 1 ? 3 : 1)) % 7] = true;
                        }
                        catalogue.add(tour);
                    }
                }
            }
        }
        return catalogue;
    }

    private static Tour tour(int id) {
        for (Tour tour : tours()) {
            if (tour.id == id) {
                return tour;
            }
        }
        return null;
    }

    // ---- autocomplete, recommended

    /** Tours whose name contains the query (at least 3 letters), 20 at most. */
    private static TourAutoCompleteResponse autoComplete(String query) {
        String text = query.trim().toLowerCase(Locale.ROOT);
        if (text.length() < 3) {
            throw new Refused("REST039", "Please type at least 3 letters of the tour's name or city.");
        }
        List<TourModel> found = new ArrayList<>();
        for (Tour tour : tours()) {
            if (found.size() < 20 && tour.name.toLowerCase(Locale.ROOT).contains(text)) {
                TourModel model = new TourModel();
                model.setId(tour.key);
                model.setName(tour.name);
                found.add(model);
            }
        }
        if (found.isEmpty()) {
            throw new Refused("REST039", "No tour matches \"" + query.trim() + "\".");
        }
        TourAutoCompleteResponse result = new TourAutoCompleteResponse();
        result.setTours(found);
        return result;
    }

    /** The first daily tour of each recommended city, priced for one adult on its next day from tomorrow, offered for two weeks from then. */
    private static RecomendedToursResponse recommended(String currency) {
        double rate = rate(currency);
        List<RecomendedTourModel> list = new ArrayList<>();
        for (String cityName : RECOMMENDED_CITIES) {
            for (Tour tour : tours()) {
                if (tour.city.getCityName().equals(cityName) && tour.days == 1) {
                    Calendar day = today();
                    do {
                        day.add(Calendar.DATE, 1);
                    } while (!tour.weekdays[day.get(Calendar.DAY_OF_WEEK)]);
                    Calendar until = (Calendar) day.clone();
                    until.add(Calendar.DATE, 14);
                    RecomendedTourModel model = new RecomendedTourModel();
                    model.setTourId(tour.id);
                    model.setTourKey(tour.key);
                    model.setTourName(tour.name);
                    model.setTourDescription(description(tour));
                    model.setTourType(tour.type);
                    model.setTourSaleType(tour.saleType);
                    model.setCity(cityName);
                    model.setDistrict(tour.location);
                    model.setPrice(round(adultPrice(tour, day) * rate));
                    model.setCurrency(currency.trim());
                    model.setStartDate(format(day));
                    model.setEndDate(format(until));
                    list.add(model);
                    break;
                }
            }
        }
        RecomendedToursResponse result = new RecomendedToursResponse();
        result.setTours(list);
        return result;
    }

    // ---- search

    private TourSearchResponseModel search(Backend.Call call) {
        JsonObject params = Values.json(call.param("params"), "TOUR000");
        Calendar start = day(text(params, "startDate"), "start");
        Calendar end = day(text(params, "endDate"), "end");
        if (start.before(today())) {
            throw new Refused("TOUR002", "Tours can't be booked in the past. Please choose another start date.");
        }
        if (end.before(start)) {
            throw new Refused("TOUR003", "The end date can't be before the start date.");
        }
        if ((end.getTimeInMillis() - start.getTimeInMillis()) / 86400000L > MAX_DAYS) {
            throw new Refused("TOUR004", "Please choose dates at most " + MAX_DAYS + " days apart.");
        }
        Search search = new Search();
        search.adults = number(params, "adultCount");
        search.children = number(params, "childCount");
        search.infants = number(params, "infantCount");
        if (search.adults < 1 || search.children < 0 || search.infants < 0 || search.adults + search.children + search.infants > 9) {
            throw new Refused("TOUR005", "A tour takes at least one adult and at most 9 travellers.");
        }
        search.currency = text(params, "workingCurrency");
        double rate = rate(search.currency);

        List<Tour> asked = new ArrayList<>();
        final Map<Tour, Double> distances = new LinkedHashMap<>();
        String place;
        if (params.has("searchNearBy") && params.get("searchNearBy").getAsBoolean()) {
            double lat;
            double lon;
            try {
                lat = Double.parseDouble(call.model.getLat());
                lon = Double.parseDouble(call.model.getLon());
            } catch (RuntimeException e) {
                throw new Refused("TOUR006", "Your location isn't known. Please allow the app to use it and try again.");
            }
            for (Tour tour : tours()) {
                double km = km(lat, lon, tour.lat, tour.lon);
                if (km <= NEARBY_KM) {
                    asked.add(tour);
                    distances.put(tour, km);
                }
            }
            place = "your location";
        } else if (!text(params, "tourKey").isEmpty()) {
            for (Tour tour : tours()) {
                if (tour.key.equals(text(params, "tourKey"))) {
                    asked.add(tour);
                }
            }
            if (asked.isEmpty()) {
                throw new Refused("TOUR007", "This tour can't be found. Please search again.");
            }
            place = asked.get(0).name;
        } else {
            String cityKey = text(params, "cityKey");
            String countryKey = text(params, "countryKey");
            boolean byCity = !cityKey.isEmpty() && !cityKey.equals("0");
            if (!byCity && (countryKey.isEmpty() || countryKey.equals("0"))) {
                throw new Refused("TOUR008", "Please choose a country or a city.");
            }
            place = null;
            for (Tour tour : tours()) {
                if (byCity ? String.valueOf(tour.city.getCityId()).equals(cityKey) : String.valueOf(tour.country.getCountryId()).equals(countryKey)) {
                    asked.add(tour);
                    place = byCity ? tour.city.getCityName() : tour.country.getCountry();
                }
            }
            if (place == null) {
                throw new Refused("TOUR009", "No tours are offered there. Please choose another place.");
            }
        }

        List<TourInfoModel> found = new ArrayList<>();
        for (Tour tour : asked) {
            List<TourPriceModel> prices = new ArrayList<>();
            for (Calendar day = (Calendar) start.clone(); !day.after(end) && prices.size() < MAX_PRICES; day.add(Calendar.DATE, 1)) {
                if (tour.weekdays[day.get(Calendar.DAY_OF_WEEK)]) {
                    prices.add(price(tour, day, search, rate));
                }
            }
            if (prices.isEmpty()) {
                continue;
            }
            TourInfoModel info = new TourInfoModel();
            info.setTourId(tour.id);
            info.setTourName(tour.name);
            info.setTourType(tour.type);
            info.setTourSaleType(tour.saleType);
            info.setTourDescription(description(tour));
            info.setTourPriceDescription(tour.includes);
            info.setDuration(tour.duration);
            info.setLocation(tour.location);
            info.setTourProviderId(tour.provider + 1);
            info.setTourProviderName(PROVIDERS[tour.provider]);
            info.setProviderOfficeId(tour.provider + 1);
            info.setImageUrl(image(call.host, tour, 1));
            info.setDistance(distances.containsKey(tour) ? Math.round(distances.get(tour) * 10) / 10.0 : 0);
            info.setPrices(prices);
            found.add(info);
            search.tours.put(tour.id, info);
        }
        if (found.isEmpty()) {
            throw new Refused("TOUR010", "No tours run " + (place.equals("your location") ? "near " : "in ") + place + " on these dates.");
        }
        if (!distances.isEmpty()) {
            Collections.sort(found, Comparator.comparingDouble(TourInfoModel::getDistance));
        }
        search.guid = UUID.randomUUID().toString().replace("-", "");
        search.created = System.currentTimeMillis();
        searches.put(search.guid, search);
        while (searches.size() > KEPT_SEARCHES) {
            searches.remove(searches.keySet().iterator().next());
        }
        TourSearchResponseModel result = new TourSearchResponseModel();
        result.setGuid(search.guid);
        result.setTours(found);
        result.setFromDate(format(start));
        result.setToDate(format(end));
        return result;
    }

    /** The tour on the day for the search's travellers. */
    private static TourPriceModel price(Tour tour, Calendar day, Search search, double rate) {
        double adult = adultPrice(tour, day);
        TourPriceModel price = new TourPriceModel();
        price.setStartDate(format(day));
        Calendar last = (Calendar) day.clone();
        last.add(Calendar.DATE, tour.days - 1);
        price.setEndDate(format(last));
        price.setTotalPrice(round((search.adults * adult + search.children * adult / 2) * rate));
        price.setCurrency(search.currency);
        price.setTourPriceKey("P" + tour.id + "-" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()));
        return price;
    }

    /** One adult's price in euros on the day: a fifth more on Saturdays and Sundays. */
    private static double adultPrice(Tour tour, Calendar day) {
        int weekday = day.get(Calendar.DAY_OF_WEEK);
        return tour.euros * (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY ? 1.2 : 1);
    }

    // ---- a found tour: its information, and the price of one of its days

    private Search search(String guid) {
        Search search = searches.get(guid.trim());
        if (search == null || System.currentTimeMillis() - search.created > SEARCH_LIFETIME) {
            throw new Refused("TOUR404", "This search has expired. Please search again.");
        }
        return search;
    }

    /** The tour of the search whose day (tourKey, a price key) is asked. */
    private TourDetailResponseModel info(Backend.Call call) {
        Search search = search(call.param("guid"));
        for (TourInfoModel found : search.tours.values()) {
            for (TourPriceModel price : found.getPrices()) {
                if (price.getTourPriceKey().equals(call.param("tourKey").trim())) {
                    Tour tour = tour(found.getTourId());
                    TourDetailResponseModel detail = new TourDetailResponseModel();
                    detail.setTourName(tour.name);
                    detail.setTourDescription(description(tour));
                    detail.setShareUrl("http://" + call.host + "/tours/" + tour.key);
                    StringBuilder html = new StringBuilder("<p>").append(description(tour)).append("</p><ul>");
                    html.append("<li>Duration: ").append(tour.duration).append("</li>");
                    html.append("<li>Starts at ").append(tour.startTime).append(" from ").append(tour.location).append("</li>");
                    html.append("<li>").append(pickupText(tour)).append("</li>");
                    if (tour.includes != null) {
                        html.append("<li>").append(tour.includes).append("</li>");
                    }
                    html.append("<li>Run by ").append(PROVIDERS[tour.provider]).append("</li></ul>");
                    detail.setInfoText(html.toString());
                    List<TourImageModel> images = new ArrayList<>();
                    for (int n = 1, count = 3 + hash(tour.id, "images") % 3; n <= count; n++) {
                        TourImageModel image = new TourImageModel();
                        image.setUrl(image(call.host, tour, n));
                        images.add(image);
                    }
                    detail.setImageList(images);
                    return detail;
                }
            }
        }
        throw new Refused("TOUR409", "This tour is no longer offered. Please search again.");
    }

    /** The bookable price of one day of a tour of a fresh search, kept under a new price detail id. */
    private TourSearchDetailResponseModel detail(Backend.Call call) {
        Search search = search(call.param("guid"));
        TourInfoModel found = null;
        try {
            found = search.tours.get(Integer.parseInt(call.param("tourId").trim()));
        } catch (NumberFormatException e) {
            // no such tour
        }
        if (found == null) {
            throw new Refused("TOUR409", "This tour is no longer offered. Please search again.");
        }
        TourPriceModel chosen = null;
        for (TourPriceModel price : found.getPrices()) {
            if (price.getTourPriceKey().equals(call.param("tourPriceKey").trim())) {
                chosen = price;
            }
        }
        if (chosen == null) {
            throw new Refused("TOUR410", "This date is no longer offered. Please choose another.");
        }
        String currency = call.param("currency").trim().isEmpty() ? search.currency : call.param("currency").trim();
        Tour tour = tour(found.getTourId());
        Calendar day = day(chosen.getStartDate(), "tour");
        double adult = adultPrice(tour, day);
        double total = round((search.adults * adult + search.children * adult / 2) * rate(currency));

        List<PersonFieldRestriction> people = new ArrayList<>(Arrays.asList(person("ADULT", -1, 0)));
        if (search.children > 0) {
            people.add(person("CHILD", 2, 11));
        }
        if (search.infants > 0) {
            people.add(person("INFANT", 0, 1));
        }
        TourSearchDetailResponseModel detail = new TourSearchDetailResponseModel();
        detail.setPriceDetailId(UUID.randomUUID().toString().replace("-", ""));
        detail.setTourId(String.valueOf(tour.id));
        detail.setTourPriceKey(chosen.getTourPriceKey());
        detail.setTourName(tour.name);
        detail.setTourDescription(description(tour));
        detail.setTourMeetingPlace(tour.location);
        detail.setStartDate(chosen.getStartDate());
        detail.setEndDate(chosen.getEndDate());
        detail.setCurrency(currency);
        detail.setTotalPrice(total);
        detail.setMaxChildAge(11);
        detail.setMaxInfantAge(1);
        detail.setFieldRestrictions(people);
        detail.setPickupType(tour.pickupType);
        detail.setPickupPoints(pickupPoints(tour));
        detail.setNotes(new ArrayList<>(Arrays.asList(pickupText(tour), "Please be at the meeting point 10 minutes early.")));
        detail.setCancelPolicy(cancelPolicy(day));
        backend.store.price(detail.getPriceDetailId(), total, currency, SERVICE_TYPE, detail);
        return detail;
    }

    /**
     * Type 1: the tour's pickup points, a quarter of an hour apart before it starts; type 2: the
     * city's hotel districts (their ids are the hotels' zone ids), collected before it starts.
     */
    private static List<TourPickupPointModel> pickupPoints(Tour tour) {
        List<TourPickupPointModel> points = new ArrayList<>();
        int[] start = {Integer.parseInt(tour.startTime.substring(0, 2)), Integer.parseInt(tour.startTime.substring(3))};
        if (tour.pickupType == 1) {
            for (int i = 0; i < PICKUP_POINTS.length; i++) {
                points.add(point(tour.id * 10 + i + 1, PICKUP_POINTS[i], start, 15 * (PICKUP_POINTS.length - i)));
            }
        } else if (tour.pickupType == 2) {
            Map<Integer, String> districts = new LinkedHashMap<>();
            for (HotelService.Hotel hotel : HotelService.hotels()) {
                if (hotel.city.getCityId() == tour.city.getCityId()) {
                    districts.put(hotel.districtId, hotel.district);
                }
            }
            int before = 30 + 15 * districts.size();
            for (Map.Entry<Integer, String> district : districts.entrySet()) {
                points.add(point(district.getKey(), district.getValue(), start, before));
                before -= 15;
            }
        }
        return points;
    }

    private static TourPickupPointModel point(int id, String name, int[] start, int minutesBefore) {
        int minutes = start[0] * 60 + start[1] - minutesBefore;
        TourPickupPointModel point = new TourPickupPointModel();
        point.setPickupPointId(id);
        point.setPickupPoint(name);
        point.setPickupTime(String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60));
        return point;
    }

    /** Free until three days before; half the price until the day before; all of it after that or for not coming. */
    private static TourCancelPolicyModel cancelPolicy(Calendar day) {
        Calendar free = (Calendar) day.clone();
        free.add(Calendar.DATE, -3);
        Calendar fee = (Calendar) day.clone();
        fee.add(Calendar.DATE, -1);
        TourCancelPolicyModel policy = new TourCancelPolicyModel();
        policy.setFreeCancelDate(format(free));
        policy.setCancelDate(format(fee));
        policy.setCancelFeePercent(50);
        policy.setNoshowFeePercent(100);
        return policy;
    }

    private static String pickupText(Tour tour) {
        return tour.pickupType == 0 ? "Meet at " + tour.location + "." : tour.pickupType == 1 ? "Pickup from a point on the way."
                : "Pickup from your hotel in " + tour.city.getCityName() + ".";
    }

    private static String description(Tour tour) {
        return tour.duration + " " + tour.type.toLowerCase(Locale.ROOT) + " tour in and around " + tour.city.getCityName()
                + ", " + tour.country.getCountry() + ".";
    }

    private static String image(String host, Tour tour, int n) {
        return "http://" + host + "/images/tours/" + tour.id + "-" + n + ".png";
    }

    // ---- request parts, dates and money

    /** Units of the currency per euro; a currency the stand-in doesn't price in is refused. */
    private static double rate(String currency) {
        return Values.rate(currency.trim(), "TOUR011");
    }

    private static int number(JsonObject json, String key) {
        return Values.number(json, key, "TOUR000");
    }

    private static Calendar day(String text, String which) {
        return Values.day(text.trim(), "TOUR001", "Please choose the " + which + " date.");
    }
}
