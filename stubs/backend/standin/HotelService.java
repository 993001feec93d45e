package standin;

import com.cyneto.service.models.directHotels.DirectHotelByCountryModel;
import com.cyneto.service.models.directHotels.DirectHotelByCountryResponse;
import com.cyneto.service.models.directHotels.DirectHotelCountryModel;
import com.cyneto.service.models.directHotels.DirectHotelsResponse;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.cyneto.service.models.getCitiesByCountry.CitiesModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.getHotelAutoComplete.GetHotelAutoComplete;
import com.cyneto.service.models.getHotelAutoComplete.HotelAutoCompleteList;
import com.cyneto.service.models.getHotelDetail.GetHotelDetailResponse;
import com.cyneto.service.models.getHotelDetail.HotelDetailsHotel;
import com.cyneto.service.models.getHotelDetail.HotelDetailsHotelImages;
import com.cyneto.service.models.getHotelDetail.HotelDetailsHotelProperties;
import com.cyneto.service.models.getHotelDetail.HotelDistancesModel;
import com.cyneto.service.models.getHotelPriceDetail.CancellationPolicyModel;
import com.cyneto.service.models.getHotelPriceDetail.GetHotelPriceDetailResponse;
import com.cyneto.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.cyneto.service.models.getHotelPriceDetail.HotelSearchResultRoomModel;
import com.cyneto.service.models.searchHotelsV3.AvailableRoomModel;
import com.cyneto.service.models.searchHotelsV3.GetNearbyHotelsList;
import com.cyneto.service.models.searchHotelsV3.GetNearbyHotelsResponse;
import com.cyneto.service.models.searchHotelsV3.GetNearbyHotelsResult;
import com.cyneto.service.models.searchHotelsV3.GetNearbyHotelsSearch;
import com.cyneto.service.models.searchHotelsV3.HotelReviewModel;
import com.cyneto.service.models.searchHotelsV3.HotelSearchModel;
import com.cyneto.service.models.searchHotelsV3.HotelSearchResultModel;
import com.cyneto.service.models.searchHotelsV3.HotelSearchRoomModel;
import com.cyneto.service.models.searchHotelsV3.RoomImagesModel;
import com.cyneto.service.models.searchHotelsV3.RoomPropertiesModel;
import com.cyneto.service.models.searchHotelsV3.SearchHotelsResponse;
import com.cyneto.service.models.searchHotelsV3.SearchResultBoardModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultHotelModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultHotelsModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlerex.BuildConfig;
import standin.Values.Refused;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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
 * Hotels: place and hotel autocomplete, the search of a place's hotels or one hotel, hotels near a
 * point, a country's hotels, a hotel's details and the price of the rooms chosen. Each catalogue
 * city has a few hotels made from hashes of the city (name, district, stars, position around the
 * centre, rooms, boards); a room costs a share of the hotel's nightly euro rate per guest, scaled
 * by room type and board, for the whole stay in the asked currency.
 */
class HotelService {

    private static final String[] DISTRICTS = {"Old Town", "City Centre", "Harbour", "Market Quarter", "Park Side", "North End"};
    private static final String[] NAMES = {"Grand", "Royal", "Park", "Garden", "Palace", "Central", "Plaza", "Boutique", "Crown", "Panorama"};
    private static final String[] KINDS = {"Hotel", "Suites", "Inn", "Resort", "Residence"};
    /** Room types, the adults and children each sleeps, and its share of the standard room's rate. */
    private static final String[] ROOMS = {"Standard Room", "Superior Room", "Family Room", "Suite"};
    private static final int[][] SLEEPS = {{2, 1}, {3, 1}, {4, 3}, {4, 2}};
    private static final double[] ROOM_SHARES = {1, 1.2, 1.1, 1.6};
    private static final String[] FEATURES = {"Air Conditioning", "Flat-screen TV", "Safe", "Minibar", "Sitting Area", "Balcony"};
    private static final String[] BOARDS = {"Room Only", "Bed & Breakfast", "Half Board", "All Inclusive"};
    private static final double[] BOARD_SHARES = {1, 1.15, 1.35, 1.7};
    /** Facilities by group and name; a hotel has the first three and one more for each star. */
    private static final String[][] FACILITIES = {
            {"General", "Free Wi-Fi"}, {"General", "24-hour Reception"}, {"Food & Drink", "Restaurant"}, {"General", "Parking"},
            {"Food & Drink", "Bar"}, {"Leisure", "Fitness Centre"}, {"Leisure", "Swimming Pool"}, {"Leisure", "Spa"}};
    private static final int CHANNEL = 1;
    private static final int KEPT_SEARCHES = 200;

