package standin;

import com.cyneto.service.models.getSites.CynetoSitesModel;
import com.cyneto.service.models.isProfileUpdated.WsUserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** What the stand-in keeps between requests: the accounts, their sessions, and the sites. */
public class Store {

    public static class Account {
        public WsUserModel user;
        public String password;
        public String snKey;
        public String snUserId;
        public String language;
        public String currency;
        public final List<com.cyneto.service.models.favouritePassengers.Passenger> passengers = new ArrayList<>();
    }

    /** A discount coupon: for one user (userId) or for anyone (0), for one product (serviceType) or any (0). */
    public static class Coupon {
        public int id;
        public String code;
        public int userId;
        public com.cyneto.service.models.coupons.CouponDiscountType type;
        public double amount;
        public String currency;
        /** dd/MM/yyyy, the last day it can be used. */
        public String expirationDate;
        public int serviceType;
        public boolean used;
    }

    /** A price a product's price detail gave, kept under its guid for what is asked about it later. */
    public static class Priced {
        public double total;
        public String currency;
        public int serviceType;
        public Object detail;
    }

    public final Map<String, Account> accountsByEmail = new HashMap<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final Map<String, Priced> priced = new HashMap<>();
    public final Map<String, Account> accountsByAuthCode = new HashMap<>();
    private int nextUserId = 1000;

    public final List<CynetoSitesModel> sites = Arrays.asList(
            site(1, "Türkiye", "cyneto.com.tr", "TR"),
            site(2, "United Kingdom", "cyneto.co.uk", "GB"),
            site(3, "Deutschland", "cyneto.de", "DE"),
            site(4, "Россия", "cyneto.ru", "RU"),
            site(7, "International", "cyneto.net", "ZZ"));

    private static CynetoSitesModel site(int id, String name, String url, String countryCode) {
        CynetoSitesModel site = new CynetoSitesModel();
        site.setSiteId(id);
        site.setName(name);
        site.setUrl(url);
        site.setCountryCode(countryCode);
        return site;
    }

    /** The site a request is made for: the one its site address names, else the international one. */
    public CynetoSitesModel siteOf(String siteUrl) {
        for (CynetoSitesModel site : sites) {
            if (site.getUrl().equalsIgnoreCase(siteUrl)) {
                return site;
            }
        }
        return sites.get(sites.size() - 1);
    }

    public Account create(String email, String password, String name, String surname) {
        Account account = new Account();
        account.user = new WsUserModel();
        account.user.setUserId(nextUserId++);
        account.user.setEmail(email);
        account.user.setName(name);
        account.user.setSurname(surname);
        account.user.setMilesList(new ArrayList<>());
        account.password = password;
        accountsByEmail.put(email.toLowerCase(), account);
        return account;
    }

    /** Starts a session: the user's auth code (hashValue) is what the app sends with later requests. */
    public Account login(Account account) {
        String authCode = UUID.randomUUID().toString().replace("-", "");
        account.user.setHashValue(authCode);
        accountsByAuthCode.put(authCode, account);
        return account;
    }

    public Coupon coupon(String code, int userId, com.cyneto.service.models.coupons.CouponDiscountType type, double amount,
                         String currency, String expirationDate, int serviceType) {
        Coupon coupon = new Coupon();
        coupon.id = coupons.size() + 1;
        coupon.code = code;
        coupon.userId = userId;
        coupon.type = type;
        coupon.amount = amount;
        coupon.currency = currency;
        coupon.expirationDate = expirationDate;
        coupon.serviceType = serviceType;
        coupons.add(coupon);
        return coupon;
    }

    public Priced price(String guid, double total, String currency, int serviceType, Object detail) {
        Priced price = new Priced();
        price.total = total;
        price.currency = currency;
        price.serviceType = serviceType;
        price.detail = detail;
        priced.put(guid, price);
        return price;
    }

    public Account byAuthCode(String authCode) {
        return authCode == null ? null : accountsByAuthCode.get(authCode);
    }

    /** Flight searches and charter deal searches under their guid, newest last, for the prices asked of them later. */
    public final Map<String, FlightService.Search> flightSearches = new java.util.LinkedHashMap<>();

    /** Hotel searches under their guid, newest last, for the details and prices asked of them later. */
    public final Map<String, HotelService.Search> hotelSearches = new java.util.LinkedHashMap<>();
}
