package standin;

import com.cyneto.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.cyneto.service.models.bussearchdetail.BusSeatGenderModel;
import com.cyneto.service.models.flightPriceDetail.DepartureReturnFlightModel;
import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.FlightLegModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.flightPriceDetail.PersonFare;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.cyneto.service.models.getAirportList.AirportsModel;
import com.cyneto.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.cyneto.service.models.getHotelPriceDetail.HotelSearchResultRoomModel;
import com.cyneto.service.models.invoiceaddress.InvoiceAddressModel;
import com.cyneto.service.models.orders.BusOrderDetailModel;
import com.cyneto.service.models.orders.BusOrderDetailPeopleModel;
import com.cyneto.service.models.orders.HotelOrderDetailResponse;
import com.cyneto.service.models.orders.HotelPerson;
import com.cyneto.service.models.orders.HouseOrderDetailModel;
import com.cyneto.service.models.orders.InsuranceOrderDetailModel;
import com.cyneto.service.models.orders.InsuranceOrderPeopleModel;
import com.cyneto.service.models.orders.OrdersFlights;
import com.cyneto.service.models.orders.OrdersHotels;
import com.cyneto.service.models.orders.OrdersLegs;
import com.cyneto.service.models.orders.OrdersPassengers;
import com.cyneto.service.models.orders.OrdersTourModel;
import com.cyneto.service.models.orders.ResultOrdersResponse;
import com.cyneto.service.models.orders.SBusOrderDetailModel;
import com.cyneto.service.models.orders.SBusOrderPeopleModel;
import com.cyneto.service.models.orders.SBusOrderSegmentModel;
import com.cyneto.service.models.orders.SuccessResponseModel;
import com.cyneto.service.models.orders.TourOrderPeopleModel;
import com.cyneto.service.models.orders.TransferOrderModel;
import com.cyneto.service.models.orders.TransferOrderServiceModel;
import com.cyneto.service.models.orders.YachtOrderDetailModel;
import com.cyneto.service.models.refundOrder.CalculateRefundResponse;
import com.cyneto.service.models.rentalhouseDetail.HousePriceDetailModel;
import com.cyneto.service.models.sBusDetail.SBusPriceDetailModel;
import com.cyneto.service.models.sBusDetail.SBusSearchDetailResponseModel;
import com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.cyneto.service.models.yachtDetail.YachtPriceDetailModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlerex.BuildConfig;

import standin.Values.Refused;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static standin.PaymentService.text;
import static standin.Values.DAY;
import static standin.Values.answer;
import static standin.Values.round;

/**
 * Stand-in for the user's orders: every booking the sales kept in Store.orders (PaymentService,
 * HouseService), listed by product for the logged-in member (their user id), or for a guest on the
 * device the guest booked on (the request's Android id); one hotel order's detail with its guests;
 * cancelling a held flight with the user's reason; a ticket's refund for chosen passengers, worked
 * out and then applied. What the app shows is computed from each order: its status (a held order
 * past its due date has lapsed; a house request waits for its owner, who answers OWNER_MINUTES
 * after it was made and confirms when the nights are still free), its e-tickets once paid, the
 * invoice once asked for, what the airline still asks before a held flight is ticketed, and
 * whether a ticket can still be refunded, changed or checked in.
 */
class OrderService {

    /** The app's order statuses: held (reserved, or a house request), ticketed, cancelled, refunded. */
    static final int HELD = 3, TICKETED = 4, CANCELLED = 5, REFUNDED = 7;
    /** A house request's owner: asked (pending), confirmed the dates. */
    static final int OWNER_ASKED = 1, OWNER_CONFIRMED = 2;
    /** The owner of a house answers a request this long after it was made. */
    static final int OWNER_MINUTES = 10;
    /** A ticket can be refunded until this long before departure; later than REFUND_FULL_DAYS ahead a part of the fare is kept. */
    static final int REFUND_HOURS = 3, REFUND_FULL_DAYS = 7;
    /** The part of the fare (base fare and taxes) kept when a ticket is refunded within REFUND_FULL_DAYS of departure. */
    static final double LATE_REFUND_PENALTY = 0.25;
    private static final String DAY_TIME = "dd/MM/yyyy HH:mm";

    private final Backend backend;

