/*
 * Each public endpoint method picks a BuildConfig path (sometimes by a flag or an action string),
 * a tag and a response class, and hands them to send. send joins the path to the site address from
 * resources, puts a requestModel field first in the body with the caller's params after it, and
 * queues a ServiceRequest. buildRequestModel fills that field anew for each call from the device,
 * AppSession's secure check, the stored user, the current site and the last location.
 * ServiceRequest posts once, without caching or retries, and parses the reply with Gson. An
 * instance keeps only the application context, so callers such as the loaders in this package
 * create one per call.
 */
package app.core.network.requests;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyneto.R;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.directHotels.DirectHotelByCountryResponse;
import com.cyneto.service.models.flightDeals.CharterFilterResponse;
import com.cyneto.service.models.getHotelDetail.GetHotelDetailResponse;
import com.cyneto.service.models.getHotelPriceDetail.GetHotelPriceDetailResponse;
import com.cyneto.service.models.searchHotelsV3.GetNearbyHotelsResponse;
import com.cyneto.service.models.flightDeals.FlightDealsResponseModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.flightSearch.FlightSearchResponseModel;
import com.cyneto.service.models.getAirportAutoComplete.AirportAutoCompleteResponse;
import com.cyneto.service.models.appRegister.SecureCheck;
import com.cyneto.service.models.base.BaseRequestModel;
import com.cyneto.service.models.favouritePassengers.FPasssengers;
import com.cyneto.service.models.favouritePassengers.FPasssengersAddUpdate;
import com.cyneto.service.models.getHotelAutoComplete.GetHotelAutoComplete;
import com.cyneto.service.models.getSites.CynetoSitesModel;
import com.cyneto.service.models.invoiceaddress.InvoiceAddressListModel;
import com.cyneto.service.models.invoiceaddress.InvoiceAddressSuccessResponse;
import com.cyneto.service.models.loginRegister.AuthenticateResponse;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.service.models.loginRegister.PasswordReset;
import com.cyneto.util.general.LocaleHelper;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorlerex.BuildConfig;
import com.lorlerex.controller.Controller;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.storage.keys.StorageKeys;

/**
 * The app's service: one method per endpoint. Each posts its form parameters, with the common
 * request model, to the site address joined with the endpoint, and hands the answer parsed into
 * the listener's model (null when the answer can't be read) or the transport error.
 */
public class BusPriceDetailRequest {

    /**
     * It reads the site address resource, device settings, stored user and display metrics on
     * every send.
     */
    private final Context context;

