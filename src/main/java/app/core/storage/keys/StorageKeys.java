/*
 * Holds one Gson Type constant for each kind of stored object, so a caller reading a stored JSON
 * value back can give Gson the exact target type, including the element type of lists. Each
 * constant is built once, when the class loads, from an anonymous TypeToken subclass whose type
 * argument survives erasure. The class itself is never instantiated.
 */
package app.core.storage.keys;

import com.cyneto.models.bus.BusUserSelectionModel;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.favoritepassengers.FavoritePassengerModel;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.general.ContactInfoModel;
import com.cyneto.models.hotel.HotelInfoModel;
import com.cyneto.models.hotel.RecentSearchesHotelModel;
import com.cyneto.models.ido.IDOUserSelectionModel;
import com.cyneto.models.insurance.InsuranceUserSelectionModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.tour.DailyTourUserSelectionModel;
import com.cyneto.models.transfer.TransferUserSelectionModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.cyneto.service.models.getTransferSearchDetail.TransferSearchDetail;
import com.cyneto.service.models.sBusDetail.SBusSearchDetailResponseModel;
import com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.cyneto.service.models.getAirportList.AirportsModel;
import app.core.models.SavedSearchModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultBoardModel;
import com.cyneto.models.hotel.HotelRoomsModel;
import com.cyneto.models.payment.CreditCardInfoModel;
import com.cyneto.service.models.orders.OrdersFlights;
import com.cyneto.models.hotel.BillingInfo;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.models.transfer.TransferDestinationModel;
import com.cyneto.service.models.busseatsearch.SearchBusResponseModel;
import com.cyneto.service.models.orders.HouseOrderDetailModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** The types of the stored objects, read back with the key each caller gives. */
public final class StorageKeys {

    /**
     * Each anonymous subclass is created once, at class load. getType() then returns the reflected
     * type of its argument, and callers can share that Type because nothing here changes it.
     */
    public static final Type USER_MODEL_TYPE = new TypeToken<CustomUserModel>() {}.getType();
    /**
     * MenuScreen is an enum, and Gson by default writes and reads an enum by its constant name, so
     * renaming a constant makes an already stored value unreadable as that name.
     */
    public static final Type CURRENT_MENU_TYPE = new TypeToken<MenuScreen>() {}.getType();
    /**
     * For a list type the TypeToken is what keeps the element type. With List.class alone, Gson
     * would fill the list with its own numbers or maps instead of Integer or model instances.
     */
    public static final Type MENU_ITEMS_TYPE = new TypeToken<List<Integer>>() {}.getType();
    public static final Type RECENT_COUNTRIES = new TypeToken<List<CountryModel>>() {}.getType();
    public static final Type BUS_SEARCH_DETAIL = new TypeToken<BusSearchDetailResponseModel>() {}.getType();
    public static final Type BUS_SELECTION = new TypeToken<BusUserSelectionModel>() {}.getType();
    public static final Type CONTACT_INFO = new TypeToken<ContactInfoModel>() {}.getType();
    public static final Type DAILY_TOUR_SEARCH_DETAIL = new TypeToken<TourSearchDetailResponseModel>() {}.getType();
    public static final Type DAILY_TOUR_SELECTION = new TypeToken<DailyTourUserSelectionModel>() {}.getType();
    public static final Type FAVORITE_PASSENGERS = new TypeToken<List<FavoritePassengerModel>>() {}.getType();
    public static final Type FLIGHT_PRICE_DETAIL = new TypeToken<FlightPriceDetailResponseModel>() {}.getType();
    public static final Type HOTEL_INFO = new TypeToken<HotelInfoModel>() {}.getType();
    public static final Type HOTEL_PRICE_DETAIL = new TypeToken<HotelPriceDetailModel>() {}.getType();
    public static final Type HOTEL_RECENT_SEARCHES = new TypeToken<List<RecentSearchesHotelModel>>() {}.getType();
    /**
     * IDO_SEARCH_DETAIL reads back as SBusSearchDetailResponseModel, a different class from the
     * one BUS_SEARCH_DETAIL uses, so a value stored for one cannot be read with the other's type.
     */
    public static final Type IDO_SEARCH_DETAIL = new TypeToken<SBusSearchDetailResponseModel>() {}.getType();
    public static final Type IDO_SELECTION = new TypeToken<IDOUserSelectionModel>() {}.getType();
    public static final Type INSURANCE_SELECTION = new TypeToken<InsuranceUserSelectionModel>() {}.getType();
    /**
     * PASSENGER_INFO is a list of PassengerModel, not a single passenger, so Gson expects a JSON
     * array; reading a stored single object with it throws instead of returning a list.
     */
    public static final Type PASSENGER_INFO = new TypeToken<List<PassengerModel>>() {}.getType();
    public static final Type PAYMENT_AMOUNT = new TypeToken<PaymentAmountModel>() {}.getType();
    public static final Type TRANSFER_SEARCH_DETAIL = new TypeToken<TransferSearchDetail>() {}.getType();
    public static final Type TRANSFER_SELECTION = new TypeToken<TransferUserSelectionModel>() {}.getType();
    public static final Type RECENT_AIRPORTS = new TypeToken<List<AirportsModel>>() {}.getType();
    public static final Type WIDGET_ITEMS_TYPE = new TypeToken<List<SavedSearchModel>>() {}.getType();
    public static final Type HOTEL_BOARDS = new TypeToken<List<SearchResultBoardModel>>() {}.getType();
    public static final Type HOTEL_ROOMS = new TypeToken<List<HotelRoomsModel>>() {}.getType();
    public static final Type CREDIT_CARD_INFO = new TypeToken<CreditCardInfoModel>() {}.getType();
    public static final Type FLIGHT_ORDERS = new TypeToken<OrdersFlights>() {}.getType();
    public static final Type HOTEL_BILLING = new TypeToken<BillingInfo>() {}.getType();
    public static final Type MAKE_TICKET_RESPONSE = new TypeToken<MakeTicketResponseModel>() {}.getType();
    public static final Type RECENT_TRANSFER_DESTINATIONS = new TypeToken<List<TransferDestinationModel>>() {}.getType();
    /**
     * SEARCH_BUS_RESPONSE and BUS_SEARCH_DETAIL name different response classes; the right
     * constant depends on which object was stored under the caller's key.
     */
    public static final Type SEARCH_BUS_RESPONSE = new TypeToken<SearchBusResponseModel>() {}.getType();
    public static final Type HOUSE_ORDER_DETAIL = new TypeToken<HouseOrderDetailModel>() {}.getType();
    /**
     * Unlike MENU_ITEMS_TYPE, this asks for ArrayList<Integer>, so the deserialized value matches
     * a declaration of that concrete list type rather than only the List interface.
     */
    public static final Type VIEWED_CAMPAIGN_IDS = new TypeToken<ArrayList<Integer>>() {}.getType();

    /**
     * The private constructor keeps the class a holder of static constants; no instance can be
     * made from outside.
     */
    private StorageKeys() {
    }
}
