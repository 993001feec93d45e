package standin;

import com.cyneto.service.models.busfaresearch.BusSearchFareModel;
import com.cyneto.service.models.busfaresearch.BusSearchFareResponseModel;
import com.cyneto.service.models.busfaresearch.FareModel;
import com.cyneto.service.models.buspoints.BusPointsResponse;
import com.cyneto.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.cyneto.service.models.bussearchdetail.BusSeatGenderModel;
import com.cyneto.service.models.busseatsearch.BusSearchResultModel;
import com.cyneto.service.models.busseatsearch.SearchBusResponseModel;
import com.cyneto.service.models.busseatsearch.SeatModel;
import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlerex.BuildConfig;
import standin.Values.Refused;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static standin.Values.DAY;
import static standin.Values.answer;
import static standin.Values.field;
import static standin.Values.format;
import static standin.Values.round;
import static standin.Values.today;

/**
 * Stand-in for the bus sales system behind the app's server: bus points (terminals) found by name,
 * the destinations a departure point is served to, a day's trips between two points (each company
 * runs its own departures, priced and timed by the road distance), each trip's seat map (seats taken
 * by men or women, and those the stand-in sold), and the price of the chosen seats under the
 * companies' seating rules. The sale of a priced booking (the ticket and its 3-D Secure callback) is
 * PaymentService's, as for the other products; the orders it makes take their trip's seats.
 */
class BusService {

    /** Bus points: name, city, latitude, longitude. */
    private static final String[][] POINTS = {
            {"Istanbul (Esenler)", "Istanbul", "41.0396", "28.8943"},
            {"Istanbul (Alibeykoy)", "Istanbul", "41.0717", "28.9446"},
            {"Istanbul (Harem)", "Istanbul", "41.0101", "29.0184"},
            {"Ankara (ASTI)", "Ankara", "39.9185", "32.8107"},
            {"Izmir", "Izmir", "38.4335", "27.2108"},
            {"Antalya", "Antalya", "36.9227", "30.6700"},
            {"Bursa", "Bursa", "40.2669", "29.0735"},
            {"Eskisehir", "Eskisehir", "39.7767", "30.5206"},
            {"Konya", "Konya", "37.9484", "32.4960"},
            {"Kayseri", "Kayseri", "38.7322", "35.4853"},
            {"Adana", "Adana", "37.0328", "35.3247"},
            {"Samsun", "Samsun", "41.2640", "36.3310"},
            {"Trabzon", "Trabzon", "41.0015", "39.7178"},
            {"Canakkale", "Canakkale", "40.1430", "26.4083"},
            {"Edirne", "Edirne", "41.6722", "26.5601"},
            {"Denizli", "Denizli", "37.7830", "29.0860"},
            {"Bodrum", "Bodrum", "37.0412", "27.4317"}};

    /** Companies: name, image key, seat layout, price factor, first departure hour. */
    private static final String[][] COMPANIES = {
            {"Anadolu Express", "anadolu", "2+1", "1.15", "7"},
            {"Kervan Travel", "kervan", "2+2", "0.95", "6"},
            {"Yildiz Coaches", "yildiz", "2+1", "1.05", "9"},
            {"Mavi Yol", "maviyol", "2+2", "0.90", "8"}};

    /** Road kilometres a company serves in one trip. */
    private static final double LONGEST_ROUTE = 1300;
    private static final int KEPT_SEARCHES = 20;
    /** The service type a bus booking's price is kept under (coupons, the sale). */
    static final int SERVICE_TYPE = 7;

    private static final String TIME = "HH:mm";

    /** A day's trips between two points, as they were given out under the search's guid. */
    static class Search {
        String guid;
        String currency;
        double rate;
        String[] from, to;
        int passengers;
        final List<Trip> trips = new ArrayList<>();
    }

    /** One company's departure on the searched day. */
    static class Trip {
        String key, fareKey, voyage;
        String[] company;
        Calendar departure, arrival;
        int minutes;
        /** The price of one seat in the search's currency. */
        double price;
        String terminals;
    }

    private final Backend backend;

