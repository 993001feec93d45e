package standin;

import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.service.models.rentalhouse.HouseAutoCompleteModel;
import com.cyneto.service.models.rentalhouse.HouseAutoCompleteResponse;
import com.cyneto.service.models.rentalhouse.HouseCategoriesModel;
import com.cyneto.service.models.rentalhouse.HouseCategoryDefinitionModel;
import com.cyneto.service.models.rentalhouse.HouseInfoModel;
import com.cyneto.service.models.rentalhouse.HousePropertiesModel;
import com.cyneto.service.models.rentalhouse.HouseSearchResponseModel;
import com.cyneto.service.models.rentalhouse.RentalHouseByCountryModel;
import com.cyneto.service.models.rentalhouse.RentalHouseByCountryResponse;
import com.cyneto.service.models.rentalhouse.RentalHouseCountriesResponse;
import com.cyneto.service.models.rentalhouse.RentalHouseCountryModel;
import com.cyneto.service.models.rentalhouseDetail.HouseCalendarDateModel;
import com.cyneto.service.models.rentalhouseDetail.HouseCalendarResponseModel;
import com.cyneto.service.models.rentalhouseDetail.HouseCancelPolicyModel;
import com.cyneto.service.models.rentalhouseDetail.HouseDescriptionModel;
import com.cyneto.service.models.rentalhouseDetail.HouseDetailResponseModel;
import com.cyneto.service.models.rentalhouseDetail.HouseImageModel;
import com.cyneto.service.models.rentalhouseDetail.HousePriceDetailModel;
import com.cyneto.service.models.rentalhouseDetail.HousePriceDetailResponse;
import com.cyneto.service.models.rentalhouseDetail.HousePropertyModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlerex.BuildConfig;
import standin.Values.Refused;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import static standin.Values.answer;
import static standin.Values.format;
import static standin.Values.person;
import static standin.Values.round;
import static standin.Values.text;
import static standin.Values.today;

/**
 * Stand-in for the server's rental houses: the place and house autocomplete, the search of a
 * place's houses (or one house) for dates and guests, the countries with houses and a country's
 * houses for the map, a house's detail and calendar, the bookable price of the house opened last
 * under a search (kept with Store.price for the sale, which PaymentService makes), and the request
 * to an owner who confirms first (ask-sell), which becomes an order waiting for the owner.
 * The houses are a small catalogue per place; a night costs the house's euro rate for the season
 * plus a charge for each guest beyond two a bedroom, in the asked currency. Nights that paid orders
 * hold are taken; a house that is taken on a night of the stay, is too small for the guests or
 * asks for a longer stay is offered with a stop and no price.
 */
class HouseService {

    static final int SERVICE_TYPE = 12;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final int MAX_NIGHTS = 60;
    private static final int MAX_CALENDAR_DAYS = 400;
    private static final int KEPT_SEARCHES = 200;

