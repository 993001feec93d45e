/*
 * Holds one process-wide instance, created on first getInstance, whose fields are server answers
 * and choices that screens pass to one another. Setters keep the reference they are given and
 * getters return it, so a caller that edits a returned list edits the session's list. Every field
 * starts null except the two order lists. The secure check is also written to secure preferences
 * and read back when first needed. setFlightPriceDetail drops the fare rules, and
 * setSessionData(null) clears the user-bound fields while site data and search results stay.
 */
package app.core.managers;

import android.content.Context;

import com.cyneto.models.error.ErrorMessage;
import com.cyneto.models.favoritepassengers.FavoritePassengerModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.service.models.about.GetAboutResponse;
import com.cyneto.service.models.announcements.AnnouncementModel;
import com.cyneto.service.models.appRegister.SecureCheck;
import com.cyneto.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.cyneto.service.models.directHotels.DirectHotelCountryModel;
import com.cyneto.models.payment.CreditCardInfoModel;
import com.cyneto.service.models.account.UserAccountBalanceModel;
import com.cyneto.service.models.flightDeals.CharterFilter;
import com.cyneto.service.models.moneyTransferBankList.MoneyTransferBankListModel;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.service.models.getHotelDetail.GetHotelDetailResponse;
import com.cyneto.service.models.invoiceaddress.InvoiceAddressModel;
import com.cyneto.service.models.searchHotelsV3.GetNearbyHotelsList;
import com.cyneto.service.models.searchHotelsV3.HotelSearchResultModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.flightSearch.Flight;
import com.cyneto.service.models.flightPriceDetail.FlightRuleModel;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.cyneto.service.models.getAirportList.AirportsModel;
import com.cyneto.service.models.getAllAirlines.AirlinesModel;
import com.cyneto.service.models.getCitiesByCountry.CitiesModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.cyneto.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.cyneto.service.models.getSites.CynetoSitesModel;
import com.cyneto.service.models.getTransferSearchDetail.TransferSearchDetail;
import com.cyneto.service.models.getVposByBin.VposListResponse;
import com.cyneto.service.models.rentalhouseDetail.HousePriceDetailModel;
import com.cyneto.service.models.sBusDetail.SBusSearchDetailResponseModel;
import com.cyneto.service.models.sBusSeats.SBusSeatResponseModel;
import com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.cyneto.service.models.yachtPriceDetail.YachtPriceDetailResponse;
import com.cyneto.util.security.CustomSecurePreferences;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** What the server last answered: the secure check, the last error and the loaded lists. */
public class AppSession {

    /**
     * Created lazily by getInstance and kept for the life of the process; nothing here resets it.
     */
    private static AppSession instance;

    /**
     * The in-memory copy of the value persisted under SECURECHECK; getSecureCheck refills it from
     * storage while it is null.
     */
    private SecureCheck secureCheck;
    /**
     * Stays until it is replaced or setSessionData(null) clears it.
     */
    private ErrorMessage errorMessage;
    /**
     * Site lists and site parameters are not touched by setSessionData, so they stay across a
     * session reset.
     */
    private List<CynetoSitesModel> sites;
    private CynetoSitesModel defaultSite;
    private SiteSpecificParamsResult siteSpecificParams;
    private GetAboutResponse aboutResponse;
    private List<AnnouncementModel> announcements;
    private List<CountryModel> countries;
    private CountryModel defaultCountry;
    private List<CitiesModel> cities;
    private List<AirlinesModel> airlines;
    private List<Flight> departureFlights;
    private List<Flight> returnFlights;
    private List<CharterFilter> charterFilters;
    private HotelSearchResultModel searchResult;
    private List<GetNearbyHotelsList> nearbyHotels;
    private List<DirectHotelCountryModel> hotelCountries;
    private GetHotelDetailResponse hotelDetailResponse;
    private List<InvoiceAddressModel> invoiceAddresses;
    private CreditCardInfoModel cardInfo;
    private CreditCardInfoModel masterPassCardInfo;
    private MakeTicketResponseModel makeTicketResponse;
    private UserAccountBalanceModel accountBalance;
    private List<MoneyTransferBankListModel> bankList;
    private List<AirportsModel> nearbyAirports;
    private FlightPriceDetailResponseModel flightPriceDetail;
    private List<FlightRuleModel> flightRules;
    private HotelPriceDetailModel hotelPriceDetail;
    private BusSearchDetailResponseModel busSearchDetail;
    private SBusSearchDetailResponseModel sBusSearchDetail;
    private TourSearchDetailResponseModel tourSearchDetail;
    private TransferSearchDetail transferSearchDetail;
    private HousePriceDetailModel housePriceDetail;
    private YachtPriceDetailResponse yachtPriceDetail;
    private SBusSeatResponseModel seatResponse;
    private List<PersonFieldRestriction> fieldRestrictions;
    private List<PersonFieldRestriction> passengerFieldRestrictions;
    private PaymentAmountModel paymentAmount;
    private List<FavoritePassengerModel> favoritePassengers;
    /**
     * Like every field above, it starts null, so a getter called before its setter returns null.
     */
    private VposListResponse vposListResponse;

