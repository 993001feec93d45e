package standin;

import com.cyneto.service.models.flightDeals.CharterFilter;
import com.cyneto.service.models.flightDeals.CharterFilterResponse;
import com.cyneto.service.models.flightDeals.CharterKey;
import com.cyneto.service.models.flightDeals.CharterList;
import com.cyneto.service.models.flightDeals.DealReturnItinerary;
import com.cyneto.service.models.flightDeals.FlightDealsPersonFares;
import com.cyneto.service.models.flightDeals.FlightDealsResponseModel;
import com.cyneto.service.models.flightMinPrice.FlightMinPriceResponse;
import com.cyneto.service.models.flightMinPrice.MinPriceModel;
import com.cyneto.service.models.flightPriceDetail.ApplicablePriceModel;
import com.cyneto.service.models.flightPriceDetail.BaggageAllowanceModel;
import com.cyneto.service.models.flightPriceDetail.BookingClassModel;
import com.cyneto.service.models.flightPriceDetail.DepartureReturnFlightModel;
import com.cyneto.service.models.flightPriceDetail.FareRuleSectionType;
import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.FlightLegModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.flightPriceDetail.FlightServiceModel;
import com.cyneto.service.models.flightPriceDetail.PersonFare;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.cyneto.service.models.flightPriceDetail.PriceDetail;
import com.cyneto.service.models.flightSearch.BaggageModel;
import com.cyneto.service.models.flightSearch.Flight;
import com.cyneto.service.models.flightSearch.FlightFare;
import com.cyneto.service.models.flightSearch.FlightSearchResponseModel;
import com.cyneto.service.models.getAirportAutoComplete.AirportAutoCompleteResponse;
import com.cyneto.service.models.getAirportList.AirportsModel;
import com.cyneto.service.models.getAllAirlines.AirlinesModel;
import com.google.gson.JsonParseException;
import com.lorlerex.BuildConfig;
import standin.Values.Refused;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static standin.Values.DAY;
import static standin.Values.answer;
import static standin.Values.format;
import static standin.Values.hash;
import static standin.Values.round;
import static standin.Values.today;

/**
 * Flights: airport autocomplete, the search and the price of the flights it offered, the lowest
 * price of each day, and charter deals with their price. Flights are made from the asked route and
 * day, the same ones every time (times, numbers, seats and fares come from hashes of route, day and
 * airline), priced in euros and given in the asked currency.
 */
class FlightService {

    /** How long the flights a search offered can still be priced. */
    static final long SEARCH_LIFETIME = 30 * 60 * 1000L;
    private static final int KEPT_SEARCHES = 200;

    /** The passenger types, the query parameter counting each, its share of an adult's fare and its ages (from, under). */
    private static final String[] TYPES = {"ADULT", "CHILD", "INFANT", "YOUNG", "STUDENT", "OLDER", "MILITARY"};
    private static final String[] COUNTS = {"adultCount", "childCount", "infantCount", "youngCount", "studentCount", "olderCount", "militaryCount"};
    private static final double[] FARE_SHARES = {1, 0.75, 0.1, 0.85, 0.85, 0.85, 0.8};
    private static final int[][] AGES = {{12, 120}, {2, 12}, {0, 2}, {12, 25}, {12, 30}, {65, 120}, {18, 65}};
    private static final int ADULT = 0, CHILD = 1, INFANT = 2;

    private static final String TIME = "HH:mm";
    private static final String DAY_TIME = DAY + " " + TIME;

    /** One flight of an airline between two airports. */
    static class Leg {
        String airline;
        String flightNo;
        String from;
        String to;
        Calendar departure;
        Calendar arrival;
    }

    /** One way of flying one direction, as a search offered it: its legs, cabin, seats and an adult's fare in euros. */
    static class Offer {
        String id;
        final List<Leg> legs = new ArrayList<>();
        String cabin;
        String classCode;
        double fare;
        /** Per seated passenger. */
        double tax;
        int freeSeats;
        int baggageKg;
        boolean charter;
        int providerId;
        /** A charter's flight back. */
        Offer back;
    }

    /** What one search offered, under its guid: the departures (or charters) and the returns. */
    static class Search {
        String guid;
        long created;
        final List<Offer> departures = new ArrayList<>();
        final List<Offer> returns = new ArrayList<>();
    }

    /**
     * A fare brand: its share of the cabin's fare (the default brand, the one searches show, has 1),
     * whether it carries checked baggage, and what a change and a refund cost as shares of the fare
     * (-1: not allowed).
     */
    private static final class Brand {
        final String name;
        final double share;
        final boolean baggage;
        final double changeFee;
        final double refundFee;
        final String classCode;

        Brand(String name, double share, boolean baggage, double changeFee, double refundFee, String classCode) {
            this.name = name;
            this.share = share;
            this.baggage = baggage;
            this.changeFee = changeFee;
            this.refundFee = refundFee;
            this.classCode = classCode;
        }
    }

    private final Backend backend;

