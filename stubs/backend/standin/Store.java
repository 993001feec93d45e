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
        /** The wallet's balance by currency code (0 when absent); sales paid from the account take off it. */
        public final Map<String, Double> wallet = new HashMap<>();
        /** Money paid into the wallet (top-ups by card, dcCode "C"), oldest first; its sales are the orders paid by ACCOUNT. */
        public final List<com.cyneto.service.models.account.TransactionModel> transactions = new ArrayList<>();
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
        /** When it was priced: a sale must come within PaymentService's price lifetime. */
        public final long created = System.currentTimeMillis();
    }

    public final Map<String, Account> accountsByEmail = new HashMap<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final Map<String, Priced> priced = new HashMap<>();
    public final Map<String, Account> accountsByAuthCode = new HashMap<>();
    private int nextUserId = 1000;

    public final List<CynetoSitesModel> sites = Arrays.asList(
            site(1, "Türkiye", "http://www.cyneto.com.tr", "TR"),
            site(2, "United Kingdom", "http://www.cyneto.co.uk", "GB"),
            site(3, "Deutschland", "http://www.cyneto.de", "DE"),
            site(4, "Россия", "http://www.cyneto.ru", "RU"),
            site(7, "International", "http://www.cyneto.net", "ZZ"));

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

    // ---- sales: orders, guests, Masterpass cards, invoice addresses

    /** A passenger or guest as the booking named them. */
    public static class Traveller {
        public String name, surname, gender, birthdate, personType, idNo, passportNo, email;
        /** Whose ticket was cancelled and refunded (OrderService). */
        public boolean refunded;
    }

    /** A completed sale (status PAID) or a held flight (HELD, to be paid by dueDate). */
    public static class Order {
        public int orderId;
        /** The member's user id, or the guest id of the contact e-mail (guestIds). */
        public int userId;
        public String orderKey, email, phone;
        /** 1 flight, 2 hotel, 3 transfer...; product is its name (FLIGHT, HOTEL...). */
        public int serviceType;
        public String product, guid;
        /** The (departure's) PNR, a multi-provider return's own PNR, a hotel's voucher number. */
        public String pnr, returnPnr, voucherNo;
        public final List<Traveller> passengers = new ArrayList<>();
        /** The booking's price, the coupon's discount off it, and what was charged (with instalment interest). */
        public double price, discount, amount;
        public String currency;
        public int installments, couponId;
        /** CARD, MASTERPASS, BKM, NESTPAY, ACCOUNT; HOLD or MONEYTRANSFER for a held flight. */
        public String payment, maskedCard;
        public String status;
        /** dd/MM/yyyy HH:mm: when it was made, and until when a hold can be paid. */
        public String created, dueDate;
        public boolean wantInvoice, invoiceRequested;
        public int invoiceInfoId;
        /** The price detail it was sold at: FlightPriceDetailResponseModel (legs) or HotelPriceDetailModel (hotel, rooms, dates). */
        public Object detail;
        /** A transfer's legs as the booking form took them: flight numbers and times, pickup times (TransferDetailInfoModel's fields). */
        public com.google.gson.JsonObject departureInfo, arrivalInfo;
        /** The Android id of the device the booking was made on: a guest's orders are listed there (OrderService). */
        public String device;
        /** Why a held order was cancelled (CANCELLED), as the user wrote it. */
        public String note;
    }

    public final List<Order> orders = new ArrayList<>();
    private int nextOrderId = 300001;
    /** Guests' user ids by contact e-mail (lower case): their orders and invoice addresses are kept under it. */
    public final Map<String, Integer> guestIds = new HashMap<>();
    /** Masterpass cards by phone (phoneKey); a phone with an entry has a Masterpass account. */
    public final Map<String, List<com.cyneto.service.models.masterpass.MasterpassCardModel>> masterpassCards = new HashMap<>();
    /** Open Masterpass user checks: the one-time check token and the phone (phoneKey) it was made for. */
    public final Map<String, String> masterpassChecks = new HashMap<>();
    /** Sales waiting on their 3-D Secure (or bank) page, by the page's one-time token. */
    public final Map<String, PaymentService.Pending> paymentPages = new HashMap<>();
    /** Invoice addresses by the user id of the member or guest. */
    public final Map<Integer, List<com.cyneto.service.models.invoiceaddress.InvoiceAddressModel>> invoiceAddresses = new HashMap<>();
    private int nextInvoiceInfoId = 1;

    public int newOrderId() {
        return nextOrderId++;
    }

    public int newInvoiceInfoId() {
        return nextInvoiceInfoId++;
    }

    public Order order(int orderId) {
        for (Order order : orders) {
            if (order.orderId == orderId) {
                return order;
            }
        }
        return null;
    }

    /** The orders of a member or guest (by user id), newest last. */
    public List<Order> ordersOf(int userId) {
        List<Order> found = new ArrayList<>();
        for (Order order : orders) {
            if (order.userId == userId) {
                found.add(order);
            }
        }
        return found;
    }

    /** The guest id of a contact e-mail, given on its first booking. */
    public int guestId(String email) {
        return guestIds.computeIfAbsent(email.trim().toLowerCase(), key -> nextUserId++);
    }

    /** Whether the id is a member's or a guest's. */
    public boolean knownUserId(int userId) {
        for (Account account : accountsByEmail.values()) {
            if (account.user.getUserId() == userId) {
                return true;
            }
        }
        return guestIds.containsValue(userId);
    }

    /** A phone as Masterpass keys it: its last ten digits. */
    public static String phoneKey(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /** Adds a card to the phone's Masterpass account (opening it): the BIN and the masked number are kept. */
    public com.cyneto.service.models.masterpass.MasterpassCardModel masterpassCard(String phone, String name, String cardNo) {
        String digits = cardNo.replaceAll("\\D", "");
        com.cyneto.service.models.masterpass.MasterpassCardModel card = new com.cyneto.service.models.masterpass.MasterpassCardModel();
        card.setId(UUID.randomUUID().toString());
        card.setName(name);
        card.setBinNumber(digits.substring(0, 6));
        card.setMaskedCardPan(digits.substring(0, 6) + "******" + digits.substring(digits.length() - 4));
        masterpassCards.computeIfAbsent(phoneKey(phone), key -> new ArrayList<>()).add(card);
        return card;
    }

    // ---- transfers

    /** Transfer searches under their guid, newest last, for the vehicle prices asked of them later. */
    public final Map<String, TransferService.Search> transferSearches = new java.util.LinkedHashMap<>();

    // ---- sea bus (IDO)

    /** Sea-bus searches under their guid, newest last, for the prices, seats and sales asked of them later. */
    public final Map<String, SeaBusService.Search> seaBusSearches = new java.util.LinkedHashMap<>();

    // ---- buses

    /** Bus fare searches under their guid, newest last, for the seats and prices asked of them later. */
    public final Map<String, BusService.Search> busSearches = new java.util.LinkedHashMap<>();
    /** The bus trip (its trip key) each priced bus booking (its guid) is for: the orders made of them take its seats. */
    public final Map<String, String> busTrips = new HashMap<>();

    // ---- campaigns, notifications, settings

    /** The site's host, without the address's "http://www." (the app's settings show it so). */
    public static String host(CynetoSitesModel site) {
        return site.getUrl().replaceFirst("^https?://(www\\.)?", "");
    }

    /** The notifications each owner ("user:<id>" for a member, else "device:<android id>") has read, and deleted, by log id. */
    public final Map<String, java.util.Set<Integer>> notificationsRead = new HashMap<>();
    public final Map<String, java.util.Set<Integer>> notificationsDeleted = new HashMap<>();
    /** Members' notification subscriptions, by user id, once they saved them. */
    public final Map<Integer, com.cyneto.service.models.userSubscriptions.UserNotificationSubscriptionModel> subscriptions = new HashMap<>();

    // ---- the wallet

    /** Wallet top-ups waiting on their 3-D Secure page, by the page's one-time key. */
    public final Map<String, WalletService.TopUp> walletPages = new HashMap<>();
}