    /**
     * Synchronized so that two threads asking at the same moment still share one instance.
     */
    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    /** Keeps the server's latest check values; the next requests send them back. */
    public void saveSecureCheck(Context context, SecureCheck secureCheck) {
        // A null value is ignored, so neither the memory copy nor storage is ever cleared through
        // this method.
        if (secureCheck != null) {
            this.secureCheck = secureCheck;
            // Also written to secure preferences, so a later process can read it back in
            // getSecureCheck.
            new CustomSecurePreferences(context).storeUserData(secureCheck, "SECURECHECK");
        }
    }

    public SecureCheck getSecureCheck(Context context) {
        // Storage is read only while the memory copy is null; once a value is loaded, every later
        // call returns the cached object.
        if (secureCheck == null) {
            secureCheck = new CustomSecurePreferences(context)
                    .getStoredUserData(new TypeToken<SecureCheck>() {}.getType(), "SECURECHECK");
        }
        return secureCheck;
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** A null session drops everything loaded for the previous user or site. */
    public void setSessionData(Object data) {
        // Only a null argument triggers the reset; any other argument leaves every field as it is.
        if (data == null) {
            aboutResponse = null;
            announcements = null;
            countries = null;
            defaultCountry = null;
            cities = null;
            errorMessage = null;
            invoiceAddresses = null;
            cardInfo = null;
            masterPassCardInfo = null;
            accountBalance = null;
            favoritePassengers = null;
            // The order response goes to null, but the two order lists are reset to new empty
            // lists, so right after a reset their getters return empty lists rather than null.
            ordersResponse = null;
            activeOrders = new java.util.ArrayList<>();
            otherOrders = new java.util.ArrayList<>();
        }
    }

    public List<CynetoSitesModel> getSites() {
        return sites;
    }

    /**
     * Stores the list object itself; it survives setSessionData(null).
     */
    public void setSites(List<CynetoSitesModel> sites) {
        this.sites = sites;
    }

    public CynetoSitesModel getDefaultSite() {
        return defaultSite;
    }

    public void setDefaultSite(CynetoSitesModel defaultSite) {
        this.defaultSite = defaultSite;
    }

    public SiteSpecificParamsResult getSiteSpecificParams() {
        return siteSpecificParams;
    }

    public void setSiteSpecificParams(SiteSpecificParamsResult siteSpecificParams) {
        this.siteSpecificParams = siteSpecificParams;
    }

    public GetAboutResponse getAboutResponse() {
        return aboutResponse;
    }

    public void setAboutResponse(GetAboutResponse aboutResponse) {
        this.aboutResponse = aboutResponse;
    }

    public List<AnnouncementModel> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<AnnouncementModel> announcements) {
        this.announcements = announcements;
    }