    FlightService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.AIRPORT_AUTOCOMPLETE_URL, call -> answer(new AirportAutoCompleteResponse.Response(),
                response -> response.setResult(autoComplete(call.param("query")))));
        backend.route(BuildConfig.FLIGHT_SEARCH_URL, call -> answer(new FlightSearchResponseModel.Response(),
                response -> response.setResult(search(call))));
        backend.route(BuildConfig.FLIGHT_PRICE_DETAIL_URL, call -> answer(new FlightPriceDetailResponseModel.Response(),
                response -> response.setResult(priceDetail(call))));
        backend.route(BuildConfig.FLIGHT_MINPRICE_URL, call -> answer(new FlightMinPriceResponse.Response(),
                response -> response.setResult(minPrices(call))));
        backend.route(BuildConfig.FLIGHT_DEALS_FILTER_URL, call -> answer(new CharterFilterResponse.Response(),
                response -> response.setResult(charterFilters(call))));
        backend.route(BuildConfig.FLIGHT_DEALS_URL, call -> answer(new FlightDealsResponseModel.Response(),
                response -> response.setResult(deals(call))));
        backend.route(BuildConfig.FLIGHT_CHARTER_PRICEDETAIL_URL, call -> answer(new FlightPriceDetailResponseModel.Response(),
                response -> response.setResult(charterPriceDetail(call))));
    }

    // ---- airports

    private static AirportAutoCompleteResponse autoComplete(String query) {
        String text = query.trim().toLowerCase(Locale.ROOT);
        if (text.length() < 3) {
            throw new Refused("REST039", "Please type at least 3 letters of the airport or the city.");
        }
        List<AirportsModel> codes = new ArrayList<>();
        List<AirportsModel> others = new ArrayList<>();
        for (AirportsModel airport : Catalog.airports()) {
            if (airport.getAirportCode().equalsIgnoreCase(text)) {
                codes.add(airport);
            } else if (airport.getAirportCode().toLowerCase(Locale.ROOT).startsWith(text)
                    || airport.getAirportName().toLowerCase(Locale.ROOT).contains(text)
                    || airport.getCityName().toLowerCase(Locale.ROOT).contains(text)) {
                others.add(airport);
            }
        }
        codes.addAll(others);
        AirportAutoCompleteResponse result = new AirportAutoCompleteResponse();
        result.setAirports(codes);
        return result;
    }

    private static AirportsModel airport(String code, String which) {
        AirportsModel airport = Catalog.airport(code.trim());
        if (airport == null) {
            throw new Refused("FLT001", code.trim().isEmpty() ? "Please choose the " + which + " airport."
                    : "There is no airport " + code.trim() + ". Please choose the " + which + " airport again.");
        }
        return airport;
    }

    private static void differ(AirportsModel from, AirportsModel to) {
        if (from.getAirportCode().equals(to.getAirportCode())) {
            throw new Refused("FLT002", "The departure and the arrival airports must differ.");
        }
    }

    private static double rate(String currency) {
        return Values.rate(currency, "FLT003");
    }

    // ---- search

    private FlightSearchResponseModel search(Backend.Call call) {
        AirportsModel from = airport(call.param("fromAirportId"), "departure");
        AirportsModel to = airport(call.param("toAirportId"), "arrival");
        differ(from, to);
        String currency = call.param("currency");
        double rate = rate(currency);
        int[] counts = counts(call);
        Calendar departureDay = day(call.param("departureDate"), "departure");
        if (departureDay.before(today())) {
            throw new Refused("FLT005", "The departure date has passed. Please choose another date.");
        }
        Calendar returnDay = null;
        if (!call.param("returnDate").isEmpty()) {
            returnDay = day(call.param("returnDate"), "return");
            if (returnDay.before(departureDay)) {
                throw new Refused("FLT006", "The return date can't be before the departure date.");
            }
        }
        String cabin = call.param("fclass").isEmpty() ? "ALL" : call.param("fclass").toUpperCase(Locale.ROOT);
        boolean nonstop = Boolean.parseBoolean(call.param("nonstop"));
        boolean withLegs = Boolean.parseBoolean(call.param("includeLegsInfo"));

        Search search = newSearch();
        pick(offers(from, to, departureDay), cabin, nonstop, seated(counts), search.departures, search.guid + "-D");
        if (search.departures.isEmpty()) {
            throw new Refused("FLT010", "No flights from " + from.getCityName() + " to " + to.getCityName() + " on "
                    + format(departureDay, DAY) + " fit this search. Please try another day.");
        }
        if (returnDay != null) {
            pick(offers(to, from, returnDay), cabin, nonstop, seated(counts), search.returns, search.guid + "-R");
            if (search.returns.isEmpty()) {
                throw new Refused("FLT010", "No flights from " + to.getCityName() + " to " + from.getCityName() + " on "
                        + format(returnDay, DAY) + " fit this search. Please try another return day.");
            }
        }
        keep(search);

        FlightSearchResponseModel result = new FlightSearchResponseModel();
        result.setDepartureFlights(flights(search.departures, false, counts, currency, rate, withLegs));
        result.setReturnFlights(returnDay != null ? flights(search.returns, true, counts, currency, rate, withLegs) : new ArrayList<>());
        return result;
    }

    /** The offers the search keeps: not yet gone, of the asked cabin, nonstop if asked, with a seat for everyone seated; each numbered. */
    private static void pick(List<Offer> offers, String cabin, boolean nonstop, int seated, List<Offer> into, String idPrefix) {
        for (Offer offer : offers) {
            if (offer.legs.get(0).departure.after(Calendar.getInstance())
                    && ("ALL".equals(cabin) || cabin.equals(offer.cabin)) && (!nonstop || offer.legs.size() == 1) && offer.freeSeats >= seated) {
                offer.id = idPrefix + (into.size() + 1);
                into.add(offer);
            }
        }
    }

    private Search newSearch() {
        Search search = new Search();
        search.guid = UUID.randomUUID().toString().replace("-", "");
        search.created = System.currentTimeMillis();
        return search;
    }

    private void keep(Search search) {
        backend.store.flightSearches.put(search.guid, search);
        Iterator<String> oldest = backend.store.flightSearches.keySet().iterator();
        while (backend.store.flightSearches.size() > KEPT_SEARCHES) {
            oldest.next();
            oldest.remove();
        }
    }

    private static List<Flight> flights(List<Offer> offers, boolean back, int[] counts, String currency, double rate, boolean withLegs) {
        List<Flight> flights = new ArrayList<>();
        for (Offer offer : offers) {
            Leg first = offer.legs.get(0);
            Leg last = offer.legs.get(offer.legs.size() - 1);
            AirlinesModel airline = Catalog.airline(first.airline);
            Brand brand = defaultBrand(offer);
            Flight flight = new Flight();
            flight.setId(offer.id);
            flight.setReturnFlight(back);
            flight.setAirlineLogoCode(airline.getAirlineCode());
            flight.setOperatingAirlineCode(airline.getAirlineCode());
            flight.setOperatingAirlineName(airline.getName());
            flight.setOperatorCode(airline.getAirlineCode());
            flight.setOperatorName(airline.getName());
            flight.setProviderKey(airline.getShortName());
            flight.setPricingType("PUBLISHED");
            flight.setOfficeId(1);
            flight.setMultiProviderEnabled(true);
            flight.setDepartureAirportCode(first.from);
            flight.setDepartureAirportName(Catalog.airport(first.from).getAirportName());
            flight.setDepartureDate(format(first.departure, DAY));
            flight.setDepartureTime(format(first.departure, TIME));
            flight.setArrivalAirportCode(last.to);
            flight.setArrivalAirportName(Catalog.airport(last.to).getAirportName());
            flight.setArrivalDate(format(last.arrival, DAY));
            flight.setArrivalTime(format(last.arrival, TIME));
            int minutes = minutesBetween(first.departure, last.arrival);
            flight.setTripDurationHour(String.valueOf(minutes / 60));
            flight.setTripDurationMinute(String.valueOf(minutes % 60));
            flight.setTransferCount(offer.legs.size() - 1);
            flight.setHasStop(offer.legs.size() > 1);
            flight.setFirstLegFlightNo(first.flightNo);
            flight.setFreeSeats(offer.freeSeats);
            flight.setType(offer.cabin);
            flight.setSagmentNames(segmentNames(offer));
            flight.setCurrency(currency);
            List<BaggageModel> baggage = new ArrayList<>();
            for (Leg leg : offer.legs) {
                BaggageModel allowance = new BaggageModel();
                allowance.setAmount(offer.baggageKg);
                allowance.setType("K");
                allowance.setCarrier(leg.airline);
                allowance.setClassCode(brand.classCode);
                allowance.setFlightNumber(leg.flightNo);
                allowance.setDepartureAirport(leg.from);
                allowance.setArrivalAirport(leg.to);
                baggage.add(allowance);
            }
            flight.setBaggageAllowances(baggage);
            List<FlightFare> fares = new ArrayList<>();
            for (int type = 0; type < TYPES.length; type++) {
                if (counts[type] > 0) {
                    PersonFare person = personFare(offer, brand, type, currency, rate);
                    FlightFare fare = new FlightFare();
                    fare.setType(TYPES[type]);
                    fare.setCurrency(currency);
                    fare.setPrice(round(person.getFare() + person.getTax()));
                    fare.setServiceFee(person.getServiceFee());
                    fare.setTotalPrice(total(person));
                    fare.setFreeSeats(offer.freeSeats);
                    fare.setSagmentNames(flight.getSagmentNames());
                    fare.setBaggageAllowances(baggage);
                    fares.add(fare);
                }
            }
            flight.setFares(fares);
            PersonFare adult = personFare(offer, brand, ADULT, currency, rate);
            flight.setServiceFee(adult.getServiceFee());
            flight.setTotalPrice(total(adult));
            if (withLegs) {
                List<com.cyneto.service.models.flightSearch.FlightLegModel> legs = new ArrayList<>();
                for (Leg leg : offer.legs) {
                    com.cyneto.service.models.flightSearch.FlightLegModel model = new com.cyneto.service.models.flightSearch.FlightLegModel();
                    model.setDepartureAirportName(Catalog.airport(leg.from).getAirportName());
                    model.setArrivalAirportName(Catalog.airport(leg.to).getAirportName());
                    legs.add(model);
                }
                flight.setLegs(legs);
            }
            flights.add(flight);
        }
        return flights;
    }

    // ---- price detail

    private FlightPriceDetailResponseModel priceDetail(Backend.Call call) {
        int[] counts = counts(call);
        String currency = call.param("currency");
        double rate = rate(currency);
        Offer departure = offer(call.param("departureId"), false);
        if (!segmentNames(departure).equals(call.param("departureSegmentName"))) {
            throw new Refused("FLT409", "This fare is no longer offered. Please search again.");
        }
        Offer back = null;
        if (call.params.containsKey("returnId")) {
            back = offer(call.param("returnId"), true);
            if (!segmentNames(back).equals(call.param("returnSegmentName"))) {
                throw new Refused("FLT409", "This fare is no longer offered. Please search again.");
            }
            Leg landing = departure.legs.get(departure.legs.size() - 1);
            if (back.legs.get(0).departure.before(landing.arrival)) {
                throw new Refused("FLT412", "The return flight leaves before the departure flight lands.");
            }
        }
        seats(counts, departure, back);
        return price(departure, back, counts, currency, rate);
    }

    /** The offer a search gave this id (guid-Dn or guid-Rn), while that search is fresh. */
    private Offer offer(String id, boolean back) {
        int dash = id.indexOf('-');
        Search search = dash > 0 ? backend.store.flightSearches.get(id.substring(0, dash)) : null;
        if (search != null) {
            for (Offer offer : back ? search.returns : search.departures) {
                if (offer.id.equals(id)) {
                    fresh(search);
                    return offer;
                }
            }
        }
        throw new Refused("FLT404", "This flight is not on offer. Please search again.");
    }

    private static void fresh(Search search) {
        if (System.currentTimeMillis() - search.created > SEARCH_LIFETIME) {
            throw new Refused("FLT410", "The prices of this search have expired. Please search again.");
        }
    }

    private static void seats(int[] counts, Offer departure, Offer back) {
        int seats = Math.min(departure.freeSeats, back != null ? back.freeSeats : Integer.MAX_VALUE);
        if (seated(counts) > seats) {
            throw new Refused("FLT411", "Only " + seats + " seats are left on this flight.");
        }
    }

    /** The price of flying a departure (and a return) with these passengers, kept under a new guid for the booking. */
    private FlightPriceDetailResponseModel price(Offer departure, Offer back, int[] counts, String currency, double rate) {
        AirportsModel from = Catalog.airport(departure.legs.get(0).from);
        AirportsModel to = Catalog.airport(departure.legs.get(departure.legs.size() - 1).to);
        boolean domestic = from.getCountryCode().equals(to.getCountryCode());
        Calendar leaves = departure.legs.get(0).departure;

        FlightPriceDetailResponseModel detail = new FlightPriceDetailResponseModel();
        detail.setGuid(UUID.randomUUID().toString().replace("-", ""));
        detail.setCurrency(currency);
        detail.setCanBook(true);
        detail.setCanReserve(!departure.charter && minutesBetween(Calendar.getInstance(), leaves) >= 3 * 24 * 60);
        detail.setAskInvoice(true);
        detail.setAskInsurance(!domestic);
        detail.setDomestic(domestic);
        detail.setNeedPassport(!domestic);
        detail.setNeedFoid(domestic && "TR".equals(from.getCountryCode()));
        detail.setNonRefundable(defaultBrand(departure).refundFee < 0);
        detail.setMultiprovider(back != null && !providerKey(departure).equals(providerKey(back)));
        detail.setDepartureFlight(direction(departure, counts, currency, rate));
        detail.setDepClassCode(classCodes(departure));
        if (back != null) {
            detail.setReturnFlight(direction(back, counts, currency, rate));
            detail.setRetClassCode(classCodes(back));
        }

        List<PriceDetail> priceDetails = new ArrayList<>();
        List<PersonFare> personFares = new ArrayList<>();
        double total = 0;
        for (Offer offer : back != null ? Arrays.asList(departure, back) : Collections.singletonList(departure)) {
            PriceDetail price = new PriceDetail();
            price.setCurrency(currency);
            price.setProviderKey(providerKey(offer));
            price.setProviderWarnings(new ArrayList<>());
            price.setCharter(offer.charter);
            price.setNonRefundable(defaultBrand(offer).refundFee < 0);
            if (!offer.charter) {
                List<ApplicablePriceModel> options = new ArrayList<>();
                double standard = partyTotal(offer, defaultBrand(offer), counts, currency, rate);
                for (Brand brand : brands(offer)) {
                    options.add(applicable(offer, brand, priceDetails.size(), counts, currency, rate, standard));
                }
                price.setApplicablePrices(new ArrayList<>(Collections.singletonList(options)));
            }
            List<PersonFare> fares = new ArrayList<>();
            for (int type = 0; type < TYPES.length; type++) {
                if (counts[type] > 0) {
                    PersonFare fare = personFare(offer, defaultBrand(offer), type, currency, rate);
                    fares.add(fare);
                    add(personFares, fare);
                }
            }
            price.setFares(fares);
            price.setTotalPrice(partyTotal(offer, defaultBrand(offer), counts, currency, rate));
            total += price.getTotalPrice();
            priceDetails.add(price);
        }
        detail.setPriceDetails(priceDetails);
        detail.setPersonFares(personFares);
        detail.setTotalPrice(round(total));
        detail.setFieldRestrictions(restrictions(counts, from, to, departure.charter ? null : Catalog.airline(departure.legs.get(0).airline)));
        backend.store.price(detail.getGuid(), detail.getTotalPrice(), currency, 1, detail);
        return detail;
    }

    private static DepartureReturnFlightModel direction(Offer offer, int[] counts, String currency, double rate) {
        Brand brand = defaultBrand(offer);
        DepartureReturnFlightModel direction = new DepartureReturnFlightModel();
        direction.setItineraryId(offer.id);
        direction.setProviderKey(providerKey(offer));
        direction.setCharter(offer.charter);
        List<FlightLegModel> legs = new ArrayList<>();
        for (Leg leg : offer.legs) {
            AirlinesModel airline = Catalog.airline(leg.airline);
            FlightLegModel model = new FlightLegModel();
            model.setAirlineLogoCode(airline.getAirlineCode());
            model.setOperatingAirlineCode(airline.getAirlineCode());
            model.setOperatingAirlineName(airline.getName());
            model.setOperatorCode(airline.getAirlineCode());
            model.setOperatorName(airline.getName());
            model.setProviderKey(providerKey(offer));
            model.setCharter(offer.charter);
            model.setFlightNo(leg.flightNo);
            model.setDepartureAirportCode(leg.from);
            model.setDepartureAirportName(Catalog.airport(leg.from).getAirportName());
            model.setDepartureDate(format(leg.departure, DAY));
            model.setDepartureTime(format(leg.departure, TIME));
            model.setArrivalAirportCode(leg.to);
            model.setArrivalAirportName(Catalog.airport(leg.to).getAirportName());
            model.setArrivalDate(format(leg.arrival, DAY));
            model.setArrivalTime(format(leg.arrival, TIME));
            model.setClassCode(brand.classCode);
            model.setLegPriceType(offer.cabin);
            model.setStops(new ArrayList<>());
            List<BaggageAllowanceModel> baggage = new ArrayList<>();
            for (int type = 0; type < TYPES.length; type++) {
                if (counts[type] > 0) {
                    baggage.add(baggage(offer, brand, type, leg.flightNo));
                }
            }
            model.setBaggageAllowance(baggage);
            legs.add(model);
        }
        direction.setLegs(legs);
        direction.setRules(rules(offer, brand, counts, currency, rate));
        return direction;
    }

    /** The fare rules of a direction's fare: penalties, baggage and ticketing, from its brand, in the asked currency. */
    private static List<FareRuleSectionType> rules(Offer offer, Brand brand, int[] counts, String currency, double rate) {
        List<String> penalties = new ArrayList<>();
        if (brand.changeFee < 0) {
            penalties.add("Changes are not allowed.");
        } else if (brand.changeFee == 0) {
            penalties.add("Changes are free of charge until departure; any fare difference is paid.");
        } else {
            penalties.add("A change costs " + fee(offer, brand.changeFee, currency, rate) + " per adult until departure, plus any fare difference.");
        }
        if (brand.refundFee < 0) {
            penalties.add("The fare can't be refunded; the taxes of an unused ticket are paid back on request.");
        } else if (brand.refundFee == 0) {
            penalties.add("The ticket can be refunded in full until departure.");
        } else {
            penalties.add("The ticket can be refunded until departure, less " + fee(offer, brand.refundFee, currency, rate) + " per adult.");
        }
        List<String> baggage = new ArrayList<>();
        for (int type = 0; type < TYPES.length; type++) {
            if (counts[type] > 0) {
                int kg = baggage(offer, brand, type, "").getAmount();
                baggage.add(TYPES[type] + ": " + (kg > 0 ? kg + " kg checked baggage" : "cabin baggage only") + ".");
            }
        }
        Leg first = offer.legs.get(0);
        List<String> ticketing = new ArrayList<>();
        ticketing.add("The ticket is issued when the booking is paid.");
        ticketing.add("The fare is valid for " + first.flightNo + " from " + first.from + " on " + format(first.departure, DAY_TIME)
                + (offer.legs.size() > 1 ? " and its connection" : "") + ".");
        return Arrays.asList(section("PE", "Penalties", penalties), section("BG", "Baggage", baggage), section("TK", "Ticketing", ticketing));
    }

    private static FareRuleSectionType section(String code, String name, List<String> rules) {
        FareRuleSectionType section = new FareRuleSectionType();
        section.setCode(code);
        section.setName(name);
        section.setRules(rules);
        return section;
    }

    private static ApplicablePriceModel applicable(Offer offer, Brand brand, int segment, int[] counts, String currency, double rate,
                                                   double standard) {
        ApplicablePriceModel option = new ApplicablePriceModel();
        option.setBrandName(brand.name);
        option.setPriceKey(offer.id + "-" + brand.name.toUpperCase(Locale.ROOT).replace(' ', '_'));
        option.setSegmentNumber(segment);
        option.setCurrency(currency);
        option.setCurrencyRate(rate);
        option.setDefaultApplicablePrice(brand.share == 1);
        List<PersonFare> fares = new ArrayList<>();
        for (int type = 0; type < TYPES.length; type++) {
            if (counts[type] > 0) {
                fares.add(personFare(offer, brand, type, currency, rate));
            }
        }
        option.setFares(fares);
        option.setTotalPrice(partyTotal(offer, brand, counts, currency, rate));
        option.setTotalPriceDiff(round(option.getTotalPrice() - standard));
        List<BookingClassModel> classes = new ArrayList<>();
        for (Leg leg : offer.legs) {
            BookingClassModel bookingClass = new BookingClassModel();
            bookingClass.setCarrier(leg.airline);
            bookingClass.setFlightNumber(leg.flightNo);
            bookingClass.setDepartureAirport(leg.from);
            bookingClass.setArrivalAirport(leg.to);
            bookingClass.setClassCode(brand.classCode);
            classes.add(bookingClass);
        }
        option.setBookingClasses(classes);
        int kg = baggage(offer, brand, ADULT, "").getAmount();
        option.setAvailableServices(Arrays.asList(
                service("BAGGAGE", kg > 0 ? "Checked baggage " + kg + " kg" : "Cabin baggage only", currency),
                service("CHANGE", brand.changeFee < 0 ? "No changes" : brand.changeFee == 0 ? "Free changes"
                        : "Changes for " + fee(offer, brand.changeFee, currency, rate), currency),
                service("REFUND", brand.refundFee < 0 ? "Non-refundable" : brand.refundFee == 0 ? "Fully refundable"
                        : "Refundable for " + fee(offer, brand.refundFee, currency, rate), currency)));
        return option;
    }

    private static String fee(Offer offer, double share, String currency, double rate) {
        return round(offer.fare * share * rate) + " " + currency;
    }

    private static FlightServiceModel service(String type, String description, String currency) {
        FlightServiceModel service = new FlightServiceModel();
        service.setServiceType(type);
        service.setDescription(description);
        service.setIncludedInPrice(true);
        service.setCurrency(currency);
        return service;
    }

    /** The passenger fields the booking form asks: for everyone name, surname, gender and birthdate; ID numbers in Turkey, passports abroad. */
    private static List<PersonFieldRestriction> restrictions(int[] counts, AirportsModel from, AirportsModel to, AirlinesModel miles) {
        boolean international = !from.getCountryCode().equals(to.getCountryCode());
        boolean turkey = !international && "TR".equals(from.getCountryCode());
        List<PersonFieldRestriction> people = new ArrayList<>();
        for (int type = 0; type < TYPES.length; type++) {
            if (counts[type] == 0) {
                continue;
            }
            List<FieldRestriction> fields = new ArrayList<>();
            fields.add(field("name", true, 2, 30, null));
            fields.add(field("surname", true, 2, 30, null));
            fields.add(field("gender", true, 0, 0, null));
            fields.add(field("birthdate", true, AGES[type][0], AGES[type][1], null));
            if (turkey) {
                fields.add(field("tcNo", true, 11, 11, null));
                fields.add(field("notTCcitizens", false, 0, 0, null));
            }
            if (international) {
                fields.add(field("passportNo", true, 5, 15, null));
                fields.add(field("passportExpireDate", true, 0, 0, null));
                fields.add(field("passportNationality", true, 0, 0, null));
            }
            if (miles != null && type != INFANT) {
                fields.add(field("mile", false, 0, 0, miles.getMileName()));
            }
            people.add(Values.person(TYPES[type], fields));
        }
        return people;
    }

    private static FieldRestriction field(String name, boolean mandatory, int min, int max, String localization) {
        FieldRestriction field = Values.field(name, mandatory, min, max);
        field.setLocalization(localization);
        return field;
    }

    // ---- lowest prices

    private static FlightMinPriceResponse minPrices(Backend.Call call) {
        AirportsModel from = airport(call.param("fromAirportId"), "departure");
        AirportsModel to = airport(call.param("toAirportId"), "arrival");
        differ(from, to);
        String currency = call.param("workingCurrency");
        double rate = rate(currency);
        boolean calendar = Boolean.parseBoolean(call.param("calendarMinPrice"));
        Calendar departureDay = day(call.param("departureDate"), "departure");
        FlightMinPriceResponse result = new FlightMinPriceResponse();
        result.setDepartureMinPrices(lowest(from, to, departureDay, today(), calendar, currency, rate));
        if (!call.param("returnDate").isEmpty()) {
            Calendar earliest = departureDay.before(today()) ? today() : departureDay;
            result.setReturnMinPrices(lowest(to, from, day(call.param("returnDate"), "return"), earliest, calendar, currency, rate));
        }
        return result;
    }

    /**
     * An adult's lowest price of each day around the asked one, not before the earliest: the calendar's
     * asked month and the next, the monthly chart's 30 days from two weeks before.
     */
    private static List<MinPriceModel> lowest(AirportsModel from, AirportsModel to, Calendar asked, Calendar earliest, boolean calendar,
                                              String currency, double rate) {
        Calendar first = (Calendar) asked.clone();
        Calendar last;
        if (calendar) {
            first.set(Calendar.DAY_OF_MONTH, 1);
            last = (Calendar) first.clone();
            last.add(Calendar.MONTH, 2);
            last.add(Calendar.DATE, -1);
        } else {
            first.add(Calendar.DATE, -14);
            last = (Calendar) first.clone();
            last.add(Calendar.DATE, 29);
        }
        if (first.before(earliest)) {
            first = (Calendar) earliest.clone();
        }
        List<MinPriceModel> prices = new ArrayList<>();
        for (Calendar day = first; !day.after(last); day.add(Calendar.DATE, 1)) {
            Offer cheapest = null;
            double amount = 0;
            for (Offer offer : offers(from, to, day)) {
                if (!offer.legs.get(0).departure.after(Calendar.getInstance())) {
                    continue;
                }
                double price = total(personFare(offer, defaultBrand(offer), ADULT, currency, rate));
                if (cheapest == null || price < amount) {
                    cheapest = offer;
                    amount = price;
                }
            }
            if (cheapest != null) {
                MinPriceModel price = new MinPriceModel();
                price.setDate(format(cheapest.legs.get(0).departure, DAY_TIME));
                price.setAmount(amount);
                prices.add(price);
            }
        }
        return prices;
    }

    // ---- charter deals

    private static CharterFilterResponse charterFilters(Backend.Call call) {
        rate(call.param("currency"));
        List<CharterFilter> filters = new ArrayList<>();
        for (String[] route : Catalog.charterRoutes()) {
            AirportsModel from = Catalog.airport(route[0]);
            AirportsModel to = Catalog.airport(route[1]);
            CharterFilter filter = new CharterFilter();
            filter.setDepartureAirportCode(from.getAirportCode());
            filter.setDepartureAirportName(from.getAirportName());
            filter.setDepartureCityName(from.getCityName());
            filter.setDepartureCountryCode(from.getCountryCode());
            filter.setDepartureCountryName(from.getCountryName());
            filter.setArrivalAirportCode(to.getAirportCode());
            filter.setArrivalAirportName(to.getAirportName());
            filter.setArrivalCityName(to.getCityName());
            filter.setArrivalCountryCode(to.getCountryCode());
            filter.setArrivalCountryName(to.getCountryName());
            filters.add(filter);
        }
        CharterFilterResponse result = new CharterFilterResponse();
        result.setCharterFilters(filters);
        return result;
    }

    /** The charters of the routes from and to the asked cities (any when not asked) leaving in the asked month (the next 60 days when not asked). */
    private FlightDealsResponseModel deals(Backend.Call call) {
        String currency = call.param("currency");
        double rate = rate(currency);
        Calendar first = today();
        Calendar last;
        if (call.param("flightDate").isEmpty()) {
            last = (Calendar) first.clone();
            last.add(Calendar.DATE, 59);
        } else {
            Calendar month = day(call.param("flightDate"), "flight");
            month.set(Calendar.DAY_OF_MONTH, 1);
            last = (Calendar) month.clone();
            last.add(Calendar.MONTH, 1);
            last.add(Calendar.DATE, -1);
            if (month.after(first)) {
                first = month;
            }
        }
        Search search = newSearch();
        for (String[] route : Catalog.charterRoutes()) {
            AirportsModel from = Catalog.airport(route[0]);
            AirportsModel to = Catalog.airport(route[1]);
            if ((!call.param("departureCity").isEmpty() && !from.getCityName().equalsIgnoreCase(call.param("departureCity").trim()))
                    || (!call.param("arrivalCity").isEmpty() && !to.getCityName().equalsIgnoreCase(call.param("arrivalCity").trim()))) {
                continue;
            }
            int weekday = hash(from.getAirportCode(), to.getAirportCode(), "charter") % 7;
            for (Calendar day = (Calendar) first.clone(); !day.after(last); day.add(Calendar.DATE, 1)) {
                int dayOfWeek = day.get(Calendar.DAY_OF_WEEK) - 1;
                if (dayOfWeek == weekday || dayOfWeek == (weekday + 3) % 7) {
                    Offer charter = charter(from, to, day);
                    charter.id = search.guid + "-C" + (search.departures.size() + 1);
                    charter.back.id = search.guid + "-B" + (search.departures.size() + 1);
                    search.departures.add(charter);
                }
            }
        }
        keep(search);
        List<CharterList> charters = new ArrayList<>();
        for (Offer charter : search.departures) {
            charters.add(charterList(charter, currency, rate));
        }
        FlightDealsResponseModel result = new FlightDealsResponseModel();
        result.setCharterList(charters);
        return result;
    }

    /** A charter on a day and its flight back a week later, flown by an airline at home at one end. */
    private static Offer charter(AirportsModel from, AirportsModel to, Calendar day) {
        List<AirlinesModel> airlines = Catalog.airlines();
        List<AirlinesModel> home = new ArrayList<>();
        for (AirlinesModel airline : airlines) {
            String country = Catalog.airport(Catalog.hub(airline.getAirlineCode())).getCountryCode();
            if (country.equals(from.getCountryCode()) || country.equals(to.getCountryCode())) {
                home.add(airline);
            }
        }
        String pair = from.getAirportCode().compareTo(to.getAirportCode()) < 0
                ? from.getAirportCode() + to.getAirportCode() : to.getAirportCode() + from.getAirportCode();
        AirlinesModel operator = (home.isEmpty() ? airlines : home).get(hash(pair, "operator") % (home.isEmpty() ? airlines : home).size());
        Calendar backDay = (Calendar) day.clone();
        backDay.add(Calendar.DATE, 7);
        Offer charter = charterWay(operator, from, to, day);
        charter.back = charterWay(operator, to, from, backDay);
        charter.providerId = airlines.indexOf(operator) + 1;
        charter.back.providerId = charter.providerId;
        return charter;
    }

    private static Offer charterWay(AirlinesModel operator, AirportsModel from, AirportsModel to, Calendar day) {
        String date = format(day, DAY);
        int minute = 360 + hash(from.getAirportCode(), to.getAirportCode(), date, "charter") % 960;
        Calendar departure = (Calendar) day.clone();
        departure.add(Calendar.MINUTE, minute - minute % 5);
        Offer offer = new Offer();
        offer.charter = true;
        offer.cabin = "ECONOMY";
        offer.classCode = "Y";
        offer.legs.add(leg(operator.getAirlineCode(), from, to, departure, 7));
        int air = airMinutes(from, to);
        offer.fare = round(45 + air * 0.3 + hash(from.getAirportCode(), to.getAirportCode(), date, "fare") % 80);
        offer.tax = round(10 + offer.fare * 0.1);
        offer.freeSeats = 1 + hash(from.getAirportCode(), to.getAirportCode(), date, "seats") % 24;
        offer.baggageKg = 20;
        return offer;
    }

    private static CharterList charterList(Offer charter, String currency, double rate) {
        Leg leg = charter.legs.get(0);
        Leg backLeg = charter.back.legs.get(0);
        AirportsModel from = Catalog.airport(leg.from);
        AirportsModel to = Catalog.airport(leg.to);
        AirlinesModel operator = Catalog.airline(leg.airline);
        CharterKey key = new CharterKey();
        key.setDepartureAirport(leg.from);
        key.setArrivalAirport(leg.to);
        key.setDepartureTime(format(leg.departure, DAY_TIME));
        key.setFlightNo(leg.flightNo);
        key.setReturnFlightNo(backLeg.flightNo);
        key.setReturnDepartureTime(format(backLeg.departure, DAY_TIME));

        List<FlightDealsPersonFares> fares = new ArrayList<>();
        for (int type : new int[]{ADULT, CHILD, INFANT}) {
            FlightDealsPersonFares fare = new FlightDealsPersonFares();
            fare.setType(TYPES[type]);
            fare.setCurrency(currency);
            fare.setTotalPrice(round(total(personFare(charter, defaultBrand(charter), type, currency, rate))
                    + total(personFare(charter.back, defaultBrand(charter.back), type, currency, rate))));
            fares.add(fare);
        }

        CharterList list = new CharterList();
        list.setCharterKey(key);
        list.setDepartureAirportCode(from.getAirportCode());
        list.setDepartureAirportName(from.getAirportName());
        list.setDepartureCityName(from.getCityName());
        list.setDepartureCountryCode(from.getCountryCode());
        list.setDepartureCountryName(from.getCountryName());
        list.setArrivalAirportCode(to.getAirportCode());
        list.setArrivalAirportName(to.getAirportName());
        list.setArrivalCityName(to.getCityName());
        list.setArrivalCountryCode(to.getCountryCode());
        list.setArrivalCountryName(to.getCountryName());
        list.setDepartureDate(format(leg.departure, DAY_TIME));
        list.setDepartureTime(format(leg.departure, TIME));
        list.setArrivalDate(format(leg.arrival, DAY_TIME));
        list.setArrivalTime(format(leg.arrival, TIME));
        list.setFirstLegFlightNo(leg.flightNo);
        list.setFreeSeats(charter.freeSeats);
        list.setOperatorCode(operator.getAirlineCode());
        list.setOperatorName(operator.getName());
        list.setProviderId(charter.providerId);
        list.setProviderKey(providerKey(charter));
        list.setTransferCount(0);
        int minutes = minutesBetween(leg.departure, leg.arrival);
        list.setTripDurationHour(String.valueOf(minutes / 60));
        list.setTripDurationMinute(String.valueOf(minutes % 60));
        list.setFares(fares);
        list.setReturnFlight(true);

        DealReturnItinerary back = new DealReturnItinerary();
        back.setCharterKey(key);
        back.setDepartureAirportCode(backLeg.from);
        back.setDepartureAirportName(Catalog.airport(backLeg.from).getAirportName());
        back.setArrivalAirportCode(backLeg.to);
        back.setArrivalAirportName(Catalog.airport(backLeg.to).getAirportName());
        back.setDepartureDate(format(backLeg.departure, DAY_TIME));
        back.setDepartureTime(format(backLeg.departure, TIME));
        back.setArrivalDate(format(backLeg.arrival, DAY_TIME));
        back.setArrivalTime(format(backLeg.arrival, TIME));
        back.setFirstLegFlightNo(backLeg.flightNo);
        back.setFreeSeats(charter.back.freeSeats);
        back.setOperatorCode(operator.getAirlineCode());
        back.setOperatorName(operator.getName());
        back.setProviderKey(providerKey(charter.back));
        back.setReturnFlight(true);
        back.setTransferCount(0);
        int backMinutes = minutesBetween(backLeg.departure, backLeg.arrival);
        back.setTripDurationHour(String.valueOf(backMinutes / 60));
        back.setTripDurationMinute(String.valueOf(backMinutes % 60));
        back.setFares(fares);
        list.setReturnItinerary(back);
        return list;
    }

    /** The chosen charter (by the charter key a deal search gave) priced like a regular flight. */
    private FlightPriceDetailResponseModel charterPriceDetail(Backend.Call call) {
        int[] counts = counts(call);
        String currency = call.param("currency");
        double rate = rate(currency);
        CharterKey asked;
        try {
            asked = backend.gson.fromJson(call.param("departureId"), CharterKey.class);
        } catch (JsonParseException e) {
            asked = null;
        }
        if (asked == null) {
            throw new Refused("FLT404", "This charter is not on offer. Please search again.");
        }
        List<Search> searches = new ArrayList<>(backend.store.flightSearches.values());
        Collections.reverse(searches);
        for (Search search : searches) {
            for (Offer charter : search.departures) {
                if (charter.charter && matches(asked, charter) && String.valueOf(charter.providerId).equals(call.param("providerId"))) {
                    fresh(search);
                    seats(counts, charter, charter.back);
                    return price(charter, charter.back, counts, currency, rate);
                }
            }
        }
        throw new Refused("FLT404", "This charter is not on offer. Please search again.");
    }

    private static boolean matches(CharterKey key, Offer charter) {
        Leg leg = charter.legs.get(0);
        Leg back = charter.back.legs.get(0);
        return leg.from.equals(key.getDepartureAirport()) && leg.to.equals(key.getArrivalAirport())
                && leg.flightNo.equals(key.getFlightNo()) && format(leg.departure, DAY_TIME).equals(key.getDepartureTime())
                && (key.getReturnFlightNo() == null || (back.flightNo.equals(key.getReturnFlightNo())
                && format(back.departure, DAY_TIME).equals(key.getReturnDepartureTime())));
    }

    // ---- flights of a route and day

    /** The flights between two airports on a day: the nonstop flights of airlines at home at either end, and connections through a few others' hubs. */
    static List<Offer> offers(AirportsModel from, AirportsModel to, Calendar day) {
        String date = format(day, DAY);
        boolean domestic = from.getCountryCode().equals(to.getCountryCode());
        List<AirlinesModel> nonstop = new ArrayList<>();
        List<AirlinesModel> connecting = new ArrayList<>();
        for (AirlinesModel airline : Catalog.airlines()) {
            AirportsModel hub = Catalog.airport(Catalog.hub(airline.getAirlineCode()));
            boolean home = hub.getCountryCode().equals(from.getCountryCode()) || hub.getCountryCode().equals(to.getCountryCode());
            if (hub.getAirportCode().equals(from.getAirportCode()) || hub.getAirportCode().equals(to.getAirportCode()) || (domestic && home)) {
                nonstop.add(airline);
            } else if (!domestic && !hub.getCityName().equals(from.getCityName()) && !hub.getCityName().equals(to.getCityName())) {
                connecting.add(airline);
            }
        }
        String route = from.getAirportCode() + "-" + to.getAirportCode();
        // Airlines at home at one end connect first, then the others in an order of the route's own.
        connecting.sort(Comparator.comparingInt((AirlinesModel airline) -> {
            String country = Catalog.airport(Catalog.hub(airline.getAirlineCode())).getCountryCode();
            return country.equals(from.getCountryCode()) || country.equals(to.getCountryCode()) ? 0 : 1;
        }).thenComparingInt(airline -> hash(route, airline.getAirlineCode())));

        List<Offer> offers = new ArrayList<>();
        for (AirlinesModel airline : nonstop.subList(0, Math.min(3, nonstop.size()))) {
            int perDay = domestic ? 3 : 2;
            for (int i = 0; i < perDay; i++) {
                Calendar departure = departureTime(day, route, airline.getAirlineCode(), i, perDay);
                Offer offer = new Offer();
                offer.legs.add(leg(airline.getAirlineCode(), from, to, departure, i));
                offers.addAll(cabins(offer, route, date, airline.getAirlineCode(), i, domestic));
            }
        }
        for (AirlinesModel airline : connecting.subList(0, Math.min(2, connecting.size()))) {
            AirportsModel hub = Catalog.airport(Catalog.hub(airline.getAirlineCode()));
            Calendar departure = departureTime(day, route, airline.getAirlineCode(), 0, 1);
            Offer offer = new Offer();
            Leg first = leg(airline.getAirlineCode(), from, hub, departure, 0);
            int layover = 50 + hash(route, date, airline.getAirlineCode(), "layover") % 130;
            Calendar onward = (Calendar) first.arrival.clone();
            onward.add(Calendar.MINUTE, layover - layover % 5);
            offer.legs.add(first);
            offer.legs.add(leg(airline.getAirlineCode(), hub, to, onward, 0));
            offers.addAll(cabins(offer, route, date, airline.getAirlineCode(), 0, false));
        }
        offers.sort(Comparator.comparing((Offer offer) -> offer.legs.get(0).departure));
        return offers;
    }

    private static Calendar departureTime(Calendar day, String route, String airline, int i, int perDay) {
        int window = 960 / perDay;
        int minute = 360 + i * window + hash(route, format(day, DAY), airline, i) % window;
        Calendar departure = (Calendar) day.clone();
        departure.add(Calendar.MINUTE, minute - minute % 5);
        return departure;
    }

    private static Leg leg(String airline, AirportsModel from, AirportsModel to, Calendar departure, int number) {
        Leg leg = new Leg();
        leg.airline = airline;
        leg.from = from.getAirportCode();
        leg.to = to.getAirportCode();
        leg.flightNo = airline + (100 + hash(airline, leg.from, leg.to, number) % 1900);
        leg.departure = (Calendar) departure.clone();
        leg.arrival = (Calendar) departure.clone();
        leg.arrival.add(Calendar.MINUTE, airMinutes(from, to));
        return leg;
    }

    /** Minutes in the air between two airports, the same both ways. */
    private static int airMinutes(AirportsModel a, AirportsModel b) {
        String pair = a.getAirportCode().compareTo(b.getAirportCode()) < 0 ? a.getAirportCode() + b.getAirportCode() : b.getAirportCode() + a.getAirportCode();
        int minutes = a.getCountryCode().equals(b.getCountryCode()) ? 50 + hash(pair) % 45 : 110 + hash(pair) % 300;
        return minutes - minutes % 5;
    }

    /** The economy offer of a flight and, abroad, its business one. */
    private static List<Offer> cabins(Offer economy, String route, String date, String airline, int i, boolean domestic) {
        int air = 0;
        for (Leg leg : economy.legs) {
            air += airMinutes(Catalog.airport(leg.from), Catalog.airport(leg.to));
        }
        int spread = domestic ? 60 : 140;
        int luck = hash(route, date, airline, i, "fare") % spread;
        double fare = domestic ? 30 + air * 0.4 + luck : 60 + air * 0.35 + luck;
        if (economy.legs.size() > 1) {
            fare *= 0.9;
        }
        int weekday = economy.legs.get(0).departure.get(Calendar.DAY_OF_WEEK);
        if (weekday == Calendar.FRIDAY || weekday == Calendar.SUNDAY) {
            fare *= 1.15;
        }
        economy.cabin = "ECONOMY";
        economy.classCode = String.valueOf("KMY".charAt(luck * 3 / spread));
        economy.fare = round(fare);
        economy.tax = round(domestic ? 8 + fare * 0.1 : 25 + fare * 0.12);
        economy.freeSeats = 1 + hash(route, date, airline, i, "seats") % 9;
        economy.baggageKg = domestic ? 15 : 20;
        if (domestic) {
            return Collections.singletonList(economy);
        }
        Offer business = new Offer();
        business.legs.addAll(economy.legs);
        business.cabin = "BUSINESS";
        business.classCode = "C";
        business.fare = round(fare * 2.8);
        business.tax = economy.tax;
        business.freeSeats = 1 + hash(route, date, airline, i, "business") % 4;
        business.baggageKg = 30;
        return Arrays.asList(economy, business);
    }

    // ---- fares

    private static List<Brand> brands(Offer offer) {
        if (offer.charter) {
            return Collections.singletonList(new Brand("Charter", 1, true, -1, -1, offer.classCode));
        }
        if ("BUSINESS".equals(offer.cabin)) {
            return Arrays.asList(new Brand("Business", 1, true, 0.1, 0.2, offer.classCode),
                    new Brand("Business Flex", 1.2, true, 0, 0, "J"));
        }
        return Arrays.asList(new Brand("Basic", 0.88, false, -1, -1, "V"),
                new Brand("Standard", 1, true, 0.15, 0.25, offer.classCode),
                new Brand("Flex", 1.25, true, 0, 0, "Y"));
    }

    /** The brand the search's price is for (the one whose share is 1). */
    private static Brand defaultBrand(Offer offer) {
        for (Brand brand : brands(offer)) {
            if (brand.share == 1) {
                return brand;
            }
        }
        throw new IllegalStateException();
    }

    private static String segmentNames(Offer offer) {
        StringBuilder names = new StringBuilder();
        for (Leg leg : offer.legs) {
            names.append(names.length() > 0 ? "," : "").append(defaultBrand(offer).classCode);
        }
        return names.toString();
    }

    private static List<String> classCodes(Offer offer) {
        List<String> codes = new ArrayList<>();
        for (Leg leg : offer.legs) {
            codes.add(defaultBrand(offer).classCode);
        }
        return codes;
    }

    private static String providerKey(Offer offer) {
        return offer.charter ? "Charter" : Catalog.airline(offer.legs.get(0).airline).getShortName();
    }

    /** One passenger's fare of a type and brand, in the currency: a share of the adult fare, the tax (none for infants) and a 3% service fee. */
    private static PersonFare personFare(Offer offer, Brand brand, int type, String currency, double rate) {
        double fare = offer.fare * brand.share * FARE_SHARES[type];
        PersonFare person = new PersonFare();
        person.setType(TYPES[type]);
        person.setCurrency(currency);
        person.setFare(round(fare * rate));
        person.setTax(type == INFANT ? 0 : round(offer.tax * rate));
        person.setServiceFee(type == INFANT ? 0 : round(fare * 0.03 * rate));
        List<BaggageAllowanceModel> baggage = new ArrayList<>();
        for (Leg leg : offer.legs) {
            baggage.add(baggage(offer, brand, type, leg.flightNo));
        }
        person.setBaggageAllowances(baggage);
        return person;
    }

    private static BaggageAllowanceModel baggage(Offer offer, Brand brand, int type, String flightNo) {
        BaggageAllowanceModel baggage = new BaggageAllowanceModel();
        baggage.setPersonType(TYPES[type]);
        baggage.setFlightNumber(flightNo);
        baggage.setType("K");
        baggage.setAmount(!brand.baggage ? 0 : type == INFANT ? 10 : offer.baggageKg);
        return baggage;
    }

    private static double total(PersonFare fare) {
        return round(fare.getFare() + fare.getTax() + fare.getServiceFee() + fare.getSupplement());
    }

    private static double partyTotal(Offer offer, Brand brand, int[] counts, String currency, double rate) {
        double total = 0;
        for (int type = 0; type < TYPES.length; type++) {
            total += counts[type] * total(personFare(offer, brand, type, currency, rate));
        }
        return round(total);
    }

    /** Adds a direction's fare to the trip's fare of the same passenger type. */
    private static void add(List<PersonFare> trip, PersonFare fare) {
        for (PersonFare sum : trip) {
            if (sum.getType().equals(fare.getType())) {
                sum.setFare(round(sum.getFare() + fare.getFare()));
                sum.setTax(round(sum.getTax() + fare.getTax()));
                sum.setServiceFee(round(sum.getServiceFee() + fare.getServiceFee()));
                return;
            }
        }
        PersonFare sum = new PersonFare();
        sum.setType(fare.getType());
        sum.setCurrency(fare.getCurrency());
        sum.setFare(fare.getFare());
        sum.setTax(fare.getTax());
        sum.setServiceFee(fare.getServiceFee());
        trip.add(sum);
    }

    // ---- passengers, dates, hashes

    /** The asked passengers of each type: at least one seated, at most nine, an adult for every infant. */
    private static int[] counts(Backend.Call call) {
        int[] counts = new int[TYPES.length];
        for (int type = 0; type < TYPES.length; type++) {
            String value = call.param(COUNTS[type]).trim();
            try {
                counts[type] = value.isEmpty() ? 0 : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                counts[type] = -1;
            }
            if (counts[type] < 0) {
                throw new Refused("FLT007", "The number of passengers isn't valid.");
            }
        }
        int seated = seated(counts);
        if (seated == 0) {
            throw new Refused("FLT007", "Please choose at least one passenger with a seat.");
        }
        if (seated > 9) {
            throw new Refused("FLT008", "At most 9 passengers can fly on one booking.");
        }
        if (counts[INFANT] > seated - counts[CHILD]) {
            throw new Refused("FLT009", "Each infant must fly on an adult's lap.");
        }
        return counts;
    }

    private static int seated(int[] counts) {
        int seated = 0;
        for (int type = 0; type < TYPES.length; type++) {
            seated += type == INFANT ? 0 : counts[type];
        }
        return seated;
    }

    private static Calendar day(String text, String which) {
        return Values.day(text.trim(), "FLT004", "Please choose the " + which + " date.");
    }

    private static int minutesBetween(Calendar from, Calendar to) {
        return (int) ((to.getTimeInMillis() - from.getTimeInMillis()) / 60000);
    }
}