    OrderService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.ORDERS_URL, call -> answer(new ResultOrdersResponse.Response(), response -> response.setResult(orders(call))));
        backend.route(BuildConfig.HOTEL_ORDER_DETAIL_URL, call -> answer(new HotelOrderDetailResponse.Response(),
                response -> response.setResult(hotelDetail(call))));
        backend.route(BuildConfig.RESERVATION_CANCEL_URL, call -> answer(new SuccessResponseModel.Response(),
                response -> response.setResult(cancel(call))));
        backend.route(BuildConfig.REFUND_CALCULATE_URL, call -> answer(new CalculateRefundResponse.Response(),
                response -> response.setResult(refund(call, false))));
        backend.route(BuildConfig.REFUND_APPLY_URL, call -> answer(new CalculateRefundResponse.Response(),
                response -> response.setResult(refund(call, true))));
    }

    // ---- whose orders

    /** A member's orders are theirs; a guest's are the ones booked (as a guest) on the device. */
    static boolean owns(Store store, Store.Order order, Store.Account account, String device) {
        if (account != null) {
            return order.userId == account.user.getUserId();
        }
        return device != null && !device.isEmpty() && device.equals(order.device) && store.guestIds.containsValue(order.userId);
    }

    /** The caller's orders, newest last; a session that is no longer known is refused. */
    private List<Store.Order> mine(Backend.Call call) {
        Store.Account account = account(call);
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order order : backend.store.orders) {
            if (owns(backend.store, order, account, call.model.getAndroidId())) {
                mine.add(order);
            }
        }
        return mine;
    }

    private Store.Account account(Backend.Call call) {
        String authCode = call.model.getAuthCode();
        Store.Account account = backend.store.byAuthCode(authCode);
        if (account == null && authCode != null && !authCode.isEmpty()) {
            throw new Refused("REST019", "Your session has expired. Please log in again.");
        }
        return account;
    }

    private Store.Order mine(Backend.Call call, int orderId) {
        for (Store.Order order : mine(call)) {
            if (order.orderId == orderId) {
                return order;
            }
        }
        throw new Refused("ORD404", "This booking can't be found.");
    }

    // ---- statuses

    /** The app's status: a hold or house request still open is held (3); a lapsed hold or a declined request is cancelled (5). */
    static int status(Store store, Store.Order order) {
        switch (order.status) {
            case "PAID":
                return TICKETED;
            case "REFUNDED":
                return REFUNDED;
            case "HELD":
                return lapsed(order) ? CANCELLED : HELD;
            case "ASKED":
                return owner(store, order) < 0 ? CANCELLED : HELD;
            default:
                return CANCELLED;
        }
    }

    /** Whether a hold's time to pay has passed. */
    static boolean lapsed(Store.Order order) {
        Date due = parse(order.dueDate, DAY_TIME);
        return due != null && due.before(new Date());
    }

    /** A house request's owner: -1 declined (a paid booking took the nights), OWNER_ASKED before they answered, else OWNER_CONFIRMED. */
    static int owner(Store store, Store.Order order) {
        Date asked = parse(order.created, DAY_TIME);
        if (asked != null && System.currentTimeMillis() - asked.getTime() < OWNER_MINUTES * 60000L) {
            return OWNER_ASKED;
        }
        if (order.detail instanceof HousePriceDetailModel) {
            HousePriceDetailModel wanted = (HousePriceDetailModel) order.detail;
            for (Store.Order other : store.orders) {
                if (other != order && "PAID".equals(other.status) && other.detail instanceof HousePriceDetailModel) {
                    HousePriceDetailModel sold = (HousePriceDetailModel) other.detail;
                    if (sold.getHouseId().equals(wanted.getHouseId()) && before(sold.getStartDate(), wanted.getEndDate())
                            && before(wanted.getStartDate(), sold.getEndDate())) {
                        return -1;
                    }
                }
            }
        }
        return OWNER_CONFIRMED;
    }

    /** Why a held order can't be paid now, or null when it can. */
    static String unpayable(Store store, Store.Order order) {
        if ("HELD".equals(order.status)) {
            return lapsed(order) ? "The time to pay for this reservation has passed. Please book again." : null;
        }
        if ("ASKED".equals(order.status)) {
            int owner = owner(store, order);
            return owner == OWNER_CONFIRMED ? null : owner == OWNER_ASKED ? "The owner hasn't confirmed your dates yet."
                    : "The owner couldn't confirm these dates. Please choose others.";
        }
        return "This booking has already been paid or cancelled.";
    }

    /**
     * What a held flight's airline asks before ticketing: a passport from a traveller abroad who gave
     * none, or (on a flight that needs a form of identification) from one who gave neither an ID
     * number nor a passport.
     */
    static boolean needsPassport(Store.Order order, Store.Traveller traveller) {
        if (!(order.detail instanceof FlightPriceDetailResponseModel) || !empty(traveller.passportNo)) {
            return false;
        }
        FlightPriceDetailResponseModel detail = (FlightPriceDetailResponseModel) order.detail;
        return detail.isNeedPassport() || (detail.isNeedFoid() && empty(traveller.idNo));
    }

    // ---- the list

    private ResultOrdersResponse orders(Backend.Call call) {
        List<OrdersFlights> flights = new ArrayList<>();
        List<OrdersHotels> hotels = new ArrayList<>();
        List<TransferOrderModel> transfers = new ArrayList<>();
        List<BusOrderDetailModel> buses = new ArrayList<>();
        List<OrdersTourModel> tours = new ArrayList<>();
        List<SBusOrderDetailModel> seaBuses = new ArrayList<>();
        List<HouseOrderDetailModel> houses = new ArrayList<>();
        List<YachtOrderDetailModel> yachts = new ArrayList<>();
        List<InsuranceOrderDetailModel> insurances = new ArrayList<>();
        for (Store.Order order : mine(call)) {
            if (order.detail instanceof FlightPriceDetailResponseModel) {
                flights.add(flight(order, (FlightPriceDetailResponseModel) order.detail, call.host));
            } else if (order.detail instanceof HotelPriceDetailModel) {
                hotels.add(hotel(order, (HotelPriceDetailModel) order.detail));
            } else if (order.detail instanceof TransferService.Booking) {
                transfers.add(transfer(order, (TransferService.Booking) order.detail));
            } else if (order.detail instanceof BusSearchDetailResponseModel) {
                buses.add(bus(order, (BusSearchDetailResponseModel) order.detail));
            } else if (order.detail instanceof TourSearchDetailResponseModel) {
                tours.add(tour(order, (TourSearchDetailResponseModel) order.detail));
            } else if (order.detail instanceof SBusSearchDetailResponseModel) {
                seaBuses.add(seaBus(order, (SBusSearchDetailResponseModel) order.detail));
            } else if (order.detail instanceof HousePriceDetailModel) {
                houses.add(house(order, (HousePriceDetailModel) order.detail));
            } else if (order.detail instanceof YachtPriceDetailModel) {
                yachts.add(yacht(order, (YachtPriceDetailModel) order.detail));
            } else if (order.detail instanceof InsuranceService.Trip) {
                insurances.add(insurance(order, (InsuranceService.Trip) order.detail));
            }
        }
        ResultOrdersResponse result = new ResultOrdersResponse();
        result.setFlights(flights);
        result.setHotels(hotels);
        result.setTransfers(transfers);
        result.setBuses(buses);
        result.setTours(tours);
        result.setSbusOrders(seaBuses);
        result.setHouseOrders(houses);
        result.setYachtOrders(yachts);
        result.setInsurances(insurances);
        return result;
    }

    private OrdersFlights flight(Store.Order order, FlightPriceDetailResponseModel detail, String host) {
        int status = status(backend.store, order);
        OrdersFlights flight = new OrdersFlights();
        flight.setOrderId(order.orderId);
        flight.setUserId(order.userId);
        flight.setStatus(status);
        flight.setPnr(order.pnr);
        flight.setReferenceId(order.pnr);
        flight.setCreationDate(order.created);
        flight.setCurrency(order.currency);
        flight.setAmount(order.price);
        flight.setDiscountAmount(order.discount);
        price(order, (count, rate) -> {
            flight.setInstallmentCount(count);
            flight.setInstallmentRate(rate);
        });
        flight.setMultiprovider(detail.isMultiprovider());
        flight.setGsm(order.phone);
        List<OrdersLegs> legs = new ArrayList<>();
        for (DepartureReturnFlightModel direction : new DepartureReturnFlightModel[]{detail.getDepartureFlight(), detail.getReturnFlight()}) {
            if (direction == null || direction.getLegs() == null) {
                continue;
            }
            for (FlightLegModel sold : direction.getLegs()) {
                legs.add(leg(order.orderId, legs.size() + 1, sold));
            }
        }
        Date departs = null;
        if (!legs.isEmpty()) {
            OrdersLegs first = legs.get(0);
            OrdersLegs last = legs.get(legs.size() - 1);
            // A return trip's destination is where its outbound part lands.
            OrdersLegs outboundLast = detail.getDepartureFlight() != null && detail.getDepartureFlight().getLegs() != null
                    ? legs.get(detail.getDepartureFlight().getLegs().size() - 1) : last;
            flight.setDepartureAirport(first.getDepartureAirport());
            flight.setDepartureCity(first.getDepartureCityName());
            flight.setArrivalAirport(outboundLast.getArrivalAirport());
            flight.setArrivalCity(outboundLast.getArrivalCityName());
            flight.setDepartureDate(first.getDepartureTime());
            flight.setArrivalDate(outboundLast.getArrivalTime());
            flight.setProviderName(first.getOperatorName());
            departs = parse(first.getDepartureTime(), DAY_TIME);
        }
        flight.setLegs(legs);
        boolean ahead = departs != null && departs.after(new Date());
        if (status == HELD) {
            flight.setIsCancelable(true);
            flight.setLastTicketDate(order.dueDate);
        }
        if (status == TICKETED) {
            flight.setCanRefund(refundable(order, departs));
            long hours = departs == null ? -1 : (departs.getTime() - System.currentTimeMillis()) / 3600000L;
            // Online check-in opens 24 hours before departure and closes an hour before it.
            flight.setOnlineCheckin(hours >= 1 && hours < 24);
            flight.setCheckinUrl("");
        }
        invoice(order, flight, host);
        List<OrdersPassengers> passengers = new ArrayList<>();
        boolean passports = false, foid = false;
        Set<String> asked = new HashSet<>();
        for (int i = 0; i < order.passengers.size(); i++) {
            Store.Traveller traveller = order.passengers.get(i);
            if (traveller.refunded && !"REFUNDED".equals(order.status)) {
                continue;
            }
            passengers.add(passenger(order, detail, i, status == TICKETED, host));
            if (status == HELD && needsPassport(order, traveller)) {
                passports |= detail.isNeedPassport();
                foid |= !detail.isNeedPassport();
                asked.add(type(traveller));
            }
        }
        flight.setPassengers(passengers);
        if (!passengers.isEmpty()) {
            flight.setFirstName(passengers.get(0).getName());
            flight.setFirstSurname(passengers.get(0).getSurname());
        }
        flight.setNeedPassport(passports);
        flight.setFoid(foid);
        List<PersonFieldRestriction> restrictions = new ArrayList<>();
        for (String type : asked) {
            PersonFieldRestriction person = new PersonFieldRestriction();
            person.setType(type);
            person.setFieldRestrictions(new ArrayList<>(java.util.Arrays.asList(field("passportNo", 5, 15), field("passportExpireDate", 0, 0),
                    field("passportNationality", 0, 0))));
            restrictions.add(person);
        }
        flight.setFieldRestrictions(restrictions);
        return flight;
    }

    private static FieldRestriction field(String name, int min, int max) {
        FieldRestriction field = new FieldRestriction();
        field.setFieldName(name);
        field.setMandatory(true);
        field.setVisibility(true);
        field.setMinValue(min);
        field.setMaxValue(max);
        return field;
    }

    /** A paid ticket can be refunded for a refundable fare, until REFUND_HOURS before departure, while a passenger still holds a ticket. */
    private static boolean refundable(Store.Order order, Date departs) {
        if (!"PAID".equals(order.status) || departs == null || departs.getTime() - System.currentTimeMillis() < REFUND_HOURS * 3600000L) {
            return false;
        }
        if (order.detail instanceof FlightPriceDetailResponseModel && ((FlightPriceDetailResponseModel) order.detail).isNonRefundable()) {
            return false;
        }
        for (Store.Traveller traveller : order.passengers) {
            if (!traveller.refunded) {
                return true;
            }
        }
        return false;
    }

    /** A passenger with their fare's share (the type's fare from the price detail), and an e-ticket once paid. */
    private static OrdersPassengers passenger(Store.Order order, FlightPriceDetailResponseModel detail, int index, boolean ticketed, String host) {
        Store.Traveller traveller = order.passengers.get(index);
        OrdersPassengers passenger = new OrdersPassengers();
        passenger.setPeopleId(peopleId(order, index));
        passenger.setName(traveller.name);
        passenger.setSurname(traveller.surname);
        passenger.setGender(traveller.gender);
        passenger.setBirthdate(traveller.birthdate);
        passenger.setPersonType(type(traveller));
        passenger.setPassportNo(traveller.passportNo);
        passenger.setCurrency(order.currency);
        PersonFare fare = fare(order, detail, traveller);
        passenger.setFare(fare.getFare());
        passenger.setTax(fare.getTax());
        passenger.setServiceFee(fare.getServiceFee());
        passenger.setSupplement(fare.getSupplement());
        if (ticketed && !traveller.refunded) {
            passenger.setEticket(eticket(order, index));
            passenger.setEticketUrl("http://" + host(host) + "/etickets/" + order.orderKey + "-" + passenger.getPeopleId() + ".pdf");
        }
        return passenger;
    }

    /** The passenger type's fare in the price detail, scaled so the passengers' fares add up to the order's price. */
    private static PersonFare fare(Store.Order order, FlightPriceDetailResponseModel detail, Store.Traveller traveller) {
        double listed = 0;
        PersonFare own = null;
        for (Store.Traveller other : order.passengers) {
            PersonFare fare = typeFare(detail, type(other));
            listed += fare == null ? 0 : fare.getFare() + fare.getTax() + fare.getServiceFee() + fare.getSupplement();
            if (other == traveller) {
                own = fare;
            }
        }
        PersonFare scaled = new PersonFare();
        if (own == null || listed == 0) {
            scaled.setFare(round(order.price / Math.max(1, order.passengers.size())));
            return scaled;
        }
        double factor = order.price / listed;
        scaled.setFare(round(own.getFare() * factor));
        scaled.setTax(round(own.getTax() * factor));
        scaled.setServiceFee(round(own.getServiceFee() * factor));
        scaled.setSupplement(round(own.getSupplement() * factor));
        return scaled;
    }

    private static PersonFare typeFare(FlightPriceDetailResponseModel detail, String type) {
        if (detail.getPersonFares() != null) {
            for (PersonFare fare : detail.getPersonFares()) {
                if (type.equalsIgnoreCase(fare.getType())) {
                    return fare;
                }
            }
        }
        return null;
    }

    private static String type(Store.Traveller traveller) {
        return empty(traveller.personType) ? "ADULT" : traveller.personType.toUpperCase(Locale.ROOT);
    }

    static int peopleId(Store.Order order, int index) {
        return order.orderId * 10 + index + 1;
    }

    /** A 13-digit ticket number: the airline's prefix, then the order and the passenger. */
    private static String eticket(Store.Order order, int index) {
        return String.format(Locale.US, "235%07d%03d", order.orderId, index + 1);
    }

    /** The invoice: none asked (0), or asked for, which issues it at once (2) to the invoice address's e-mail, as a PDF. */
    private void invoice(Store.Order order, OrdersFlights flight, String host) {
        if (!order.invoiceRequested) {
            flight.setInvoiceStatus(0);
            return;
        }
        String email = order.email;
        for (InvoiceAddressModel address : backend.store.invoiceAddresses.getOrDefault(order.userId, Collections.emptyList())) {
            if (address.getInvoiceInfoId() == order.invoiceInfoId) {
                email = address.getEmail();
            }
        }
        flight.setInvoiceStatus(2);
        flight.setInvoiceEmail(email);
        flight.setInvoiceRequestDate(order.created);
        flight.setInvoiceSentDate(new SimpleDateFormat(DAY, Locale.US).format(new Date()));
        flight.setBillingPdfUrl("http://" + host(host) + "/invoices/" + order.orderKey + ".pdf");
    }

    /** A sold leg; its times as "dd/MM/yyyy HH:mm". */
    private static OrdersLegs leg(int orderId, int legId, FlightLegModel sold) {
        OrdersLegs leg = new OrdersLegs();
        leg.setOrderId(orderId);
        leg.setLegId(legId);
        leg.setFlightNo(sold.getFlightNo());
        leg.setOperatorCode(sold.getOperatorCode());
        leg.setOperatorName(sold.getOperatorName());
        leg.setDepartureTime(sold.getDepartureDate() + " " + sold.getDepartureTime());
        leg.setArrivalTime(sold.getArrivalDate() + " " + sold.getArrivalTime());
        leg.setDepartureAirport(sold.getDepartureAirportCode());
        leg.setDepartureAirportName(sold.getDepartureAirportName());
        leg.setArrivalAirport(sold.getArrivalAirportCode());
        leg.setArrivalAirportName(sold.getArrivalAirportName());
        AirportsModel from = Catalog.airport(sold.getDepartureAirportCode());
        AirportsModel to = Catalog.airport(sold.getArrivalAirportCode());
        if (from != null && to != null) {
            leg.setDepartureCityName(from.getCityName());
            leg.setDepartureCountryCode(from.getCountryCode());
            leg.setArrivalCityName(to.getCityName());
            leg.setArrivalCountryCode(to.getCountryCode());
        }
        return leg;
    }

    private OrdersHotels hotel(Store.Order order, HotelPriceDetailModel detail) {
        OrdersHotels hotel = new OrdersHotels();
        hotel.setOrderId(order.orderId);
        hotel.setHotelOrderId(order.orderId);
        hotel.setStatus(status(backend.store, order));
        hotel.setCreationDate(order.created);
        hotel.setHotelName(detail.getHotelName());
        hotel.setDistrict(detail.getDistrictName());
        hotel.setCity(detail.getCityName());
        hotel.setBoardName(detail.getBoardName());
        // Rooms are ready from 14:00 and to be left by 12:00.
        hotel.setCheckInDate(detail.getCheckin() + " 14:00");
        hotel.setCheckOutDate(detail.getCheckout() + " 12:00");
        Date in = parse(detail.getCheckin(), DAY);
        Date out = parse(detail.getCheckout(), DAY);
        hotel.setNightCount(in == null || out == null ? 0 : (int) Math.round((out.getTime() - in.getTime()) / 86400000.0));
        int adults = 0, children = 0;
        StringBuilder rooms = new StringBuilder();
        for (HotelSearchResultRoomModel room : detail.getRooms() != null ? detail.getRooms() : Collections.<HotelSearchResultRoomModel>emptyList()) {
            adults += room.getAdultCount() * room.getCount();
            children += room.getChildCount() * room.getCount();
            rooms.append(rooms.length() > 0 ? ", " : "").append(room.getCount()).append(" x ").append(room.getRoomName());
        }
        hotel.setAdultCount(adults);
        hotel.setChildCount(children);
        hotel.setRoomName(rooms.toString());
        hotel.setPnr(order.voucherNo);
        hotel.setPaymentAmount(order.price);
        hotel.setDiscountAmount(order.discount);
        hotel.setPaymentCurrency(order.currency);
        price(order, (count, rate) -> {
            hotel.setInstallmentCount(count);
            hotel.setInstallmentRate(rate);
        });
        hotel.setNonRefundable(detail.isNonrefundable());
        hotel.setFreeCancellationDate(detail.getFreeCancellationDate());
        hotel.setEmail(order.email);
        hotel.setGsm(order.phone);
        if (!order.passengers.isEmpty()) {
            hotel.setContactName(order.passengers.get(0).name);
            hotel.setContactSurname(order.passengers.get(0).surname);
        }
        return hotel;
    }

    private TransferOrderModel transfer(Store.Order order, TransferService.Booking booking) {
        TransferOrderModel transfer = new TransferOrderModel();
        transfer.setTransferOrderId(order.orderId);
        transfer.setReservationId(order.orderId);
        transfer.setStatus(status(backend.store, order));
        transfer.setCreationDate(order.created);
        transfer.setCurrency(order.currency);
        transfer.setPrice(order.price);
        transfer.setDiscountAmount(order.discount);
        price(order, (count, rate) -> {
            transfer.setInstallmentCount(count);
            transfer.setInstallmentRate(rate);
        });
        transfer.setEmail(order.email);
        transfer.setGsm(order.phone);
        if (!order.passengers.isEmpty()) {
            transfer.setName(order.passengers.get(0).name);
            transfer.setSurname(order.passengers.get(0).surname);
        }
        transfer.setProvider(booking.detail.getTransfer().getProviderName());
        transfer.setProviderId(booking.detail.getTransfer().getProviderId());
        TransferOrderServiceModel out = service(order, booking, booking.search.from.name, booking.search.to.name, booking.search.departureDate,
                order.departureInfo, 1);
        transfer.setMainTransfer(out);
        transfer.setTransferDate(out.getTransferDate());
        if (!empty(booking.search.returnDate)) {
            TransferOrderServiceModel back = service(order, booking, booking.search.to.name, booking.search.from.name, booking.search.returnDate,
                    order.arrivalInfo, 2);
            transfer.setReturnTransfer(back);
            transfer.setReturnDate(back.getTransferDate());
        }
        return transfer;
    }

    /**
     * One way of a transfer: its pickup time as the booking form gave it (else noon), and the flight
     * the booking form named: a flight taken after the ride, or one landed before it.
     */
    private static TransferOrderServiceModel service(Store.Order order, TransferService.Booking booking, String from, String to, String day,
                                                     JsonObject info, int sortOrder) {
        TransferOrderServiceModel service = new TransferOrderServiceModel();
        service.setTransferOrderId(order.orderId);
        service.setSortOrder(sortOrder);
        service.setDeparturePoint(from);
        service.setArrivalPoint(to);
        service.setTransferType(booking.detail.getTransfer().getTransferType() != null ? booking.detail.getTransfer().getTransferType().name() : "");
        service.setVehicleCategory(booking.detail.getTransfer().getVehicleCategory());
        service.setVehicleCategoryId(booking.detail.getTransfer().getVehicleCategoryId());
        String pickup = text(info, "strPickupTime");
        service.setTransferDate(day + " " + (pickup.matches("\\d{1,2}:\\d{2}") ? pickup : "12:00"));
        // The leg's from-side flight landed before the ride, its to-side flight leaves after it.
        String landed = text(info, sortOrder == 1 ? "depFromTime" : "arrFromTime");
        String taken = text(info, sortOrder == 1 ? "depToTime" : "arrToTime");
        if (taken.matches("\\d{1,2}:\\d{2}")) {
            service.setFlightNumber(text(info, "arrFlightNo"));
            service.setFlightTime(day + " " + taken);
        } else if (landed.matches("\\d{1,2}:\\d{2}")) {
            service.setArrFlightNumber(text(info, "depFlightNo"));
            service.setArrFlightTime(day + " " + landed);
        }
        return service;
    }

    private BusOrderDetailModel bus(Store.Order order, BusSearchDetailResponseModel detail) {
        BusOrderDetailModel bus = new BusOrderDetailModel();
        bus.setOrderId(order.orderId);
        bus.setPnr(order.pnr);
        bus.setStatus(status(backend.store, order));
        bus.setCreationDate(order.created);
        bus.setFromLocation(detail.getDeparture());
        bus.setToLocation(detail.getDestination());
        bus.setBusCompany(detail.getCompanyName());
        bus.setDepartureTerminal(detail.getDepartureTerminalNamesHours());
        bus.setDepartureDate(detail.getDepartureDate() + " " + departureTime(detail));
        bus.setCurrency(order.currency);
        bus.setPrice(order.price);
        bus.setDiscountAmount(order.discount);
        price(order, (count, rate) -> {
            bus.setInstallmentCount(count);
            bus.setInstallmentRate(rate);
        });
        List<BusOrderDetailPeopleModel> people = new ArrayList<>();
        for (int i = 0; i < order.passengers.size(); i++) {
            BusOrderDetailPeopleModel person = new BusOrderDetailPeopleModel();
            person.setName(order.passengers.get(i).name);
            person.setSurname(order.passengers.get(i).surname);
            List<BusSeatGenderModel> seats = detail.getDepSelecteds();
            person.setSeatNumber(seats != null && i < seats.size() ? String.valueOf(seats.get(i).getSeatNumber()) : "");
            people.add(person);
        }
        bus.setPeople(people);
        return bus;
    }

    /** The bus trip's departure time, as its search gave the trip out ("HH:mm"). */
    private String departureTime(BusSearchDetailResponseModel detail) {
        BusService.Search search = backend.store.busSearches.get(detail.getOperationID());
        if (search != null) {
            for (BusService.Trip trip : search.trips) {
                if (trip.fareKey.equals(detail.getFareKey())) {
                    return new SimpleDateFormat("HH:mm", Locale.US).format(trip.departure.getTime());
                }
            }
        }
        return "00:00";
    }

    private OrdersTourModel tour(Store.Order order, TourSearchDetailResponseModel detail) {
        OrdersTourModel tour = new OrdersTourModel();
        tour.setTourOrderId(order.orderId);
        tour.setReservationId(order.orderId);
        tour.setStatus(status(backend.store, order));
        tour.setCreationDate(order.created);
        tour.setTourId(number(detail.getTourId()));
        tour.setTourName(detail.getTourName());
        tour.setTourDate(detail.getStartDate());
        tour.setCurrency(order.currency);
        tour.setPrice(order.price - order.discount);
        price(order, (count, rate) -> {
            tour.setInstallmentCount(count);
            tour.setInstallmentRate(rate);
        });
        tour.setEmail(order.email);
        tour.setGsm(order.phone);
        tour.setVoucher(order.pnr);
        List<TourOrderPeopleModel> people = new ArrayList<>();
        for (int i = 0; i < order.passengers.size(); i++) {
            Store.Traveller traveller = order.passengers.get(i);
            TourOrderPeopleModel person = new TourOrderPeopleModel();
            person.setPeopleId(peopleId(order, i));
            person.setTourOrderId(order.orderId);
            person.setName(traveller.name);
            person.setSurname(traveller.surname);
            person.setGender(traveller.gender);
            person.setBirthDate(traveller.birthdate);
            person.setType(type(traveller));
            people.add(person);
        }
        tour.setPeople(people);
        return tour;
    }

    private SBusOrderDetailModel seaBus(Store.Order order, SBusSearchDetailResponseModel detail) {
        SBusOrderDetailModel seaBus = new SBusOrderDetailModel();
        seaBus.setSbusOrderId(order.orderId);
        seaBus.setReservationId(order.orderId);
        seaBus.setStatus(status(backend.store, order));
        seaBus.setPnr(order.pnr);
        seaBus.setCreationDate(order.created);
        seaBus.setAmount(order.price);
        seaBus.setDiscountAmount(order.discount);
        price(order, (count, rate) -> {
            seaBus.setInstallmentCount(count);
            seaBus.setInstallmentRate(rate);
        });
        seaBus.setCurrency(order.currency);
        seaBus.setEmail(order.email);
        seaBus.setGsm(order.phone);
        seaBus.setPax(order.passengers.size());
        List<SBusOrderSegmentModel> segments = new ArrayList<>();
        for (SBusPriceDetailModel leg : new SBusPriceDetailModel[]{detail.getPriceDetail(), detail.getReturnPriceDetail()}) {
            if (leg == null) {
                continue;
            }
            SBusOrderSegmentModel segment = new SBusOrderSegmentModel();
            segment.setSbusOrderId(order.orderId);
            segment.setSortOrder(segments.size() + 1);
            segment.setDeparture(leg.getDeparture());
            segment.setArrival(leg.getDestination());
            segment.setDepartureDate(leg.getDepartureDate());
            segment.setArrivalDate(leg.getArrivalDate());
            segment.setFerryType(leg.getFerryBoatType());
            segment.setFerryBoatTypeDesc(leg.getFerryBoatTypeDesc());
            segment.setVoyageNo(leg.getVoyageNumber());
            segment.setClassName(leg.getClassName());
            segment.setClassCode(leg.getClassCode());
            segment.setSegmentCode(leg.getSegmentCode());
            segments.add(segment);
        }
        seaBus.setSegments(segments);
        if (!segments.isEmpty()) {
            seaBus.setDepDestinationName(segments.get(0).getDeparture());
            seaBus.setArrDestinationName(segments.get(0).getArrival());
            seaBus.setDepDate(segments.get(0).getDepartureDate());
        }
        if (segments.size() > 1) {
            seaBus.setReturnDate(segments.get(1).getDepartureDate());
        }
        List<SBusOrderPeopleModel> people = new ArrayList<>();
        for (int i = 0; i < order.passengers.size(); i++) {
            Store.Traveller traveller = order.passengers.get(i);
            SBusOrderPeopleModel person = new SBusOrderPeopleModel();
            person.setSbusOrderId(order.orderId);
            person.setPersonId(peopleId(order, i));
            person.setName(traveller.name);
            person.setSurname(traveller.surname);
            person.setGender(traveller.gender);
            person.setBirthDate(traveller.birthdate);
            person.setSbusPersonType(type(traveller));
            // The booking keeps no vehicle or plate.
            person.setVehicleType("");
            person.setLicensePlate("");
            person.setCurrency(order.currency);
            people.add(person);
        }
        seaBus.setPeople(people);
        return seaBus;
    }

    private HouseOrderDetailModel house(Store.Order order, HousePriceDetailModel detail) {
        HouseOrderDetailModel house = new HouseOrderDetailModel();
        house.setReservationId(order.orderId);
        house.setStatus(status(backend.store, order));
        if ("ASKED".equals(order.status)) {
            house.setStatusAskSell(Math.max(0, owner(backend.store, order)));
        }
        house.setHouseName(detail.getHouseName());
        house.setStartDate(detail.getStartDate());
        house.setEndDate(detail.getEndDate());
        house.setCreationDate(order.created);
        house.setPax(detail.getPax());
        house.setPrice(order.price);
        house.setDiscountAmount(order.discount);
        house.setCurrency(order.currency);
        return house;
    }

    private YachtOrderDetailModel yacht(Store.Order order, YachtPriceDetailModel detail) {
        YachtOrderDetailModel yacht = new YachtOrderDetailModel();
        yacht.setReservationId(order.orderId);
        yacht.setYachtOrderId(order.orderId);
        yacht.setStatus(status(backend.store, order));
        yacht.setYachtId(detail.getYachtId());
        yacht.setYachtName(detail.getYachtName());
        yacht.setStartDate(detail.getStartDate());
        yacht.setEndDate(detail.getEndDate());
        yacht.setPax(detail.getPax());
        yacht.setAddress(detail.getAddress());
        yacht.setCreationDate(order.created);
        yacht.setPrice(order.price - order.discount);
        yacht.setDiscountAmount(order.discount);
        yacht.setCurrency(order.currency);
        yacht.setOrderKey(order.orderKey);
        yacht.setVoucher(order.pnr);
        yacht.setEmail(order.email);
        yacht.setGsm(order.phone);
        return yacht;
    }

    /** An insurance order: the product, the trip's dates, destination and insured amount, and the insured persons. */
    private InsuranceOrderDetailModel insurance(Store.Order order, InsuranceService.Trip trip) {
        InsuranceOrderDetailModel insurance = new InsuranceOrderDetailModel();
        insurance.setOrderId(order.orderId);
        insurance.setReservationId(order.orderId);
        insurance.setStatus(status(backend.store, order));
        insurance.setInsuranceName(trip.product.getName());
        insurance.setProductType(trip.product.getProductType().name());
        insurance.setDestinationCountry(trip.product.getCountry());
        insurance.setStartDate(trip.startDate);
        insurance.setEndDate(trip.endDate);
        insurance.setGuaranteeLimit(trip.amount);
        insurance.setCreationDate(order.created);
        insurance.setPrice(order.price - order.discount);
        insurance.setCurrency(order.currency);
        List<InsuranceOrderPeopleModel> people = new ArrayList<>();
        for (Store.Traveller traveller : order.passengers) {
            InsuranceOrderPeopleModel person = new InsuranceOrderPeopleModel();
            person.setName(traveller.name);
            person.setSurname(traveller.surname);
            person.setBirthdate(traveller.birthdate);
            people.add(person);
        }
        insurance.setPeople(people);
        return insurance;
    }

    private interface Plan {
        void set(int count, double rate);
    }

    /** Instalments: none for a single payment (0), else their count and the interest in percent that the charge carries over the price. */
    private static void price(Store.Order order, Plan plan) {
        double base = order.price - order.discount;
        if (order.installments > 1 && base > 0) {
            plan.set(order.installments, round((order.amount / base - 1) * 100));
        } else {
            plan.set(0, 0);
        }
    }

    // ---- one hotel order

    private HotelOrderDetailResponse hotelDetail(Backend.Call call) {
        Store.Order order = mine(call, number(call.param("orderId")));
        if (!(order.detail instanceof HotelPriceDetailModel)) {
            throw new Refused("ORD404", "This booking can't be found.");
        }
        HotelOrderDetailResponse result = new HotelOrderDetailResponse();
        result.setDetail(hotel(order, (HotelPriceDetailModel) order.detail));
        List<HotelPerson> people = new ArrayList<>();
        for (Store.Traveller traveller : order.passengers) {
            HotelPerson person = new HotelPerson();
            person.setName(traveller.name);
            person.setSurname(traveller.surname);
            people.add(person);
        }
        result.setPeople(people);
        return result;
    }

    // ---- cancelling a held flight

    private SuccessResponseModel cancel(Backend.Call call) {
        JsonObject params = json(call.param("params"));
        Store.Order order = mine(call, number(text(params, "orderId")));
        if (!"HELD".equals(order.status) || !text(params, "pnr").equalsIgnoreCase(order.pnr == null ? "" : order.pnr)) {
            throw new Refused("ORD420", "Only a reservation that hasn't been paid can be cancelled here.");
        }
        if (lapsed(order)) {
            throw new Refused("ORD421", "This reservation has already lapsed.");
        }
        if (text(params, "note").length() < 3) {
            throw new Refused("ORD422", "Please tell us why you are cancelling.");
        }
        order.status = "CANCELLED";
        order.note = text(params, "note");
        order.dueDate = null;
        SuccessResponseModel result = new SuccessResponseModel();
        result.setSuccess(true);
        return result;
    }

    // ---- refunding tickets

    /**
     * The refund of the chosen passengers' tickets: their fares (base fare, taxes, service fee,
     * supplement) less the service fees, which aren't refunded, a LATE_REFUND_PENALTY part of the
     * fare within REFUND_FULL_DAYS of departure, and their share of the coupon; the instalment
     * interest they paid is the bank's. Applying it cancels their tickets (the whole order once no
     * ticket is left) and pays the refund back: to the wallet for an order paid from it.
     */
    private CalculateRefundResponse refund(Backend.Call call, boolean apply) {
        JsonObject params = json(call.param("params"));
        Store.Order order = mine(call, number(text(params, "orderId")));
        if (!(order.detail instanceof FlightPriceDetailResponseModel)) {
            throw new Refused("ORD430", "This booking can't be refunded here. Please contact us.");
        }
        FlightPriceDetailResponseModel detail = (FlightPriceDetailResponseModel) order.detail;
        Date departs = parse(detail.getDepartureFlight().getLegs().get(0).getDepartureDate() + " "
                + detail.getDepartureFlight().getLegs().get(0).getDepartureTime(), DAY_TIME);
        if (!refundable(order, departs)) {
            throw new Refused("ORD431", detail.isNonRefundable() ? "This fare can't be refunded."
                    : "This ticket can no longer be refunded. Please contact us.");
        }
        Set<Integer> chosen = new HashSet<>();
        for (JsonElement id : params.has("personIds") && params.get("personIds").isJsonArray() ? params.getAsJsonArray("personIds")
                : new com.google.gson.JsonArray()) {
            chosen.add(id.isJsonPrimitive() ? number(id.getAsString()) : 0);
        }
        if (chosen.isEmpty() && apply) {
            throw new Refused("ORD432", "Please choose at least one passenger.");
        }
        List<Store.Traveller> refunded = new ArrayList<>();
        for (int i = 0; i < order.passengers.size(); i++) {
            if (chosen.remove(peopleId(order, i))) {
                if (order.passengers.get(i).refunded) {
                    throw new Refused("ORD433", order.passengers.get(i).name + " " + order.passengers.get(i).surname + "'s ticket has already been refunded.");
                }
                refunded.add(order.passengers.get(i));
            }
        }
        if (!chosen.isEmpty()) {
            throw new Refused("ORD434", "A chosen passenger isn't on this booking.");
        }
        double total = 0, fees = 0, penalty = 0;
        boolean late = departs.getTime() - System.currentTimeMillis() < REFUND_FULL_DAYS * 86400000L;
        for (Store.Traveller traveller : refunded) {
            PersonFare fare = fare(order, detail, traveller);
            total += fare.getFare() + fare.getTax() + fare.getServiceFee() + fare.getSupplement();
            fees += fare.getServiceFee();
            penalty += late ? (fare.getFare() + fare.getTax()) * LATE_REFUND_PENALTY : 0;
        }
        double share = order.price == 0 ? 0 : total / order.price;
        CalculateRefundResponse result = new CalculateRefundResponse();
        result.setTotalAmount(round(total));
        result.setServiceFee(round(fees + penalty));
        result.setCouponAmount(round(order.discount * share));
        result.setBankCommission(round(Math.max(0, order.amount - (order.price - order.discount)) * share));
        result.setTotalRefundAmount(round(Math.max(0, result.getTotalAmount() - result.getServiceFee() - result.getCouponAmount())));
        result.setTotalCurrency(order.currency);
        result.setRefund(true);
        if (apply) {
            for (Store.Traveller traveller : refunded) {
                traveller.refunded = true;
            }
            boolean all = true;
            for (Store.Traveller traveller : order.passengers) {
                all &= traveller.refunded;
            }
            if (all) {
                order.status = "REFUNDED";
            }
            Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
            if ("ACCOUNT".equals(order.payment) && account != null) {
                account.wallet.put(order.currency, round(account.wallet.getOrDefault(order.currency, 0.0) + result.getTotalRefundAmount()));
            }
            result.setSuccess(true);
        }
        return result;
    }

    // ---- parts

    private static JsonObject json(String text) {
        return Values.json(text, "ORD000");
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whether the first dd/MM/yyyy day is before the second. */
    private static boolean before(String first, String second) {
        Date a = parse(first, DAY);
        Date b = parse(second, DAY);
        return a != null && b != null && a.before(b);
    }

    private static String host(String host) {
        return host != null ? host : "127.0.0.1:" + Backend.PORT;
    }

}