    /**
     * Takes any context but keeps its application context, so an instance can outlive the screen
     * that made it without holding that screen.
     */
    public BusPriceDetailRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Posts the caller's params to the authenticate endpoint and parses the answer as
     * AuthenticateResponse, the model updateUserProfile also gets back.
     */
    public void authenticate(String params, Response.Listener<AuthenticateResponse> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.AUTHENTICATE_URL, params, "AUTHENTICATE", AuthenticateResponse.class, listener, errorListener);
    }

    /**
     * Register and resetPassword both answer in PasswordReset, so their listeners handle one
     * model.
     */
    public void register(String params, Response.Listener<PasswordReset> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.REGISTER_URL, params, "REGISTER", PasswordReset.class, listener, errorListener);
    }

    /**
     * Shares its model with register but carries its own "PASSWORD_RESET" tag.
     */
    public void resetPassword(String params, Response.Listener<PasswordReset> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.PASSWORD_RESET_URL, params, "PASSWORD_RESET", PasswordReset.class, listener, errorListener);
    }

    /**
     * Same answer model as authenticate, under its own tag.
     */
    public void updateUserProfile(String params, Response.Listener<AuthenticateResponse> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.UPDATE_USERPROFILE_URL, params, "UPDATE_USER_PROFILE", AuthenticateResponse.class, listener, errorListener);
    }

    /** action "ADD", "UPDATE" or "DELETE": the favourite passenger in params is added, changed or removed. */
    public void addOrDeleteFavoritePassenger(String params, String action, Response.Listener<FPasssengersAddUpdate> listener,
                                             Response.ErrorListener errorListener) {
        // Only the exact strings "DELETE" and "UPDATE" pick those endpoints. Any other action,
        // null or lower-case "delete" included, goes to the add endpoint, since equals is
        // case-sensitive and is called on the constants, so null doesn't throw.
        String endpoint = "DELETE".equals(action) ? BuildConfig.FPASSENGER_DELETE_URL
                : "UPDATE".equals(action) ? BuildConfig.FPASSENGER_UPDATE_URL : BuildConfig.FPASSENGER_ADD_URL;
        // All three actions share one tag and one answer model.
        send(endpoint, params, "FAVORITE_PASSENGERS_ADDDELETE", FPasssengersAddUpdate.class, listener, errorListener);
    }

    public void getFavoritePassengers(Response.Listener<FPasssengers> listener, Response.ErrorListener errorListener) {
        // No params, so the body is the request model alone, which carries the stored user's auth
        // code when one is saved.
        send(BuildConfig.FPASSENGER_LIST_URL, "", "GET_LIST_DATA", FPasssengers.class, listener, errorListener);
    }

    public void getHotelAutoComplete(String params, Response.Listener<GetHotelAutoComplete.Response> listener, Response.ErrorListener errorListener) {
        // The "AUTOCOMPLETE" tag is shared with the airport, transfer, tour, house and bus-point
        // lookups.
        send(BuildConfig.HOTEL_AUTOCOMPLETE_URL, params, "AUTOCOMPLETE", GetHotelAutoComplete.Response.class, listener, errorListener);
    }

    public void searchFlights(String query, Response.Listener<FlightSearchResponseModel.Response> listener, Response.ErrorListener errorListener) {
        // Flight, deal, bus, tour, house and yacht searches and BookingRequest's insurance quote
        // all use the "SEARCH_RESULT" tag.
        send(BuildConfig.FLIGHT_SEARCH_URL, query, "SEARCH_RESULT", FlightSearchResponseModel.Response.class, listener, errorListener);
    }

    public void getAirportAutoComplete(String query, Response.Listener<AirportAutoCompleteResponse.Response> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.AIRPORT_AUTOCOMPLETE_URL, query, "AUTOCOMPLETE", AirportAutoCompleteResponse.Response.class, listener, errorListener);
    }

    /** A regular flight's price (from the search results), or with regular false a charter deal's. */
    public void getFlightPriceDetail(String query, boolean regular, Response.Listener<FlightPriceDetailResponseModel.Response> listener,
                                     Response.ErrorListener errorListener) {
        // Both endpoints answer in the same model under "PRICE_DETAIL", so the listener needn't
        // know which kind of flight was priced.
        send(regular ? BuildConfig.FLIGHT_PRICE_DETAIL_URL : BuildConfig.FLIGHT_CHARTER_PRICEDETAIL_URL, query, "PRICE_DETAIL",
                FlightPriceDetailResponseModel.Response.class, listener, errorListener);
    }

    public void requestCharterFilters(String params, Response.Listener<CharterFilterResponse.Response> listener, Response.ErrorListener errorListener) {
        // The charter filter options share the "GET_LIST_DATA" tag with the other list fetches.
        send(BuildConfig.FLIGHT_DEALS_FILTER_URL, params, "GET_LIST_DATA", CharterFilterResponse.Response.class, listener, errorListener);
    }

    public void searchFlightDeals(String query, Response.Listener<FlightDealsResponseModel.Response> listener, Response.ErrorListener errorListener) {
        // Charter deals list under "SEARCH_RESULT" too; their prices come from
        // getFlightPriceDetail with regular false.
        send(BuildConfig.FLIGHT_DEALS_URL, query, "SEARCH_RESULT", FlightDealsResponseModel.Response.class, listener, errorListener);
    }

    public void getHotelsByCountry(String params, Response.Listener<DirectHotelByCountryResponse> listener, Response.ErrorListener errorListener) {
        // Answers in DirectHotelByCountryResponse itself rather than in a nested Response class.
        send(BuildConfig.DIRECT_HOTEL_BY_COUNTRY_URL, params, "GET_LIST_DATA", DirectHotelByCountryResponse.class, listener, errorListener);
    }

    public void requestNearbyHotels(String params, Response.Listener<GetNearbyHotelsResponse> listener, Response.ErrorListener errorListener) {
        // The device's position goes along in the request model's lat and lon whenever
        // NavigationHelper has a last location, as it does for every call here.
        send(BuildConfig.HOTEL_NEARBY_URL, params, "HOTELS_NEARBY", GetNearbyHotelsResponse.class, listener, errorListener);
    }

    public void getHotelDetail(String params, Response.Listener<GetHotelDetailResponse.Response> listener, Response.ErrorListener errorListener) {
        // Hotel detail shares "PRODUCT_DETAIL" with the house and yacht detail calls, while the
        // hotel price detail below uses "PRICE_DETAIL" like the other pricing calls.
        send(BuildConfig.HOTEL_DETAIL_URL, params, "PRODUCT_DETAIL", GetHotelDetailResponse.Response.class, listener, errorListener);
    }

    public void getHotelPriceDetail(String params, Response.Listener<GetHotelPriceDetailResponse.Response> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.HOTEL_PRICEDETAIL_URL, params, "PRICE_DETAIL", GetHotelPriceDetailResponse.Response.class, listener, errorListener);
    }

    public void getInvoiceAddresses(String params, Response.Listener<InvoiceAddressListModel.Response> listener, Response.ErrorListener errorListener) {
        // Invoice addresses are listed under "GET_LIST_DATA"; deleting and saving use their own
        // tags below.
        send(BuildConfig.INVOICE_ADDRLIST_URL, params, "GET_LIST_DATA", InvoiceAddressListModel.Response.class, listener, errorListener);
    }

    public void deleteInvoiceAddress(String params, Response.Listener<InvoiceAddressSuccessResponse> listener, Response.ErrorListener errorListener) {
        // Deleting has its own tag, separate from the one that adding and updating share.
        send(BuildConfig.INVOICE_DELETE_ADDR_URL, params, "DELETE_INVOICE_ADDRESS", InvoiceAddressSuccessResponse.class, listener, errorListener);
    }

    public void addOrUpdateInvoiceAddress(String params, boolean isAdd, Response.Listener<InvoiceAddressSuccessResponse> listener,
                                          Response.ErrorListener errorListener) {
        // Both branches answer with InvoiceAddressSuccessResponse, the model delete also answers
        // with.
        send(isAdd ? BuildConfig.INVOICE_ADD_ADDR_URL : BuildConfig.INVOICE_UPDATE_ADDR_URL, params, "ADDUPDATE_INVOICE_ADDRESS",
                InvoiceAddressSuccessResponse.class, listener, errorListener);
    }

    /** Holds a flight without paying: type 22 to pay later by bank transfer, otherwise a plain hold. */
    public void makeFlightReservation(String params, int type, Response.Listener<MakeTicketResponseModel.Response> listener,
                                      Response.ErrorListener errorListener) {
        // Either branch answers in MakeTicketResponseModel under "MAKE_TICKET".
        send(type == 22 ? BuildConfig.FLIGHT_MAKERESERVATION_MONEYTRANSFER_URL : BuildConfig.FLIGHT_MAKERESERVATION_URL, params, "MAKE_TICKET",
                MakeTicketResponseModel.Response.class, listener, errorListener);
    }

    /** The price of the chosen sea-bus fares (departure, and return when chosen) with the passengers' field rules. */
    public void getSeaBusPriceDetail(String params, Response.Listener<com.cyneto.service.models.sBusDetail.SBusSearchDetailResponseModel.Response> listener,
                                     Response.ErrorListener errorListener) {
        // Priced under "PRICE_DETAIL", like the flight, hotel, transfer, bus, tour, house and
        // yacht pricing calls.
        send(BuildConfig.SBUS_DETAIL_URL, params, "PRICE_DETAIL", com.cyneto.service.models.sBusDetail.SBusSearchDetailResponseModel.Response.class,
                listener, errorListener);
    }

    // ---- transfers

    /** Airports, hotels, cities, zones, destinations and landmarks matching "query". */
    public void getTransferPointAutoComplete(String params,
                                             Response.Listener<com.cyneto.service.models.getTransferPointAutoComplete.GetTransferAutoComplete.Response> listener,
                                             Response.ErrorListener errorListener) {
        send(BuildConfig.TRANSFER_POINTAUTOCOMPLETE_URL, params, "AUTOCOMPLETE",
                com.cyneto.service.models.getTransferPointAutoComplete.GetTransferAutoComplete.Response.class, listener, errorListener);
    }

    /** The bookable price of one vehicle of a search ("id", "vehicleCategoryId", "searchId", "guid", "currency"), with the passengers' field rules. */
    public void getTransferSearchDetail(String params,
                                        Response.Listener<com.cyneto.service.models.getTransferSearchDetail.TransferSearchDetail.Response> listener,
                                        Response.ErrorListener errorListener) {
        // The caller joins these params itself; send adds only the request model before them.
        send(BuildConfig.TRANSFER_SEARCH_DETAIL_URL, params, "PRICE_DETAIL",
                com.cyneto.service.models.getTransferSearchDetail.TransferSearchDetail.Response.class, listener, errorListener);
    }

    // ---- bus

    /** Bus points matching "searchKey"; for the destination, those reached from "departurePoint". */
    public void fetchBusPoints(String params, boolean isDeparture, Response.Listener<com.cyneto.service.models.buspoints.BusPointsResponse> listener,
                               Response.ErrorListener errorListener) {
        // isDeparture false fetches destination points; both answer in BusPointsResponse, a
        // top-level model rather than a nested Response.
        send(isDeparture ? BuildConfig.BUS_DEPARTURE_POINTS_URL : BuildConfig.BUS_DESTINATION_POINTS_URL, params, "AUTOCOMPLETE",
                com.cyneto.service.models.buspoints.BusPointsResponse.class, listener, errorListener);
    }

    public void searchFares(String params, Response.Listener<com.cyneto.service.models.busfaresearch.BusSearchFareResponseModel.Response> listener,
                            Response.ErrorListener errorListener) {
        // Fares parse into BusSearchFareResponseModel.Response; a fare's seats and the chosen
        // seats' price then come through searchSeats and requestBusSearchDetail.
        send(BuildConfig.BUS_SEARCH_URL, params, "SEARCH_RESULT",
                com.cyneto.service.models.busfaresearch.BusSearchFareResponseModel.Response.class, listener, errorListener);
    }

    /** The seat map of the fare ("fareKey") of a search ("guid"). */
    public void searchSeats(String params, Response.Listener<com.cyneto.service.models.busseatsearch.SearchBusResponseModel.Response> listener,
                            Response.ErrorListener errorListener) {
        // Seat maps have their own tag, "BUS_SEAT_SEARCH".
        send(BuildConfig.BUS_SEATS_URL, params, "BUS_SEAT_SEARCH",
                com.cyneto.service.models.busseatsearch.SearchBusResponseModel.Response.class, listener, errorListener);
    }

    /** The price and passenger rules of the chosen seats ("depSelecteds"), for the booking form. */
    public void requestBusSearchDetail(String params, Response.Listener<com.cyneto.service.models.bussearchdetail.BusSearchDetailResponseModel.Response> listener,
                                       Response.ErrorListener errorListener) {
        send(BuildConfig.BUS_DETAIL_URL, params, "PRICE_DETAIL",
                com.cyneto.service.models.bussearchdetail.BusSearchDetailResponseModel.Response.class, listener, errorListener);
    }

    // ---- flight tracker, online check-in, orders

    /** A flight's status, gates, terminals and delays: "flightNumber=&date=dd/MM/yyyy&airlineCode=". */
    public void getFlightTracker(String query, Response.Listener<com.cyneto.service.models.flightTracker.FlightTrackerResponse> listener,
                                 Response.ErrorListener errorListener) {
        // The query's date is dd/MM/yyyy text; send passes it on without checking it.
        send(BuildConfig.FLIGHT_TRACKER_BYFLIGHTNUMBER_URL, query, "GET_FLIGHT_TRACKER",
                com.cyneto.service.models.flightTracker.FlightTrackerResponse.class, listener, errorListener);
    }

    /** The airlines' online check-in pages. */
    public void fetchCheckinUrls(Response.Listener<com.cyneto.service.models.checkinLinks.AirlineCheckinUrlsResponseModel.Response> listener,
                                 Response.ErrorListener errorListener) {
        // Sends no params, so only the request model goes in the body.
        send(BuildConfig.AIRLINE_CHECKIN_URL, "", "GET_LIST_DATA",
                com.cyneto.service.models.checkinLinks.AirlineCheckinUrlsResponseModel.Response.class, listener, errorListener);
    }

    /** The logged-in user's orders, prices in "currency". */
    public void getOrders(String params, Response.Listener<com.cyneto.service.models.orders.ResultOrdersResponse.Response> listener,
                          Response.ErrorListener errorListener) {
        // Orders and the hotel order detail use separate tags, "GET_ORDERS" and
        // "GET_ORDER_DETAIL".
        send(BuildConfig.ORDERS_URL, params, "GET_ORDERS",
                com.cyneto.service.models.orders.ResultOrdersResponse.Response.class, listener, errorListener);
    }

    /** One hotel order with its guests ("orderId=&serviceType=&currency="). */
    public void getHotelOrderDetail(String params, Response.Listener<com.cyneto.service.models.orders.HotelOrderDetailResponse.Response> listener,
                                    Response.ErrorListener errorListener) {
        send(BuildConfig.HOTEL_ORDER_DETAIL_URL, params, "GET_ORDER_DETAIL",
                com.cyneto.service.models.orders.HotelOrderDetailResponse.Response.class, listener, errorListener);
    }

    /** Cancels a held (unpaid) flight with the user's reason ("params=" JSON orderId, pnr, note). */
    public void cancelReservation(String params, Response.Listener<com.cyneto.service.models.orders.SuccessResponseModel.Response> listener,
                                  Response.ErrorListener errorListener) {
        // Answers in the same SuccessResponseModel as the subscription save below.
        send(BuildConfig.RESERVATION_CANCEL_URL, params, "CANCEL_FLIGHT_RESERVATION",
                com.cyneto.service.models.orders.SuccessResponseModel.Response.class, listener, errorListener);
    }

    /**
     * A ticket's refund for the chosen passengers ("params=" JSON orderId, personIds): only worked
     * out (calculateOnly), or applied, which cancels their tickets.
     */
    public void calculateRefund(String params, boolean calculateOnly,
                                Response.Listener<com.cyneto.service.models.refundOrder.CalculateRefundResponse.Response> listener,
                                Response.ErrorListener errorListener) {
        // Working out the refund is tagged "REFUND_CALCULATE", and applying it goes with a null
        // tag. Both parse into CalculateRefundResponse, so one listener can take either answer.
        send(calculateOnly ? BuildConfig.REFUND_CALCULATE_URL : BuildConfig.REFUND_APPLY_URL, params, calculateOnly ? "REFUND_CALCULATE" : null,
                com.cyneto.service.models.refundOrder.CalculateRefundResponse.Response.class, listener, errorListener);
    }

    /**
     * The support conversation about a booking ("params=" JSON of the request model): a new message
     * (fromSendMessage, with its text) or only the conversation so far.
     */
    public void sendConversation(boolean fromSendMessage, com.cyneto.service.models.freshdesk.ConversationRequestModel request,
                                 Response.Listener<com.cyneto.service.models.freshdesk.ConversationResponseModel.Response> listener,
                                 Response.ErrorListener errorListener) {
        // Builds its own params from the request model as JSON, encoded by StringUtils.encodeUrl
        // after "params=". A sent message goes with a null tag, a plain fetch with
        // "GET_LIST_DATA".
        send(BuildConfig.SUPPORT_CONVERSATION_URL, "params=" + StringUtils.encodeUrl(new Gson().toJson(request)), fromSendMessage ? null : "GET_LIST_DATA",
                com.cyneto.service.models.freshdesk.ConversationResponseModel.Response.class, listener, errorListener);
    }

    // ---- daily tours

    /** Tours whose name matches "query". */
    public void fetchTourAutoComplete(String params,
                                      Response.Listener<com.cyneto.service.models.tourAutoComplete.TourAutoCompleteResponse.Response> listener,
                                      Response.ErrorListener errorListener) {
        send(BuildConfig.TOUR_AUTOCOMPLETE_URL, params, "AUTOCOMPLETE",
                com.cyneto.service.models.tourAutoComplete.TourAutoCompleteResponse.Response.class, listener, errorListener);
    }

    /** The tours shown on the daily-tour screen, priced in "workingCurrency". */
    public void fetchRecommendedTours(String params,
                                      Response.Listener<com.cyneto.service.models.tourRecomended.RecomendedToursResponse.Response> listener,
                                      Response.ErrorListener errorListener) {
        send(BuildConfig.TOUR_RECOMENDED_URL, params, "GET_RECOMENDED_TOURS",
                com.cyneto.service.models.tourRecomended.RecomendedToursResponse.Response.class, listener, errorListener);
    }

    /** Tours of a tour key, a city or country, or near the user ("params", JSON), on the dates for the passengers. */
    public void searchTours(String params, Response.Listener<com.cyneto.service.models.tourSearch.TourSearchResponseModel.Response> listener,
                            Response.ErrorListener errorListener) {
        // The JSON params come ready-made from the caller; send only puts the request model in
        // front of them.
        send(BuildConfig.TOUR_SEARCH_URL, params, "SEARCH_RESULT",
                com.cyneto.service.models.tourSearch.TourSearchResponseModel.Response.class, listener, errorListener);
    }

    /** A found tour's photos, description and share link: "guid=&tourKey=&currency=". */
    public void requestTourInfo(String params, Response.Listener<com.cyneto.service.models.tourGetInfo.TourDetailResponseModel.Response> listener,
                                Response.ErrorListener errorListener) {
        send(BuildConfig.TOUR_INFO_URL, params, "GET_TOUR_INFO",
                com.cyneto.service.models.tourGetInfo.TourDetailResponseModel.Response.class, listener, errorListener);
    }

    /** The bookable price of one date of a tour ("guid=&tourId=&tourPriceKey=&currency="), with pickup points and field rules. */
    public void getTourPriceDetail(String params,
                                   Response.Listener<com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel.Response> listener,
                                   Response.ErrorListener errorListener) {
        send(BuildConfig.TOUR_SEARCH_DETAIL_URL, params, "PRICE_DETAIL",
                com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel.Response.class, listener, errorListener);
    }

    // ---- travel insurance

    /** The travel-insurance products ("currency="): coverages, premiums, warnings, and the insured persons' field rules. */
    public void getInsuranceProducts(String params,
                                     Response.Listener<com.cyneto.service.models.insuranceProducts.InsuranceProductsResponse.Response> listener,
                                     Response.ErrorListener errorListener) {
        // Products are fetched under their own tag, "GET_INSURANCE_PRODUCTS"; the quote for the
        // chosen persons goes through BookingRequest instead.
        send(BuildConfig.INSURANCE_PRODUCTS_URL, params, "GET_INSURANCE_PRODUCTS",
                com.cyneto.service.models.insuranceProducts.InsuranceProductsResponse.Response.class, listener, errorListener);
    }

    // ---- rental houses

    /** Places and houses whose name matches the typed text ("query="). */
    public void getHouseAutoComplete(String params, Response.Listener<com.cyneto.service.models.rentalhouse.HouseAutoCompleteResponse> listener,
                                     Response.ErrorListener errorListener) {
        send(BuildConfig.HOUSE_AUTOCOMPLETE_URL, params, "AUTOCOMPLETE",
                com.cyneto.service.models.rentalhouse.HouseAutoCompleteResponse.class, listener, errorListener);
    }

    /** The countries that have rental houses. */
    public void getRentalHouseCountries(Response.Listener<com.cyneto.service.models.rentalhouse.RentalHouseCountriesResponse> listener,
                                        Response.ErrorListener errorListener) {
        // Passes null params, which send treats like empty ones: the body is the request model
        // alone.
        send(BuildConfig.HOUSE_COUNTRIES_URL, null, "GET_LIST_DATA",
                com.cyneto.service.models.rentalhouse.RentalHouseCountriesResponse.class, listener, errorListener);
    }

    /** A country's houses with their places on the map ("&countryId=&currency="). */
    public void getRentalHousesByCountry(String params, Response.Listener<com.cyneto.service.models.rentalhouse.RentalHouseByCountryResponse> listener,
                                         Response.ErrorListener errorListener) {
        // The params already start with "&", which send keeps as is instead of adding a second
        // one; e.g. "&countryId=5&currency=EUR" gives requestModel=...&countryId=5&currency=EUR.
        send(BuildConfig.HOUSE_LIST_BY_COUNTRY_URL, params, "GET_LIST_DATA",
                com.cyneto.service.models.rentalhouse.RentalHouseByCountryResponse.class, listener, errorListener);
    }

    /** One house priced for the dates and guests, without a search ("params=" JSON). */
    public void getRentalHouseDetail(String params, Response.Listener<com.cyneto.service.models.rentalhouseDetail.HouseDetailResponseModel.Response> listener,
                                     Response.ErrorListener errorListener) {
        // Priced without a search guid, unlike requestHouseDetail below; both answer in
        // HouseDetailResponseModel under "PRODUCT_DETAIL".
        send(BuildConfig.HOUSE_DIRECT_DETAIL_URL, params, "PRODUCT_DETAIL",
                com.cyneto.service.models.rentalhouseDetail.HouseDetailResponseModel.Response.class, listener, errorListener);
    }

    /** The houses of a place, or one house, for the dates and guests ("params=" JSON). */
    public void requestHouseSearch(String params, Response.Listener<com.cyneto.service.models.rentalhouse.HouseSearchResponseModel.Response> listener,
                                   Response.ErrorListener errorListener) {
        // Answers in HouseSearchResponseModel; one house of such a search is then opened through
        // requestHouseDetail with the same guid.
        send(BuildConfig.HOUSE_SEARCH_URL, params, "SEARCH_RESULT",
                com.cyneto.service.models.rentalhouse.HouseSearchResponseModel.Response.class, listener, errorListener);
    }

    /** One house of a search ("guid=&houseId=&housePriceKey=&providerId="). */
    public void requestHouseDetail(String params, Response.Listener<com.cyneto.service.models.rentalhouseDetail.HouseDetailResponseModel.Response> listener,
                                   Response.ErrorListener errorListener) {
        send(BuildConfig.HOUSE_DETAIL_URL, params, "PRODUCT_DETAIL",
                com.cyneto.service.models.rentalhouseDetail.HouseDetailResponseModel.Response.class, listener, errorListener);
    }

    /** The bookable price of the house last opened under the guid ("guid=&currency="), with the guests' field rules. */
    public void getHousePriceDetail(String params, Response.Listener<com.cyneto.service.models.rentalhouseDetail.HousePriceDetailResponse.Response> listener,
                                    Response.ErrorListener errorListener) {
        send(BuildConfig.HOUSE_PRICEDETAIL_URL, params, "PRICE_DETAIL",
                com.cyneto.service.models.rentalhouseDetail.HousePriceDetailResponse.Response.class, listener, errorListener);
    }

    /** A house's free and taken days ("houseId=&providerId=&startDate="). */
    public void getHouseCalendar(String params, Response.Listener<com.cyneto.service.models.rentalhouseDetail.HouseCalendarResponseModel> listener,
                                 Response.ErrorListener errorListener) {
        send(BuildConfig.HOUSE_CALENDAR_URL, params, "GET_LIST_DATA",
                com.cyneto.service.models.rentalhouseDetail.HouseCalendarResponseModel.class, listener, errorListener);
    }

    // ---- notifications, settings

    /** Marks a notification ("logId", -1 for all) read or deletes it: "logId=&read=&delete=". */
    public void updateNotifications(String params, Response.Listener<com.cyneto.service.models.getNotifications.UpdateNotificationsResponse> listener,
                                    Response.ErrorListener errorListener) {
        send(BuildConfig.NOTIFICATION_UPDATE_URL, params, "GET_NOTIFICATIONS",
                com.cyneto.service.models.getNotifications.UpdateNotificationsResponse.class, listener, errorListener);
    }

    /** The logged-in user's notification subscriptions. */
    public void getUserNotificationSubscriptions(Response.Listener<com.cyneto.service.models.userSubscriptions.UserNotificationSubscriptionsResponse.Response> listener,
                                                 Response.ErrorListener errorListener) {
        // Reading and saving subscriptions share the "USER_NOTIFICATION_SUBSCRIPTION" tag; reading
        // sends no params.
        send(BuildConfig.USER_SUBSCRIPTIONS_GET_URL, "", "USER_NOTIFICATION_SUBSCRIPTION",
                com.cyneto.service.models.userSubscriptions.UserNotificationSubscriptionsResponse.Response.class, listener, errorListener);
    }

    /** Saves them: "params=<json subscriptions[{subscriptionName, subscriptionValue}]>". */
    public void updateUserNotificationSubscriptions(String params, Response.Listener<com.cyneto.service.models.orders.SuccessResponseModel.Response> listener,
                                                    Response.ErrorListener errorListener) {
        // The save answers in the orders package's SuccessResponseModel, the model
        // cancelReservation answers with.
        send(BuildConfig.USER_SUBSCRIPTIONS_UPDATE_URL, params, "USER_NOTIFICATION_SUBSCRIPTION",
                com.cyneto.service.models.orders.SuccessResponseModel.Response.class, listener, errorListener);
    }

    // ---- yachts

    /** Yachts and places (countries, cities, districts) whose name matches the typed text ("query="). */
    public void getYachtAutoComplete(String params, Response.Listener<com.cyneto.service.models.yachtAutoComplete.YachtAutoCompleteResponseModel.Response> listener,
                                     Response.ErrorListener errorListener) {
        // Yacht lookups use "GET_LIST_DATA", not the "AUTOCOMPLETE" tag of the other name lookups.
        send(BuildConfig.YACHT_AUTOCOMPLETE_URL, params, "GET_LIST_DATA",
                com.cyneto.service.models.yachtAutoComplete.YachtAutoCompleteResponseModel.Response.class, listener, errorListener);
    }

    /** The yachts of a place, or one yacht, free for the dates and guests ("&workingCurrency=&params=" JSON). */
    public void searchYachts(String params, Response.Listener<com.cyneto.service.models.yachtSearch.YachtSearchResponseModel.Response> listener,
                             Response.ErrorListener errorListener) {
        // These params also lead with "&", which send keeps as it is.
        send(BuildConfig.YACHT_SEARCH_URL, params, "SEARCH_RESULT",
                com.cyneto.service.models.yachtSearch.YachtSearchResponseModel.Response.class, listener, errorListener);
    }

    /** One yacht with its price for the dates and guests ("&workingCurrency=&guid=&params=" JSON). */
    public void getYachtSearchDetail(String params, Response.Listener<com.cyneto.service.models.yachtDetail.YachtSearchDetailResponseModel.Response> listener,
                                     Response.ErrorListener errorListener) {
        send(BuildConfig.YACHT_DETAIL_URL, params, "PRODUCT_DETAIL",
                com.cyneto.service.models.yachtDetail.YachtSearchDetailResponseModel.Response.class, listener, errorListener);
    }

    /** A yacht's free and taken days ("yachtId=&startDate=&endDate="). */
    public void getYachtCalendar(String params, Response.Listener<com.cyneto.service.models.yachtDetail.YachtCalendarResponseModel.Response> listener,
                                 Response.ErrorListener errorListener) {
        // Yacht calendars have their own "YACHT_CALENDAR" tag, while house calendars use
        // "GET_LIST_DATA".
        send(BuildConfig.YACHT_DETAIL_CALENDAR_URL, params, "YACHT_CALENDAR",
                com.cyneto.service.models.yachtDetail.YachtCalendarResponseModel.Response.class, listener, errorListener);
    }

    /** The bookable price of the yacht last opened under the guid ("guid=&workingCurrency="), with the guests' field rules. */
    public void getYachtPriceDetail(String params, Response.Listener<com.cyneto.service.models.yachtPriceDetail.YachtPriceDetailResponse.Response> listener,
                                    Response.ErrorListener errorListener) {
        send(BuildConfig.YACHT_PRICE_DETAIL_URL, params, "PRICE_DETAIL",
                com.cyneto.service.models.yachtPriceDetail.YachtPriceDetailResponse.Response.class, listener, errorListener);
    }

    // ---- the member's wallet

    /** The account's balance and its transactions in a time range ("fromDate=dd/MM/yyyy&toDate=dd/MM/yyyy&currency="). */
    public void fetchBalance(String params, Response.Listener<com.cyneto.service.models.account.UserAccountBalanceResponseModel> listener,
                             Response.ErrorListener errorListener) {
        // The same endpoint, tag and model that AccountBalanceRequest sends through send; here the
        // answer goes to the caller's own listener.
        send(BuildConfig.ACCOUNT_URL, params, "USER_ACCOUNT",
                com.cyneto.service.models.account.UserAccountBalanceResponseModel.class, listener, errorListener);
    }

    /** Tops the wallet up by card ("params=" JSON creditCartInfo, amount, currency, use3DSecure); may answer a 3-D Secure page. */
    public void submit(String params, Response.Listener<com.cyneto.service.models.account.FreePaymentResponseModel.Response> listener,
                       Response.ErrorListener errorListener) {
        // Null tag, like submitWithCurrency and applying a refund.
        send(BuildConfig.FREEPAYMENT_URL, params, null,
                com.cyneto.service.models.account.FreePaymentResponseModel.Response.class, listener, errorListener);
    }

    /** Finishes a top-up after its 3-D Secure page: the page's postback fields, then "workingCurrency=". */
    public void submitWithCurrency(String params, Response.Listener<com.cyneto.service.models.account.FreePaymentResponseModel.Response> listener,
                                   Response.ErrorListener errorListener) {
        // Its params begin with the 3-D Secure page's fields, which send puts after the request
        // model like any other params.
        send(BuildConfig.FREEPAYMENT_THDCALLBACK_URL, params, null,
                com.cyneto.service.models.account.FreePaymentResponseModel.Response.class, listener, errorListener);
    }

    /**
     * Every endpoint method ends here. It joins the endpoint to the site address, builds the form
     * body with a fresh request model, and queues one POST request with the tag through
     * RequestQueueManager. It returns at once; the listener or error listener is called later,
     * once Volley has an answer.
     */
    public <T> void send(String endpoint, String params, String tag, Class<T> type,
                         Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Read from the string resource on each call, not cached in the instance.
        String base = context.getString(R.string.defualt_site_url);
        // Makes the join have exactly one slash. Base "site/" with "/search" gives "site/search",
        // and base "site" with "search" gives "site/search". "site/" with "search" and "site" with
        // "/search" are already right and stay as they are.
        if (base.endsWith("/") && endpoint.startsWith("/")) {
            endpoint = endpoint.substring(1);
        } else if (!base.endsWith("/") && !endpoint.startsWith("/")) {
            base += "/";
        }
        // The request model always comes first, as the requestModel field holding its JSON encoded
        // by StringUtils.encodeUrl. Caller params are not encoded here and must come ready to
        // append.
        String body = "requestModel=" + StringUtils.encodeUrl(new Gson().toJson(buildRequestModel()));
        // Null or empty params add nothing. Otherwise a single "&" joins them, e.g. "currency=EUR"
        // and "&currency=EUR" both give requestModel=...&currency=EUR.
        if (params != null && !params.isEmpty()) {
            body += params.startsWith("&") ? params : "&" + params;
        }
        // A new ServiceRequest per call; the tag goes to the queue manager with it, and is null
        // for the calls that pass none.
        RequestQueueManager.getInstance(context)
                .addToRequestQueue(new ServiceRequest<>(base + endpoint, body, type, listener, errorListener), tag);
    }

    /**
     * Built anew for every send, so each request carries the clock, locale, secure check, stored
     * user, site and location as they are at that moment. Any of the last four that is null just
     * leaves its fields unset.
     */
    private BaseRequestModel buildRequestModel() {
        BaseRequestModel model = new BaseRequestModel();
        model.setAppKey(Controller.getInstance().getAppPackageId());
        model.setDeviceName(Build.MODEL);
        model.setOperatingSystem("Android");
        model.setDeviceOSVersion(Build.VERSION.RELEASE);
        model.setAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        // Two language values go out: the app's chosen language from LocaleHelper and the device's
        // default locale language, which can differ.
        model.setLocale(LocaleHelper.getLanguage(context));
        model.setSystemLanguage(Locale.getDefault().getLanguage());
        // The version name comes from com.cyneto.BuildConfig, while the endpoint paths come from
        // com.lorlerex.BuildConfig.
        model.setAppVersion(com.cyneto.BuildConfig.VERSION_NAME);
        // Locale.US keeps the digits Latin on any device locale. The text has no zone offset; the
        // zone goes separately as its ID, e.g. "Europe/Berlin".
        model.setLocalTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
        model.setLocalTimeZone(TimeZone.getDefault().getID());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width then height in pixels as the display metrics report them, e.g. 1080x2340.
        model.setScreenResolution(metrics.widthPixels + "x" + metrics.heightPixels);
        // The loaders in this package save each parsed answer's secure check through
        // AppSession.saveSecureCheck. Whatever the session returns here goes out as the next
        // request's hash and check mode.
        SecureCheck secureCheck = AppSession.getInstance().getSecureCheck(context);
        if (secureCheck != null) {
            model.setDeviceHash(secureCheck.getApplicationHash());
            model.setCheckMode(secureCheck.getCheckMode());
        }
        // Read from CustomSecurePreferences with the "USERMODEL" argument; with no stored user the
        // request goes without an auth code.
        CustomUserModel user = (CustomUserModel) new CustomSecurePreferences(context)
                .getStoredUserData(StorageKeys.USER_MODEL_TYPE, "USERMODEL");
        if (user != null) {
            model.setAuthCode(user.getAuthCode());
        }
        // The site chosen in NavigationHelper goes out as iatiSiteUrl when there is one.
        CynetoSitesModel site = NavigationHelper.getInstance().getCurrentSite();
        if (site != null) {
            model.setIatiSiteUrl(site.getUrl());
        }
        // Where the device was last found, for the answers that go by the user's place (tours near me).
        android.location.Location location = NavigationHelper.getInstance().getLastLocation();
        if (location != null) {
            // Latitude and longitude go as decimal text through String.valueOf.
            model.setLat(String.valueOf(location.getLatitude()));
            model.setLon(String.valueOf(location.getLongitude()));
        }
        return model;
    }

    /**
     * One form POST whose reply is read with Gson into type. A reply that isn't valid JSON for the
     * type becomes a null result, delivered to the listener as a success, so every listener must
     * check for null, as the loaders in this package do.
     */
    private static class ServiceRequest<T> extends Request<T> {

        private final String body;
        private final Class<T> type;
        private final Response.Listener<T> listener;

        ServiceRequest(String url, String body, Class<T> type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
            // The error listener stays with Volley's Request, which calls it on a timeout, an HTTP
            // error status or a network failure.
            super(Method.POST, url, errorListener);
            this.body = body;
            this.type = type;
            this.listener = listener;
            // Caching is off, so each answer comes from the server.
            setShouldCache(false);
            // A 30000 ms timeout, 0 retries and a backoff of 1. A slow or failed call goes to the
            // error listener after one try instead of being sent again.
            setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        }

        @Override
        public String getBodyContentType() {
            // Declares UTF-8, matching the bytes getBody produces.
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }

        @Override
        public byte[] getBody() {
            // Encodes on each call; the body is fixed text, so the bytes are the same each time.
            return body.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            T result;
            try {
                // Decodes the bytes as UTF-8 whatever charset the reply declares. Volley calls
                // this on its network thread, so parsing stays off the main thread.
                result = new Gson().fromJson(new String(response.data, StandardCharsets.UTF_8), type);
            } catch (JsonSyntaxException e) {
                result = null;
            }
            // The cache headers are parsed for the response entry even though the request itself
            // is not cached.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(T response) {
            // With Volley's default delivery this runs on the main thread; errors take the
            // separate error-listener path.
            listener.onResponse(response);
        }
    }
}
