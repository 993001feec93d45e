package standin;

import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.cyneto.service.models.sBusDetail.SBusPriceDetailModel;
import com.cyneto.service.models.sBusDetail.SBusSearchDetailResponseModel;
import com.cyneto.service.models.sBusSeats.CynetoSeatDirection;
import com.cyneto.service.models.sBusSeats.CynetoSeatPosition;
import com.cyneto.service.models.sBusSeats.RandomSeatModel;
import com.cyneto.service.models.sBusSeats.SBusSeatModel;
import com.cyneto.service.models.sBusSeats.SBusSeatResponseModel;
import com.cyneto.service.models.seaBusSearch.FareOptionModel;
import com.cyneto.service.models.seaBusSearch.FareOptionPassengerModel;
import com.cyneto.service.models.seaBusSearch.SBusDestinationModel;
import com.cyneto.service.models.seaBusSearch.SBusFareModel;
import com.cyneto.service.models.seaBusSearch.SBusPassengerType;
import com.cyneto.service.models.seaBusSearch.SBusPassengersTypeModel;
import com.cyneto.service.models.seaBusSearch.SBusSearchResponse;
import com.cyneto.service.models.seaBusSearch.SBusVehicleTypeModel;
import com.google.gson.JsonObject;
import com.lorlerex.BuildConfig;
import standin.Values.Refused;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static standin.Values.answer;
import static standin.Values.field;
import static standin.Values.format;
import static standin.Values.hash;
import static standin.Values.round;
import static standin.Values.text;
import static standin.Values.today;

/**
 * Sea buses (IDO): the ports with the ports each sails to, the passenger and vehicle types, the
 * voyages of a day between two ports with their fares, the price of the chosen fares with the
 * passengers' field rules, and the seat maps with seats picked at random. Voyages are the same
 * every time for a route and day (times, seats already taken and free car-deck places come from
 * hashes); a fare is the route's euro fare per passenger by type and per vehicle, in the asked
 * currency. The seats and car-deck places of the orders made on a voyage are taken on later searches.
 */
class SeaBusService {

    /** How long a search's voyages can still be priced and booked. */
    static final long SEARCH_LIFETIME = 30 * 60 * 1000L;
    private static final int KEPT_SEARCHES = 200;

    /** Ports: id, name, code. */
    private static final String[][] PORTS = {
            {"1", "Istanbul Yenikapi", "YNK"}, {"2", "Bursa Guzelyali", "GZL"}, {"3", "Yalova", "YLV"},
            {"4", "Bandirma", "BND"}, {"5", "Istanbul Bostanci", "BST"}, {"6", "Armutlu", "ARM"}};
    /** Routes, each sailed both ways: ports, minutes at sea, an adult's fare in euros, whether vehicles are carried. */
    private static final Object[][] ROUTES = {
            {"YNK", "GZL", 110, 14.0, true}, {"YNK", "YLV", 70, 11.0, true}, {"YNK", "BND", 120, 16.0, true},
            {"BST", "YLV", 60, 9.0, false}, {"BST", "ARM", 75, 10.0, false}};
    /** A day's sailings of every route (minutes after midnight), each moved by up to 20 minutes per route and day. */
    private static final int[] SAILINGS = {450, 660, 930, 1140};

    /** Passenger types: code, most per search, share of an adult's fare, ages (from, under). */
    private static final String[] TYPES = {"ADULT", "CHILD", "SENIOR", "STUDENT", "HANDICAPPED", "PRESS", "VETERAN"};
    private static final String[] COUNTS = {"adultCount", "childCount", "seniorCount", "studentCount", "handicappedCount", "pressCount", "veteranCount"};
    private static final int[] MAX_COUNTS = {9, 6, 9, 9, 4, 4, 4};
    private static final double[] FARE_SHARES = {1, 0.5, 0.6, 0.8, 0.5, 0.7, 0.5};
    private static final int[][] AGES = {{12, 120}, {2, 12}, {65, 120}, {5, 25}, {0, 120}, {18, 120}, {18, 120}};
    private static final int CHILD = 1;

