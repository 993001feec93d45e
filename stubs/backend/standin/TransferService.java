/*
 * Answers the transfer autocomplete, search and price-detail routes from a place catalogue that
 * points() builds once and then reuses: Catalog's airports and city centres and HotelService's
 * hotels, with airport and landmark positions derived from hash() so they are the same on every
 * run. search() checks the places, dates, passenger counts and currency, prices each vehicle whose
 * seats cover the adults and children, and keeps the Search in backend.store under a random guid,
 * removing entries while more than 200 are kept. detail() only works after that: it needs the
 * search's guid and searchId within 30 minutes, finds the offer by id and vehicle category, and
 * registers its price with backend.store under a new booking guid.
 */
package standin;

import com.cyneto.models.enums.EnumTransferPointTypes;
import com.cyneto.models.enums.EnumTransferType;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.cyneto.service.models.getCitiesByCountry.CitiesModel;
import com.cyneto.service.models.getAirportList.AirportsModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.getTransferPointAutoComplete.AutoCompleteTransferPoints;
import com.cyneto.service.models.getTransferPointAutoComplete.GetTransferAutoComplete;
import com.cyneto.service.models.getTransferSearchDetail.TransferSearchDetail;
import com.cyneto.service.models.getTransferSearchDetail.TransferSearchDetailItineraryModel;
import com.cyneto.service.models.searchTransfer.TransferSearchModel;
import com.cyneto.service.models.searchTransfer.TransferSearchResultResponse;
import com.google.gson.JsonObject;
import com.lorlerex.BuildConfig;
import standin.Values.Refused;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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
 * Transfers: places to be picked up at or taken to (the catalogue's airports, cities, hotels, hotel
 * districts and a landmark of each city), the vehicles that drive between two places of one country
 * on the asked dates for the asked passengers, and the bookable price of one of them. A vehicle
 * costs a base fare and a rate per road kilometre (the straight distance and a third), a shared
 * shuttle a fare per seated passenger; a return doubles it; prices are in the asked currency.
 */
class TransferService {

    private static final int KEPT_SEARCHES = 200;
    /** A search's vehicles can be priced for this long. */
    private static final long SEARCH_LIFETIME = 30 * 60 * 1000L;
    /** Transfers drive at most this far, in road kilometres. */
    private static final double MAX_KM = 400;
    private static final String[] LANDMARKS = {"Main Square", "Central Station", "Old Harbour", "Cathedral", "Museum Quarter", "Congress Centre"};

    /**
     * The vehicles: category id, name, type, seats, provider, base fare and rate per km in euros;
     * for the shared shuttle the fare and rate are per seated passenger.
     */
    private static final Object[][] VEHICLES = {
            {1, "Sedan", EnumTransferType.INDIVIDUAL, 3, "Anatolia Transfer", 25.0, 1.1},
            {2, "Minivan", EnumTransferType.INDIVIDUAL, 7, "Anatolia Transfer", 35.0, 1.4},
            {3, "Minibus", EnumTransferType.INDIVIDUAL, 16, "Road Star Coaches", 60.0, 2.0},
            {4, "Mercedes Vito", EnumTransferType.VIP, 6, "Prime VIP Cars", 70.0, 2.2},
            {5, "Shuttle Bus", EnumTransferType.GROUP, 30, "City Shuttle", 8.0, 0.12}};

    /** A place of the catalogue. */
    static final class Point {
        String id, name, destination, countryName, countryCode;
        EnumTransferPointTypes type;
        double lat, lon;
    }

    /** What one search offered, under its guid: the places, dates, passengers and the vehicles. */
    static final class Search {
        String guid, searchId, currency;
        long created;
        Point from, to;
        String departureDate, returnDate;
        int adults, children, infants;
        double km;
        final List<TransferSearchModel> transfers = new ArrayList<>();
    }

    /** A priced vehicle, kept with the store's price under the booking guid: the detail given and the search it came from. */
    static final class Booking {
        TransferSearchDetail detail;
        Search search;
    }

    private static List<Point> catalogue;
    private final Backend backend;
    private int nextSearchId = 1;