    /**
     * The countries, the default country and the cities are all cleared by setSessionData(null)
     * and stay null until they are set again.
     */
    public List<CountryModel> getCountries() {
        return countries;
    }

    public void setCountries(List<CountryModel> countries) {
        this.countries = countries;
    }

    public CountryModel getDefaultCountry() {
        return defaultCountry;
    }

    public void setDefaultCountry(CountryModel defaultCountry) {
        this.defaultCountry = defaultCountry;
    }

    public List<CitiesModel> getCities() {
        return cities;
    }

    public void setCities(List<CitiesModel> cities) {
        this.cities = cities;
    }

    /**
     * Airlines survive a session reset, unlike the countries and cities.
     */
    public List<AirlinesModel> getAirlines() {
        return airlines;
    }

    public void setAirlines(List<AirlinesModel> airlines) {
        this.airlines = airlines;
    }

    /** The last flight search's departure flights. */
    public List<Flight> getDepartureFlights() {
        return departureFlights;
    }

    /**
     * Both flight lists survive setSessionData(null), and each is replaced only through its own
     * setter.
     */
    public void setDepartureFlights(List<Flight> departureFlights) {
        this.departureFlights = departureFlights;
    }

    public List<Flight> getReturnFlights() {
        return returnFlights;
    }

    public void setReturnFlights(List<Flight> returnFlights) {
        this.returnFlights = returnFlights;
    }

    /** The routes the charter deals serve. */
    public List<CharterFilter> getCharterFilters() {
        return charterFilters;
    }

    public void setCharterFilters(List<CharterFilter> charterFilters) {
        this.charterFilters = charterFilters;
    }

    /** The last hotel search's answer. */
    public HotelSearchResultModel getSearchResult() {
        return searchResult;
    }

    /**
     * Replaces the previous hotel answer. The nearby hotels, hotel countries and hotel detail are
     * separate fields and are not cleared with it.
     */
    public void setSearchResult(HotelSearchResultModel searchResult) {
        this.searchResult = searchResult;
    }

    /** The hotels found around the user. */
    public List<GetNearbyHotelsList> getNearbyHotels() {
        return nearbyHotels;
    }

    public void setNearbyHotels(List<GetNearbyHotelsList> nearbyHotels) {
        this.nearbyHotels = nearbyHotels;
    }

    /** The countries whose hotels can be browsed on the map. */
    public List<DirectHotelCountryModel> getHotelCountries() {
        return hotelCountries;
    }

    public void setHotelCountries(List<DirectHotelCountryModel> hotelCountries) {
        this.hotelCountries = hotelCountries;
    }

    /** The details (description, photos, facilities) of the hotel being looked at. */
    public GetHotelDetailResponse getHotelDetailResponse() {
        return hotelDetailResponse;
    }

    public void setHotelDetailResponse(GetHotelDetailResponse hotelDetailResponse) {
        this.hotelDetailResponse = hotelDetailResponse;
    }

    /** The user's invoice addresses, as last listed. */
    public List<InvoiceAddressModel> getInvoiceAddresses() {
        return invoiceAddresses;
    }

    /**
     * Cleared to null by setSessionData(null), like the two card fields and the account balance.
     */
    public void setInvoiceAddresses(List<InvoiceAddressModel> invoiceAddresses) {
        this.invoiceAddresses = invoiceAddresses;
    }

    /** The card being typed on the card payment tab. */
    public CreditCardInfoModel getCardInfo() {
        return cardInfo;
    }

    /**
     * Keeps the model object passed in, so edits made to it after this call are visible to any
     * later getCardInfo caller.
     */
    public void setCardInfo(CreditCardInfoModel cardInfo) {
        this.cardInfo = cardInfo;
    }

    /** The stored Masterpass card being paid with. */
    public CreditCardInfoModel getMasterPassCardInfo() {
        return masterPassCardInfo;
    }

    public void setMasterPassCardInfo(CreditCardInfoModel masterPassCardInfo) {
        this.masterPassCardInfo = masterPassCardInfo;
    }