    /** Vehicle types: id, name, passengers each carries besides its driver, fare in euros on a 14-euro route, car-deck places. */
    private static final Object[][] VEHICLES = {
            {1, "Car", 4, 30.0, 1}, {2, "Minibus", 14, 55.0, 2}, {3, "Motorcycle", 1, 12.0, 1}, {4, "Camper van", 5, 70.0, 2}};
    /** A voyage's service fee per passenger, in euros. */
    private static final double FEE = 1.0;

    /** Fare options: key, class name, class code, share of the economy fare. */
    private static final String[][] OPTIONS = {{"ECO", "Economy", "Y"}, {"BUS", "Business", "C"}};
    private static final double[] OPTION_SHARES = {1, 1.6};

    private static final String DAY_TIME = "dd/MM/yyyy HH:mm";

    /** One sailing of a route, as a search offered it. */
    static final class Voyage {
        String key, number, from, to;
        Calendar departure, arrival;
        double fare;
        boolean vehicles;
    }

    /** A search under its guid: who travels, what it offered, and what was priced and seated from it. */
    static final class Search {
        String guid, currency;
        double rate;
        long created;
        int[] counts = new int[TYPES.length];
        int vehicleTypeId, vehicleCount;
        boolean roundTrip;
        final Map<String, Voyage> departures = new LinkedHashMap<>();
        final Map<String, Voyage> returns = new LinkedHashMap<>();
        /** After the price detail: its key, the chosen fares ("voyage:option") and their total. */
        String priceDetailKey, departureFare, returnFare;
        double total;
    }

    private final Backend backend;