    TransferService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.TRANSFER_POINTAUTOCOMPLETE_URL, call -> {
            GetTransferAutoComplete.Response response = new GetTransferAutoComplete.Response();
            List<AutoCompleteTransferPoints> found = autoComplete(call.param("query"));
            if (found.isEmpty()) {
                return Backend.failed(response, "REST039", "No place matches \"" + call.param("query").trim() + "\".");
            }
            GetTransferAutoComplete result = new GetTransferAutoComplete();
            result.setPoints(found);
            result.setSuccess(true);
            response.setResult(result);
            return response;
        });
        backend.route(BuildConfig.TRANSFER_SEARCH_URL, call -> answer(new TransferSearchResultResponse.Response(),
                response -> response.setResult(search(call))));
        backend.route(BuildConfig.TRANSFER_SEARCH_DETAIL_URL, call -> answer(new TransferSearchDetail.Response(),
                response -> response.setResult(detail(call))));
    }

    // ---- places

    static synchronized List<Point> points() {
        if (catalogue == null) {
            catalogue = new ArrayList<>();
            for (AirportsModel airport : Catalog.airports()) {
                double[] centre = Catalog.centre(airport.getCityName());
                Point point = point("A" + airport.getAirportCode(), airport.getAirportName() + " (" + airport.getAirportCode() + ")",
                        EnumTransferPointTypes.AIRPORT, airport.getCityName(), Catalog.country(airport.getCountryCode()));
                // Airports lie 15 to 35 km out of the city centre.
                double bearing = Math.toRadians(hash(airport.getAirportCode(), "bearing") % 360);
                double km = 15 + hash(airport.getAirportCode(), "km") % 21;
                point.lat = centre[0] + km / 111.0 * Math.cos(bearing);
                point.lon = centre[1] + km / (111.0 * Math.cos(Math.toRadians(centre[0]))) * Math.sin(bearing);
                catalogue.add(point);
            }
            for (CountryModel country : Catalog.countries()) {
                for (CitiesModel city : Catalog.cities(country.getCountryId())) {
                    double[] centre = Catalog.centre(city.getCityName());
                    if (centre == null) {
                        continue;
                    }
                    Point cityPoint = point("C" + city.getCityId(), city.getCityName(), EnumTransferPointTypes.CITY, country.getCountry(), country);
                    cityPoint.lat = centre[0];
                    cityPoint.lon = centre[1];
                    catalogue.add(cityPoint);
                    Point landmark = point("L" + city.getCityId(), LANDMARKS[hash(city.getCityName(), "landmark") % LANDMARKS.length],
                            EnumTransferPointTypes.LANDMARK, city.getCityName(), country);
                    landmark.lat = centre[0] + (hash(city.getCityId(), "lat") % 201 - 100) / 10000.0;
                    landmark.lon = centre[1] + (hash(city.getCityId(), "lon") % 201 - 100) / 10000.0;
                    catalogue.add(landmark);
                    Map<Integer, Point> districts = new LinkedHashMap<>();
                    for (HotelService.Hotel hotel : HotelService.hotels()) {
                        if (hotel.city.getCityId() != city.getCityId()) {
                            continue;
                        }
                        Point hotelPoint = point(hotel.autocompleteId, hotel.name, EnumTransferPointTypes.HOTEL, city.getCityName(), country);
                        hotelPoint.lat = hotel.lat;
                        hotelPoint.lon = hotel.lon;
                        catalogue.add(hotelPoint);
                        // A district lies where its first hotel is.
                        if (!districts.containsKey(hotel.districtId)) {
                            Point district = point("D" + hotel.districtId, hotel.district, EnumTransferPointTypes.ZONE, city.getCityName(), country);
                            district.lat = hotel.lat;
                            district.lon = hotel.lon;
                            districts.put(hotel.districtId, district);
                        }
                    }
                    catalogue.addAll(districts.values());
                }
            }
        }
        return catalogue;
    }

    private static Point point(String id, String name, EnumTransferPointTypes type, String destination, CountryModel country) {
        Point point = new Point();
        point.id = id;
        point.name = name;
        point.type = type;
        point.destination = destination;
        point.countryName = country.getCountry();
        point.countryCode = country.getCode();
        return point;
    }

    /** Places whose name, city or airport code contains the query (at least 3 letters), 25 at most. */
    private static List<AutoCompleteTransferPoints> autoComplete(String query) {
        String asked = query.trim().toLowerCase(Locale.US);
        List<AutoCompleteTransferPoints> found = new ArrayList<>();
        if (asked.length() < 3) {
            return found;
        }
        for (Point point : points()) {
            if (found.size() < 25 && (point.name.toLowerCase(Locale.US).contains(asked)
                    || point.destination.toLowerCase(Locale.US).contains(asked))) {
                AutoCompleteTransferPoints item = new AutoCompleteTransferPoints();
                item.setId(point.id);
                item.setName(point.name);
                item.setType(point.type);
                item.setDestinationName(point.destination);
                item.setCountryName(point.countryName);
                found.add(item);
            }
        }
        return found;
    }

    private static Point find(String id, String type) {
        for (Point point : points()) {
            if (point.id.equals(id) && point.type.name().equals(type)) {
                return point;
            }
        }
        return null;
    }

    // ---- search

    private TransferSearchResultResponse search(Backend.Call call) {
        JsonObject params = Values.json(call.param("params"), "TRF000");
        Search search = new Search();
        search.from = find(text(params, "fromPointId"), text(params, "fromPointType"));
        search.to = find(text(params, "toPointId"), text(params, "toPointType"));
        if (search.from == null || search.to == null) {
            throw new Refused("TRF001", "Please choose the pickup and drop-off places again.");
        }
        if (search.from == search.to) {
            throw new Refused("TRF002", "The pickup and drop-off places can't be the same.");
        }
        Calendar departure = day(text(params, "departureDate"), "transfer");
        if (!departure.after(today())) {
            throw new Refused("TRF004", "Transfers can be booked from tomorrow on. Please choose another date.");
        }
        search.departureDate = format(departure);
        if (!text(params, "returnDate").isEmpty()) {
            Calendar back = day(text(params, "returnDate"), "return");
            if (back.before(departure)) {
                throw new Refused("TRF005", "The return transfer can't be before the first one.");
            }
            search.returnDate = format(back);
        }
        search.adults = number(params, "adultCount");
        search.children = number(params, "childCount");
        search.infants = number(params, "infantCount");
        if (search.adults < 1 || search.adults > 12 || search.children < 0 || search.children > 4 || search.infants < 0 || search.infants > 4) {
            throw new Refused("TRF006", "A transfer takes 1 to 12 adults, up to 4 children and up to 4 infants.");
        }
        search.currency = call.param("currency").trim();
        Values.rate(search.currency, "TRF007");
        search.km = Math.round(km(search.from.lat, search.from.lon, search.to.lat, search.to.lon) * 4 / 3);
        if (!search.from.countryCode.equals(search.to.countryCode) || search.km > MAX_KM) {
            throw new Refused("TRF008", "No transfers drive between " + search.from.name + " and " + search.to.name + ".");
        }
        // Infants sit on a lap: the seats are for the adults and children.
        int seats = search.adults + search.children;
        int trips = search.returnDate != null ? 2 : 1;
        double rate = Catalog.perEuro(search.currency);
        for (Object[] vehicle : VEHICLES) {
            if ((Integer) vehicle[3] < seats) {
                continue;
            }
            boolean shared = vehicle[2] == EnumTransferType.GROUP;
            double euros = ((Double) vehicle[5] + (Double) vehicle[6] * search.km) * (shared ? seats : 1) * trips;
            TransferSearchModel offer = new TransferSearchModel();
            offer.setId(search.transfers.size() + 1);
            offer.setVehicleCategoryId((Integer) vehicle[0]);
            offer.setVehicleCategory((String) vehicle[1]);
            offer.setTransferType(((EnumTransferType) vehicle[2]).name());
            offer.setTransferTypeId(((EnumTransferType) vehicle[2]).ordinal());
            offer.setMaxper((Integer) vehicle[3]);
            offer.setProviderName((String) vehicle[4]);
            offer.setProviderId((Integer) vehicle[0] < 3 ? 1 : (Integer) vehicle[0]);
            offer.setProviderLogo(((String) vehicle[4]).toLowerCase(Locale.US).replace(' ', '-') + ".png");
            offer.setPrice(round(euros * rate));
            offer.setCurrency(search.currency);
            offer.setAgencyCommission(round(euros * rate * 0.08));
            offer.setRoundFlg(trips - 1);
            offer.setDeplat(String.valueOf(search.from.lat));
            offer.setDeplon(String.valueOf(search.from.lon));
            offer.setArlat(String.valueOf(search.to.lat));
            offer.setArlon(String.valueOf(search.to.lon));
            search.transfers.add(offer);
        }
        search.guid = UUID.randomUUID().toString().replace("-", "");
        search.searchId = "TS" + nextSearchId++;
        search.created = System.currentTimeMillis();
        backend.store.transferSearches.put(search.guid, search);
        while (backend.store.transferSearches.size() > KEPT_SEARCHES) {
            backend.store.transferSearches.remove(backend.store.transferSearches.keySet().iterator().next());
        }
        TransferSearchResultResponse result = new TransferSearchResultResponse();
        result.setGuid(search.guid);
        result.setSearchId(search.searchId);
        result.setTransfers(search.transfers);
        return result;
    }

    // ---- price

    /** The bookable price of one vehicle of a fresh search, kept under a new booking guid, with the passengers' field rules. */
    private TransferSearchDetail detail(Backend.Call call) {
        Search search = backend.store.transferSearches.get(call.param("guid").trim());
        if (search == null || !search.searchId.equals(call.param("searchId").trim())
                || System.currentTimeMillis() - search.created > SEARCH_LIFETIME) {
            throw new Refused("TRF404", "This search has expired. Please search again.");
        }
        TransferSearchModel offer = null;
        for (TransferSearchModel transfer : search.transfers) {
            if (String.valueOf(transfer.getId()).equals(call.param("id").trim())
                    && String.valueOf(transfer.getVehicleCategoryId()).equals(call.param("vehicleCategoryId").trim())) {
                offer = transfer;
            }
        }
        if (offer == null) {
            throw new Refused("TRF409", "This vehicle is no longer offered. Please choose another one.");
        }
        TransferSearchDetailItineraryModel itinerary = new TransferSearchDetailItineraryModel();
        itinerary.setPriceId(offer.getId());
        itinerary.setVehicleCategoryId(offer.getVehicleCategoryId());
        itinerary.setVehicleCategory(offer.getVehicleCategory());
        itinerary.setTransferType(EnumTransferType.valueOf(offer.getTransferType()));
        itinerary.setMaxper(offer.getMaxper());
        itinerary.setProviderId(offer.getProviderId());
        itinerary.setProviderName(offer.getProviderName());
        itinerary.setProviderLogo(offer.getProviderLogo());
        itinerary.setPrice(offer.getPrice());
        itinerary.setCurrency(offer.getCurrency());
        itinerary.setAgencyCommission(offer.getAgencyCommission());
        itinerary.setRoundFlg(offer.getRoundFlg());
        itinerary.setOfficeId(offer.getProviderId());
        itinerary.setDeplat(offer.getDeplat());
        itinerary.setDeplon(offer.getDeplon());
        itinerary.setArlat(offer.getArlat());
        itinerary.setArlon(offer.getArlon());

        List<PersonFieldRestriction> people = new ArrayList<>(Arrays.asList(person("ADULT", -1, 0)));
        if (search.children > 0) {
            people.add(person("CHILD", 2, 12));
        }
        if (search.infants > 0) {
            people.add(person("INFANT", 0, 2));
        }
        TransferSearchDetail detail = new TransferSearchDetail();
        detail.setGuid(UUID.randomUUID().toString().replace("-", ""));
        detail.setSearchDetailId(search.searchId + "-" + offer.getId());
        detail.setTransfer(itinerary);
        detail.setFieldRestrictions(people);
        Booking booking = new Booking();
        booking.detail = detail;
        booking.search = search;
        backend.store.price(detail.getGuid(), offer.getPrice(), offer.getCurrency(), 3, booking);
        return detail;
    }

    // ---- request parts and dates

    private static int number(JsonObject json, String key) {
        return Values.number(json, key, "TRF000");
    }

    private static Calendar day(String text, String which) {
        return Values.day(text.trim(), "TRF003", "Please choose the " + which + " date.");
    }
}
