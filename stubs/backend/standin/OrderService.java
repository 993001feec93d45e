package standin;

import com.cyneto.service.models.flightPriceDetail.DepartureReturnFlightModel;
import com.cyneto.service.models.flightPriceDetail.FlightLegModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.getAirportList.AirportsModel;
import com.cyneto.service.models.orders.OrdersFlights;
import com.cyneto.service.models.orders.OrdersLegs;
import com.cyneto.service.models.orders.ResultOrdersResponse;
import com.lorlerex.BuildConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the user's orders: the logged-in member's flights, as the sales (PaymentService)
 * kept them in Store.orders, with their legs as they were sold. A paid flight has status 4, a
 * held one (to be paid later) status 3.
 */
class OrderService {

    static final int HELD = 3, TICKETED = 4;

    private final Backend backend;

    OrderService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.ORDERS_URL, this::orders);
    }

    private Object orders(Backend.Call call) {
        ResultOrdersResponse.Response response = new ResultOrdersResponse.Response();
        Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
        if (account == null) {
            return Backend.failed(response, "REST019", "Your session has expired. Please log in again.");
        }
        List<OrdersFlights> flights = new ArrayList<>();
        for (Store.Order order : backend.store.ordersOf(account.user.getUserId())) {
            if (order.detail instanceof FlightPriceDetailResponseModel && ("PAID".equals(order.status) || "HELD".equals(order.status))) {
                flights.add(flight(order, (FlightPriceDetailResponseModel) order.detail));
            }
        }
        ResultOrdersResponse result = new ResultOrdersResponse();
        result.setFlights(flights);
        response.setResult(result);
        return response;
    }

    private static OrdersFlights flight(Store.Order order, FlightPriceDetailResponseModel detail) {
        OrdersFlights flight = new OrdersFlights();
        flight.setOrderId(order.orderId);
        flight.setUserId(order.userId);
        flight.setStatus("PAID".equals(order.status) ? TICKETED : HELD);
        flight.setPnr(order.pnr);
        flight.setCreationDate(order.created);
        flight.setCurrency(order.currency);
        flight.setAmount(order.amount);
        List<OrdersLegs> legs = new ArrayList<>();
        for (DepartureReturnFlightModel direction : new DepartureReturnFlightModel[]{detail.getDepartureFlight(), detail.getReturnFlight()}) {
            if (direction == null || direction.getLegs() == null) {
                continue;
            }
            for (FlightLegModel sold : direction.getLegs()) {
                legs.add(leg(order.orderId, legs.size() + 1, sold));
            }
        }
        if (!legs.isEmpty()) {
            OrdersLegs first = legs.get(0);
            OrdersLegs last = legs.get(legs.size() - 1);
            flight.setDepartureAirport(first.getDepartureAirport());
            flight.setArrivalAirport(last.getArrivalAirport());
            flight.setDepartureDate(first.getDepartureTime());
            flight.setArrivalDate(last.getArrivalTime());
            flight.setProviderName(first.getOperatorName());
        }
        flight.setLegs(legs);
        return flight;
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
}