    /** The places: city (as Catalog names it), the country's code, and its two districts. */
    private static final String[][] PLACES = {
            {"Antalya", "TR", "Kalkan", "Kemer"}, {"Izmir", "TR", "Cesme", "Urla"},
            {"Nice", "FR", "Cimiez", "Mont Boron"}, {"Barcelona", "ES", "Gracia", "Barceloneta"}};
    /** Property categories (their ids are the ones the filter screen draws icons for) and their properties. */
    private static final String[][] CATEGORIES = {
            {"2", "House type", "21:Villa", "22:Apartment", "23:Stone house"},
            {"4", "Amenities", "41:Air conditioning", "42:Barbecue", "43:Garden", "44:Sea view", "45:Wi-Fi"},
            {"6", "Pool", "61:Private pool", "62:Shared pool", "63:Children's pool"},
            {"8", "Concept", "81:Honeymoon", "82:Family", "83:Secluded"}};
    /**
     * The houses, per place (PLACES index) and district (2 or 3): name, place, district, provider,
     * bedrooms, bathrooms, single beds, double beds, most guests, fewest nights, euros a night,
     * pool type (0 none), pets, free internet, near the centre, owner confirms first (ask-sell),
     * km to the sea, the market and the airport, and its property ids.
     */
    private static final String[][] HOUSES = {
            {"Villa Defne", "0", "2", "1", "3", "2", "0", "3", "6", "3", "180", "1", "0", "1", "0", "0", "0.4", "1.2", "190", "21 41 42 44 45 61 81"},
            {"Villa Mavi", "0", "2", "2", "4", "3", "2", "3", "8", "5", "260", "1", "1", "1", "0", "1", "0.9", "2.0", "195", "21 41 43 45 61 63 82"},
            {"Lycian Stone House", "0", "2", "1", "2", "1", "0", "2", "4", "2", "110", "0", "1", "0", "1", "0", "1.5", "0.3", "185", "23 42 43 83"},
            {"Kemer Garden Apartment", "0", "3", "2", "2", "1", "2", "1", "4", "2", "75", "2", "0", "1", "1", "0", "0.6", "0.2", "45", "22 41 43 45 62"},
            {"Olympos Bungalow", "0", "3", "1", "1", "1", "0", "1", "2", "2", "60", "0", "1", "1", "0", "1", "2.5", "1.5", "60", "23 42 83 81"},
            {"Cesme Sea House", "1", "2", "1", "3", "2", "2", "2", "6", "3", "150", "1", "0", "1", "0", "0", "0.2", "1.0", "85", "21 41 44 45 61 82"},
            {"Alacati Stone Villa", "1", "2", "2", "4", "3", "0", "4", "8", "4", "230", "1", "0", "1", "1", "1", "3.0", "0.5", "80", "21 23 41 43 45 61 81"},
            {"Urla Vineyard House", "1", "3", "1", "2", "1", "0", "2", "4", "2", "95", "0", "1", "1", "0", "0", "4.0", "2.2", "40", "23 42 43 83"},
            {"Cimiez Garden Flat", "2", "2", "2", "2", "1", "0", "2", "4", "3", "140", "0", "0", "1", "1", "0", "2.5", "0.3", "9", "22 41 43 45"},
            {"Villa Mont Boron", "2", "3", "1", "5", "4", "2", "4", "10", "7", "520", "1", "0", "1", "0", "1", "0.5", "1.8", "11", "21 41 44 45 61 82"},
            {"Gracia Loft", "3", "2", "1", "1", "1", "0", "1", "2", "2", "90", "0", "1", "1", "1", "0", "3.2", "0.1", "14", "22 41 45 81"},
            {"Barceloneta Beach Apartment", "3", "3", "2", "3", "2", "2", "2", "6", "3", "170", "2", "0", "1", "1", "0", "0.1", "0.4", "15", "22 41 44 45 62 82"}};

    /** A house of the catalogue. */
    static final class House {
        int id, providerId, bedrooms, bathrooms, singleBeds, doubleBeds, maxPax, minStay, poolType;
        String name, type, city, district, countryCode, autocompleteId;
        int cityId, districtId, typeId;
        double lat, lon, euros, seaKm, marketKm, airportKm;
        boolean pets, internet, nearCentre, askSell;
        final List<Integer> properties = new ArrayList<>();
    }

    /** One search (or one house asked for directly) under its guid, with the house opened last. */
    static final class Search {
        String guid, currency;
        long created;
        Calendar checkin, checkout;
        int nights, pax;
        final List<Integer> houses = new ArrayList<>();
        House chosen;
    }

    private static List<House> catalogue;
    private final Backend backend;
    private final Map<String, Search> searches = new LinkedHashMap<>();