    /** The answer of the sale just made, which the success screens show. */
    public MakeTicketResponseModel getMakeTicketResponse() {
        return makeTicketResponse;
    }

    /**
     * Not cleared by setSessionData(null).
     */
    public void setMakeTicketResponse(MakeTicketResponseModel makeTicketResponse) {
        this.makeTicketResponse = makeTicketResponse;
    }

    /** The member's wallet balance and movements. */
    public UserAccountBalanceModel getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(UserAccountBalanceModel accountBalance) {
        this.accountBalance = accountBalance;
    }

    /** The bank accounts a held reservation can be paid to. */
    public List<MoneyTransferBankListModel> getBankList() {
        return bankList;
    }

    public void setBankList(List<MoneyTransferBankListModel> bankList) {
        this.bankList = bankList;
    }

    public List<AirportsModel> getNearbyAirports() {
        return nearbyAirports;
    }

    public void setNearbyAirports(List<AirportsModel> nearbyAirports) {
        this.nearbyAirports = nearbyAirports;
    }

    /**
     * Survives setSessionData(null). It is replaced only through setFlightPriceDetail, which also
     * clears the fare rules.
     */
    public FlightPriceDetailResponseModel getFlightPriceDetail() {
        return flightPriceDetail;
    }

    /** A new price detail: the fare rules loaded for the one before are dropped. */
    public void setFlightPriceDetail(FlightPriceDetailResponseModel flightPriceDetail) {
        this.flightPriceDetail = flightPriceDetail;
        // The rules belong to the previous price detail, so a reader after this call finds null
        // until setFlightRules is called.
        this.flightRules = null;
    }

    public List<FlightRuleModel> getFlightRules() {
        return flightRules;
    }

    /**
     * Call this after setFlightPriceDetail; rules set first would be wiped by the next price
     * detail.
     */
    public void setFlightRules(List<FlightRuleModel> flightRules) {
        this.flightRules = flightRules;
    }

    /**
     * Each product type's price detail is an independent field: setting one clears none of the
     * others, and a session reset clears none of them.
     */
    public HotelPriceDetailModel getHotelPriceDetail() {
        return hotelPriceDetail;
    }

    public void setHotelPriceDetail(HotelPriceDetailModel hotelPriceDetail) {
        this.hotelPriceDetail = hotelPriceDetail;
    }

    public BusSearchDetailResponseModel getBusSearchDetail() {
        return busSearchDetail;
    }

    public void setBusSearchDetail(BusSearchDetailResponseModel busSearchDetail) {
        this.busSearchDetail = busSearchDetail;
    }

    /**
     * The sea-bus detail is separate from the bus detail above, and each is changed only by its
     * own setter.
     */
    public SBusSearchDetailResponseModel getSBusSearchDetail() {
        return sBusSearchDetail;
    }

    public void setSBusSearchDetail(SBusSearchDetailResponseModel sBusSearchDetail) {
        this.sBusSearchDetail = sBusSearchDetail;
    }

    public TourSearchDetailResponseModel getTourSearchDetail() {
        return tourSearchDetail;
    }

    public void setTourSearchDetail(TourSearchDetailResponseModel tourSearchDetail) {
        this.tourSearchDetail = tourSearchDetail;
    }

    public TransferSearchDetail getTransferSearchDetail() {
        return transferSearchDetail;
    }

    public void setTransferSearchDetail(TransferSearchDetail transferSearchDetail) {
        this.transferSearchDetail = transferSearchDetail;
    }

    public HousePriceDetailModel getHousePriceDetail() {
        return housePriceDetail;
    }

    public void setHousePriceDetail(HousePriceDetailModel housePriceDetail) {
        this.housePriceDetail = housePriceDetail;
    }

    public YachtPriceDetailResponse getYachtPriceDetail() {
        return yachtPriceDetail;
    }

    public void setYachtPriceDetail(YachtPriceDetailResponse yachtPriceDetail) {
        this.yachtPriceDetail = yachtPriceDetail;
    }

