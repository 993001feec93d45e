package standin;

import com.cyneto.service.models.checkinLinks.AirlineCheckinURLModel;
import com.cyneto.service.models.checkinLinks.AirlineCheckinUrlsResponseModel;
import com.cyneto.service.models.flightTracker.AirlineModel;
import com.cyneto.service.models.flightTracker.DelayFlightTrackerModel;
import com.cyneto.service.models.flightTracker.DestinationModel;
import com.cyneto.service.models.flightTracker.FlightTrackerResponse;
import com.cyneto.service.models.flightTracker.FlightTrackerResult;
import com.cyneto.service.models.flightTracker.OriginModel;
import com.cyneto.service.models.flightPriceDetail.DepartureReturnFlightModel;
import com.cyneto.service.models.flightPriceDetail.FlightLegModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.getAirportList.AirportsModel;
import com.cyneto.service.models.getAllAirlines.AirlinesModel;
import com.lorlerex.BuildConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static standin.Values.format;

/**
 * Stand-in for the flight tracker and the airlines' online check-in pages. A flight is looked up by
 * airline, number and day in the flight search's timetable (FlightService's flights of each route
 * and day, which fly daily); a number the timetable doesn't know flies on weekdays only, on a
 * route and at an hour made from the airline and the number. Its delay, terminals and gates are
 * made from the flight and the day, its status from the time now: scheduled, in the air, landed.
 * The check-in links lead to a page of this server's for each airline, which checks in the
 * travellers of a paid booking (Store.orders) by its reference and a surname.
 */
class FlightTrackerService {

    private static final String DAY_TIME = "dd/MM/yyyy HH:mm";

    /** Each country's offset from GMT, in hours, as the tracker gives its airports' times. */
    private static final String[][] TIME_ZONES = {
            {"TR", "3"}, {"GB", "0"}, {"DE", "1"}, {"RU", "3"}, {"US", "-5"}, {"FR", "1"},
            {"NL", "1"}, {"IT", "1"}, {"ES", "1"}, {"AZ", "4"}, {"UA", "2"}, {"AE", "4"}};

    /** How many hours before departure each airline opens online check-in. */
    private static final int[] CHECKIN_HOURS = {24, 30, 36, 48};

    private final Backend backend;

