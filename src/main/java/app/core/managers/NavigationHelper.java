package app.core.managers;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.content.Intent;

import com.cyneto.activity.flight.FlightMainActivity;
import com.cyneto.activity.hotel.HotelMainActivity;
import com.cyneto.activity.loginregister.LoginRegisterActivity;
import com.cyneto.activity.payment.PaymentOptionsActivity;
import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.activity.transfer.TransferMainActivity;
import com.cyneto.models.enums.EnumMenuItems;
import com.cyneto.models.flight.FlightUserSelectionModel;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.gcm.CustomNotificationModel;
import com.cyneto.models.general.AddressModel;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.payment.PaymentUserSelectionModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.getMenuList.MenuListModel;
import com.cyneto.service.models.getSites.CynetoSitesModel;
import com.cyneto.util.security.CustomSecurePreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.storage.keys.StorageKeys;

/**
 * The user's session (login, site, language, notification badges) and the navigation between the
 * app's sections.
 */
public class NavigationHelper {

    private static final String DATE_FORMAT = "dd/MM/yyyy";

    private static NavigationHelper instance;

    private List<PassengerModel> passengers;
    private PaymentUserSelectionModel paymentUserSelection;
    private boolean invoiceRequested;
    private boolean loggedIn;
    private boolean foreground;
    private boolean chatInFront;
    private boolean homeNavigationRequired;
    private CynetoSitesModel currentSite;
    private Locale locale;
    private CustomNotificationModel notificationModel;
    private int unreadNotificationCount;
    private int unreadCampaignCount;
    private int couponCount;
    private int widgetItemIndex = -1;
    private Location lastLocation;
    private String paymentPhone;
    private AddressModel userAddress;
    private int appRateDialogState;

    public static synchronized NavigationHelper getInstance() {
        if (instance == null) {
            instance = new NavigationHelper();
        }
        return instance;
    }