    public SBusSeatResponseModel getSeatResponse() {
        return seatResponse;
    }

    /**
     * Survives a session reset, like the search details above.
     */
    public void setSeatResponse(SBusSeatResponseModel seatResponse) {
        this.seatResponse = seatResponse;
    }

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    /**
     * The two restriction lists are separate fields that are set independently.
     */
    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setPassengerFieldRestrictions(List<PersonFieldRestriction> passengerFieldRestrictions) {
        this.passengerFieldRestrictions = passengerFieldRestrictions;
    }

    public PaymentAmountModel getPaymentAmount() {
        return paymentAmount;
    }

    /**
     * Survives setSessionData(null).
     */
    public void setPaymentAmount(PaymentAmountModel paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public List<FavoritePassengerModel> getFavoritePassengers() {
        return favoritePassengers;
    }

    /**
     * Cleared to null by setSessionData(null), together with the other user-bound data.
     */
    public void setFavoritePassengers(List<FavoritePassengerModel> favoritePassengers) {
        this.favoritePassengers = favoritePassengers;
    }

    public VposListResponse getVposListResponse() {
        return vposListResponse;
    }

    /**
     * Kept until replaced; a session reset leaves it.
     */
    public void setVposListResponse(VposListResponse vposListResponse) {
        this.vposListResponse = vposListResponse;
    }

    // ---- transfers

    /** The last transfer search's vehicles, with the search's guid and id. */
    private com.cyneto.service.models.searchTransfer.TransferSearchResultResponse transferSearchResultResponse;

    public com.cyneto.service.models.searchTransfer.TransferSearchResultResponse getTransferSearchResultResponse() {
        return transferSearchResultResponse;
    }

    /**
     * Replaced wholesale by each new answer; survives a session reset.
     */
    public void setTransferSearchResultResponse(com.cyneto.service.models.searchTransfer.TransferSearchResultResponse transferSearchResultResponse) {
        this.transferSearchResultResponse = transferSearchResultResponse;
    }

    // ---- sea bus (IDO)

    /** The sea-bus search screen's parameters: ports with their destinations, passenger types, vehicle types. */
    private com.cyneto.service.models.seaBusSearch.SBusSearchResponse seaBusSearchResponse;

    public com.cyneto.service.models.seaBusSearch.SBusSearchResponse getSeaBusSearchResponse() {
        return seaBusSearchResponse;
    }

    /**
     * Replaced wholesale by each new answer; a session reset leaves it.
     */
    public void setSeaBusSearchResponse(com.cyneto.service.models.seaBusSearch.SBusSearchResponse seaBusSearchResponse) {
        this.seaBusSearchResponse = seaBusSearchResponse;
    }

    // ---- bus

    /** The chosen trip's seat map ("BSR"), which the seat screen draws. */
    private com.cyneto.service.models.busseatsearch.SearchBusResponseModel searchBusResponse;

    public com.cyneto.service.models.busseatsearch.SearchBusResponseModel getSearchBusResponse() {
        return searchBusResponse;
    }

    /**
     * The seat map stays until another trip's map is set, and survives a session reset.
     */
    public void setSearchBusResponse(com.cyneto.service.models.busseatsearch.SearchBusResponseModel searchBusResponse) {
        this.searchBusResponse = searchBusResponse;
    }

    // ---- travel insurance

    /** The insurance product picked on the insurance screen: its coverages, premiums and warnings. */
    private com.cyneto.service.models.insuranceProducts.InsuranceProductModel selectedInsuranceProduct;

    public com.cyneto.service.models.insuranceProducts.InsuranceProductModel getSelectedInsuranceProduct() {
        return selectedInsuranceProduct;
    }

    /**
     * Not cleared by a session reset; it stays until another product, or null, is set.
     */
    public void setSelectedInsuranceProduct(com.cyneto.service.models.insuranceProducts.InsuranceProductModel selectedInsuranceProduct) {
        this.selectedInsuranceProduct = selectedInsuranceProduct;
    }

    // ---- rental houses

    /** The countries with rental houses, asked for once. */
    private List<com.cyneto.service.models.rentalhouse.RentalHouseCountryModel> rentalHouseCountries;
    /** The house results as shown (sorted, filtered), which the results map marks. */
    private List<com.cyneto.service.models.rentalhouse.HouseInfoModel> houseResults;
    /** The house whose detail is open. */
    private com.cyneto.service.models.rentalhouseDetail.HouseDetailResponseModel houseDetail;

    public List<com.cyneto.service.models.rentalhouse.RentalHouseCountryModel> getRentalHouseCountries() {
        return rentalHouseCountries;
    }

    /**
     * Nothing here reloads the list: once set, the same list is returned until it is replaced.
     */
    public void setRentalHouseCountries(List<com.cyneto.service.models.rentalhouse.RentalHouseCountryModel> rentalHouseCountries) {
        this.rentalHouseCountries = rentalHouseCountries;
    }

    public List<com.cyneto.service.models.rentalhouse.HouseInfoModel> getHouseResults() {
        return houseResults;
    }

    /**
     * The list is stored as passed, so a caller that sorts or filters into a new list must set it
     * again for readers to see that order.
     */
    public void setHouseResults(List<com.cyneto.service.models.rentalhouse.HouseInfoModel> houseResults) {
        this.houseResults = houseResults;
    }

    public com.cyneto.service.models.rentalhouseDetail.HouseDetailResponseModel getHouseDetail() {
        return houseDetail;
    }

    /**
     * Survives a session reset, like the house results.
     */
    public void setHouseDetail(com.cyneto.service.models.rentalhouseDetail.HouseDetailResponseModel houseDetail) {
        this.houseDetail = houseDetail;
    }

    // ---- yachts

    /** The yacht whose detail is open: the yacht, its price for the asked dates and the detail's guid. */
    private com.cyneto.service.models.yachtDetail.YachtSearchDetailResponseModel yachtSearchDetail;

    public com.cyneto.service.models.yachtDetail.YachtSearchDetailResponseModel getYachtSearchDetail() {
        return yachtSearchDetail;
    }

    /**
     * Replaced by each new detail; survives a session reset.
     */
    public void setYachtSearchDetail(com.cyneto.service.models.yachtDetail.YachtSearchDetailResponseModel yachtSearchDetail) {
        this.yachtSearchDetail = yachtSearchDetail;
    }

    // ---- my orders

    /** The orders last listed (every product's list), which the order details read by position. */
    private com.cyneto.service.models.orders.ResultOrdersResponse ordersResponse;
    /** The listed orders split into the active ones (still ahead) and the others, as the list last built them. */
    private List<com.cyneto.models.orders.OrdersListModel> activeOrders = new java.util.ArrayList<>();
    /**
     * Both order lists start as empty lists, so their getters return an empty list, not null,
     * before the first setter call.
     */
    private List<com.cyneto.models.orders.OrdersListModel> otherOrders = new java.util.ArrayList<>();

    public com.cyneto.service.models.orders.ResultOrdersResponse getOrdersResponse() {
        return ordersResponse;
    }

    public void setOrdersResponse(com.cyneto.service.models.orders.ResultOrdersResponse ordersResponse) {
        this.ordersResponse = ordersResponse;
    }

    public List<com.cyneto.models.orders.OrdersListModel> getActiveOrders() {
        return activeOrders;
    }

    /**
     * Stores the list as passed; setting null makes getActiveOrders return null until the next set
     * or session reset.
     */
    public void setActiveOrders(List<com.cyneto.models.orders.OrdersListModel> activeOrders) {
        this.activeOrders = activeOrders;
    }

    public List<com.cyneto.models.orders.OrdersListModel> getOtherOrders() {
        return otherOrders;
    }

    public void setOtherOrders(List<com.cyneto.models.orders.OrdersListModel> otherOrders) {
        this.otherOrders = otherOrders;
    }
}