    SeaBusService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.SBUS_SEARCH_URL, call -> answer(new SBusSearchResponse.Response(),
                response -> response.setResult(search(call))));
        backend.route(BuildConfig.SBUS_DETAIL_URL, call -> answer(new SBusSearchDetailResponseModel.Response(),
                response -> response.setResult(priceDetail(call))));
        backend.route(BuildConfig.SBUS_SEATS_URL, call -> answer(new SBusSeatResponseModel.Response(),
                response -> response.setResult(seats(call))));
    }

    // ---- search

    /** With departure 0: the ports, passenger types and vehicle types; else the voyages of the asked trip. */
    private SBusSearchResponse search(Backend.Call call) {
        JsonObject params = json(call.param("params"));
        SBusSearchResponse result = new SBusSearchResponse();
        int departure = number(params, "departure");
        if (departure == 0) {
            result.setDestinations(ports());
            result.setPassengerTypes(passengerTypes());
            result.setVehicleTypes(vehicleTypes());
            return result;
        }
        String from = portCode(departure, "departure");
        String to = portCode(number(params, "destination"), "destination");
        Object[] route = route(from, to);
        if (route == null) {
            throw new Refused("SBS001", "No sea bus sails from " + portName(from) + " to " + portName(to) + ".");
        }
        Search search = new Search();
        search.guid = UUID.randomUUID().toString();
        search.created = System.currentTimeMillis();
        search.currency = call.param("currency");
        search.rate = rate(search.currency);
        Calendar departureDay = day(text(params, "departureDate"), "departure");
        if (departureDay.before(today())) {
            throw new Refused("SBS002", "The departure date has passed. Please choose another date.");
        }
        Calendar returnDay = null;
        if (!text(params, "returnDate").isEmpty()) {
            returnDay = day(text(params, "returnDate"), "return");
            if (returnDay.before(departureDay)) {
                throw new Refused("SBS003", "The return date can't be before the departure date.");
            }
        }
        search.roundTrip = returnDay != null;
        for (int type = 0; type < TYPES.length; type++) {
            search.counts[type] = Math.max(0, number(params, COUNTS[type]));
            if (search.counts[type] > MAX_COUNTS[type]) {
                throw new Refused("SBS004", "At most " + MAX_COUNTS[type] + " " + TYPES[type].toLowerCase(Locale.ROOT)
                        + " passengers can travel on one booking.");
            }
        }
        search.vehicleTypeId = number(params, "vehicleTypeId");
        Object[] vehicle = null;
        if (search.vehicleTypeId != 0) {
            vehicle = vehicle(search.vehicleTypeId);
            search.vehicleCount = number(params, "vehicleCount");
            if (search.vehicleCount < 1) {
                throw new Refused("SBS005", "Please choose how many vehicles travel.");
            }
            int carried = search.vehicleCount * (Integer) vehicle[2];
            for (int type = 0; type < TYPES.length; type++) {
                if (search.counts[type] > carried) {
                    throw new Refused("SBS006", search.vehicleCount + " " + vehicle[1] + " can carry at most " + carried
                            + " passengers besides the drivers.");
                }
            }
        } else {
            int grown = 0;
            for (int type = 0; type < TYPES.length; type++) {
                grown += type == CHILD ? 0 : search.counts[type];
            }
            if (grown == 0) {
                throw new Refused("SBS007", search.counts[CHILD] > 0 ? "Children can't travel without an adult."
                        : "Please choose at least one passenger.");
            }
        }
        result.setGuid(search.guid);
        result.setDepartures(voyages(search, route, from, to, departureDay, vehicle, search.departures));
        result.setReturns(returnDay == null ? new ArrayList<>() : voyages(search, route, to, from, returnDay, vehicle, search.returns));
        keep(search);
        return result;
    }

    private static List<SBusDestinationModel> ports() {
        List<SBusDestinationModel> ports = new ArrayList<>();
        for (String[] port : PORTS) {
            SBusDestinationModel model = port(port);
            model.setToDestinations(new ArrayList<>());
            for (Object[] route : ROUTES) {
                String other = route[0].equals(port[2]) ? (String) route[1] : route[1].equals(port[2]) ? (String) route[0] : null;
                if (other != null) {
                    model.getToDestinations().add(port(portRow(other)));
                }
            }
            ports.add(model);
        }
        return ports;
    }

    private static SBusDestinationModel port(String[] row) {
        SBusDestinationModel port = new SBusDestinationModel();
        port.setDestinationId(Integer.parseInt(row[0]));
        port.setDestinationName(row[1]);
        return port;
    }

    private static List<SBusPassengersTypeModel> passengerTypes() {
        List<SBusPassengersTypeModel> types = new ArrayList<>();
        for (int type = 0; type < TYPES.length; type++) {
            SBusPassengersTypeModel model = new SBusPassengersTypeModel();
            model.setPassengerType(TYPES[type]);
            model.setMaxCount(MAX_COUNTS[type]);
            model.setMinAge(AGES[type][0]);
            model.setMaxAge(AGES[type][1]);
            types.add(model);
        }
        return types;
    }

    private static List<SBusVehicleTypeModel> vehicleTypes() {
        List<SBusVehicleTypeModel> types = new ArrayList<>();
        for (Object[] row : VEHICLES) {
            SBusVehicleTypeModel model = new SBusVehicleTypeModel();
            model.setId((Integer) row[0]);
            model.setName((String) row[1]);
            model.setMaxPax((Integer) row[2]);
            types.add(model);
        }
        return types;
    }

    /**
     * The day's sailings from one port to the other that are still ahead, carry the vehicles and
     * have car-deck room for them, each with the classes that still have seats for the seated
     * passengers (everyone but children). Empty when none fits.
     */
    private List<SBusFareModel> voyages(Search search, Object[] route, String from, String to, Calendar day, Object[] vehicle,
                                        Map<String, Voyage> offered) {
        List<SBusFareModel> fares = new ArrayList<>();
        if (vehicle != null && !(Boolean) route[4]) {
            return fares;
        }
        int seated = seated(search);
        String date = format(day);
        for (int i = 0; i < SAILINGS.length; i++) {
            Voyage voyage = new Voyage();
            voyage.from = from;
            voyage.to = to;
            voyage.fare = (Double) route[3];
            voyage.vehicles = (Boolean) route[4];
            voyage.departure = (Calendar) day.clone();
            voyage.departure.add(Calendar.MINUTE, SAILINGS[i] + 5 * (hash(from, to, date, i) % 5));
            voyage.arrival = (Calendar) voyage.departure.clone();
            voyage.arrival.add(Calendar.MINUTE, (Integer) route[2]);
            voyage.number = (voyage.vehicles ? "F" : "S") + (100 + hash(from, to, i) % 900);
            voyage.key = from + to + "-" + voyage.number + "-" + format(voyage.departure, "yyyyMMddHHmm");
            if (!voyage.departure.after(Calendar.getInstance())) {
                continue;
            }
            if (vehicle != null && freeCarDeck(voyage) < search.vehicleCount * (Integer) vehicle[4]) {
                continue;
            }
            List<FareOptionModel> options = new ArrayList<>();
            for (int option = 0; option < OPTIONS.length; option++) {
                int free = freeSeats(voyage, OPTIONS[option][2]);
                if (free >= seated) {
                    options.add(option(search, voyage, option, free));
                }
            }
            if (options.isEmpty()) {
                continue;
            }
            offered.put(voyage.key, voyage);
            SBusFareModel fare = new SBusFareModel();
            fare.setFareKey(voyage.key);
            fare.setSegmentCode(from + to);
            fare.setVoyageNumber(voyage.number);
            fare.setFerryBoatType(voyage.vehicles ? "Fast car ferry" : "Sea bus");
            fare.setFerryBoatTypeDesc(voyage.vehicles ? "Catamaran with a car deck" : "Passenger catamaran");
            fare.setDepartureCode(from);
            fare.setDeparture(portName(from));
            fare.setDestinationCode(to);
            fare.setDestination(portName(to));
            fare.setDepartureDate(format(voyage.departure, DAY_TIME));
            fare.setArrivalDate(format(voyage.arrival, DAY_TIME));
            int hour = voyage.departure.get(Calendar.HOUR_OF_DAY);
            fare.setTimeOfDay(hour < 12 ? "MORNING" : hour < 18 ? "AFTERNOON" : "EVENING");
            fare.setFareOptionList(options);
            fares.add(fare);
        }
        return fares;
    }

    /** A class of the voyage: its price for everyone on the booking, per passenger type and vehicle, in the search's currency. */
    private FareOptionModel option(Search search, Voyage voyage, int option, int free) {
        FareOptionModel model = new FareOptionModel();
        model.setOptionKey(OPTIONS[option][0]);
        model.setClassName(OPTIONS[option][1]);
        model.setClassCode(OPTIONS[option][2]);
        model.setCabinClassCode(OPTIONS[option][2]);
        model.setSeatClassCode(OPTIONS[option][2]);
        model.setPriceCode(OPTIONS[option][0] + "-" + voyage.number);
        model.setCurrency(search.currency);
        model.setRemainingSeatCount(free);
        List<FareOptionPassengerModel> lines = new ArrayList<>();
        double total = 0;
        for (Line line : lines(search, voyage, option)) {
            FareOptionPassengerModel fare = new FareOptionPassengerModel();
            fare.setPassengerType(SBusPassengerType.valueOf(line.type));
            fare.setPassengerCount(line.count);
            fare.setPerPaxPrice(line.price);
            fare.setPerPaxFee(line.fee);
            fare.setCurrency(search.currency);
            fare.setVehicleTypeCode(line.vehicle);
            lines.add(fare);
            total += line.count * (line.price + line.fee);
        }
        model.setPassengerFares(lines);
        model.setTotalPrice(round(total));
        if (search.vehicleTypeId != 0) {
            model.setVehiclePriceCode("V" + search.vehicleTypeId + "-" + voyage.number);
        }
        return model;
    }

    /** One priced line: a passenger type (DRIVER: a vehicle with its driver), how many, and each one's price and fee. */
    private static final class Line {
        String type, vehicle;
        int count;
        double price, fee;
    }

    private static List<Line> lines(Search search, Voyage voyage, int option) {
        List<Line> lines = new ArrayList<>();
        double rate = search.rate;
        if (search.vehicleTypeId != 0) {
            Object[] vehicle = vehicle(search.vehicleTypeId);
            Line drivers = new Line();
            drivers.type = "DRIVER";
            drivers.vehicle = String.valueOf(vehicle[0]);
            drivers.count = search.vehicleCount;
            drivers.price = round((voyage.fare * OPTION_SHARES[option] + (Double) vehicle[3] * voyage.fare / 14) * rate);
            drivers.fee = round(FEE * rate);
            lines.add(drivers);
        }
        for (int type = 0; type < TYPES.length; type++) {
            if (search.counts[type] > 0) {
                Line line = new Line();
                line.type = TYPES[type];
                line.count = search.counts[type];
                line.price = round(voyage.fare * OPTION_SHARES[option] * FARE_SHARES[type] * rate);
                line.fee = round(FEE * rate);
                lines.add(line);
            }
        }
        return lines;
    }

    private static int seated(Search search) {
        int seated = search.vehicleCount;
        for (int type = 0; type < TYPES.length; type++) {
            seated += type == CHILD ? 0 : search.counts[type];
        }
        return seated;
    }

    private void keep(Search search) {
        Map<String, Search> searches = backend.store.seaBusSearches;
        searches.put(search.guid, search);
        Iterator<String> oldest = searches.keySet().iterator();
        while (searches.size() > KEPT_SEARCHES) {
            oldest.next();
            oldest.remove();
        }
    }

    /** The search under the guid while its voyages can still be booked. */
    Search search(String guid) {
        Search search = backend.store.seaBusSearches.get(guid);
        if (search == null || System.currentTimeMillis() - search.created > SEARCH_LIFETIME) {
            throw new Refused("SBS010", "These voyages have expired. Please search again.");
        }
        return search;
    }

    // ---- price detail

    /** The chosen fares' price for everyone, with a field rule set for each passenger (drivers first, with their plates). */
    private SBusSearchDetailResponseModel priceDetail(Backend.Call call) {
        JsonObject params = json(call.param("params"));
        Search search = search(text(params, "guid"));
        String departureFare = text(params, "departureFareID");
        String returnFare = text(params, "returnFareID");
        SBusPriceDetailModel departure = priced(search, search.departures, departureFare, "departure");
        SBusPriceDetailModel back = null;
        if (search.roundTrip && returnFare.isEmpty()) {
            throw new Refused("SBS012", "Please choose a return voyage.");
        }
        if (!returnFare.isEmpty()) {
            back = priced(search, search.returns, returnFare, "return");
            Voyage out = search.departures.get(departureFare.split(":")[0]);
            Voyage in = search.returns.get(returnFare.split(":")[0]);
            if (!in.departure.after(out.arrival)) {
                throw new Refused("SBS013", "The return voyage leaves before the departure voyage arrives. Please choose a later one.");
            }
        }
        search.priceDetailKey = UUID.randomUUID().toString();
        search.departureFare = departureFare;
        search.returnFare = back == null ? "" : returnFare;
        search.total = round(departure.getTotalPrice() + (back == null ? 0 : back.getTotalPrice()));

        SBusSearchDetailResponseModel result = new SBusSearchDetailResponseModel();
        result.setGuid(search.guid);
        result.setPriceDetailKey(search.priceDetailKey);
        result.setPriceDetail(departure);
        result.setReturnPriceDetail(back);
        result.setHasChild(search.counts[CHILD] > 0);
        result.setHasDriver(search.vehicleCount > 0);
        result.setPayOnProvider(false);
        List<PersonFieldRestriction> people = new ArrayList<>();
        for (int i = 0; i < search.vehicleCount; i++) {
            people.add(person("DRIVER", 18, 120));
        }
        for (int type = 0; type < TYPES.length; type++) {
            for (int i = 0; i < search.counts[type]; i++) {
                people.add(person(TYPES[type], AGES[type][0], AGES[type][1]));
            }
        }
        result.setFieldRestrictions(people);
        backend.store.price(search.guid, search.total, search.currency, 9, result);
        return result;
    }

    /** The leg's chosen fare ("voyage:option") as a price detail, if the search offered it. */
    private SBusPriceDetailModel priced(Search search, Map<String, Voyage> offered, String fareId, String leg) {
        String[] parts = fareId.split(":");
        Voyage voyage = parts.length == 2 ? offered.get(parts[0]) : null;
        int option = -1;
        for (int i = 0; voyage != null && i < OPTIONS.length; i++) {
            if (OPTIONS[i][0].equals(parts[1])) {
                option = i;
            }
        }
        if (option < 0) {
            throw new Refused("SBS011", "Please choose a " + leg + " voyage from this search.");
        }
        int free = freeSeats(voyage, OPTIONS[option][2]);
        if (free < seated(search)) {
            throw new Refused("SBS014", "The " + leg + " voyage has no more " + OPTIONS[option][1].toLowerCase(Locale.ROOT)
                    + " seats for everyone. Please choose another.");
        }
        FareOptionModel fare = option(search, voyage, option, free);
        SBusPriceDetailModel detail = new SBusPriceDetailModel();
        detail.setSegmentCode(voyage.from + voyage.to);
        detail.setVoyageNumber(voyage.number);
        detail.setFerryBoatType(voyage.vehicles ? "Fast car ferry" : "Sea bus");
        detail.setFerryBoatTypeDesc(voyage.vehicles ? "Catamaran with a car deck" : "Passenger catamaran");
        detail.setDepartureCode(voyage.from);
        detail.setDeparture(portName(voyage.from));
        detail.setDestinationCode(voyage.to);
        detail.setDestination(portName(voyage.to));
        detail.setDepartureDate(format(voyage.departure, DAY_TIME));
        detail.setArrivalDate(format(voyage.arrival, DAY_TIME));
        detail.setClassName(fare.getClassName());
        detail.setClassCode(fare.getClassCode());
        detail.setCabinClassCode(fare.getCabinClassCode());
        detail.setSeatClassCode(fare.getSeatClassCode());
        detail.setPriceCode(fare.getPriceCode());
        detail.setVehiclePriceCode(fare.getVehiclePriceCode());
        detail.setRemainingSeatCount(free);
        detail.setCurrency(search.currency);
        detail.setTotalPrice(fare.getTotalPrice());
        List<com.cyneto.service.models.sBusDetail.FareOptionPassengerModel> lines = new ArrayList<>();
        for (FareOptionPassengerModel line : fare.getPassengerFares()) {
            com.cyneto.service.models.sBusDetail.FareOptionPassengerModel copy = new com.cyneto.service.models.sBusDetail.FareOptionPassengerModel();
            copy.setPassengerType(line.getPassengerType().name());
            copy.setPassengerCount(line.getPassengerCount());
            copy.setPerPaxPrice(line.getPerPaxPrice());
            copy.setPerPaxFee(line.getPerPaxFee());
            copy.setCurrency(line.getCurrency());
            copy.setVehicleTypeCode(line.getVehicleTypeCode());
            lines.add(copy);
        }
        detail.setPassengerFares(lines);
        return detail;
    }

    /** Name, surname, gender and birthdate (in the type's ages) for everyone; the ID number; a driver's plate. */
    private static PersonFieldRestriction person(String type, int minAge, int maxAge) {
        List<FieldRestriction> fields = new ArrayList<>();
        fields.add(field("name", true, 2, 30));
        fields.add(field("surname", true, 2, 30));
        fields.add(field("gender", true, 0, 0));
        fields.add(field("birthdate", true, minAge, maxAge));
        fields.add(field("tcNo", true, 11, 11));
        fields.add(field("notTCcitizens", false, 0, 0));
        if ("DRIVER".equals(type)) {
            fields.add(field("carPlate", true, 4, 10));
        }
        return Values.person(type, fields);
    }

    // ---- seats

    /** The seat maps of the priced voyages, with free seats of the priced class picked together for everyone seated. */
    private SBusSeatResponseModel seats(Backend.Call call) {
        JsonObject params = json(call.param("params"));
        Search search = search(text(params, "guid"));
        if (search.priceDetailKey == null || !search.priceDetailKey.equals(text(params, "priceDetailKey"))) {
            throw new Refused("SBS020", "The price of these voyages has changed. Please choose them again.");
        }
        int seated = seated(search);
        List<String> departureSeats = new ArrayList<>();
        List<String> returnSeats = new ArrayList<>();
        SBusSeatResponseModel result = new SBusSeatResponseModel();
        result.setDepartureSeats(seatMap(search.departureFare, search.departures, seated, departureSeats));
        if (!search.returnFare.isEmpty()) {
            result.setReturnSeats(seatMap(search.returnFare, search.returns, seated, returnSeats));
        }
        List<RandomSeatModel> random = new ArrayList<>();
        for (int i = 0; i < seated; i++) {
            RandomSeatModel seat = new RandomSeatModel();
            seat.setDepartureSeatNo(departureSeats.get(i));
            seat.setReturnSeatNo(returnSeats.isEmpty() ? null : returnSeats.get(i));
            random.add(seat);
        }
        result.setRandomSeats(random);
        result.setSeatKey(UUID.randomUUID().toString());
        return result;
    }

    /** Main deck and upper deck in economy, the business lounge upstairs: one cell per row and column, row by row. */
    private static final String[][] DECKS = {
            // floor, compartment, name, class, rows, layout of the first row (the rest are seat rows)
            {"1", "1", "Main deck", "Y", "8", "WC,HALL,HALL,CAFE,STAIRS"},
            {"2", "2", "Upper deck", "Y", "5", "STAIRS,HALL,HALL,TABLE,BOOK_STORE"},
            {"2", "3", "Business lounge", "C", "4", "CAMERA,HALL,HALL,PARK,WC"}};

    private List<SBusSeatModel> seatMap(String fareId, Map<String, Voyage> offered, int seated, List<String> picked) {
        String[] parts = fareId.split(":");
        Voyage voyage = offered.get(parts[0]);
        String cabin = parts[1].equals(OPTIONS[1][0]) ? OPTIONS[1][2] : OPTIONS[0][2];
        List<SBusSeatModel> seats = seats(voyage);
        for (SBusSeatModel seat : seats) {
            if (seat.isAvailable() && !cabin.equals(seat.getCabinClassCode())) {
                seat.setAvailable(false);
            }
            if (seat.isAvailable() && picked.size() < seated) {
                picked.add(seat.getNo());
            }
        }
        if (picked.size() < seated) {
            throw new Refused("SBS021", "The voyage has no more seats for everyone. Please choose another.");
        }
        return seats;
    }

    /**
     * Every cell of the voyage's decks. A seat is free unless taken before the app's search (a
     * hash), or sold: the orders made on the voyage take its free seats of their class in map order.
     */
    private List<SBusSeatModel> seats(Voyage voyage) {
        Map<String, Integer> sold = sold(voyage);
        List<SBusSeatModel> cells = new ArrayList<>();
        for (String[] deck : DECKS) {
            String[] first = deck[5].split(",");
            int number = deck[3].equals("C") ? 201 : deck[0].equals("1") ? 1 : 101;
            for (int row = 1; row <= Integer.parseInt(deck[4]); row++) {
                for (int column = 1; column <= first.length; column++) {
                    SBusSeatModel cell = new SBusSeatModel();
                    cell.setFloor(deck[0]);
                    cell.setCompartment(deck[1]);
                    cell.setCompartmentName(deck[2]);
                    cell.setCabinClassCode(deck[3]);
                    cell.setRow(String.valueOf(row));
                    cell.setColumn(String.valueOf(column));
                    cell.setId(voyage.key + "-" + deck[1] + "-" + row + "-" + column);
                    cell.setNo("");
                    if (row == 1 || column == 3) {
                        cell.setSeatPosition(row == 1 ? CynetoSeatPosition.valueOf(first[column - 1]) : CynetoSeatPosition.HALL);
                    } else {
                        cell.setSeatPosition(CynetoSeatPosition.SEAT);
                        cell.setSeatDirection(deck[3].equals("C") && row % 2 == 1 ? CynetoSeatDirection.SOUTH : CynetoSeatDirection.NORTH);
                        cell.setNo(String.valueOf(number++));
                        boolean free = hash(voyage.key, cell.getNo()) % 4 != 0;
                        int taken = sold.getOrDefault(deck[3], 0);
                        if (free && taken > 0) {
                            sold.put(deck[3], taken - 1);
                            free = false;
                        }
                        cell.setAvailable(free);
                    }
                    cells.add(cell);
                }
            }
        }
        return cells;
    }

    /** The voyage's free seats of the class. */
    private int freeSeats(Voyage voyage, String cabin) {
        int free = 0;
        for (SBusSeatModel seat : seats(voyage)) {
            if (seat.isAvailable() && cabin.equals(seat.getCabinClassCode())) {
                free++;
            }
        }
        return free;
    }

    /** The car-deck places the voyage has left: a hash of the voyage, less those its orders take. */
    private int freeCarDeck(Voyage voyage) {
        return 2 + hash(voyage.key, "deck") % 18 - sold(voyage).getOrDefault(DECK, 0);
    }

    private static final String DECK = "deck";

    /** What the sea-bus orders made take on the voyage: seats by class code, and car-deck places (DECK). */
    private Map<String, Integer> sold(Voyage voyage) {
        Map<String, Integer> sold = new java.util.HashMap<>();
        for (Store.Order order : backend.store.orders) {
            if (!(order.detail instanceof SBusSearchDetailResponseModel)) {
                continue;
            }
            SBusSearchDetailResponseModel detail = (SBusSearchDetailResponseModel) order.detail;
            for (SBusPriceDetailModel leg : new SBusPriceDetailModel[]{detail.getPriceDetail(), detail.getReturnPriceDetail()}) {
                if (leg == null || !voyage.key.equals(key(leg))) {
                    continue;
                }
                for (com.cyneto.service.models.sBusDetail.FareOptionPassengerModel line : leg.getPassengerFares()) {
                    if ("DRIVER".equals(line.getPassengerType())) {
                        int places = (Integer) vehicle(Integer.parseInt(line.getVehicleTypeCode()))[4];
                        sold.merge(DECK, line.getPassengerCount() * places, Integer::sum);
                    }
                    if (!TYPES[CHILD].equals(line.getPassengerType())) {
                        sold.merge(leg.getCabinClassCode(), line.getPassengerCount(), Integer::sum);
                    }
                }
            }
        }
        return sold;
    }

    /** The key of the voyage a priced leg is on, as the search made it. */
    private static String key(SBusPriceDetailModel leg) {
        try {
            Calendar departure = Calendar.getInstance();
            departure.setTime(new SimpleDateFormat(DAY_TIME, Locale.US).parse(leg.getDepartureDate()));
            return leg.getSegmentCode() + "-" + leg.getVoyageNumber() + "-" + format(departure, "yyyyMMddHHmm");
        } catch (ParseException e) {
            return "";
        }
    }

    // ---- ports, vehicles, request parts

    private static String[] portRow(String code) {
        for (String[] port : PORTS) {
            if (port[2].equals(code)) {
                return port;
            }
        }
        return null;
    }

    static String portName(String code) {
        return portRow(code)[1];
    }

    private static String portCode(int id, String which) {
        for (String[] port : PORTS) {
            if (Integer.parseInt(port[0]) == id) {
                return port[2];
            }
        }
        throw new Refused("SBS001", "Please choose the " + which + " port.");
    }

    private static Object[] route(String from, String to) {
        for (Object[] route : ROUTES) {
            if ((route[0].equals(from) && route[1].equals(to)) || (route[0].equals(to) && route[1].equals(from))) {
                return route;
            }
        }
        return null;
    }

    static Object[] vehicle(int id) {
        for (Object[] row : VEHICLES) {
            if ((Integer) row[0] == id) {
                return row;
            }
        }
        throw new Refused("SBS008", "Please choose the vehicle type again.");
    }

    private static double rate(String currency) {
        return Values.rate(currency, "SBS009");
    }

    private static JsonObject json(String text) {
        return Values.json(text, "SBS000");
    }

    private static int number(JsonObject json, String key) {
        try {
            return text(json, key).isEmpty() ? 0 : Integer.parseInt(text(json, key));
        } catch (NumberFormatException e) {
            throw new Refused("SBS000", "The request couldn't be read. Please try again.");
        }
    }

    private static Calendar day(String text, String which) {
        return Values.day(text, "SBS002", "Please choose the " + which + " date.");
    }
}