    public static void goHome(Activity activity) {
        Intent intent = new Intent(activity, MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** Back from a section's first screen: the main menu. */
    public static void navigateBack(Activity activity) {
        goHome(activity);
        activity.finish();
    }

    public static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginRegisterActivity.class));
    }

    /** After a login opened from a screen that did not wait for its result: the menu again. */
    public static void onLoginCompleted(Activity activity) {
        ScreenManager.getInstance().setRefreshNeeded(true);
    }

    public static void openFlightSearch(Activity activity) {
        ScreenManager.getInstance().setCurrentMenu(MenuScreen.FLIGHT);
        activity.startActivity(new Intent(activity, FlightMainActivity.class));
    }

    /** A product's search screen. */
    public static void openScreen(Activity activity, MenuScreen screen) {
        if (screen == MenuScreen.FLIGHT) {
            openFlightSearch(activity);
        } else if (screen == MenuScreen.HOTEL) {
            openHotelSearch(activity);
        }
    }

    public static void openHotelSearch(Activity activity) {
        ScreenManager.getInstance().setCurrentMenu(MenuScreen.HOTEL);
        activity.startActivity(new Intent(activity, HotelMainActivity.class));
    }

    public static void openTransferSearch(Activity activity) {
        ScreenManager.getInstance().setCurrentMenu(MenuScreen.TRANSFER);
        activity.startActivity(new Intent(activity, TransferMainActivity.class));
    }

    public static void openBusSearch(Activity activity) {
        ScreenManager.getInstance().setCurrentMenu(MenuScreen.BUS);
        activity.startActivity(new Intent(activity, com.cyneto.activity.bus.BusMainActivity.class));
    }

    /** The payment screen, with the phone the payment is made for. */
    public void openPayment(Activity activity, String phone) {
        paymentPhone = phone;
        activity.startActivity(new Intent(activity, PaymentOptionsActivity.class));
    }

    /** The choices made on the booking form (campaign mails, insurance, invoice) for the payment. */
    public PaymentUserSelectionModel getPaymentUserSelection() {
        return paymentUserSelection;
    }

    /** Whether a flight can be held and paid later by bank transfer on this site. */
    public boolean isTransferMoneyAvailable(Context context) {
        return true;
    }

    /** The payment screen is left: the cards typed on it are forgotten. */
    public void resetTicketFlow(Context context) {
        AppSession.getInstance().setCardInfo(null);
        AppSession.getInstance().setMasterPassCardInfo(null);
    }

    /** The phone of the payment being made, as the booking form gave it. */
    public String getPaymentPhone() {
        return paymentPhone;
    }

    /** The member's orders (the session's auth code names them). */
    public static void openMemberTickets(Activity activity) {
        activity.startActivity(new Intent(activity, com.cyneto.activity.orders.MyOrdersActivity.class));
    }

    /** A guest's orders: the ones booked on this device. */
    public static void openGuestTickets(Activity activity) {
        activity.startActivity(new Intent(activity, com.cyneto.activity.orders.MyOrdersActivity.class));
    }

    /** The campaigns, opening the one with the id. */
    public static void openCampaign(Activity activity, int campaignId) {
        activity.startActivity(new Intent(activity, com.cyneto.activity.announcements.AnnouncementsActivity.class)
                .putExtra("abCampaignId", campaignId));
    }

    public static void openCampaigns(Activity activity) {
        activity.startActivity(new Intent(activity, com.cyneto.activity.announcements.AnnouncementsActivity.class));
    }

    public static void openNotifications(Activity activity) {
        activity.startActivity(new Intent(activity, com.cyneto.activity.notifications.NotificationsActivity.class));
    }

    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(activity, com.cyneto.activity.settings.SettingsActivity.class));
    }

    /** The support chat of the ticket the JSON chat model names (its screen is the support chat's area). */
    public static void openFreshDeskChat(Activity activity, String chatModel) {
        activity.startActivity(new Intent(activity, com.cyneto.activity.freshdesk.FreshDeskChatActivity.class)
                .putExtra("chatModel", chatModel));
    }

    /** The booking's passengers ("P_INFO"), as the booking form last left them. */
    public List<PassengerModel> getPassengers() {
        if (passengers == null) {
            passengers = new ArrayList<>();
        }
        return passengers;
    }

    public void setPassengers(List<PassengerModel> passengers) {
        this.passengers = passengers;
    }

    public boolean hasPassengers() {
        return passengers != null && !passengers.isEmpty();
    }

    /** A member fills the form from the profile; a guest from the favourite passengers. */
    public boolean isFillFromProfile() {
        return loggedIn;
    }

    public void savePaymentAmount(Context context, PaymentAmountModel paymentAmount) {
        AppSession.getInstance().setPaymentAmount(paymentAmount);
        new CustomSecurePreferences(context).storeUserData(paymentAmount, "PAYMENTAMOUNTMODEL");
    }

    public void savePaymentUserSelection(PaymentUserSelectionModel paymentUserSelection) {
        this.paymentUserSelection = paymentUserSelection;
    }

    /** Whether the booking form asked for an invoice for this booking. */
    public boolean isInvoiceEnabled() {
        return invoiceRequested;
    }

    public void setInvoiceRequested(boolean invoiceRequested) {
        this.invoiceRequested = invoiceRequested;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /** Ends the session: the stored user keeps the e-mail for the next login, not the auth code. */
    public void logout(Activity activity) {
        loggedIn = false;
        CustomSecurePreferences preferences = new CustomSecurePreferences(activity.getApplicationContext());
        CustomUserModel user = preferences.getStoredUserData(StorageKeys.USER_MODEL_TYPE, "USERMODEL");
        if (user != null) {
            user.setAuthCode("");
            user.setPassword("");
            preferences.storeUserData(user, "USERMODEL");
        }
        ScreenManager.getInstance().setRefreshNeeded(true);
    }

    /** Forgets what belonged to the user who left: saved passengers and payment amounts. */
    public void clearUserData(Context context) {
        CustomSecurePreferences preferences = new CustomSecurePreferences(context);
        preferences.storeString("", "P_INFO");
        preferences.storeString("", "PAYMENTAMOUNTMODEL");
        AppSession.getInstance().setSessionData(null);
    }

    public CynetoSitesModel getCurrentSite() {
        return currentSite;
    }

    public void setCurrentSite(CynetoSitesModel currentSite) {
        this.currentSite = currentSite;
    }

    public void resetSite() {
        currentSite = null;
    }

    /** Makes the site the user's own; a different site than before sends the user home. */
    public void applySite(CynetoSitesModel site, Context context) {
        if (site == null) {
            return;
        }
        CustomSecurePreferences preferences = new CustomSecurePreferences(context);
        CustomUserModel user = preferences.getStoredUserData(StorageKeys.USER_MODEL_TYPE, "USERMODEL");
        if (user == null) {
            user = new CustomUserModel();
        }
        if (user.getUserSiteCountryCode() != null && !user.getUserSiteCountryCode().isEmpty()
                && !user.getUserSiteCountryCode().equalsIgnoreCase(site.getCountryCode())) {
            homeNavigationRequired = true;
        }
        user.setUserSiteUrl(site.getUrl());
        user.setUserSiteCountryCode(site.getCountryCode());
        preferences.storeUserData(user, "USERMODEL");
        currentSite = site;
        // The menu's campaigns are the site's: they are loaded again for it.
        AppSession.getInstance().setAnnouncements(null);
    }

    public boolean isHomeNavigationRequired() {
        boolean required = homeNavigationRequired;
        homeNavigationRequired = false;
        return required;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /** Where the user is: the site's country (the device's for the international site). */
    public AddressModel getAddress() {
        AddressModel address = getLocaleInfo();
        if (currentSite != null && currentSite.getCountryCode() != null && !"ZZ".equals(currentSite.getCountryCode())) {
            address.setCountryCode(currentSite.getCountryCode());
        }
        return address;
    }

    /** The device's country, as the address the site choice starts from. */
    public AddressModel getLocaleInfo() {
        AddressModel address = new AddressModel();
        address.setCountryCode(Locale.getDefault().getCountry());
        return address;
    }

    public CountryModel findCountry(String code, String fallbackCode) {
        List<CountryModel> countries = AppSession.getInstance().getCountries();
        if (countries == null) {
            return null;
        }
        for (String wanted : new String[]{code, fallbackCode}) {
            for (CountryModel country : countries) {
                if (wanted != null && !wanted.isEmpty() && wanted.equalsIgnoreCase(country.getCode())) {
                    return country;
                }
            }
        }
        return null;
    }

    public Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public Date parseDate(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Whole days from one date to the other. */
    public int getDayDifference(Date from, Date to) {
        return (int) Math.round((to.getTime() - from.getTime()) / 86400000.0);
    }

    /** The last place the device was found at, null until it was. */
    public Location getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public boolean hasLocation() {
        return lastLocation != null;
    }

    /** Where the last location is: its city and country. */
    public AddressModel getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(AddressModel userAddress) {
        this.userAddress = userAddress;
    }

    /** Whole days from one date to the other, both read with the pattern. */
    public int getDayDifference(String from, String to, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            return (int) Math.round((format.parse(to).getTime() - format.parse(from).getTime()) / 86400000.0);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public String formatDate(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    /**
     * Whether someone born on the date (dd/MM/yyyy) is at least min and under max years old: on
     * the last flight's date for a flight, else today.
     */
    public boolean isAgeInRange(String birthdate, int min, int max, boolean isFlight) {
        Date born = parseDate(birthdate);
        if (born == null) {
            return false;
        }
        Calendar on = Calendar.getInstance();
        if (isFlight) {
            FlightUserSelectionModel flight = FlightBookingManager.getInstance().getUserSelection();
            Date last = parseDate(flight.getToDate() != null && !flight.getToDate().isEmpty() ? flight.getToDate() : flight.getFromDate());
            if (last != null) {
                on.setTime(last);
            }
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(born);
        int age = on.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (on.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (on.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && on.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age >= min && age < max;
    }

    /** Digits only: spaces, brackets, dashes and the plus sign go. */
    public String cleanPhoneNumber(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    /** Without the leading zeros of a trunk or international prefix. */
    public String normalizePhoneNumber(String phone) {
        return phone.replaceFirst("^0+", "");
    }

    /** A phone number as the forms take it: its digits, without a leading trunk or international zero. */
    public String formatPhoneNumber(String phone) {
        return normalizePhoneNumber(cleanPhoneNumber(phone));
    }

    /** The Turkish identity number is asked on the Turkish site only. */
    public boolean isTcNoEnabled(Context context) {
        return currentSite != null && "TR".equalsIgnoreCase(currentSite.getCountryCode());
    }

    /** Young, older, student and military fares, which the Turkish site sells. */
    public boolean isExtraPassengerTypesEnabled(Context context) {
        return isTcNoEnabled(context);
    }

    /** A new search starts a new booking: the passengers entered for the last one are dropped. */
    public void onSearchStarted(Context context) {
        getPassengers().clear();
        new CustomSecurePreferences(context).storeString("", "P_INFO");
    }

    public boolean isBusEnabled(Context context) {
        for (MenuListModel menu : ScreenManager.getInstance().getMenuList(context)) {
            if (EnumMenuItems.Search_Bus.name().equals(menu.getKey()) && !menu.isClosed()) {
                return true;
            }
        }
        return false;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    /** Whether the support chat is the screen in front: a reply pushed then refreshes it. */
    public void setChatInFront(boolean chatInFront) {
        this.chatInFront = chatInFront;
    }

    public boolean isChatInFront() {
        return chatInFront;
    }

    public CustomNotificationModel getNotificationModel() {
        return notificationModel;
    }

    public void setNotificationModel(CustomNotificationModel notificationModel) {
        this.notificationModel = notificationModel;
    }

    public int getUnreadNotificationCount() {
        return unreadNotificationCount;
    }

    public int getUnreadCampaignCount() {
        return unreadCampaignCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    /** The widget's recent search the app was opened for, -1 for none. */
    public int getWidgetItemIndex() {
        return widgetItemIndex;
    }

    public void setWidgetItemIndex(int widgetItemIndex) {
        this.widgetItemIndex = widgetItemIndex;
    }

    public void setAppRateDialogState(int appRateDialogState) {
        this.appRateDialogState = appRateDialogState;
    }

    /** After the process was recreated: the login and site come back from the stored user. */
    public void reloadDefaultParams(Activity activity) {
        CustomUserModel user = new CustomSecurePreferences(activity.getApplicationContext())
                .getStoredUserData(StorageKeys.USER_MODEL_TYPE, "USERMODEL");
        if (user != null) {
            loggedIn = user.getAuthCode() != null && !user.getAuthCode().isEmpty();
            if (currentSite == null && user.getUserSiteUrl() != null && !user.getUserSiteUrl().isEmpty()) {
                currentSite = new CynetoSitesModel();
                currentSite.setUrl(user.getUserSiteUrl());
                currentSite.setCountryCode(user.getUserSiteCountryCode());
            }
        }
    }

    /** The app closes: the next start runs the menu's start-up work again. */
    public void onQuit(Context context) {
        ScreenManager.getInstance().saveMenuItems(context);
        ScreenManager.getInstance().setStartupDone(false);
    }

    // ---- transfers

    /** The server's orders to forget recent searches, one per product, kept until each product's search screen acts on it. */
    private final List<com.cyneto.service.models.searchHistory.ClearHistoryModel> clearHistory = new java.util.ArrayList<>();

    /** The search history answer's list (SEARCHHISTORY_URL) replaces the orders kept. */
    public void setClearHistory(List<com.cyneto.service.models.searchHistory.ClearHistoryModel> serviceList) {
        clearHistory.clear();
        if (serviceList != null) {
            clearHistory.addAll(serviceList);
        }
    }

    /** The pending order to clear the product's (serviceType 1 flight, 2 hotel, 3 transfer...) recent searches, handed out once; else null. */
    public com.cyneto.service.models.searchHistory.ClearHistoryModel getClearHistory(int serviceType) {
        for (com.cyneto.service.models.searchHistory.ClearHistoryModel entry : clearHistory) {
            if (entry.getServiceType() == serviceType && entry.isClear()) {
                clearHistory.remove(entry);
                return entry;
            }
        }
        return null;
    }

    // ---- sea bus (IDO)

    /** The sea-bus search, as the current product. */
    public static void openSeaBusSearch(Activity activity) {
        ScreenManager.getInstance().setCurrentMenu(MenuScreen.SBUS);
        activity.startActivity(new Intent(activity, com.cyneto.activity.ido.IDOMainActivity.class));
    }

    // ---- travel insurance

    /** The travel-insurance products, as the current product. */
    public static void openInsuranceSearch(Activity activity) {
        ScreenManager.getInstance().setCurrentMenu(MenuScreen.INSURANCE);
        activity.startActivity(new Intent(activity, com.cyneto.activity.insurance.InsuranceMainActivity.class));
    }

    // ---- campaigns, notifications, settings

    public void setUnreadNotificationCount(int unreadNotificationCount) {
        this.unreadNotificationCount = unreadNotificationCount;
    }

    public void setUnreadCampaignCount(int unreadCampaignCount) {
        this.unreadCampaignCount = unreadCampaignCount;
    }

    /** After the language changed: the main menu is built again, in it. */
    public void reset(Activity activity) {
        ScreenManager.getInstance().resetScreenState(activity.getApplicationContext());
    }

    /** The text of a raw resource, read in the context's language (res/raw-xx first). */
    public static String readRawResource(int rawId, Context context) {
        java.io.InputStream in = context.getResources().openRawResource(rawId);
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        } finally {
            try {
                in.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    // ---- rental houses

    /** The rental house search, as the current product. */
    public static void openRentalHouseSearch(Activity activity) {
        ScreenManager.getInstance().setCurrentMenu(MenuScreen.RENTALHOUSE);
        activity.startActivity(new Intent(activity, com.cyneto.activity.rentalhouse.RentalHouseMainActivity.class));
    }

    // ---- yachts

    /** The yacht search, as the current product. */
    public static void openYachtSearch(Activity activity) {
        ScreenManager.getInstance().setCurrentMenu(MenuScreen.YATCH);
        activity.startActivity(new Intent(activity, com.cyneto.activity.yacht.YachtMainActivity.class));
    }

    // ---- daily tours

    /** The daily tour search, as the current product. */
    public static void openDailyTourSearch(Activity activity) {
        ScreenManager.getInstance().setCurrentMenu(MenuScreen.DAILYTOUR);
        activity.startActivity(new Intent(activity, com.cyneto.activity.dailytour.DailyTourMainActivity.class));
    }

    // ---- my orders

    /** The product the screens that follow (the payment of a held order) are for; kept for a recreated screen ("CURRENT_MENU"). */
    public static void setCurrentMenuScreen(Activity activity, MenuScreen screen) {
        ScreenManager.getInstance().setCurrentMenu(screen);
        new CustomSecurePreferences(activity.getApplicationContext()).storeUserData(screen, "CURRENT_MENU");
    }

    /** The support chat about a booking (a change to ask for), opened with its PNR, order id and product. */
    public void openChangeRequest(Activity activity, String ticketId, String pnr, String orderId, com.cyneto.service.models.freshdesk.ProductType productType) {
        openFreshDeskChat(activity, com.cyneto.util.convertUtil.UtilConvertModel.getFreshDeskChatModel(activity.getApplicationContext(), ticketId, pnr, orderId, productType));
    }

    /** The device's push-message id, which the support chat's answers are sent to; empty where Firebase isn't set up. */
    public String getPushId() {
        try {
            String token = com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken();
            return token != null ? token : "";
        } catch (IllegalStateException e) {
            return "";
        }
    }
}