    FlightTrackerService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.FLIGHT_TRACKER_BYFLIGHTNUMBER_URL, this::track);
        backend.route(BuildConfig.AIRLINE_CHECKIN_URL, this::checkinLinks);
        for (AirlinesModel airline : Catalog.airlines()) {
            backend.route("checkin/" + airline.getAirlineCode(), call -> checkinPage(airline, call));
        }
    }

    /** One flight: "airlineCode", "flightNumber" (digits, the airline's code before them allowed) and "date" (dd/MM/yyyy). */
    private Object track(Backend.Call call) {
        FlightTrackerResponse response = new FlightTrackerResponse();
        String code = call.param("airlineCode").trim().toUpperCase(Locale.US);
        AirlinesModel airline = Catalog.airline(code);
        if (airline == null) {
            return Backend.failed(response, "FTR001", code.isEmpty() || code.equals("NULL")
                    ? "Please choose the airline." : "No airline has the code " + code + ".");
        }
        String number = call.param("flightNumber").trim().toUpperCase(Locale.US).replace(" ", "");
        if (number.startsWith(code)) {
            number = number.substring(code.length());
        }
        if (!number.matches("\\d{1,4}") || Integer.parseInt(number) == 0) {
            return Backend.failed(response, "FTR002", "A flight number is up to four digits after the airline's code, such as "
                    + code + "1234.");
        }
        number = String.valueOf(Integer.parseInt(number));
        Calendar day = Values.day(call.param("date").trim());
        if (day == null) {
            return Backend.failed(response, "FTR003", "Please choose the departure date.");
        }

        FlightService.Leg leg = scheduled(code, number, day);
        List<FlightTrackerResult> result = new ArrayList<>();
        if (leg != null) {
            result.add(result(airline, number, leg, format(day)));
        }
        response.setResult(result);
        return response;
    }

    /**
     * The flight as the timetable flies it on the day (its flights fly daily); for a number it
     * doesn't know, a flight made from the number, on weekdays. Null when it doesn't fly that day.
     */
    private static FlightService.Leg scheduled(String code, String number, Calendar day) {
        String flightNo = code + number;
        List<AirportsModel> airports = Catalog.airports();
        for (AirportsModel from : airports) {
            for (AirportsModel to : airports) {
                if (from == to || from.getCityName().equals(to.getCityName())) {
                    continue;
                }
                for (FlightService.Offer offer : FlightService.offers(from, to, day)) {
                    for (FlightService.Leg leg : offer.legs) {
                        if (leg.flightNo.equals(flightNo)) {
                            return leg;
                        }
                    }
                }
            }
        }
        int weekday = day.get(Calendar.DAY_OF_WEEK);
        if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
            return null;
        }
        // Out of the airline's home airport on odd numbers, back to it on even ones.
        AirportsModel hub = Catalog.airport(Catalog.hub(code));
        List<AirportsModel> others = new ArrayList<>();
        for (AirportsModel airport : airports) {
            if (!airport.getCityName().equals(hub.getCityName())) {
                others.add(airport);
            }
        }
        AirportsModel other = others.get(hash(code, number, "route") % others.size());
        boolean out = Integer.parseInt(number) % 2 == 1;
        FlightService.Leg leg = new FlightService.Leg();
        leg.airline = code;
        leg.flightNo = flightNo;
        leg.from = (out ? hub : other).getAirportCode();
        leg.to = (out ? other : hub).getAirportCode();
        int minute = 360 + hash(code, number, "hour") % 960;
        leg.departure = (Calendar) day.clone();
        leg.departure.add(Calendar.MINUTE, minute - minute % 5);
        boolean domestic = hub.getCountryCode().equals(other.getCountryCode());
        int air = domestic ? 55 + hash(code, number, "air") % 40 : 120 + hash(code, number, "air") % 240;
        leg.arrival = (Calendar) leg.departure.clone();
        leg.arrival.add(Calendar.MINUTE, air - air % 5);
        return leg;
    }

    /**
     * What the tracker knows of the flight now. One flight in three leaves late; the arrival makes
     * up a little of it. Departure gates are given three hours before the (late) departure, arrival
     * gates once the flight is in the air.
     */
    private static FlightTrackerResult result(AirlinesModel airline, String number, FlightService.Leg leg, String date) {
        String code = airline.getAirlineCode();
        AirportsModel from = Catalog.airport(leg.from);
        AirportsModel to = Catalog.airport(leg.to);
        FlightTrackerResult flight = new FlightTrackerResult();
        AirlineModel carrier = new AirlineModel();
        carrier.setAirlineCode(code);
        carrier.setIATACode(code);
        carrier.setName(airline.getName());
        flight.setAirline(carrier);
        flight.setFlightNumber(number);
        OriginModel origin = new OriginModel();
        origin.setAirportCode(from.getAirportCode());
        origin.setAirportName(from.getAirportName());
        flight.setOrigin(origin);
        DestinationModel destination = new DestinationModel();
        destination.setAirportCode(to.getAirportCode());
        destination.setAirportName(to.getAirportName());
        flight.setDestination(destination);
        flight.setDepartureAirportTimeZoneOffset(timeZone(from.getCountryCode()));
        flight.setArrivalAirportTimeZoneOffset(timeZone(to.getCountryCode()));

        String departure = format(leg.departure, DAY_TIME);
        String arrival = format(leg.arrival, DAY_TIME);
        flight.setDepartureDate(departure);
        flight.setArrivalDate(arrival);
        flight.setPublishedDepartureDate(departure);
        flight.setPublishedArrivalDate(arrival);
        flight.setScheduledGateDepartureDate(departure);
        flight.setScheduledGateArrivalDate(arrival);

        Calendar leaves = (Calendar) leg.departure.clone();
        Calendar lands = (Calendar) leg.arrival.clone();
        if (hash(code, number, date, "delay") % 3 == 0) {
            int late = 10 + hash(code, number, date, "late") % 17 * 5;
            int madeUp = Math.min(late, 5 * (hash(code, number, date, "made up") % 3));
            DelayFlightTrackerModel delay = new DelayFlightTrackerModel();
            delay.setDepartureGateDelayMinutes(late);
            delay.setDepartureRunwayDelayMinutes(late);
            delay.setArrivalGateDelayMinutes(late - madeUp);
            delay.setArrivalRunwayDelayMinutes(late - madeUp);
            flight.setDelay(delay);
            leaves.add(Calendar.MINUTE, late);
            lands.add(Calendar.MINUTE, late - madeUp);
            flight.setEstimatedGateDepartureDate(format(leaves, DAY_TIME));
            flight.setEstimatedGateArrivalDate(format(lands, DAY_TIME));
        }

        Calendar now = Calendar.getInstance();
        String status = now.before(leaves) ? "S" : now.before(lands) ? "A" : "L";
        flight.setStatusCode(status);
        flight.setStatus(status.equals("S") ? "Scheduled" : status.equals("A") ? "Active" : "Landed");
        if (status.equals("L")) {
            flight.setActualGateArrivalDate(format(lands, DAY_TIME));
        }

        flight.setDepartureTerminal(terminal(from, code));
        flight.setArrivalTerminal(terminal(to, code));
        Calendar gatesOpen = (Calendar) leaves.clone();
        gatesOpen.add(Calendar.HOUR_OF_DAY, -3);
        if (!now.before(gatesOpen)) {
            flight.setDepartureGate(gate(from, code, number, date, "out"));
        }
        if (!status.equals("S")) {
            flight.setArrivalGate(gate(to, code, number, date, "in"));
        }
        return flight;
    }

    /** An airport's terminals: the home airline's own (1), the others' (2). */
    private static String terminal(AirportsModel airport, String airline) {
        return airport.getAirportCode().equals(Catalog.hub(airline)) ? "1" : "2";
    }

    private static String gate(AirportsModel airport, String airline, String number, String date, String way) {
        int spot = hash(airport.getAirportCode(), airline, number, date, way);
        return String.valueOf("ABCDEF".charAt(spot % 6)) + (1 + spot / 6 % 40);
    }

    private static int timeZone(String countryCode) {
        for (String[] row : TIME_ZONES) {
            if (row[0].equals(countryCode)) {
                return Integer.parseInt(row[1]);
            }
        }
        return 0;
    }

    /** The airlines' check-in pages, with the hours before departure each opens. */
    private Object checkinLinks(Backend.Call call) {
        List<AirlineCheckinURLModel> links = new ArrayList<>();
        for (AirlinesModel airline : Catalog.airlines()) {
            AirlineCheckinURLModel link = new AirlineCheckinURLModel();
            link.setAirlineCode(airline.getAirlineCode());
            link.setAirlineName(airline.getName());
            link.setLanguage(call.model.getLocale());
            link.setCheckinURL("http://" + call.host + "/checkin/" + airline.getAirlineCode());
            link.setStartHour(checkinHours(airline.getAirlineCode()));
            links.add(link);
        }
        AirlineCheckinUrlsResponseModel result = new AirlineCheckinUrlsResponseModel();
        result.setCheckinURLs(links);
        AirlineCheckinUrlsResponseModel.Response response = new AirlineCheckinUrlsResponseModel.Response();
        response.setResult(result);
        return response;
    }

    private static int checkinHours(String airline) {
        return CHECKIN_HOURS[hash(airline, "checkin") % CHECKIN_HOURS.length];
    }

    /**
     * The airline's check-in page: a form for the booking reference and a surname; sent, it checks
     * the travellers of the booking with that reference (PNR) in for its flights with the airline.
     */
    private Backend.Page checkinPage(AirlinesModel airline, Backend.Call call) {
        String title = airline.getName() + " online check-in";
        StringBuilder body = new StringBuilder("<h2>").append(title).append("</h2>");
        String pnr = call.param("pnr").trim().toUpperCase(Locale.US);
        String surname = call.param("surname").trim();
        if (!pnr.isEmpty() || !surname.isEmpty()) {
            List<String> flights = booked(airline.getAirlineCode(), pnr, surname);
            if (flights.isEmpty()) {
                body.append("<p>No booking with this reference and surname has a flight with ").append(airline.getName()).append(".</p>");
            } else {
                return page(title, body.append("<p>").append(escape(surname)).append(", you are checked in on ")
                        .append(String.join(", ", flights)).append(".</p>").toString());
            }
        }
        body.append("<p>Check-in opens ").append(checkinHours(airline.getAirlineCode())).append(" hours before departure.</p>")
                .append("<form method=\"post\"><p><label>Booking reference (PNR) <input name=\"pnr\"></label></p>")
                .append("<p><label>Surname <input name=\"surname\"></label></p>")
                .append("<p><button type=\"submit\">Check in</button></p></form>");
        return page(title, body.toString());
    }

    /** The airline's flights (number and departure) of the paid booking with the PNR and a traveller of the surname. */
    private List<String> booked(String airline, String pnr, String surname) {
        List<String> flights = new ArrayList<>();
        for (Store.Order order : backend.store.orders) {
            if (!"PAID".equals(order.status) || !(pnr.equals(order.pnr) || pnr.equals(order.returnPnr))
                    || !(order.detail instanceof FlightPriceDetailResponseModel)) {
                continue;
            }
            boolean travels = false;
            for (Store.Traveller traveller : order.passengers) {
                travels |= surname.equalsIgnoreCase(traveller.surname);
            }
            FlightPriceDetailResponseModel detail = (FlightPriceDetailResponseModel) order.detail;
            for (DepartureReturnFlightModel direction : new DepartureReturnFlightModel[]{detail.getDepartureFlight(), detail.getReturnFlight()}) {
                if (travels && direction != null && direction.getLegs() != null) {
                    for (FlightLegModel leg : direction.getLegs()) {
                        if (airline.equals(leg.getOperatorCode())) {
                            flights.add(leg.getFlightNo() + " of " + leg.getDepartureDate() + " " + leg.getDepartureTime());
                        }
                    }
                }
            }
        }
        return flights;
    }

    private static Backend.Page page(String title, String body) {
        return new Backend.Page("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A spread, non-negative hash of the parts, the same in every run. */
    private static int hash(Object... parts) {
        int h = Arrays.toString(parts).hashCode();
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        return h & 0x7fffffff;
    }
}
