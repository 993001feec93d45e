/*
 * Installs fixed answers for the app's start-up endpoints on a Backend; register() ties each
 * BuildConfig URL to a handler, so it has to run before those URLs are served. Site lookups go
 * through backend.store by the request's site URL, while airports and country phone codes come
 * from Catalog and the menu and currency mapping are built in code. The location update and
 * profile check find the account by auth code, and the update check compares the static
 * publishedVersion with the version the app sends.
 */
package standin;

import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.appRegister.GetAppRegister;
import com.cyneto.service.models.getAirportList.GetAirportListResponse;
import com.cyneto.service.models.getMenuList.MenuListModel;
import com.cyneto.service.models.getMenuList.MenuListResponse;
import com.cyneto.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.cyneto.service.models.getSites.CynetoSitesModel;
import com.cyneto.service.models.getSites.GetSitesResponse;
import com.cyneto.service.models.googlePlayUpdateCheck.GooglePlayDialogModel;
import com.cyneto.service.models.googlePlayUpdateCheck.GooglePlayUpdateCheckResponse;
import com.cyneto.service.models.isProfileUpdated.GetProfileUpdated;
import com.lorlerex.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start: app register, the site's parameters, the sites, the menu, airports (about and campaigns: ContentService). */
class StartService {

    /** The version the store publishes; null answers with the asking app's own version. */
    static String publishedVersion;

    private final Backend backend;