    HouseService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.HOUSE_AUTOCOMPLETE_URL, call -> answer(new HouseAutoCompleteResponse(),
                response -> response.setResult(autoComplete(call.param("query")))));
        backend.route(BuildConfig.HOUSE_SEARCH_URL, call -> answer(new HouseSearchResponseModel.Response(),
                response -> response.setResult(search(call))));
        backend.route(BuildConfig.HOUSE_COUNTRIES_URL, call -> answer(new RentalHouseCountriesResponse(),
                response -> response.setResult(countries())));
        backend.route(BuildConfig.HOUSE_LIST_BY_COUNTRY_URL, call -> answer(new RentalHouseByCountryResponse(),
                response -> response.setResult(byCountry(call))));
        backend.route(BuildConfig.HOUSE_DETAIL_URL, call -> answer(new HouseDetailResponseModel.Response(),
                response -> response.setResult(detail(call))));
        backend.route(BuildConfig.HOUSE_DIRECT_DETAIL_URL, call -> answer(new HouseDetailResponseModel.Response(),
                response -> response.setResult(directDetail(call))));
        backend.route(BuildConfig.HOUSE_CALENDAR_URL, call -> answer(new HouseCalendarResponseModel(),
                response -> response.setResult(calendar(call))));
        backend.route(BuildConfig.HOUSE_PRICEDETAIL_URL, call -> answer(new HousePriceDetailResponse.Response(),
                response -> response.setResult(priceDetail(call))));
        backend.route(BuildConfig.HOUSE_MAKE_RESERVATION_URL, call -> answer(new MakeTicketResponseModel.Response(),
                response -> response.setResult(askOwner(call))));
    }

    // ---- the catalogue

    static synchronized List<House> houses() {
        if (catalogue == null) {
            catalogue = new ArrayList<>();
            for (int i = 0; i < HOUSES.length; i++) {
                String[] row = HOUSES[i];
                String[] place = PLACES[Integer.parseInt(row[1])];
                CountryModel country = Catalog.country(place[1]);
                House house = new House();
                house.id = 5001 + i;
                house.autocompleteId = "H" + house.id;
                house.name = row[0];
                house.city = place[0];
                house.countryCode = place[1];
                house.cityId = country.getCountryId() * 1000 + Integer.parseInt(row[1]) + 1;
                house.district = place[Integer.parseInt(row[2])];
                house.districtId = house.cityId * 10 + Integer.parseInt(row[2]);
                house.providerId = Integer.parseInt(row[3]);
                house.bedrooms = Integer.parseInt(row[4]);
                house.bathrooms = Integer.parseInt(row[5]);
                house.singleBeds = Integer.parseInt(row[6]);
                house.doubleBeds = Integer.parseInt(row[7]);
                house.maxPax = Integer.parseInt(row[8]);
                house.minStay = Integer.parseInt(row[9]);
                house.euros = Double.parseDouble(row[10]);
                house.poolType = Integer.parseInt(row[11]);
                house.pets = "1".equals(row[12]);
                house.internet = "1".equals(row[13]);
                house.nearCentre = "1".equals(row[14]);
                house.askSell = "1".equals(row[15]);
                house.seaKm = Double.parseDouble(row[16]);
                house.marketKm = Double.parseDouble(row[17]);
                house.airportKm = Double.parseDouble(row[18]);
                for (String id : row[19].split(" ")) {
                    house.properties.add(Integer.parseInt(id));
                }
                house.typeId = house.properties.get(0);
                house.type = propertyName(house.typeId);
                double[] centre = Catalog.centre(house.city);
                house.lat = round6(centre[0] + (i % 3 - 1) * 0.011 + (Integer.parseInt(row[2]) - 2.5) * 0.02);
                house.lon = round6(centre[1] + (i % 4 - 1.5) * 0.013);
                catalogue.add(house);
            }
        }
        return catalogue;
    }

    private static House house(int id) {
        for (House house : houses()) {
            if (house.id == id) {
                return house;
            }
        }
        throw new Refused("HSE404", "This house can't be found. Please search again.");
    }

    /** The houses an autocomplete id names: a city's ("C" and its id), a district's ("D") or one house ("H"). */
    private static List<House> place(String id) {
        if (id.isEmpty()) {
            throw new Refused("HSE001", "Please choose a house or a place from the list.");
        }
        List<House> houses = new ArrayList<>();
        for (House house : houses()) {
            if (id.equals("C" + house.cityId) || id.equals("D" + house.districtId) || id.equals(house.autocompleteId)) {
                houses.add(house);
            }
        }
        if (houses.isEmpty()) {
            throw new Refused("HSE002", "This place can't be found. Please choose it again.");
        }
        return houses;
    }

    private static String propertyName(int id) {
        for (String[] category : CATEGORIES) {
            for (int i = 2; i < category.length; i++) {
                if (category[i].startsWith(id + ":")) {
                    return category[i].substring(category[i].indexOf(':') + 1);
                }
            }
        }
        return "";
    }

    /** The house's properties grouped by their categories; only the categories it has a property of. */
    private static List<HouseCategoriesModel> categories(List<Integer> ids) {
        List<HouseCategoriesModel> categories = new ArrayList<>();
        for (String[] row : CATEGORIES) {
            List<HousePropertiesModel> properties = new ArrayList<>();
            for (int i = 2; i < row.length; i++) {
                int id = Integer.parseInt(row[i].substring(0, row[i].indexOf(':')));
                if (ids.contains(id)) {
                    HousePropertiesModel property = new HousePropertiesModel();
                    property.setId(id);
                    property.setName(row[i].substring(row[i].indexOf(':') + 1));
                    properties.add(property);
                }
            }
            if (!properties.isEmpty()) {
                HouseCategoryDefinitionModel definition = new HouseCategoryDefinitionModel();
                definition.setId(Integer.parseInt(row[0]));
                definition.setName(row[1]);
                HouseCategoriesModel category = new HouseCategoriesModel();
                category.setCategoryDefinition(definition);
                category.setProperties(properties);
                categories.add(category);
            }
        }
        return categories;
    }

    // ---- autocomplete, countries

    private static List<HouseAutoCompleteModel> autoComplete(String query) {
        String text = query.trim().toLowerCase(Locale.ROOT);
        if (text.length() < 3) {
            throw new Refused("REST039", "Please type at least 3 letters of the place or the house.");
        }
        Map<String, String> places = new LinkedHashMap<>();
        List<HouseAutoCompleteModel> found = new ArrayList<>();
        for (House house : houses()) {
            String country = Catalog.country(house.countryCode).getCountry();
            if (house.city.toLowerCase(Locale.ROOT).contains(text) || country.toLowerCase(Locale.ROOT).contains(text)) {
                places.put("C" + house.cityId, house.city + ", " + country);
            }
            if (house.district.toLowerCase(Locale.ROOT).contains(text)) {
                places.put("D" + house.districtId, house.district + ", " + house.city);
            }
        }
        for (Map.Entry<String, String> place : places.entrySet()) {
            found.add(suggestion(place.getKey(), place.getValue()));
        }
        for (House house : houses()) {
            if (house.name.toLowerCase(Locale.ROOT).contains(text)) {
                found.add(suggestion(house.autocompleteId, house.name + ", " + house.district + ", " + house.city));
            }
        }
        return found;
    }

    private static HouseAutoCompleteModel suggestion(String id, String name) {
        HouseAutoCompleteModel suggestion = new HouseAutoCompleteModel();
        suggestion.setId(id);
        suggestion.setName(name);
        return suggestion;
    }

    private static List<RentalHouseCountryModel> countries() {
        List<RentalHouseCountryModel> countries = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        for (House house : houses()) {
            if (!codes.contains(house.countryCode)) {
                codes.add(house.countryCode);
                CountryModel country = Catalog.country(house.countryCode);
                RentalHouseCountryModel model = new RentalHouseCountryModel();
                model.setCountryId(country.getCountryId());
                model.setCountryName(country.getCountry());
                model.setCode(country.getCode());
                countries.add(model);
            }
        }
        return countries;
    }

    /** A country's houses for the map, each at its rate for a night from today for two guests. */
    private List<RentalHouseByCountryModel> byCountry(Backend.Call call) {
        String currency = currency(call.param("currency"));
        List<RentalHouseByCountryModel> found = new ArrayList<>();
        for (House house : houses()) {
            if (String.valueOf(Catalog.country(house.countryCode).getCountryId()).equals(call.param("countryId"))) {
                RentalHouseByCountryModel model = new RentalHouseByCountryModel();
                model.setId(house.id);
                model.setProviderId(house.providerId);
                model.setAutoCompleteId(house.autocompleteId);
                model.setName(house.name);
                model.setCityName(house.city);
                model.setDistrictName(house.district);
                model.setLatitude(house.lat);
                model.setLongitude(house.lon);
                model.setImageUrl(image(call.host, house, 1));
                model.setPrice(round(night(house, today(), 2) * Catalog.perEuro(currency)));
                model.setCurrency(currency);
                model.setAskSell(house.askSell);
                found.add(model);
            }
        }
        if (found.isEmpty()) {
            throw new Refused("HSE010", "There are no houses in this country yet.");
        }
        return found;
    }

    // ---- search and detail

    private HouseSearchResponseModel search(Backend.Call call) {
        JsonObject params = json(call.param("params"));
        Search search = stay(text(params, "startDate"), text(params, "endDate"), text(params, "currency"), number(params, "pax"));
        List<House> houses = place(text(params, "autocompleteId"));
        List<HouseInfoModel> list = new ArrayList<>();
        List<Integer> propertyIds = new ArrayList<>();
        for (House house : houses) {
            search.houses.add(house.id);
            list.add(info(search, house, call.host));
            propertyIds.addAll(house.properties);
        }
        keep(search);
        HouseSearchResponseModel result = new HouseSearchResponseModel();
        result.setGuid(search.guid);
        result.setHouseList(list);
        result.setCategoryFilter(categories(propertyIds));
        return result;
    }

    private HouseInfoModel info(Search search, House house, String host) {
        HouseInfoModel info = new HouseInfoModel();
        info.setHouseId(house.id);
        info.setHouseProviderId(house.providerId);
        info.setHouseProviderName(house.providerId == 1 ? "Seaside Homes" : "Coastal Villas");
        info.setHouseTypeId(house.typeId);
        info.setHouseType(house.type);
        info.setHouseName(house.name);
        info.setHouseDescription(summary(house));
        info.setImageUrl(image(host, house, 1));
        info.setLatitude(house.lat);
        info.setLongitude(house.lon);
        info.setCity(house.city);
        info.setDistrict(house.district);
        info.setMarketDistance(house.marketKm);
        info.setSeaDistance(house.seaKm);
        info.setAirportDistance(house.airportKm);
        info.setBedroomCount(house.bedrooms);
        info.setBathroomCount(house.bathrooms);
        info.setMaxPax(house.maxPax);
        info.setMinStay(house.minStay);
        info.setPetAllowed(house.pets);
        info.setPoolType(house.poolType);
        info.setAskSell(house.askSell);
        info.setCurrency(search.currency);
        boolean stop = unavailable(house, search) != null;
        info.setHasStop(stop);
        info.setTotalPrice(stop ? 0 : total(house, search));
        info.setHousePriceKey(priceKey(search, house));
        info.setCategories(categories(house.properties));
        return info;
    }

    /** One house of a search, which becomes the one its price is asked for. */
    private HouseDetailResponseModel detail(Backend.Call call) {
        Search search = searched(call.param("guid"));
        House house = house(Values.number(call.param("houseId")));
        if (!search.houses.contains(house.id) || !priceKey(search, house).equals(call.param("housePriceKey"))
                || house.providerId != Values.number(call.param("providerId"))) {
            throw new Refused("HSE405", "This house isn't among your search's results. Please search again.");
        }
        search.chosen = house;
        return detail(search, house, call.host);
    }

    /** One house for the dates and guests without a search (from the map): a search of its own. */
    private HouseDetailResponseModel directDetail(Backend.Call call) {
        JsonObject params = json(call.param("params"));
        Search search = stay(text(params, "startDate"), text(params, "endDate"), text(params, "currency"), number(params, "pax"));
        House house = house(number(params, "houseId"));
        if (house.providerId != number(params, "providerId")) {
            throw new Refused("HSE404", "This house can't be found. Please search again.");
        }
        search.houses.add(house.id);
        search.chosen = house;
        keep(search);
        return detail(search, house, call.host);
    }

    private HouseDetailResponseModel detail(Search search, House house, String host) {
        HouseDetailResponseModel detail = new HouseDetailResponseModel();
        detail.setGuid(search.guid);
        detail.setHouseId(house.id);
        detail.setHouseName(house.name);
        detail.setHouseType(house.type);
        detail.setHouseTypeId(house.typeId);
        detail.setHouseDescription(summary(house));
        detail.setAddress(house.district + ", " + house.city + ", " + Catalog.country(house.countryCode).getCountry());
        detail.setCity(house.city);
        detail.setCityId(house.cityId);
        detail.setDistrict(house.district);
        detail.setDistrictId(house.districtId);
        detail.setCountry(Catalog.country(house.countryCode).getCountry());
        detail.setCountryCode(house.countryCode);
        detail.setLatitude(house.lat);
        detail.setLongitude(house.lon);
        detail.setBedroomCount(house.bedrooms);
        detail.setBathroomCount(house.bathrooms);
        detail.setSglBedCount(house.singleBeds);
        detail.setDblBedCount(house.doubleBeds);
        detail.setMaxPax(house.maxPax);
        detail.setMarketDistance(house.marketKm);
        detail.setSeaDistance(house.seaKm);
        detail.setAirportDistance(house.airportKm);
        detail.setFreeInternet(house.internet);
        detail.setPetAllowed(house.pets);
        detail.setPoolType(house.poolType);
        detail.setNearCityCenter(house.nearCentre);
        detail.setCurrency(search.currency);
        detail.setPrice(unavailable(house, search) != null ? 0 : total(house, search));
        detail.setShareUrl("http://" + (host != null ? host : "127.0.0.1:" + Backend.PORT) + "/rental-houses/" + house.autocompleteId.toLowerCase(Locale.ROOT));
        List<HouseImageModel> images = new ArrayList<>();
        for (int n = 1; n <= 2 + house.bedrooms; n++) {
            HouseImageModel image = new HouseImageModel();
            image.setUrl(image(host, house, n));
            images.add(image);
        }
        detail.setImageList(images);
        List<HousePropertyModel> properties = new ArrayList<>();
        for (int id : house.properties) {
            HousePropertyModel property = new HousePropertyModel();
            property.setId(id);
            property.setName(propertyName(id));
            properties.add(property);
        }
        detail.setProperties(properties);
        Map<String, HouseDescriptionModel> texts = new HashMap<>();
        texts.put("en", description(house));
        detail.setDescriptionByLang(texts);
        Calendar last = (Calendar) search.checkout.clone();
        last.add(Calendar.DATE, -1);
        detail.setAvailabilityCalendar(days(house, search.checkin, last));
        return detail;
    }

    /** The house's days from startDate to endDate: free, or held by a paid order. */
    private List<HouseCalendarDateModel> calendar(Backend.Call call) {
        House house = house(Values.number(call.param("houseId")));
        if (house.providerId != Values.number(call.param("providerId"))) {
            throw new Refused("HSE404", "This house can't be found. Please search again.");
        }
        Calendar from = day(call.param("startDate"), "first");
        Calendar to = day(call.param("endDate"), "last");
        if (to.before(from) || days(from, to) > MAX_CALENDAR_DAYS) {
            throw new Refused("HSE011", "The calendar can show up to " + MAX_CALENDAR_DAYS + " days at a time.");
        }
        return days(house, from, to);
    }

    private List<HouseCalendarDateModel> days(House house, Calendar from, Calendar to) {
        List<Calendar> taken = taken(house);
        List<HouseCalendarDateModel> days = new ArrayList<>();
        for (Calendar day = (Calendar) from.clone(); !day.after(to); day.add(Calendar.DATE, 1)) {
            HouseCalendarDateModel model = new HouseCalendarDateModel();
            model.setDate(format(day));
            model.setAvailable(!contains(taken, day));
            days.add(model);
        }
        return days;
    }

    // ---- price and the owner's request

    /** The house opened last under the guid, priced for the search's stay and guests in the asked currency. */
    private HousePriceDetailResponse priceDetail(Backend.Call call) {
        Search search = searched(call.param("guid"));
        House house = search.chosen;
        if (house == null) {
            throw new Refused("HSE406", "Please choose a house first.");
        }
        String reason = unavailable(house, search);
        if (reason != null) {
            throw new Refused("HSE409", reason);
        }
        String currency = call.param("currency").isEmpty() ? search.currency : currency(call.param("currency"));
        double total = round(euros(house, search) * Catalog.perEuro(currency));
        HousePriceDetailModel detail = new HousePriceDetailModel();
        detail.setHouseId(String.valueOf(house.id));
        detail.setHouseName(house.name);
        detail.setHouseDescription(summary(house));
        detail.setAddress(house.district + ", " + house.city);
        detail.setProviderId(house.providerId);
        detail.setDirect(house.providerId == 1);
        detail.setAskSell(house.askSell);
        detail.setHousePriceKey(priceKey(search, house));
        detail.setPriceDetailId(UUID.randomUUID().toString().replace("-", ""));
        detail.setStartDate(format(search.checkin));
        detail.setEndDate(format(search.checkout));
        detail.setPax(search.pax);
        detail.setCurrency(currency);
        detail.setTotalPrice(total);
        detail.setCancelPolicy(cancelPolicy(house, search));
        backend.store.price(search.guid, total, currency, SERVICE_TYPE, detail);

        HousePriceDetailResponse result = new HousePriceDetailResponse();
        result.setPriceDetail(detail);
        result.setFieldRestrictions(new ArrayList<>(Arrays.asList(person("ADULT", -1, 0))));
        return result;
    }

    /** Free until 30 days before check-in; then 30 percent of the stay, and all of it for a no-show. */
    private static HouseCancelPolicyModel cancelPolicy(House house, Search search) {
        HouseCancelPolicyModel policy = new HouseCancelPolicyModel();
        policy.setHouseId(house.id);
        policy.setPolicyId(house.askSell ? 2 : 1);
        Calendar free = (Calendar) search.checkin.clone();
        free.add(Calendar.DATE, -30);
        if (!free.before(today())) {
            policy.setFreeCancelDate(format(free));
            free.add(Calendar.DATE, 1);
            policy.setCancelDate(format(free));
        } else {
            policy.setCancelDate(format(today()));
        }
        policy.setCancelFeePercent(30);
        policy.setNoshowFeePercent(100);
        Map<String, List<String>> notes = new HashMap<>();
        notes.put("en", new ArrayList<>(Arrays.asList("Check-in from 16:00, check-out by 10:00.",
                house.askSell ? "The owner confirms the dates within 24 hours; you pay once they do." : "The booking is confirmed at once.")));
        policy.setNotes(notes);
        return policy;
    }

    /**
     * A request to an owner who confirms first: the priced house (its guid), the guests' names and
     * the contact. It becomes an order waiting for the owner (status ASKED), which holds no nights
     * and takes no payment.
     */
    private MakeTicketResponseModel askOwner(Backend.Call call) {
        JsonObject booking = json(call.param("params"));
        String guid = text(booking, "guid");
        Store.Priced price = backend.store.priced.get(guid);
        if (price == null || price.serviceType != SERVICE_TYPE || !(price.detail instanceof HousePriceDetailModel)) {
            throw new Refused("PAY404", "This booking's price can't be found. Please search again.");
        }
        if (System.currentTimeMillis() - price.created > PaymentService.PRICE_LIFETIME) {
            throw new Refused("PAY405", "This price has expired. Please search again.");
        }
        HousePriceDetailModel detail = (HousePriceDetailModel) price.detail;
        if (!detail.isAskSell()) {
            throw new Refused("HSE412", "This house is booked at once. Please pay for it.");
        }
        for (Store.Order order : backend.store.orders) {
            if (order.guid.equals(guid) && order.detail == detail) {
                throw new Refused("PAY409", "This request has already been sent.");
            }
        }
        JsonArray passengers = booking.has("passengers") && booking.get("passengers").isJsonArray()
                ? booking.getAsJsonArray("passengers") : new JsonArray();
        if (passengers.size() == 0) {
            throw new Refused("PAY030", "Please enter the guests' details.");
        }
        JsonObject contact = booking.has("contactInfo") && booking.get("contactInfo").isJsonObject()
                ? booking.getAsJsonObject("contactInfo") : new JsonObject();
        Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
        String email = text(contact, "email").isEmpty() && account != null ? account.user.getEmail() : text(contact, "email");
        if (!EMAIL.matcher(email).matches()) {
            throw new Refused("PAY032", "Please enter a valid contact e-mail address.");
        }
        if (text(contact, "mobilePhone").replaceAll("\\D", "").length() < 7) {
            throw new Refused("PAY033", "Please enter a contact mobile phone number.");
        }
        Store.Order order = new Store.Order();
        for (JsonElement element : passengers) {
            JsonObject passenger = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            if (text(passenger, "name").isEmpty() || text(passenger, "surname").isEmpty()) {
                throw new Refused("PAY031", "Please enter each guest's name and surname.");
            }
            Store.Traveller traveller = new Store.Traveller();
            traveller.name = text(passenger, "name");
            traveller.surname = text(passenger, "surname");
            traveller.gender = text(passenger, "gender");
            traveller.personType = text(passenger, "personType");
            order.passengers.add(traveller);
        }
        order.orderId = backend.store.newOrderId();
        order.userId = account != null ? account.user.getUserId() : backend.store.guestId(email);
        order.orderKey = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.ROOT);
        order.email = email;
        order.device = call.model.getAndroidId();
        order.phone = text(contact, "phoneCode") + text(contact, "mobilePhone");
        order.serviceType = SERVICE_TYPE;
        order.product = "RENTALHOUSE";
        order.guid = guid;
        order.detail = detail;
        order.price = price.total;
        order.amount = price.total;
        order.currency = price.currency;
        order.payment = "ASKSELL";
        order.status = "ASKED";
        order.created = format(Calendar.getInstance(), "dd/MM/yyyy HH:mm");
        backend.store.orders.add(order);

        MakeTicketResponseModel result = new MakeTicketResponseModel();
        result.setGuid(guid);
        result.setOrderId(order.orderId);
        result.setOrderKey(order.orderKey);
        result.setUserId(order.userId);
        result.setServiceType(SERVICE_TYPE);
        result.setServiceId(order.orderId);
        result.setReservationId(order.orderId);
        return result;
    }

    // ---- stays, nights, prices

    /** A new search for the stay: check-in from today, check-out after it, at most MAX_NIGHTS nights, 1 to 16 guests, a currency priced in. */
    private static Search stay(String checkin, String checkout, String currency, int pax) {
        Search search = new Search();
        search.checkin = day(checkin, "check-in");
        search.checkout = day(checkout, "check-out");
        if (search.checkin.before(today())) {
            throw new Refused("HSE004", "The check-in date has passed. Please choose another date.");
        }
        search.nights = days(search.checkin, search.checkout);
        if (search.nights < 1) {
            throw new Refused("HSE005", "The check-out date must be after the check-in date.");
        }
        if (search.nights > MAX_NIGHTS) {
            throw new Refused("HSE006", "A stay can be at most " + MAX_NIGHTS + " nights.");
        }
        if (pax < 1 || pax > 16) {
            throw new Refused("HSE007", "Please choose 1 to 16 guests.");
        }
        search.pax = pax;
        search.currency = currency(currency);
        search.guid = UUID.randomUUID().toString().replace("-", "");
        search.created = System.currentTimeMillis();
        return search;
    }

    private static String currency(String currency) {
        Values.rate(currency, "HSE008");
        return currency;
    }

    private void keep(Search search) {
        searches.put(search.guid, search);
        while (searches.size() > KEPT_SEARCHES) {
            searches.remove(searches.keySet().iterator().next());
        }
    }

    private Search searched(String guid) {
        Search search = searches.get(guid.trim());
        if (search == null || System.currentTimeMillis() - search.created > FlightService.SEARCH_LIFETIME) {
            throw new Refused("HSE403", "Your search has expired. Please search again.");
        }
        return search;
    }

    /** Why the house can't be had for the stay, or null when it can. */
    private String unavailable(House house, Search search) {
        if (search.pax > house.maxPax) {
            return house.name + " takes at most " + house.maxPax + " guests.";
        }
        if (search.nights < house.minStay) {
            return house.name + " is let for at least " + house.minStay + " nights.";
        }
        List<Calendar> taken = taken(house);
        for (Calendar night = (Calendar) search.checkin.clone(); night.before(search.checkout); night.add(Calendar.DATE, 1)) {
            if (contains(taken, night)) {
                return house.name + " is already booked on " + format(night) + ". Please choose other dates.";
            }
        }
        return null;
    }

    /** The nights paid orders of the house hold (each from its check-in to the night before its check-out). */
    private List<Calendar> taken(House house) {
        List<Calendar> taken = new ArrayList<>();
        for (Store.Order order : backend.store.orders) {
            if (order.serviceType == SERVICE_TYPE && "PAID".equals(order.status) && order.detail instanceof HousePriceDetailModel
                    && String.valueOf(house.id).equals(((HousePriceDetailModel) order.detail).getHouseId())) {
                HousePriceDetailModel sold = (HousePriceDetailModel) order.detail;
                Calendar end = day(sold.getEndDate(), "check-out");
                for (Calendar night = day(sold.getStartDate(), "check-in"); night.before(end); night.add(Calendar.DATE, 1)) {
                    taken.add((Calendar) night.clone());
                }
            }
        }
        return taken;
    }

    private static boolean contains(List<Calendar> days, Calendar day) {
        for (Calendar taken : days) {
            if (days(taken, day) == 0) {
                return true;
            }
        }
        return false;
    }

    private static double total(House house, Search search) {
        return round(euros(house, search) * Catalog.perEuro(search.currency));
    }

    private static double euros(House house, Search search) {
        double euros = 0;
        for (Calendar night = (Calendar) search.checkin.clone(); night.before(search.checkout); night.add(Calendar.DATE, 1)) {
            euros += night(house, night, search.pax);
        }
        return euros;
    }

    /** A night in euros: the rate for the season (June to September 35% more, April, May and October 10% more) and 15 for each guest beyond two a bedroom. */
    private static double night(House house, Calendar night, int pax) {
        int month = night.get(Calendar.MONTH);
        double season = month >= Calendar.JUNE && month <= Calendar.SEPTEMBER ? 1.35
                : month == Calendar.APRIL || month == Calendar.MAY || month == Calendar.OCTOBER ? 1.1 : 1;
        return house.euros * season + 15 * Math.max(0, pax - 2 * house.bedrooms);
    }

    private static String priceKey(Search search, House house) {
        return search.guid.substring(0, 8) + "-" + house.id + "-" + house.providerId;
    }

    private static String summary(House house) {
        return house.type + " with " + house.bedrooms + " bedroom" + (house.bedrooms == 1 ? "" : "s") + " for up to "
                + house.maxPax + " guests in " + house.district + ", " + house.city + ".";
    }

    private static HouseDescriptionModel description(House house) {
        HouseDescriptionModel text = new HouseDescriptionModel();
        text.setInformation(summary(house) + " The sea is " + house.seaKm + " km away and the nearest market " + house.marketKm + " km.");
        text.setServicesInfo("Cleaning before arrival, bed linen and towels" + (house.internet ? ", free internet" : "") + ".");
        text.setImportantInfo("Stays of at least " + house.minStay + " nights." + (house.pets ? " Pets are welcome." : " No pets."));
        text.setCancelInfo("Free cancellation until 30 days before check-in; after that 30% of the stay.");
        return text;
    }

    // ---- request parts, dates

    private static String image(String host, House house, int n) {
        return "http://" + (host != null ? host : "127.0.0.1:" + Backend.PORT) + "/images/houses/" + house.id + "-" + n + ".png";
    }

    private static JsonObject json(String text) {
        return Values.json(text, "HSE000");
    }

    private static int number(JsonObject json, String key) {
        return Values.number(text(json, key));
    }

    private static Calendar day(String text, String which) {
        return Values.day(text.trim(), "HSE003", "Please choose the " + which + " date.");
    }

    private static int days(Calendar from, Calendar to) {
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0);
    }

    private static double round6(double degrees) {
        return Math.round(degrees * 1000000) / 1000000.0;
    }
}