    BusService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.BUS_DEPARTURE_POINTS_URL, call -> answer(new BusPointsResponse(),
                response -> response.setResult(points(call.param("searchKey"), null))));
        backend.route(BuildConfig.BUS_DESTINATION_POINTS_URL, call -> answer(new BusPointsResponse(),
                response -> response.setResult(points(call.param("searchKey"), point(call.param("departurePoint"), "departure")))));
        backend.route(BuildConfig.BUS_SEARCH_URL, call -> answer(new BusSearchFareResponseModel.Response(),
                response -> response.setResult(search(call))));
        backend.route(BuildConfig.BUS_SEATS_URL, call -> answer(new SearchBusResponseModel.Response(),
                response -> response.setResult(seats(call))));
        backend.route(BuildConfig.BUS_DETAIL_URL, call -> answer(new BusSearchDetailResponseModel.Response(),
                response -> response.setResult(detail(call))));
    }

    // ---- points

    /** The points whose name holds the key; for a destination, those in another city the departure is served to. */
    private static List<String> points(String searchKey, String[] departure) {
        String key = searchKey.trim().toLowerCase(Locale.ROOT);
        if (key.length() < 3) {
            throw new Refused("REST039", "Please type at least 3 letters of the city or the terminal.");
        }
        List<String> found = new ArrayList<>();
        for (String[] point : POINTS) {
            if (point[0].toLowerCase(Locale.ROOT).contains(key) && (departure == null || served(departure, point))) {
                found.add(point[0]);
            }
        }
        return found;
    }

    private static boolean served(String[] from, String[] to) {
        return !from[1].equals(to[1]) && roadKm(from, to) <= LONGEST_ROUTE;
    }

    private static String[] point(String name, String which) {
        for (String[] point : POINTS) {
            if (point[0].equalsIgnoreCase(name.trim())) {
                return point;
            }
        }
        throw new Refused("REST039", name.trim().isEmpty() ? "Please choose the " + which + " point."
                : "There is no bus point " + name.trim() + ". Please choose the " + which + " point again.");
    }

    /** The road distance: the straight line between the points, a quarter longer. */
    private static double roadKm(String[] a, String[] b) {
        double lat1 = Math.toRadians(Double.parseDouble(a[2]));
        double lat2 = Math.toRadians(Double.parseDouble(b[2]));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(b[3]) - Double.parseDouble(a[3]));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h)) * 1.25;
    }

    // ---- fares

    private BusSearchFareResponseModel search(Backend.Call call) {
        String currency = call.param("currency");
        double rate = Values.rate(currency, "BUS003");
        JsonObject params = params(call);
        String[] from = point(string(params, "departure"), "departure");
        String[] to = point(string(params, "destination"), "destination");
        if (from == to) {
            throw new Refused("BUS002", "The departure and the destination points must differ.");
        }
        if (!served(from, to)) {
            throw new Refused("BUS004", "No bus runs from " + from[0] + " to " + to[0] + ".");
        }
        Calendar day = Values.day(string(params, "departureDate"), "BUS005", "Please choose the departure date.");
        if (day.before(today())) {
            throw new Refused("BUS005", "The departure date has passed. Please choose another date.");
        }
        int passengers = params.has("numberOfPassenger") ? params.get("numberOfPassenger").getAsInt() : 0;
        if (passengers < 1 || passengers > 4) {
            throw new Refused("BUS006", "A booking is for 1 to 4 passengers.");
        }

        Search search = new Search();
        search.guid = UUID.randomUUID().toString().replace("-", "");
        search.currency = currency;
        search.rate = rate;
        search.from = from;
        search.to = to;
        search.passengers = passengers;
        double km = roadKm(from, to);
        int minutes = (int) Math.round((km / 75 + Math.floor(km / 250) / 3) * 12) * 5;
        String date = format(day, DAY);
        Calendar now = Calendar.getInstance();
        for (String[] company : COMPANIES) {
            int first = Integer.parseInt(company[4]);
            for (int run = 0; run < 2; run++) {
                Calendar departure = (Calendar) day.clone();
                int spread = Math.floorMod((from[0] + to[0] + date + company[1] + run).hashCode(), 8);
                departure.set(Calendar.HOUR_OF_DAY, first + run * 11 + spread / 4);
                departure.set(Calendar.MINUTE, spread % 4 * 15);
                if (!departure.after(now)) {
                    continue;
                }
                Trip trip = new Trip();
                trip.company = company;
                trip.departure = departure;
                trip.minutes = minutes;
                trip.arrival = (Calendar) departure.clone();
                trip.arrival.add(Calendar.MINUTE, minutes);
                trip.key = company[1] + "|" + from[0] + "|" + to[0] + "|" + date + "|" + format(departure, TIME);
                trip.fareKey = search.guid + "-" + (search.trips.size() + 1);
                trip.voyage = company[1].substring(0, 3).toUpperCase(Locale.ROOT) + Math.floorMod(trip.key.hashCode(), 900000);
                double euros = (4 + 0.05 * km) * Double.parseDouble(company[3]) * (run == 1 ? 0.9 : 1);
                trip.price = round(euros * rate);
                trip.terminals = terminals(from, departure);
                if (free(trip) >= passengers) {
                    search.trips.add(trip);
                }
            }
        }
        if (search.trips.isEmpty()) {
            throw new Refused("BUS010", "No buses from " + from[0] + " to " + to[0] + " on " + date
                    + " have seats for this search. Please try another day.");
        }
        keep(search);

        List<FareModel> fares = new ArrayList<>();
        for (Trip trip : search.trips) {
            fares.add(fare(search, trip));
        }
        BusSearchFareModel list = new BusSearchFareModel();
        list.setFareList(fares);
        list.setOperationID(search.guid);
        BusSearchFareResponseModel result = new BusSearchFareResponseModel();
        result.setGuid(search.guid);
        result.setDepartureFareList(list);
        return result;
    }

    /** A bus calls at each terminal of its departure city, half an hour apart, from the one asked; none for a city with one. */
    private static String terminals(String[] from, Calendar departure) {
        List<String[]> city = new ArrayList<>();
        for (String[] point : POINTS) {
            if (point[1].equals(from[1])) {
                city.add(point);
            }
        }
        if (city.size() < 2) {
            return null;
        }
        Collections.rotate(city, -city.indexOf(from));
        StringBuilder text = new StringBuilder();
        Calendar time = (Calendar) departure.clone();
        for (String[] point : city) {
            String name = point[0].substring(point[0].indexOf('(') + 1, point[0].length() - 1);
            text.append(text.length() > 0 ? ", " : "").append(name).append(' ').append(format(time, TIME));
            time.add(Calendar.MINUTE, 30);
        }
        return text.toString();
    }

    private static FareModel fare(Search search, Trip trip) {
        FareModel fare = new FareModel();
        fare.setFareKey(trip.fareKey);
        fare.setCompanyName(trip.company[0]);
        fare.setCompanyImageKey(trip.company[1]);
        fare.setBusSeatLayoutType(trip.company[2]);
        fare.setDeparture(search.from[0]);
        fare.setDestination(search.to[0]);
        fare.setDepartureDate(format(trip.departure, DAY));
        fare.setDepartureTime(format(trip.departure, TIME));
        fare.setArrivalDate(format(trip.arrival, DAY));
        fare.setArrivalTime(format(trip.arrival, TIME));
        fare.setDurationHour(String.valueOf(trip.minutes / 60));
        fare.setDurationMin(String.valueOf(trip.minutes % 60));
        fare.setDepartureTerminalNamesHours(trip.terminals);
        fare.setPrice(trip.price);
        fare.setCurrency(search.currency);
        fare.setVoyageTrackingNumber(trip.voyage);
        return fare;
    }

    private void keep(Search search) {
        backend.store.busSearches.put(search.guid, search);
        Iterator<String> oldest = backend.store.busSearches.keySet().iterator();
        while (backend.store.busSearches.size() > KEPT_SEARCHES) {
            oldest.next();
            oldest.remove();
        }
    }

    // ---- seats

    /** The trip's seats as the seat screen draws them: columns of five cells from the front, seats numbered in that order. */
    private List<SeatModel> seatMap(Trip trip, String currency) {
        boolean twoTwo = "2+2".equals(trip.company[2]);
        int columns = twoTwo ? 11 : 13;
        int hash = Math.floorMod(trip.key.hashCode(), 97);
        Map<Integer, String> sold = sold(trip.key);
        List<SeatModel> cells = new ArrayList<>();
        int number = 0;
        int pair = 0;
        for (int column = 0; column < columns; column++) {
            String[] kinds = twoTwo
                    ? (column == 5 ? new String[]{"S", "S", "KO", "KA", "KA"} : new String[]{"S", "S", "KO", "S", "S"})
                    : (column == 6 ? new String[]{"S", "S", "KO", "KO", "KA"} : new String[]{"S", "S", "KO", "KO", "S"});
            for (int cell = 0; cell < 5; cell++) {
                SeatModel seat = new SeatModel();
                seat.setCurrency(currency);
                if ("S".equals(kinds[cell])) {
                    seat.setSeatNumber(++number);
                    seat.setSeatStr(String.valueOf(number));
                    seat.setSeatPrice(trip.price);
                    boolean single = !twoTwo && cell == 4;
                    int pattern = single ? (hash + column) % 3 : (hash + pair * 7) % 5;
                    if (single) {
                        seat.setStatus(pattern == 1 ? "WOMAN" : "EMPTY");
                    } else {
                        boolean second = cell == 1 || cell == 4;
                        seat.setStatus(pattern == 1 && !second || pattern == 3 ? "MAN" : pattern == 2 && second ? "WOMAN" : "EMPTY");
                        if (second) {
                            pair++;
                        }
                    }
                    if (sold.containsKey(number)) {
                        seat.setStatus(sold.get(number));
                    }
                } else {
                    seat.setSeatStr(kinds[cell]);
                    seat.setStatus("NONE");
                }
                cells.add(seat);
            }
        }
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setNextSeatStatus(neighbour(cells, i) != null ? neighbour(cells, i).getStatus() : "EMPTY");
        }
        return cells;
    }

    /** The seats the orders made on the trip hold: seat number to MAN or WOMAN. */
    private Map<Integer, String> sold(String tripKey) {
        Map<Integer, String> sold = new HashMap<>();
        for (Store.Order order : backend.store.orders) {
            if (order.detail instanceof BusSearchDetailResponseModel && tripKey.equals(backend.store.busTrips.get(order.guid))) {
                for (BusSeatGenderModel seat : ((BusSearchDetailResponseModel) order.detail).getDepSelecteds()) {
                    sold.put(seat.getSeatNumber(), "MALE".equals(seat.getGender()) ? "MAN" : "WOMAN");
                }
            }
        }
        return sold;
    }

    /** The seat beside a seat on its side of the aisle, or null for a single seat or a cell that is no seat. */
    private static SeatModel neighbour(List<SeatModel> cells, int index) {
        if (cells.get(index).getSeatNumber() == 0) {
            return null;
        }
        int cell = index % 5;
        int other = cell == 0 || cell == 3 ? index + 1 : cell == 1 || cell == 4 ? index - 1 : -1;
        return other >= 0 && other < cells.size() && cells.get(other).getSeatNumber() > 0 ? cells.get(other) : null;
    }

    private int free(Trip trip) {
        int free = 0;
        for (SeatModel seat : seatMap(trip, "")) {
            if (seat.getSeatNumber() > 0 && "EMPTY".equals(seat.getStatus())) {
                free++;
            }
        }
        return free;
    }

    /** Pairs of seats both free: a company keeps most of them for two travelling together. */
    private static int emptyPairs(List<SeatModel> cells) {
        int pairs = 0;
        for (int i = 0; i < cells.size(); i++) {
            SeatModel next = neighbour(cells, i);
            if (next != null && i % 5 != 1 && i % 5 != 4 && "EMPTY".equals(cells.get(i).getStatus()) && "EMPTY".equals(next.getStatus())) {
                pairs++;
            }
        }
        return pairs;
    }

    private SearchBusResponseModel seats(Backend.Call call) {
        JsonObject params = params(call);
        Search search = backend.store.busSearches.get(string(params, "guid"));
        Trip trip = trip(search, string(params, "fareKey"));
        List<SeatModel> cells = seatMap(trip, search.currency);
        BusSearchResultModel bus = new BusSearchResultModel();
        bus.setSeats(cells);
        bus.setOperationID(search.guid);
        bus.setDeparture(search.from[0]);
        bus.setDestination(search.to[0]);
        bus.setCurrency(search.currency);
        bus.setPrice(trip.price);
        bus.setAvailableSingleSeatMan(emptyPairs(cells) / 4);
        bus.setAvailableSingleSeatWoman(emptyPairs(cells) / 2);
        SearchBusResponseModel result = new SearchBusResponseModel();
        result.setGuid(search.guid);
        result.setBusResults(bus);
        return result;
    }

    private static Trip trip(Search search, String fareKey) {
        if (search != null) {
            for (Trip trip : search.trips) {
                if (trip.fareKey.equals(fareKey)) {
                    return trip;
                }
            }
        }
        throw new Refused("BUS404", "This search has expired. Please search again.");
    }

    // ---- the chosen seats' price

    private BusSearchDetailResponseModel detail(Backend.Call call) {
        JsonObject params = params(call);
        Search search = backend.store.busSearches.get(string(params, "guid"));
        Trip trip = trip(search, string(params, "fareKey"));
        List<BusSeatGenderModel> chosen = new ArrayList<>();
        JsonArray selected = params.has("depSelecteds") ? params.getAsJsonArray("depSelecteds") : new JsonArray();
        for (JsonElement element : selected) {
            BusSeatGenderModel seat = new BusSeatGenderModel();
            seat.setSeatNumber(element.getAsJsonObject().get("seatNumber").getAsInt());
            seat.setGender(string(element.getAsJsonObject(), "gender"));
            chosen.add(seat);
        }
        check(seatMap(trip, search.currency), chosen, search.passengers);

        BusSearchDetailResponseModel detail = new BusSearchDetailResponseModel();
        detail.setGuid(UUID.randomUUID().toString().replace("-", ""));
        detail.setOperationID(search.guid);
        detail.setFareKey(trip.fareKey);
        detail.setDeparture(search.from[0]);
        detail.setDestination(search.to[0]);
        detail.setDepartureDate(format(trip.departure, DAY));
        detail.setArrivalDate(format(trip.arrival, DAY));
        detail.setCompanyName(trip.company[0]);
        detail.setCompanyImageKey(trip.company[1]);
        detail.setVoyageTrackingNumber(trip.voyage);
        detail.setDepartureTerminalNamesHours(trip.terminals);
        detail.setPassengerCount(chosen.size());
        detail.setDepSelecteds(chosen);
        detail.setRoundTrip(false);
        detail.setPrice(trip.price);
        detail.setPriceCurrency(search.currency);
        detail.setTotalPrice(round(trip.price * chosen.size()));
        detail.setTotalPriceCurrency(search.currency);
        detail.setEnsureIdentity(true);
        detail.setFieldRestrictions(restrictions());
        backend.store.price(detail.getGuid(), detail.getTotalPrice(), search.currency, SERVICE_TYPE, detail);
        backend.store.busTrips.put(detail.getGuid(), trip.key);
        return detail;
    }

    /**
     * The companies' seating rules: a seat for each passenger, free, not beside someone of the other
     * gender, and no more seats beside an empty one than the trip still sells to that gender.
     */
    private static void check(List<SeatModel> cells, List<BusSeatGenderModel> chosen, int passengers) {
        if (chosen.size() != passengers) {
            throw new Refused("BUS020", "Please choose a seat for each of the " + passengers + " passengers.");
        }
        int besideEmpty = 0;
        String gender = null;
        for (BusSeatGenderModel pick : chosen) {
            int index = -1;
            for (int i = 0; i < cells.size(); i++) {
                if (cells.get(i).getSeatNumber() == pick.getSeatNumber() && pick.getSeatNumber() > 0) {
                    index = i;
                }
            }
            if (index < 0 || !"EMPTY".equals(cells.get(index).getStatus())) {
                throw new Refused("BUS021", "Seat " + pick.getSeatNumber() + " has been taken. Please choose another seat.");
            }
            boolean male = "MALE".equals(pick.getGender());
            if (!male && !"FEMALE".equals(pick.getGender())) {
                throw new Refused("BUS022", "Please choose each passenger's gender.");
            }
            gender = pick.getGender();
            SeatModel next = neighbour(cells, index);
            if (next != null && (male ? "WOMAN" : "MAN").equals(next.getStatus())) {
                throw new Refused("BUS023", "Seat " + pick.getSeatNumber() + " is beside a passenger of the other gender. Please choose another seat.");
            }
            if (next != null && "EMPTY".equals(next.getStatus()) && !chosenSeat(chosen, next.getSeatNumber())) {
                besideEmpty++;
            }
        }
        int allowed = "MALE".equals(gender) ? emptyPairs(cells) / 4 : emptyPairs(cells) / 2;
        if (besideEmpty > allowed) {
            throw new Refused("BUS024", "Too many of the seats are beside an empty seat. Please choose seats next to each other.");
        }
    }

    private static boolean chosenSeat(List<BusSeatGenderModel> chosen, int number) {
        for (BusSeatGenderModel seat : chosen) {
            if (seat.getSeatNumber() == number) {
                return true;
            }
        }
        return false;
    }

    /** A passenger's name, surname and gender; the Turkish ID number, or for others their passport. */
    private static List<PersonFieldRestriction> restrictions() {
        List<FieldRestriction> fields = new ArrayList<>(Arrays.asList(
                field("name", true, 2, 30), field("surname", true, 2, 30), field("gender", true, 0, 0),
                field("tcNo", true, 11, 11), field("notTCcitizens", false, 0, 0),
                field("passportNo", false, 5, 15), field("passportNationality", false, 0, 0)));
        return new ArrayList<>(Collections.singletonList(Values.person("ADULT", fields)));
    }

    // ---- request parts

    private static JsonObject params(Backend.Call call) {
        return Values.json(call.param("params"), "BUS001", "The request is incomplete. Please search again.");
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