    StartService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.APPREGISTER_URL, call -> {
            GetAppRegister register = new GetAppRegister();
            register.setApplicationHash(sha256(call.model.getAndroidId() + "/" + call.model.getAppKey()));
            register.setCheckMode(1);
            GetAppRegister.Response response = new GetAppRegister.Response();
            response.setResult(register);
            return response;
        });
        backend.route(BuildConfig.SITE_SPECIFICPARAMS_URL, call -> {
            CynetoSitesModel site = backend.store.siteOf(call.model.getIatiSiteUrl());
            SiteSpecificParamsResult params = new SiteSpecificParamsResult();
            params.setDefaultCurrency(currencyOf(site.getCountryCode()));
            params.setDefaultLocale(call.model.getLocale());
            params.setGsmPrefix(phoneCodeOf(site.getCountryCode()));
            params.setCallCenterPhone("+" + phoneCodeOf(site.getCountryCode()) + " 444 00 00");
            params.setSupportEmail("support@" + Store.host(site));
            params.setUsefreshDesk(true);
            params.setVillaUrl("https://villa." + Store.host(site));
            SiteSpecificParamsResult.Response response = new SiteSpecificParamsResult.Response();
            response.setResult(params);
            return response;
        });
        backend.route(BuildConfig.SITES_URL, call -> {
            GetSitesResponse sites = new GetSitesResponse();
            sites.setAllSites(backend.store.sites);
            sites.setCurrentSite(backend.store.siteOf(call.model.getIatiSiteUrl()));
            GetSitesResponse.Response response = new GetSitesResponse.Response();
            response.setResult(sites);
            return response;
        });
        backend.route(BuildConfig.MENULIST_URL, call -> {
            MenuListResponse menu = new MenuListResponse();
            menu.setMenuList(menu());
            MenuListResponse.Response response = new MenuListResponse.Response();
            response.setResult(menu);
            return response;
        });
        backend.route(BuildConfig.AIRPORT_LIST_URL, call -> {
            GetAirportListResponse result = new GetAirportListResponse();
            result.setAirports(Catalog.airports());
            GetAirportListResponse.Response response = new GetAirportListResponse.Response();
            response.setResult(result);
            return response;
        });
        backend.route(BuildConfig.ISPROFILE_UPDATED_URL, this::profileUpdated);
        backend.route(BuildConfig.ISPROFILE_UPDATED_BYSOCIALID_URL, this::profileUpdated);
        backend.route(BuildConfig.UPDATE_USERLOCATION_URL, call -> {
            Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
            if (account != null) {
                account.language = call.param("language");
                account.currency = call.param("currency");
            }
            return new ErrorModel();
        });
        backend.route(BuildConfig.UPDATE_CHECK_URL, call -> {
            GooglePlayUpdateCheckResponse response = new GooglePlayUpdateCheckResponse();
            response.setCode(200);
            response.setVersion(publishedVersion != null ? publishedVersion : call.param("version"));
            response.setStatus(response.getVersion().equals(call.param("version")) ? 0 : 1);
            GooglePlayDialogModel dialog = new GooglePlayDialogModel();
            dialog.setTitle("Cyneto " + response.getVersion());
            dialog.setWbody("Version " + response.getVersion() + " is in the store.");
            response.setDialog(dialog);
            return response;
        });
    }

    private Object profileUpdated(Backend.Call call) {
        Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
        GetProfileUpdated.Response response = new GetProfileUpdated.Response();
        if (account == null) {
            return Backend.failed(response, "REST019", "Your session has expired. Please log in again.");
        }
        GetProfileUpdated result = new GetProfileUpdated();
        long checked = call.params.containsKey("updateCheckDate") ? Long.parseLong(call.param("updateCheckDate")) : 0;
        result.setIsProfileUpdated(account.user.getUpdateCheckDate() > checked);
        result.setUserProfile(account.user);
        response.setResult(result);
        return response;
    }

    static List<MenuListModel> menu() {
        List<MenuListModel> menu = new ArrayList<>();
        menu.add(item(1, "Search_Flights", "Flights", 1, 1));
        menu.add(item(2, "Search_Hotels", "Hotels", 2, 2));
        menu.add(item(3, "Search_Transfer", "Transfers", 3, 3));
        menu.add(item(4, "Search_Bus", "Bus", 4, 0));
        menu.add(item(5, "Search_Ido", "Sea Bus", 5, 0));
        menu.add(item(6, "Search_DailyTour", "Daily Tours", 6, 0));
        menu.add(item(7, "Search_Insurance", "Travel Insurance", 7, 0));
        menu.add(item(8, "Search_House", "Rental Houses", 8, 0));
        menu.add(item(9, "Search_Yacht", "Yachts", 9, 0));
        menu.add(item(10, "Flight_Deals", "Charter Deals", 10, 0));
        menu.add(item(11, "Flight_Tracker", "Flight Tracker", 11, 0));
        menu.add(item(12, "Campaigns", "Campaigns", 12, 0));
        menu.add(item(13, "Notifications", "Notifications", 13, 0));
        MenuListModel account = item(14, "My_Cyneto_Account", "My Account", 14, 0);
        account.setSubMenuList(new ArrayList<>(Arrays.asList(
                item(20, "Login_Register", "Log in / Register", 1, 0),
                item(21, "My_Profile", "My Profile", 2, 0),
                item(22, "My_Tickets", "My Tickets", 3, 0),
                item(23, "My_Wallet", "My Wallet", 4, 0),
                item(24, "MyCoupons", "My Coupons", 5, 0),
                item(25, "Favorite_Passengers", "Favourite Passengers", 6, 0),
                item(26, "Invoice_Addresses", "Invoice Addresses", 7, 0),
                item(27, "Checkin_Links", "Online Check-in", 8, 0))));
        menu.add(account);
        MenuListModel about = item(15, "About_Cyneto", "About Cyneto", 15, 0);
        about.setSubMenuList(new ArrayList<>(Arrays.asList(
                item(30, "About", "About", 1, 0),
                item(31, "How_To_Use_Cyneto", "How to Use", 2, 0),
                item(32, "Frequently_Asked_Questions", "Questions", 3, 0),
                item(33, "Contact_Us", "Contact Us", 4, 0),
                item(34, "Privacy_Policy", "Privacy Policy", 5, 0))));
        menu.add(about);
        return menu;
    }

    private static MenuListModel item(int id, String key, String name, int order, int favoriteOrder) {
        MenuListModel model = new MenuListModel();
        model.setMenuId(id);
        model.setKey(key);
        model.setMenuName(name);
        model.setOrder(order);
        model.setFavoriteOrder(favoriteOrder);
        model.setProjectId(1);
        return model;
    }

    static String currencyOf(String countryCode) {
        switch (countryCode) {
            case "TR":
                return "TL";
            case "GB":
                return "GBP";
            case "RU":
                return "RUB";
            case "DE":
                return "EUR";
            default:
                return "USD";
        }
    }

    static String phoneCodeOf(String countryCode) {
        for (com.cyneto.service.models.getCountries.CountryModel country : Catalog.countries()) {
            if (country.getCode().equals(countryCode)) {
                return country.getPhoneCode();
            }
        }
        return "1";
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