    /** A hotel of the catalogue; base is an adult's night in a standard room, room only, in euros. */
    static final class Hotel {
        int id, stars, districtId, boards, reviews;
        String autocompleteId, name, district;
        CountryModel country;
        CitiesModel city;
        double lat, lon, base, score;
        final boolean[] rooms = new boolean[ROOMS.length];
    }

    /** Asked rooms with the same guests: how many, the adults in each and the children's ages. */
    static final class Guests {
        int count, adults;
        final List<Integer> ages = new ArrayList<>();
    }

    /** What one search offered, under its guid, for the details and prices asked later. */
    static final class Search {
        String guid, currency;
        long created;
        Calendar checkin, checkout;
        int nights;
        final List<Guests> guests = new ArrayList<>();
        final List<SearchResultHotelsModel> hotels = new ArrayList<>();
    }

    private static List<Hotel> catalogue;
    private final Backend backend;

    HotelService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.HOTEL_AUTOCOMPLETE_URL, call -> answer(new GetHotelAutoComplete.Response(),
                response -> response.setResult(autoComplete(call.param("query")))));
        backend.route(BuildConfig.HOTEL_SEARCH_URL, call -> answer(new SearchHotelsResponse(),
                response -> response.setResult(search(call, false))));
        // One hotel's details with the rooms and boards free for the asked stay.
        backend.route(BuildConfig.HOTEL_DETAIL_SEARCH_URL, call -> answer(new GetHotelDetailResponse.Response(), response -> {
            HotelSearchResultModel found = search(call, true);
            response.setResult(detail(found.getSearch().getGuid(), found.getHotels().get(0).getHotel().getProviderCode(), call.host));
        }));
        backend.route(BuildConfig.HOTEL_NEARBY_URL, call -> answer(new GetNearbyHotelsResponse(),
                response -> response.setResult(nearby(call))));
        backend.route(BuildConfig.DIRECT_HOTEL_COUNTRIES_URL, call -> answer(new DirectHotelsResponse(),
                response -> response.setResult(countries())));
        backend.route(BuildConfig.DIRECT_HOTEL_BY_COUNTRY_URL, call -> answer(new DirectHotelByCountryResponse(),
                response -> response.setResult(byCountry(call))));
        backend.route(BuildConfig.HOTEL_DETAIL_URL, call -> answer(new GetHotelDetailResponse.Response(),
                response -> response.setResult(detail(call.param("guid"), call.param("providerHotelCode"), call.host))));
        backend.route(BuildConfig.HOTEL_PRICEDETAIL_URL, call -> answer(new GetHotelPriceDetailResponse.Response(),
                response -> response.setResult(priceDetail(call))));
    }

    // ---- the catalogue

    static synchronized List<Hotel> hotels() {
        if (catalogue == null) {
            catalogue = new ArrayList<>();
            for (CountryModel country : Catalog.countries()) {
                for (CitiesModel city : Catalog.cities(country.getCountryId())) {
                    String name = city.getCityName();
                    double[] centre = Catalog.centre(name);
                    int first = hash(name, "district") % DISTRICTS.length;
                    int second = (first + 1 + hash(name, "district2") % (DISTRICTS.length - 1)) % DISTRICTS.length;
                    for (int n = 1, count = 4 + hash(name, "hotels") % 4; n <= count; n++) {
                        Hotel hotel = new Hotel();
                        hotel.id = city.getCityId() * 100 + n;
                        hotel.autocompleteId = "H" + hotel.id;
                        hotel.country = country;
                        hotel.city = city;
                        hotel.districtId = city.getCityId() * 10 + 1 + n % 2;
                        hotel.district = DISTRICTS[n % 2 == 0 ? first : second];
                        hotel.name = NAMES[(hash(name, "names") + n) % NAMES.length] + " " + name + " " + KINDS[hash(hotel.id, "kind") % KINDS.length];
                        hotel.stars = 2 + hash(hotel.id, "stars") % 4;
                        hotel.lat = centre[0] + (hash(hotel.id, "lat") % 1601 - 800) / 10000.0;
                        hotel.lon = centre[1] + (hash(hotel.id, "lon") % 1601 - 800) / 10000.0;
                        hotel.base = 8 + hotel.stars * 16 + hash(hotel.id, "base") % 25;
                        hotel.boards = Math.min(2 + hash(hotel.id, "boards") % 3, hotel.stars >= 4 ? 4 : 3);
                        for (int type = 0; type < ROOMS.length; type++) {
                            hotel.rooms[type] = type == 0 || hash(hotel.id, "room", type) % 3 != 0;
                        }
                        hotel.score = 6 + hash(hotel.id, "score") % 40 / 10.0;
                        hotel.reviews = 20 + hash(hotel.id, "reviews") % 900;
                        catalogue.add(hotel);
                    }
                }
            }
        }
        return catalogue;
    }

    /** The hotels an autocomplete id names: a city's ("C" and its id), a district's ("D") or one hotel ("H"). */
    private static List<Hotel> place(String id) {
        List<Hotel> hotels = new ArrayList<>();
        for (Hotel hotel : hotels()) {
            if (id.equals("C" + hotel.city.getCityId()) || id.equals("D" + hotel.districtId) || id.equals(hotel.autocompleteId)) {
                hotels.add(hotel);
            }
        }
        if (hotels.isEmpty()) {
            throw new Refused("HTL001", id.isEmpty() ? "Please choose where to stay." : "This place can't be found. Please choose it again.");
        }
        return hotels;
    }

    // ---- autocomplete

    private static GetHotelAutoComplete autoComplete(String query) {
        String text = query.trim().toLowerCase(Locale.ROOT);
        if (text.length() < 3) {
            throw new Refused("REST039", "Please type at least 3 letters of the city, district or hotel.");
        }
        Map<String, HotelAutoCompleteList> places = new LinkedHashMap<>();
        List<HotelAutoCompleteList> hotels = new ArrayList<>();
        for (Hotel hotel : hotels()) {
            String city = hotel.city.getCityName();
            if (city.toLowerCase(Locale.ROOT).contains(text) || hotel.country.getCountry().toLowerCase(Locale.ROOT).contains(text)) {
                entry(places, "CITY", "C" + hotel.city.getCityId(), city + ", " + hotel.country.getCountry(), hotel.city.getCityId());
            }
            if (hotel.district.toLowerCase(Locale.ROOT).contains(text)) {
                entry(places, "DISTRICT", "D" + hotel.districtId, hotel.district + ", " + city, hotel.districtId);
            }
            if (hotel.name.toLowerCase(Locale.ROOT).contains(text) && hotels.size() < 10) {
                HotelAutoCompleteList item = item("HOTEL", hotel.autocompleteId, hotel.name + ", " + hotel.district + ", " + city);
                item.setHotelId(hotel.id);
                item.setHotelCount(1);
                item.setZoneId(hotel.districtId);
                hotels.add(item);
            }
        }
        List<HotelAutoCompleteList> list = new ArrayList<>(places.values());
        list.addAll(hotels);
        GetHotelAutoComplete result = new GetHotelAutoComplete();
        result.setAutoCompleteList(list);
        return result;
    }

    /** Adds the place once, counting its hotels. */
    private static void entry(Map<String, HotelAutoCompleteList> places, String type, String id, String label, int zone) {
        HotelAutoCompleteList place = places.get(id);
        if (place == null) {
            place = item(type, id, label);
            place.setZoneId(zone);
            places.put(id, place);
        }
        place.setHotelCount(place.getHotelCount() + 1);
    }

    private static HotelAutoCompleteList item(String type, String id, String label) {
        HotelAutoCompleteList item = new HotelAutoCompleteList();
        item.setType(type);
        item.setId(id);
        item.setLabel(label);
        return item;
    }

    // ---- search

    /**
     * A place's hotels with the rooms free for the asked guests, or with a hotel's id that hotel
     * (and, asked nearby, the hotels within 30 km of it); detail asks for one hotel only.
     */
    private HotelSearchResultModel search(Backend.Call call, boolean detail) {
        JsonObject params = json(call.param("params"));
        Search search = stay(text(params, "checkinDate"), text(params, "checkoutDate"), call.param("currency"));
        guests(params.get("rooms"), search);
        String id = text(params, "autocompleteId");
        List<Hotel> asked = place(id);
        Hotel one = id.startsWith("H") ? asked.get(0) : null;
        if (detail && one == null) {
            throw new Refused("HTL002", "Please choose a hotel.");
        }
        double[] from = one != null ? new double[]{one.lat, one.lon} : Catalog.centre(asked.get(0).city.getCityName());
        boolean nearby = one != null && !detail && Boolean.parseBoolean(call.param("nearby"));
        for (Hotel hotel : hotels()) {
            double km = km(from[0], from[1], hotel.lat, hotel.lon);
            if (asked.contains(hotel) || (nearby && km <= 30)) {
                SearchResultHotelsModel offered = offer(hotel, search, call.host);
                if (offered != null) {
                    offered.setDistance(round(km));
                    search.hotels.add(offered);
                }
            }
        }
        search.hotels.sort(Comparator.comparingDouble(SearchResultHotelsModel::getDistance));
        if (search.hotels.isEmpty()) {
            throw new Refused("HTL010", "No rooms are free for these guests on these dates. Please change the dates or the rooms.");
        }
        keep(search);

        HotelSearchModel model = new HotelSearchModel();
        model.setId(id);
        model.setCheckInDate(format(search.checkin));
        model.setCheckOutDate(format(search.checkout));
        model.setNightCount(String.valueOf(search.nights));
        model.setCurrency(search.currency);
        model.setGuid(search.guid);
        List<HotelSearchRoomModel> rooms = new ArrayList<>();
        for (Guests guests : search.guests) {
            for (int i = 0; i < guests.count; i++) {
                HotelSearchRoomModel room = new HotelSearchRoomModel();
                room.setAdultCount(guests.adults);
                room.setChildCount(guests.ages.size());
                rooms.add(room);
            }
        }
        model.setRooms(rooms);
        HotelSearchResultModel result = new HotelSearchResultModel();
        result.setSearch(model);
        result.setHotels(search.hotels);
        result.setInstallmentNumber(installments(search.currency));
        return result;
    }

    /** The hotel with its boards, each with the room types that fit each asked room's guests, cheapest first; null if none fits some. */
    private static SearchResultHotelsModel offer(Hotel hotel, Search search, String host) {
        double rate = Catalog.perEuro(search.currency);
        List<SearchResultBoardModel> boards = new ArrayList<>();
        for (int board = 0; board < hotel.boards; board++) {
            boolean nonRefundable = hash(hotel.id, board, "refund") % 4 == 0;
            List<AvailableRoomModel> rooms = new ArrayList<>();
            double lowest = 0;
            for (int group = 0; group < search.guests.size(); group++) {
                Guests guests = search.guests.get(group);
                List<AvailableRoomModel> fitting = new ArrayList<>();
                for (int type = 0; type < ROOMS.length; type++) {
                    if (hotel.rooms[type] && guests.adults <= SLEEPS[type][0] && guests.ages.size() <= SLEEPS[type][1]) {
                        fitting.add(room(hotel, board, group, type, guests, search, rate, nonRefundable, host));
                    }
                }
                if (fitting.isEmpty()) {
                    return null;
                }
                fitting.sort(Comparator.comparingDouble(AvailableRoomModel::getRoomPrice));
                lowest += guests.count * fitting.get(0).getRoomPrice();
                rooms.addAll(fitting);
            }
            SearchResultBoardModel model = new SearchResultBoardModel();
            model.setDescription(BOARDS[board]);
            model.setCurrency(search.currency);
            model.setMinRefPrice(round(lowest));
            model.setRooms(rooms);
            boards.add(model);
        }
        SearchResultHotelModel model = new SearchResultHotelModel();
        model.setHotelid(hotel.id);
        model.setHotelName(hotel.name);
        model.setCityName(hotel.city.getCityName());
        model.setDistrictName(hotel.district);
        model.setHotelStars(hotel.stars);
        model.setImageUrl(image(host, hotel.id + "-1"));
        model.setRatingPoint((int) Math.round(hotel.score * 10));
        model.setChannelId(CHANNEL);
        model.setAutocompleteId(hotel.autocompleteId);
        model.setLat(hotel.lat);
        model.setLon(hotel.lon);
        model.setProviderCode(String.valueOf(hotel.id));
        model.setRecomendedHotel(hash(hotel.id, "recommended") % 4 == 0);
        model.setHotelReviews(review(hotel));
        SearchResultHotelsModel offered = new SearchResultHotelsModel();
        offered.setHotel(model);
        offered.setChannelId(CHANNEL);
        offered.setBoards(boards);
        return offered;
    }

    /** One room type for the asked rooms with the same guests; its key names hotel, board, group and type. */
    private static AvailableRoomModel room(Hotel hotel, int board, int group, int type, Guests guests, Search search, double rate,
                                           boolean nonRefundable, String host) {
        double guestShares = guests.adults;
        for (int age : guests.ages) {
            guestShares += age < 2 ? 0 : age < 12 ? 0.5 : 1;
        }
        double night = hotel.base * ROOM_SHARES[type] * BOARD_SHARES[board] * guestShares * rate;
        AvailableRoomModel room = new AvailableRoomModel();
        room.setRoomKey(hotel.id + "-" + board + "-" + group + "-" + type);
        room.setCurrency(search.currency);
        room.setRoomName(ROOMS[type]);
        room.setBoardName(BOARDS[board]);
        room.setAvailableCount(guests.count + hash(hotel.id, type, format(search.checkin)) % 4);
        room.setAdultCount(guests.adults);
        room.setChildCount(guests.ages.size());
        room.setRoomCount(guests.count);
        room.setRoomPrice(round(night * search.nights));
        room.setMinSalePrice(round(night));
        List<RoomPropertiesModel> features = new ArrayList<>();
        for (int i = 0; i < 3 + type && i < FEATURES.length; i++) {
            RoomPropertiesModel feature = new RoomPropertiesModel();
            feature.setPropertyId(i + 1);
            feature.setPropertyName(FEATURES[i]);
            features.add(feature);
        }
        room.setRoomProperties(features);
        RoomImagesModel image = new RoomImagesModel();
        image.setUrl(image(host, hotel.id + "-room" + (type + 1)));
        image.setDefaultImage(true);
        room.setRoomImages(new ArrayList<>(Arrays.asList(image)));
        room.setRoomDescription("<p>" + ROOMS[type] + " for up to " + SLEEPS[type][0] + " adults and " + SLEEPS[type][1]
                + " children, " + BOARDS[board].toLowerCase(Locale.ROOT) + ".</p>");
        room.setNonRefundable(nonRefundable);
        room.setFreeCancellation(!nonRefundable);
        room.setRoomAvailable(true);
        return room;
    }

    private void keep(Search search) {
        backend.store.hotelSearches.put(search.guid, search);
        while (backend.store.hotelSearches.size() > KEPT_SEARCHES) {
            backend.store.hotelSearches.remove(backend.store.hotelSearches.keySet().iterator().next());
        }
    }

    /** The search under the guid and, in it, the hotel offered with that code. */
    private SearchResultHotelsModel offered(Search search, String providerHotelCode) {
        for (SearchResultHotelsModel offered : search.hotels) {
            if (offered.getHotel().getProviderCode().equals(providerHotelCode.trim())) {
                return offered;
            }
        }
        throw new Refused("HTL404", "This hotel's offer has expired. Please search again.");
    }

    private Search searched(String guid) {
        Search search = backend.store.hotelSearches.get(guid.trim());
        if (search == null || System.currentTimeMillis() - search.created > FlightService.SEARCH_LIFETIME) {
            throw new Refused("HTL404", "This hotel's offer has expired. Please search again.");
        }
        return search;
    }

    // ---- nearby, by country

    private static GetNearbyHotelsResult nearby(Backend.Call call) {
        JsonObject params = json(call.param("params"));
        stay(text(params, "startDate"), text(params, "endDate"), text(params, "currency"));
        if (!params.has("lat") || !params.has("lon")) {
            throw new Refused("HTL020", "Your location isn't known. Please turn on location and try again.");
        }
        double lat = params.get("lat").getAsDouble();
        double lon = params.get("lon").getAsDouble();
        double unit = text(params, "distanceUnit").toUpperCase(Locale.ROOT).startsWith("MILE") ? 1.609344 : 1;
        double radius = params.has("distance") && params.get("distance").getAsDouble() > 0 ? params.get("distance").getAsDouble() : 30 / unit;
        List<GetNearbyHotelsList> hotels = new ArrayList<>();
        for (Hotel hotel : hotels()) {
            double distance = km(lat, lon, hotel.lat, hotel.lon) / unit;
            if (distance <= radius) {
                GetNearbyHotelsList near = new GetNearbyHotelsList();
                near.setDistance(round(distance));
                near.setLat(hotel.lat);
                near.setLon(hotel.lon);
                near.setHotelName(hotel.name);
                near.setCityName(hotel.city.getCityName());
                near.setDistrictName(hotel.district);
                near.setStars(hotel.stars);
                near.setImagePath(image(call.host, hotel.id + "-1"));
                near.setAutocompleteId(hotel.autocompleteId);
                near.setChannelId(CHANNEL);
                near.setProviderHotelCode(String.valueOf(hotel.id));
                hotels.add(near);
            }
        }
        if (hotels.isEmpty()) {
            throw new Refused("HTL021", "There are no hotels within " + Math.round(radius) + (unit > 1 ? " miles" : " km") + " of you.");
        }
        hotels.sort(Comparator.comparingDouble(GetNearbyHotelsList::getDistance));
        GetNearbyHotelsResult result = new GetNearbyHotelsResult();
        result.setSearch(new GetNearbyHotelsSearch());
        result.setHotels(hotels);
        return result;
    }

    private static List<DirectHotelCountryModel> countries() {
        List<DirectHotelCountryModel> countries = new ArrayList<>();
        for (CountryModel country : Catalog.countries()) {
            if (!Catalog.cities(country.getCountryId()).isEmpty()) {
                DirectHotelCountryModel model = new DirectHotelCountryModel();
                model.setCountryId(country.getCountryId());
                model.setCountryName(country.getCountry());
                model.setCode(country.getCode());
                countries.add(model);
            }
        }
        return countries;
    }

    private static List<DirectHotelByCountryModel> byCountry(Backend.Call call) {
        List<DirectHotelByCountryModel> hotels = new ArrayList<>();
        for (Hotel hotel : hotels()) {
            if (String.valueOf(hotel.country.getCountryId()).equals(call.param("countryId").trim())) {
                DirectHotelByCountryModel model = new DirectHotelByCountryModel();
                model.setId(hotel.id);
                model.setName(hotel.name);
                model.setAutoCompleteId(hotel.autocompleteId);
                model.setOfficeId(CHANNEL);
                model.setStars(hotel.stars);
                model.setCityName(hotel.city.getCityName());
                model.setDistrictName(hotel.district);
                model.setImageUrl(image(call.host, hotel.id + "-1"));
                model.setLatitude(hotel.lat);
                model.setLongitude(hotel.lon);
                hotels.add(model);
            }
        }
        if (hotels.isEmpty()) {
            throw new Refused("HTL030", "There are no hotels in this country yet.");
        }
        return hotels;
    }

    // ---- details

    private GetHotelDetailResponse detail(String guid, String providerHotelCode, String host) {
        Search search = searched(guid);
        SearchResultHotelsModel offered = offered(search, providerHotelCode);
        Hotel hotel = place(offered.getHotel().getAutocompleteId()).get(0);
        HotelDetailsHotel details = new HotelDetailsHotel();
        details.setHotelId(hotel.id);
        details.setProviderHotelCode(String.valueOf(hotel.id));
        details.setAutoCompleteId(hotel.autocompleteId);
        details.setChannelId(CHANNEL);
        details.setName(hotel.name);
        details.setStars(hotel.stars);
        details.setDistrict(hotel.district);
        details.setAddress((1 + hash(hotel.id, "number") % 120) + " " + NAMES[hash(hotel.id, "street") % NAMES.length] + " Street, "
                + hotel.district + ", " + hotel.city.getCityName() + ", " + hotel.country.getCountry());
        details.setLat(hotel.lat);
        details.setLon(hotel.lon);
        details.setCheckInTime("14:00");
        details.setCheckOutTime("12:00");
        details.setMinPrice((int) Math.round(offered.getBoards().get(0).getMinRefPrice()));
        details.setHotelReviews(review(hotel));
        details.setHotelReviewsFrameUrl("http://" + host + "/reviews/" + hotel.id);
        details.setHotelDescription("<p>A " + hotel.stars + "-star " + KINDS[hash(hotel.id, "kind") % KINDS.length].toLowerCase(Locale.ROOT)
                + " in " + hotel.district + ", " + hotel.city.getCityName() + ", offering " + BOARDS[0].toLowerCase(Locale.ROOT)
                + (hotel.boards > 1 ? " to " + BOARDS[hotel.boards - 1].toLowerCase(Locale.ROOT) : "") + ".</p>");
        double[] centre = Catalog.centre(hotel.city.getCityName());
        int toCentre = (int) Math.round(km(centre[0], centre[1], hotel.lat, hotel.lon) * 1000);
        details.setCityCenterDistance(toCentre);
        HotelDistancesModel distance = new HotelDistancesModel();
        distance.setName("City Centre");
        distance.setDistance(toCentre);
        details.setDistances(new ArrayList<>(Arrays.asList(distance)));

        GetHotelDetailResponse result = new GetHotelDetailResponse();
        result.setGuid(search.guid);
        result.setHotel(details);
        result.setBoards(offered.getBoards());
        result.setAskForInvoice("TR".equals(hotel.country.getCode()));
        result.setInstallmentNumber(installments(search.currency));
        result.setShareUrl("http://" + host + "/hotel/" + hotel.id);
        List<HotelDetailsHotelImages> images = new ArrayList<>();
        for (int i = 1; i <= 3 + hotel.stars; i++) {
            HotelDetailsHotelImages image = new HotelDetailsHotelImages();
            image.setUrl(image(host, hotel.id + "-" + i));
            images.add(image);
        }
        result.setHotelImages(images);
        List<HotelDetailsHotelProperties> properties = new ArrayList<>();
        Map<String, List<HotelDetailsHotelProperties>> groups = new LinkedHashMap<>();
        for (int i = 0; i < Math.min(3 + hotel.stars, FACILITIES.length); i++) {
            HotelDetailsHotelProperties property = new HotelDetailsHotelProperties();
            property.setHotelPropertyId(i + 1);
            property.setPropertyName(FACILITIES[i][1]);
            property.setSortOrder(i + 1);
            properties.add(property);
            groups.computeIfAbsent(FACILITIES[i][0], group -> new ArrayList<>()).add(property);
        }
        result.setHotelProperties(properties);
        result.setPropertyMap(groups);
        return result;
    }

    // ---- price

    /** The rooms chosen of one board: as many rooms made for each group of asked rooms' guests as the group has rooms. */
    private GetHotelPriceDetailResponse priceDetail(Backend.Call call) {
        JsonObject params = json(call.param("params"));
        Search search = searched(text(params, "guid"));
        SearchResultHotelsModel offered = offered(search, text(params, "providerHotelCode"));
        int boardIndex = params.has("selectedBoardIndex") ? params.get("selectedBoardIndex").getAsInt() : -1;
        JsonArray counts = params.has("roomNum") && params.get("roomNum").isJsonArray() ? params.getAsJsonArray("roomNum") : new JsonArray();
        if (boardIndex < 0 || boardIndex >= offered.getBoards().size() || counts.size() != offered.getBoards().get(boardIndex).getRooms().size()) {
            throw new Refused("HTL409", "These rooms are no longer offered. Please search again.");
        }
        SearchResultBoardModel board = offered.getBoards().get(boardIndex);
        Hotel hotel = place(offered.getHotel().getAutocompleteId()).get(0);
        int[] chosen = new int[search.guests.size()];
        List<HotelSearchResultRoomModel> rooms = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < counts.size(); i++) {
            AvailableRoomModel room = board.getRooms().get(i);
            int count = counts.get(i).getAsInt();
            if (count < 0 || count > room.getAvailableCount()) {
                throw new Refused("HTL412", "Only " + room.getAvailableCount() + " " + room.getRoomName() + " rooms are free. Please choose fewer.");
            }
            if (count > 0) {
                chosen[Integer.parseInt(room.getRoomKey().split("-")[2])] += count;
                total += count * room.getRoomPrice();
                HotelSearchResultRoomModel priced = new HotelSearchResultRoomModel();
                priced.setRoomKey(room.getRoomKey());
                priced.setRoomName(room.getRoomName());
                priced.setAdultCount(room.getAdultCount());
                priced.setChildCount(room.getChildCount());
                priced.setCount(count);
                priced.setRoomPrice(room.getRoomPrice());
                priced.setCurrency(search.currency);
                rooms.add(priced);
            }
        }
        for (int group = 0; group < chosen.length; group++) {
            Guests guests = search.guests.get(group);
            if (chosen[group] != guests.count) {
                throw new Refused("HTL411", "Please choose " + guests.count + " room(s) for " + guests.adults + " adult(s)"
                        + (guests.ages.isEmpty() ? "" : " and " + guests.ages.size() + " child(ren)") + ".");
            }
        }
        total = round(total);
        boolean nonRefundable = board.getRooms().get(0).isNonRefundable();
        HotelPriceDetailModel detail = new HotelPriceDetailModel();
        detail.setHotelid(hotel.id);
        detail.setHotelName(hotel.name);
        detail.setCityName(hotel.city.getCityName());
        detail.setDistrictName(hotel.district);
        detail.setChannelId(CHANNEL);
        detail.setBoardName(board.getDescription());
        detail.setCheckin(format(search.checkin));
        detail.setCheckout(format(search.checkout));
        detail.setCurrency(search.currency);
        detail.setTotalAmount(total);
        detail.setRooms(rooms);
        detail.setNonrefundable(nonRefundable);
        detail.setCancellationPolicy(cancellation(search, total, nonRefundable, detail));
        backend.store.price(search.guid, total, search.currency, 2, detail);

        List<PersonFieldRestriction> people = new ArrayList<>(Arrays.asList(person("ADULT", -1, 0)));
        for (Guests guests : search.guests) {
            if (!guests.ages.isEmpty()) {
                people.add(person("CHILD", 0, 18));
                break;
            }
        }
        GetHotelPriceDetailResponse result = new GetHotelPriceDetailResponse();
        result.setPriceDetail(detail);
        result.setFieldRestrictions(people);
        result.setOfficeId(CHANNEL);
        return result;
    }

    /** Free until three days before check-in, then the first night; with a non-refundable rate the whole stay from today. */
    private static List<CancellationPolicyModel> cancellation(Search search, double total, boolean nonRefundable, HotelPriceDetailModel detail) {
        Calendar from = today();
        Calendar freeUntil = (Calendar) search.checkin.clone();
        freeUntil.add(Calendar.DATE, -3);
        if (!nonRefundable && !freeUntil.before(from)) {
            detail.setFreeCancellationDate(format(freeUntil));
            from = (Calendar) freeUntil.clone();
            from.add(Calendar.DATE, 1);
        }
        CancellationPolicyModel policy = new CancellationPolicyModel();
        policy.setFromDate(format(from));
        policy.setToDate(format(search.checkin));
        policy.setCancellationDay((int) Math.round((search.checkin.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0));
        policy.setFeeAmount(nonRefundable ? total : round(total / search.nights));
        policy.setFeeType("AMOUNT");
        policy.setCurrency(search.currency);
        return new ArrayList<>(Arrays.asList(policy));
    }

    // ---- request parts and dates

    private static JsonObject json(String text) {
        return Values.json(text, "HTL000");
    }

    /** A new search for the stay: check-in from today, check-out after it, at most 30 nights, a currency priced in. */
    private static Search stay(String checkin, String checkout, String currency) {
        Search search = new Search();
        search.checkin = day(checkin, "check-in");
        search.checkout = day(checkout, "check-out");
        if (search.checkin.before(today())) {
            throw new Refused("HTL004", "The check-in date has passed. Please choose another date.");
        }
        search.nights = (int) Math.round((search.checkout.getTimeInMillis() - search.checkin.getTimeInMillis()) / 86400000.0);
        if (search.nights < 1) {
            throw new Refused("HTL005", "The check-out date must be after the check-in date.");
        }
        if (search.nights > 30) {
            throw new Refused("HTL006", "A stay can be at most 30 nights.");
        }
        Values.rate(currency, "HTL007");
        search.currency = currency;
        search.guid = UUID.randomUUID().toString().replace("-", "");
        search.created = System.currentTimeMillis();
        return search;
    }

    /** The asked rooms, those with the same guests together: 1 to 4 adults and up to 3 children aged 0 to 17 each. */
    private static void guests(JsonElement rooms, Search search) {
        if (rooms == null || !rooms.isJsonArray() || rooms.getAsJsonArray().size() == 0) {
            throw new Refused("HTL008", "Please choose at least one room.");
        }
        for (JsonElement element : rooms.getAsJsonArray()) {
            JsonObject room = element.getAsJsonObject();
            Guests guests = new Guests();
            guests.adults = room.has("adultCount") ? room.get("adultCount").getAsInt() : 0;
            JsonArray ages = room.has("childAges") ? room.getAsJsonArray("childAges") : new JsonArray();
            for (JsonElement age : ages) {
                guests.ages.add(age.getAsInt());
            }
            guests.ages.sort(null);
            if (guests.adults < 1 || guests.adults > 4 || guests.ages.size() > 3 || (!guests.ages.isEmpty()
                    && (guests.ages.get(0) < 0 || guests.ages.get(guests.ages.size() - 1) > 17))) {
                throw new Refused("HTL009", "Each room takes 1 to 4 adults and up to 3 children aged 0 to 17.");
            }
            Guests same = null;
            for (Guests other : search.guests) {
                if (other.adults == guests.adults && other.ages.equals(guests.ages)) {
                    same = other;
                }
            }
            if (same != null) {
                same.count++;
            } else {
                guests.count = 1;
                search.guests.add(guests);
            }
        }
    }

    private static Calendar day(String text, String which) {
        return Values.day(text.trim(), "HTL003", "Please choose the " + which + " date.");
    }

    /** Lira payers may pay in instalments. */
    private static int installments(String currency) {
        return "TRY".equals(currency) || "TL".equals(currency) ? 6 : 0;
    }

    private static HotelReviewModel review(Hotel hotel) {
        HotelReviewModel review = new HotelReviewModel();
        review.setHotelId(hotel.id);
        review.setScore(hotel.score);
        review.setReviewsCount(hotel.reviews);
        review.setScoreDescription(hotel.score >= 9 ? "Excellent" : hotel.score >= 8 ? "Very good" : hotel.score >= 7 ? "Good" : "Pleasant");
        review.setLang("en");
        return review;
    }

    private static String image(String host, String name) {
        return "http://" + host + "/images/hotels/" + name + ".png";
    }
}
