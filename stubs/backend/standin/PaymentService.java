package standin;

import com.cyneto.service.models.account.AccountTurnOverBalanceModel;
import com.cyneto.service.models.account.UserAccountBalanceModel;
import com.cyneto.service.models.account.UserAccountBalanceResponseModel;
import com.cyneto.service.models.bkmexpress.CheckBkmStatusRespone;
import com.cyneto.service.models.coupons.CouponDiscountType;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.getAirportList.AirportsModel;
import com.cyneto.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.cyneto.service.models.getVposByBin.BankListModel;
import com.cyneto.service.models.getVposByBin.CcBinInfoModel;
import com.cyneto.service.models.getVposByBin.Installment;
import com.cyneto.service.models.getVposByBin.RequiredFieldListModel;
import com.cyneto.service.models.getVposByBin.VPOSBankModel;
import com.cyneto.service.models.getVposByBin.VposBinResponse;
import com.cyneto.service.models.getVposByBin.VposListNestPayModel;
import com.cyneto.service.models.hotelRecommended.RecommendedHotelModel;
import com.cyneto.service.models.hotelRecommended.RecommendedHotelResponse;
import com.cyneto.service.models.invoiceaddress.InvoiceAddressListModel;
import com.cyneto.service.models.invoiceaddress.InvoiceAddressModel;
import com.cyneto.service.models.invoiceaddress.InvoiceAddressSuccessResponse;
import com.cyneto.service.models.makeTicket.BkmExpressModel;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.service.models.makeTicket.MakeTicketResponseType;
import com.cyneto.service.models.masterpass.MasterPassCardDeleteResponse;
import com.cyneto.service.models.masterpass.MasterPassStatusResponse;
import com.cyneto.service.models.masterpass.MasterPassUserCheckResultResponse;
import com.cyneto.service.models.masterpass.MasterPassUserResponse;
import com.cyneto.service.models.masterpass.MasterpassCardModel;
import com.cyneto.service.models.moneyTransferBankList.MoneyTransferBankListModel;
import com.cyneto.service.models.moneyTransferBankList.MoneyTransferBankListResponse;
import com.cyneto.service.models.orders.SuccessResponseModel;
import com.cyneto.service.models.transferRecommended.SuggestedTransferModel;
import com.cyneto.service.models.transferRecommended.SuggestedTransferResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlerex.BuildConfig;

import standin.Values.Refused;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

import static standin.Values.DAY;
import static standin.Values.answer;
import static standin.Values.format;
import static standin.Values.number;
import static standin.Values.round;

/**
 * Payments: a card's BIN lookup, the sale of a priced booking by card (with or without 3-D Secure),
 * Masterpass, BKM Express, a NestPay bank or the member's account, the bank pages' callbacks,
 * holding a flight (pay later or by bank transfer) and the agency's bank accounts, the hotels and
 * transfers suggested after a flight, and invoice addresses with invoice requests. A sale becomes a
 * Store order; what was priced (Store.priced) sets the amount, less a coupon, plus instalment interest.
 * A held order (a held flight, a house its owner confirmed) is paid the same ways from the orders.
 */
class PaymentService {

    /** A booking can be sold this long after it was priced; a bank page can be finished this long after it opened. */
    static final long PRICE_LIFETIME = FlightService.SEARCH_LIFETIME;
    static final long PAGE_LIFETIME = 15 * 60 * 1000L;
    private static final String DAY_TIME = "dd/MM/yyyy HH:mm";
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    /** The card-issuing banks: code (also the app's logo drawable name) and name; a BIN's bank is its first six digits modulo their count. */
    private static final String[][] BANKS = {{"anka_bank", "Anka Bank"}, {"lale_bank", "Lale Bank"}, {"marmara_bank", "Marmara Bank"}, {"ege_bank", "Ege Bank"}};
    /** The agency's accounts for transfers: bank, branch, branch code, the bank's five-digit IBAN code. */
    private static final String[][] AGENCY_BANKS = {
            {"Anka Bank", "Kadikoy", "0412", "00062"}, {"Lale Bank", "Levent", "1173", "00046"}, {"Marmara Bank", "Besiktas", "0358", "00111"}};
    private static final String AGENCY = "Anadolu Travel Agency Ltd.";
    /** NestPay banks (flights only): code, name, id, currency, and the one field each asks for (key, hint, pattern) if any. */
    private static final String[][] NEST_PAY = {
            {"giropay", "giropay", "501", "EUR", "bic", "BIC of your bank", "^[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?$"},
            {"sofort", "Sofort", "502", "EUR", "accountHolder", "Account holder's name", "^[A-Za-z][A-Za-z .'-]{2,}$"},
            {"safetypay", "SafetyPay", "504", "USD", "email", "E-mail address", "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$"},
            {"knet", "KNET", "505", "KWD", "", "", ""}};
    /** Transfer vehicles: name, category, seats, euros per km (on top of a 20 euro start). */
    private static final String[][] VEHICLES = {{"Sedan", "Economy", "3", "0.9"}, {"Minivan", "Comfort", "6", "1.3"}, {"Minibus", "Group", "14", "2.1"}};

    /** A product sold here: its service type and name, and its sale, 3-D Secure callback and account sale endpoints (null: none). */
    private static final class Product {
        final int serviceType;
        final String name, ticket, callback, account;

        Product(int serviceType, String name, String ticket, String callback, String account) {
            this.serviceType = serviceType;
            this.name = name;
            this.ticket = ticket;
            this.callback = callback;
            this.account = account;
        }
    }

    private static final Product[] PRODUCTS = {
            new Product(1, "FLIGHT", BuildConfig.FLIGHT_MAKETICKET_URL, BuildConfig.FLIGHT_THDCALLBACK_URL, BuildConfig.FLIGHT_MAKETICKET_ACCOUNT_URL),
            new Product(2, "HOTEL", BuildConfig.HOTEL_MAKEBOOKING_URL, BuildConfig.HOTEL_THDCALLBACK_URL, BuildConfig.HOTEL_MAKEBOOKING_ACCOUNT_URL),
            new Product(3, "TRANSFER", BuildConfig.TRANSFER_MAKEBOOKING_URL, BuildConfig.TRANSFER_THDCALLBACK_URL, BuildConfig.TRANSFER_MAKEBOOKING_ACCOUNT_URL),
            new Product(TourService.SERVICE_TYPE, "DAILYTOUR", BuildConfig.TOUR_TICKET_URL, BuildConfig.TOUR_THDCALLBACK_URL, null),
            new Product(InsuranceService.SERVICE_TYPE, "INSURANCE", BuildConfig.INSURANCE_TICKET_URL, null, null),
            new Product(9, "SBUS", BuildConfig.SBUS_TICKET_URL, BuildConfig.SBUS_THDCALLBACK_URL, null),
            new Product(HouseService.SERVICE_TYPE, "RENTALHOUSE", BuildConfig.HOUSE_MAKETICKET_URL, BuildConfig.HOUSE_THDCALLBACK_URL, BuildConfig.HOUSE_TICKET_ACCOUNT_URL),
            new Product(YachtService.SERVICE_TYPE, "YACHT", BuildConfig.YACHT_SAVE_RESERVATION_URL, BuildConfig.YACHT_THDCALLBACK_URL, BuildConfig.YACHT_TICKET_ACCOUNT_URL),
            new Product(BusService.SERVICE_TYPE, "BUS", BuildConfig.BUS_TICKET_URL, BuildConfig.BUS_THDCALLBACK_URL, null)};

    /** A sale being made: the priced booking, who it is for, and how it is paid. */
    static final class Sale {
        String guid, payment, maskedCard;
        Store.Priced price;
        Product product;
        JsonObject booking;
        Store.Account account;
        int userId;
        int installments = 1;
        double rate, discount;
        Store.Coupon coupon;
        /** The device it is bought on; a held order (from the orders) being paid, else null. */
        String device;
        Store.Order held;

        /** The price less the coupon, plus the instalment interest (rate in percent). */
        double amount() {
            return round((price.total - discount) * (1 + rate / 100));
        }
    }

    /** A sale waiting on its bank (or wallet) page to come back to the product's callback. */
    static final class Pending {
        final Sale sale;
        final long opened = System.currentTimeMillis();

        Pending(Sale sale) {
            this.sale = sale;
        }
    }

    /** What a BIN tells: brand, bank and whether it is a debit card. */
    static final class Card {
        String brand, bankCode, bankName;
        int bankId;
        boolean debit;
    }

    private final Backend backend;
    private final Random random = new Random();

    PaymentService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.VPOSBIN_URL, call -> answer(new VposBinResponse.Response(), response -> response.setResult(bin(call))));
        for (Product product : PRODUCTS) {
            backend.route(product.ticket, call -> answer(new MakeTicketResponseModel.Response(), response -> response.setResult(sell(call))));
            if (product.callback != null) {
                backend.route(product.callback, call -> answer(new MakeTicketResponseModel.Response(), response -> response.setResult(callback(call))));
            }
            if (product.account != null) {
                backend.route(product.account, call -> answer(new MakeTicketResponseModel.Response(), response -> response.setResult(payFromAccount(call))));
            }
        }
        backend.route(BuildConfig.FLIGHT_MAKERESERVATION_URL, call -> answer(new MakeTicketResponseModel.Response(),
                response -> response.setResult(hold(call, "HOLD"))));
        backend.route(BuildConfig.FLIGHT_MAKERESERVATION_MONEYTRANSFER_URL, call -> answer(new MakeTicketResponseModel.Response(),
                response -> response.setResult(hold(call, "MONEYTRANSFER"))));
        backend.route(BuildConfig.MONEYTRANSFER_BANKACCOUNTLIST_URL, call -> answer(new MoneyTransferBankListResponse(),
                response -> response.setResult(bankAccounts(call.param("currency")))));
        backend.route(BuildConfig.ACCOUNT_URL, call -> answer(new UserAccountBalanceResponseModel(), response -> response.setResult(balance(call))));
        backend.route(BuildConfig.BKMEXPRESS_STATUS_URL, call -> answer(new CheckBkmStatusRespone.Response(), response -> {
            response.setResult(new CheckBkmStatusRespone());
            response.getResult().setSiteBkmExpress(call.param("currency").isEmpty() || lira(call.param("currency")));
        }));
        registerMasterpass();
        backend.route(BuildConfig.HOTEL_RECOMMENDED_URL, call -> answer(new RecommendedHotelResponse.Response(),
                response -> response.setResult(recommendedHotels(call))));
        backend.route(BuildConfig.TRANSFER_RECOMMENDED_URL, call -> answer(new SuggestedTransferResponse.Response(),
                response -> response.setResult(recommendedTransfers(call))));
        registerInvoices();
        registerHeld();
    }

    // ---- cards: BIN lookup, brand, bank, instalments

    private VposBinResponse bin(Backend.Call call) {
        String digits = call.param("bin").replaceAll("\\D", "");
        if (digits.length() < 6) {
            throw new Refused("PAY010", "Please enter the card's first digits.");
        }
        Card card = card(digits);
        // A wallet top-up asks without a booking (guid ""); a held order being paid is named by its order id.
        if (!call.param("guid").trim().isEmpty() && heldOrder(call.param("guid")) == null) {
            priced(call.param("guid"));
        }
        CcBinInfoModel info = new CcBinInfoModel();
        info.setBankCode(card.bankCode);
        info.setBrandType(card.brand);
        info.setDebit(card.debit);
        VPOSBankModel vpos = new VPOSBankModel();
        vpos.setBankId(card.bankId);
        vpos.setBankCode(card.bankCode);
        vpos.setBankName(card.bankName);
        vpos.setInstallments(plans(card));
        VposBinResponse result = new VposBinResponse();
        result.setCcBinInfo(info);
        result.setVpos(vpos);
        result.setCardLogos(new ArrayList<>(Collections.singletonList(card.brand.toLowerCase(Locale.ROOT))));
        return result;
    }

    /** Brand by the first digits, the bank by the first six; a 0 as sixth digit marks a debit card. */
    static Card card(String digits) {
        int two = Integer.parseInt(digits.substring(0, 2));
        int four = Integer.parseInt(digits.substring(0, 4));
        Card card = new Card();
        if (digits.startsWith("9792")) {
            card.brand = "TROY";
        } else if (digits.startsWith("4")) {
            card.brand = "VISA";
        } else if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            card.brand = "MASTERCARD";
        } else if (two == 34 || two == 37) {
            card.brand = "AMERICAN_EXPRESS";
        } else {
            throw new Refused("PAY011", "Only Visa, Mastercard, American Express and Troy cards are accepted.");
        }
        int bank = Integer.parseInt(digits.substring(0, 6)) % BANKS.length;
        card.bankId = bank + 1;
        card.bankCode = BANKS[bank][0];
        card.bankName = BANKS[bank][1];
        card.debit = digits.charAt(5) == '0';
        return card;
    }

    /** Single payment (number 0) and, on a credit card, 2, 3 and 6 instalments (American Express 2 and 3) at the bank's rates in percent. */
    private static List<Installment> plans(Card card) {
        List<Installment> plans = new ArrayList<>();
        plans.add(installment(card.bankId * 100, 0, 0));
        if (!card.debit) {
            for (int number : "AMERICAN_EXPRESS".equals(card.brand) ? new int[]{2, 3} : new int[]{2, 3, 6}) {
                plans.add(installment(card.bankId * 100 + number, number, round(number * (0.75 + 0.15 * card.bankId))));
            }
        }
        return plans;
    }

    private static Installment installment(int id, int number, double rate) {
        Installment installment = new Installment();
        installment.setId(id);
        installment.setNumber(number);
        installment.setRate(rate);
        return installment;
    }

    /** The chosen instalment plan (installmentId), which must be one the card's bank offers; none is a single payment. */
    private static void installments(Sale sale, List<Installment> plans) {
        String id = text(sale.booking, "installmentId");
        if (id.isEmpty()) {
            return;
        }
        for (Installment plan : plans) {
            if (String.valueOf(plan.getId()).equals(id)) {
                sale.installments = Math.max(1, plan.getNumber());
                sale.rate = plan.getRate();
                return;
            }
        }
        throw new Refused("PAY026", "This instalment option isn't offered for this card. Please choose another.");
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    static void expiry(String month, String year) {
        int m;
        int y;
        try {
            m = Integer.parseInt(month);
            y = Integer.parseInt(year);
        } catch (NumberFormatException e) {
            throw new Refused("PAY023", "Please choose the card's expiry date.");
        }
        y += y < 100 ? 2000 : 0;
        Calendar now = Calendar.getInstance();
        if (m < 1 || m > 12 || y > now.get(Calendar.YEAR) + 20) {
            throw new Refused("PAY023", "Please choose the card's expiry date.");
        }
        if (y < now.get(Calendar.YEAR) || (y == now.get(Calendar.YEAR) && m < now.get(Calendar.MONTH) + 1)) {
            throw new Refused("PAY024", "This card has expired. Please use another card.");
        }
    }

    // ---- sales

    /** A sale on a make-ticket endpoint: by Masterpass, BKM Express, a NestPay bank, or else by card. */
    private MakeTicketResponseModel sell(Backend.Call call) {
        return sell(sale(call), call);
    }

    private MakeTicketResponseModel sell(Sale sale, Backend.Call call) {
        if (object(sale.booking, "masterPassInfo") != null) {
            return masterpassSale(sale, call);
        }
        if (bool(sale.booking, "useBkm")) {
            if (!lira(sale.price.currency)) {
                throw new Refused("PAY075", "BKM Express takes payments in Turkish lira only.");
            }
            sale.payment = "BKM";
            return page(sale, call, "BKM Express");
        }
        if (object(sale.booking, "nestPayInfo") != null) {
            return nestPaySale(sale, call);
        }
        JsonObject info = object(sale.booking, "creditCartInfo");
        if (info == null) {
            throw new Refused("PAY020", "Please enter your card's details.");
        }
        String digits = text(info, "cardNo").replaceAll("[\\s-]", "");
        if (text(info, "name").isEmpty()) {
            throw new Refused("PAY021", "Please enter the name on the card.");
        }
        if (!digits.matches("\\d{12,19}") || !luhn(digits)) {
            throw new Refused("PAY022", "The card number is not valid.");
        }
        Card card = card(digits);
        expiry(text(info, "expireMonth"), text(info, "expireYear"));
        boolean amex = "AMERICAN_EXPRESS".equals(card.brand);
        if (!text(info, "cvc").matches(amex ? "\\d{4}" : "\\d{3}")) {
            throw new Refused("PAY025", amex ? "Please enter the 4-digit security code on the front of the card."
                    : "Please enter the 3-digit security code on the back of the card.");
        }
        installments(sale, plans(card));
        sale.payment = "CARD";
        sale.maskedCard = digits.substring(0, 6) + "******" + digits.substring(digits.length() - 4);
        // A debit card always goes through 3-D Secure.
        if (bool(sale.booking, "use3DSecure") || card.debit) {
            return page(sale, call, "3-D Secure");
        }
        return complete(sale, "PAID", null);
    }

    /** A card stored in the phone's Masterpass account, finished on Masterpass's page. */
    private MakeTicketResponseModel masterpassSale(Sale sale, Backend.Call call) {
        if (!lira(sale.price.currency)) {
            throw new Refused("PAY070", "Masterpass takes payments in Turkish lira only.");
        }
        JsonObject info = object(sale.booking, "masterPassInfo");
        MasterpassCardModel chosen = null;
        List<MasterpassCardModel> cards = backend.store.masterpassCards.get(Store.phoneKey(text(info, "phone")));
        for (MasterpassCardModel card : cards != null ? cards : Collections.<MasterpassCardModel>emptyList()) {
            if (card.getName().equals(text(info, "cardname"))
                    && (text(info, "maskedCardPan").isEmpty() || text(info, "maskedCardPan").equals(card.getMaskedCardPan()))) {
                chosen = card;
            }
        }
        if (chosen == null) {
            throw new Refused("PAY071", "This card isn't in your Masterpass account. Please choose another.");
        }
        installments(sale, plans(card(chosen.getBinNumber())));
        sale.payment = "MASTERPASS";
        sale.maskedCard = chosen.getMaskedCardPan();
        return page(sale, call, "Masterpass");
    }

    /** One of the site's NestPay banks for flights, with the fields it asks for, finished on the bank's page. */
    private MakeTicketResponseModel nestPaySale(Sale sale, Backend.Call call) {
        JsonObject info = object(sale.booking, "nestPayInfo");
        VposListNestPayModel bank = null;
        for (VposListNestPayModel offered : sale.product.serviceType == 1 ? nestPayBanks(sale.price.currency) : new ArrayList<VposListNestPayModel>()) {
            if (String.valueOf(offered.getBankId()).equals(text(info, "bankId")) || offered.getBankCode().equalsIgnoreCase(text(info, "bankCode"))) {
                bank = offered;
            }
        }
        if (bank == null) {
            throw new Refused("PAY080", "This bank can't take this payment. Please choose another way to pay.");
        }
        JsonObject fields = object(info, "fields");
        for (RequiredFieldListModel field : bank.getBank().getRequiredFieldList()) {
            if (!text(fields, field.getKey()).matches(field.getValidatorRegex())) {
                throw new Refused("PAY081", "Please check the " + field.getHint() + ".");
            }
        }
        installments(sale, Collections.singletonList(bank.getInstallment()));
        sale.payment = "NESTPAY";
        sale.maskedCard = bank.getBank().getBankName();
        return page(sale, call, bank.getBank().getBankName());
    }

    /** The site's NestPay banks in the currency (the VPOS list offers them for flights). */
    static List<VposListNestPayModel> nestPayBanks(String currency) {
        List<VposListNestPayModel> banks = new ArrayList<>();
        for (String[] row : NEST_PAY) {
            if (row[3].equalsIgnoreCase(currency)) {
                List<RequiredFieldListModel> fields = new ArrayList<>();
                if (!row[4].isEmpty()) {
                    RequiredFieldListModel field = new RequiredFieldListModel();
                    field.setKey(row[4]);
                    field.setHint(row[5]);
                    field.setValidatorRegex(row[6]);
                    fields.add(field);
                }
                BankListModel bank = new BankListModel();
                bank.setBankCode(row[0]);
                bank.setBankName(row[1]);
                bank.setRequiredFieldList(fields);
                VposListNestPayModel model = new VposListNestPayModel();
                model.setBank(bank);
                model.setBankCode(row[0]);
                model.setBankId(Integer.parseInt(row[2]));
                model.setInstallment(installment(Integer.parseInt(row[2]) * 100, 0, 0));
                banks.add(model);
            }
        }
        return banks;
    }

    /** A sale from the member's account: the balance in the booking's currency must cover it, and is taken off. */
    private MakeTicketResponseModel payFromAccount(Backend.Call call) {
        return payFromAccount(sale(call));
    }

    private MakeTicketResponseModel payFromAccount(Sale sale) {
        if (sale.account == null) {
            throw new Refused("REST019", "Please log in to pay from your account.");
        }
        String currency = sale.price.currency;
        double balance = sale.account.wallet.getOrDefault(currency, 0.0);
        double amount = sale.amount();
        if (balance < amount) {
            throw new Refused("PAY050", String.format(Locale.US, "Your account balance of %.2f %s doesn't cover this payment of %.2f %s.",
                    balance, currency, amount, currency));
        }
        sale.account.wallet.put(currency, round(balance - amount));
        sale.payment = "ACCOUNT";
        return complete(sale, "PAID", null);
    }

    /** A flight held for 24 hours, to be paid later (HOLD) or by bank transfer (MONEYTRANSFER). */
    private MakeTicketResponseModel hold(Backend.Call call, String kind) {
        Sale sale = sale(call);
        if (!(sale.price.detail instanceof FlightPriceDetailResponseModel) || !((FlightPriceDetailResponseModel) sale.price.detail).isCanReserve()) {
            throw new Refused("PAY060", "This flight can't be held. Please pay for it now.");
        }
        sale.payment = kind;
        Calendar due = Calendar.getInstance();
        due.add(Calendar.HOUR_OF_DAY, 24);
        return complete(sale, "HELD", format(due.getTime(), DAY_TIME));
    }

    /** The booking part every sale carries: a priced, unsold guid, the passengers, the contact, who for, and a coupon. */
    private Sale sale(Backend.Call call) {
        Sale sale = new Sale();
        sale.booking = json(call.param("params"));
        sale.guid = text(sale.booking, "guid");
        sale.price = priced(sale.guid);
        for (Product product : PRODUCTS) {
            if (product.serviceType == sale.price.serviceType) {
                sale.product = product;
            }
        }
        if (sale.product == null) {
            throw new Refused("PAY404", "This booking can't be paid here. Please search again.");
        }
        unsold(sale);
        JsonArray passengers = array(sale.booking, "passengers");
        if (passengers.size() == 0) {
            throw new Refused("PAY030", "Please enter the travellers' details.");
        }
        for (JsonElement passenger : passengers) {
            if (!passenger.isJsonObject() || text(passenger.getAsJsonObject(), "name").isEmpty() || text(passenger.getAsJsonObject(), "surname").isEmpty()) {
                throw new Refused("PAY031", "Please enter each traveller's name and surname.");
            }
        }
        JsonObject contact = object(sale.booking, "contactInfo");
        sale.account = backend.store.byAuthCode(call.model.getAuthCode());
        sale.device = call.model.getAndroidId();
        String email = text(contact, "email");
        if (email.isEmpty() && sale.account != null) {
            email = sale.account.user.getEmail();
        }
        if (!EMAIL.matcher(email).matches()) {
            throw new Refused("PAY032", "Please enter a valid contact e-mail address.");
        }
        if (text(contact, "mobilePhone").replaceAll("\\D", "").length() < 7) {
            throw new Refused("PAY033", "Please enter a contact mobile phone number.");
        }
        sale.userId = sale.account != null ? sale.account.user.getUserId() : backend.store.guestId(email);
        coupon(sale);
        return sale;
    }

    /** Refuses a booking already sold at this price (a new price of the same guid is a new booking). */
    private void unsold(Sale sale) {
        if (sale.held != null) {
            if (OrderService.unpayable(backend.store, sale.held) != null) {
                throw new Refused("PAY409", OrderService.unpayable(backend.store, sale.held));
            }
            return;
        }
        for (Store.Order order : backend.store.orders) {
            if (order.guid.equals(sale.guid) && order.detail == sale.price.detail) {
                throw new Refused("PAY409", "This booking has already been made. Please search again for a new one.");
            }
        }
    }

    private Store.Priced priced(String guid) {
        Store.Priced price = backend.store.priced.get(guid.trim());
        if (price == null) {
            throw new Refused("PAY404", "This booking's price can't be found. Please search again.");
        }
        if (System.currentTimeMillis() - price.created > PRICE_LIFETIME) {
            throw new Refused("PAY405", "This price has expired. Please search again.");
        }
        return price;
    }

    /** The coupon the booking names (couponCodeId), checked as the coupon check does, and its discount. */
    private void coupon(Sale sale) {
        String id = text(sale.booking, "couponCodeId");
        if (id.isEmpty() || id.equals("-1")) {
            return;
        }
        Store.Coupon coupon = null;
        for (Store.Coupon candidate : backend.store.coupons) {
            if (String.valueOf(candidate.id).equals(id)) {
                coupon = candidate;
            }
        }
        if (coupon == null || coupon.used || expired(coupon.expirationDate)
                || (coupon.userId != 0 && (sale.account == null || sale.account.user.getUserId() != coupon.userId))
                || (coupon.serviceType != 0 && coupon.serviceType != sale.price.serviceType)
                || (coupon.type == CouponDiscountType.AMOUNT && !coupon.currency.equals(sale.price.currency))) {
            throw new Refused("PAY034", "This coupon can't be used for this booking. Please remove it and try again.");
        }
        double total = sale.price.total;
        sale.discount = round(coupon.type == CouponDiscountType.PERCENTAGE ? total * coupon.amount / 100
                : coupon.type == CouponDiscountType.AMOUNT ? Math.min(coupon.amount, total) : total);
        sale.coupon = coupon;
    }

    /** Keeps the sale under a one-time token and answers the page (to submit by script) that leads to the product's callback. */
    private MakeTicketResponseModel page(Sale sale, Backend.Call call, String title) {
        if (sale.product.callback == null) {
            return complete(sale, "PAID", null);
        }
        long now = System.currentTimeMillis();
        backend.store.paymentPages.values().removeIf(pending -> now - pending.opened > PAGE_LIFETIME);
        String token = UUID.randomUUID().toString().replace("-", "");
        backend.store.paymentPages.put(token, new Pending(sale));
        // A form sent by GET replaces the action's query with its fields, so the action is the endpoint's path.
        String callback = sale.product.callback.replaceFirst("^/", "").replaceFirst("\\?.*$", "");
        String host = call.host != null ? call.host : "127.0.0.1:" + Backend.PORT;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<p>" + title + ": " + String.format(Locale.US, "%.2f %s", sale.amount(), sale.price.currency) + ". Connecting to your bank...</p>"
                + "<form id=\"frmForward\" method=\"get\" action=\"http://" + host + "/" + callback + "\">"
                + "<input type=\"hidden\" name=\"guid\" value=\"" + sale.guid + "\"/>"
                + "<input type=\"hidden\" name=\"token\" value=\"" + token + "\"/>"
                + "</form></body></html>";
        MakeTicketResponseModel result = new MakeTicketResponseModel();
        result.setGuid(sale.guid);
        if ("BKM".equals(sale.payment)) {
            result.setUseBkm(true);
            result.setBkm(new BkmExpressModel());
            result.getBkm().setBkmPage(html);
        } else {
            result.setUse3DSecure(true);
            result.setPage3d(html);
        }
        return result;
    }

    /** The bank page came back: its one-time token completes the sale kept under it. */
    private MakeTicketResponseModel callback(Backend.Call call) {
        Pending pending = backend.store.paymentPages.remove(call.param("token"));
        if (pending == null || !pending.sale.guid.equals(call.param("guid").trim())) {
            throw new Refused("PAY040", "This payment page has expired or was already used. Please pay again.");
        }
        if (System.currentTimeMillis() - pending.opened > PAGE_LIFETIME) {
            throw new Refused("PAY041", "The payment page timed out. Please pay again.");
        }
        unsold(pending.sale);
        return complete(pending.sale, "PAID", null);
    }

    /** Makes the order (PNRs per flight provider, a hotel's voucher) and answers what the success screens read. */
    private MakeTicketResponseModel complete(Sale sale, String status, String dueDate) {
        if (sale.held != null) {
            return paidHeld(sale);
        }
        Store.Order order = new Store.Order();
        order.orderId = backend.store.newOrderId();
        order.userId = sale.userId;
        order.orderKey = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.ROOT);
        JsonObject contact = object(sale.booking, "contactInfo");
        order.email = text(contact, "email").isEmpty() && sale.account != null ? sale.account.user.getEmail() : text(contact, "email");
        order.phone = text(contact, "phoneCode") + text(contact, "mobilePhone");
        order.serviceType = sale.price.serviceType;
        order.product = sale.product.name;
        order.guid = sale.guid;
        order.detail = sale.price.detail;
        for (JsonElement element : array(sale.booking, "passengers")) {
            JsonObject passenger = element.getAsJsonObject();
            Store.Traveller traveller = new Store.Traveller();
            traveller.name = text(passenger, "name");
            traveller.surname = text(passenger, "surname");
            traveller.gender = text(passenger, "gender");
            traveller.birthdate = text(passenger, "birthdate");
            traveller.personType = text(passenger, "personType");
            traveller.idNo = text(passenger, "idNo");
            traveller.passportNo = text(passenger, "passportNo");
            traveller.email = text(passenger, "email");
            order.passengers.add(traveller);
        }
        if (sale.price.detail instanceof HotelPriceDetailModel) {
            order.voucherNo = "HV" + order.orderId + code("0123456789", 3);
        } else {
            order.pnr = pnr();
            if (sale.price.detail instanceof FlightPriceDetailResponseModel && ((FlightPriceDetailResponseModel) sale.price.detail).isMultiprovider()) {
                order.returnPnr = pnr();
            }
        }
        order.price = sale.price.total;
        order.discount = sale.discount;
        order.amount = sale.amount();
        order.currency = sale.price.currency;
        order.installments = sale.installments;
        order.couponId = sale.coupon != null ? sale.coupon.id : 0;
        order.payment = sale.payment;
        order.maskedCard = sale.maskedCard;
        order.status = status;
        order.created = format(new Date(), DAY_TIME);
        order.dueDate = dueDate;
        order.wantInvoice = bool(sale.booking, "wantInvoice");
        order.departureInfo = object(sale.booking, "departureInfo");
        order.arrivalInfo = object(sale.booking, "arrivalInfo");
        order.device = sale.device;
        backend.store.orders.add(order);
        if ("PAID".equals(status) && sale.coupon != null) {
            sale.coupon.used = true;
        }

        return saleAnswer(order);
    }

    private static MakeTicketResponseType ticket(int orderId, String pnr) {
        MakeTicketResponseType ticket = new MakeTicketResponseType();
        ticket.setOrderId(orderId);
        ticket.setPnr(pnr);
        return ticket;
    }

    /** Six letters and digits no other order has. */
    private String pnr() {
        while (true) {
            String pnr = code(CODE_LETTERS, 6);
            boolean taken = false;
            for (Store.Order order : backend.store.orders) {
                taken |= pnr.equals(order.pnr) || pnr.equals(order.returnPnr);
            }
            if (!taken) {
                return pnr;
            }
        }
    }

    private String code(String letters, int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        return code.toString();
    }

    // ---- the member's account, the agency's bank accounts

    /** The account in the asked currency: its credit (paid in) and debit (spent on sales), whose difference is the balance, and its transactions in the asked range. */
    private UserAccountBalanceModel balance(Backend.Call call) {
        Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
        if (account == null) {
            throw new Refused("REST019", "Your session has expired. Please log in again.");
        }
        String currency = !call.param("currency").isEmpty() ? call.param("currency") : account.currency != null ? account.currency : "EUR";
        double spent = 0;
        for (Store.Order order : backend.store.orders) {
            if (order.userId == account.user.getUserId() && "ACCOUNT".equals(order.payment) && currency.equals(order.currency)) {
                spent += order.amount;
            }
        }
        AccountTurnOverBalanceModel turnover = new AccountTurnOverBalanceModel();
        turnover.setAccountId(account.user.getUserId());
        turnover.setAccountName(account.user.getName() + " " + account.user.getSurname());
        turnover.setCredit(round(account.wallet.getOrDefault(currency, 0.0) + spent));
        turnover.setDebit(round(spent));
        turnover.setCurrency(currency);
        UserAccountBalanceModel balance = new UserAccountBalanceModel();
        balance.setTurnover(turnover);
        balance.setAgencyCurrency(currency);
        balance.setPaymentFormActive(true);
        balance.setTransactions(WalletService.transactions(backend.store, account, currency, call));
        return balance;
    }

    /** The agency's accounts for the currency, with valid Turkish IBANs. */
    private static List<MoneyTransferBankListModel> bankAccounts(String currency) {
        if (Catalog.perEuro(currency) == 0) {
            throw new Refused("PAY090", currency.isEmpty() ? "Please choose a currency." : "Transfers can't be made in " + currency + ".");
        }
        List<MoneyTransferBankListModel> accounts = new ArrayList<>();
        for (String[] bank : AGENCY_BANKS) {
            String number = String.format(Locale.US, "%07d", ((bank[0] + currency.toUpperCase(Locale.ROOT)).hashCode() & 0x7fffffff) % 10000000);
            String bban = bank[3] + "0" + "00000" + bank[2] + number;
            int check = 98 - new BigInteger(bban + "292700").mod(BigInteger.valueOf(97)).intValue();
            MoneyTransferBankListModel account = new MoneyTransferBankListModel();
            account.setAccOwnerName(AGENCY);
            account.setBankName(bank[0]);
            account.setBranchName(bank[1]);
            account.setBranchCode(bank[2]);
            account.setAccountNum(number);
            account.setIbanNum(("TR" + String.format(Locale.US, "%02d", check) + bban).replaceAll("(.{4})(?=.)", "$1 "));
            accounts.add(account);
        }
        return accounts;
    }

    // ---- Masterpass

    private void registerMasterpass() {
        backend.route(BuildConfig.MASTERPASS_STATUS_URL, call -> answer(new MasterPassStatusResponse.Response(), response -> {
            String phone = phone(call);
            MasterPassStatusResponse status = new MasterPassStatusResponse();
            status.setSiteMasterpass(true);
            status.setPhone(call.param("phone"));
            status.setUserExist(backend.store.masterpassCards.containsKey(phone));
            response.setResult(status);
        }));
        // The user check hands out a one-time token that its result must bring back for the same phone.
        backend.route(BuildConfig.MASTERPASS_USERCHECK_URL, call -> answer(new MasterPassUserResponse.Response(), response -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            backend.store.masterpassChecks.put(token, phone(call));
            MasterPassUserResponse check = new MasterPassUserResponse();
            check.setCheckUrlResponse(token);
            check.setCallbackFunction("masterpassCheckDone");
            response.setResult(check);
        }));
        backend.route(BuildConfig.MASTERPASS_USERCHECK_RESULT_URL, call -> answer(new MasterPassUserCheckResultResponse.Response(), response -> {
            String phone = phone(call);
            if (!phone.equals(backend.store.masterpassChecks.remove(call.param("checkUrlResponse")))) {
                throw new Refused("MP002", "The Masterpass check has expired. Please try again.");
            }
            List<MasterpassCardModel> cards = backend.store.masterpassCards.get(phone);
            MasterPassUserCheckResultResponse result = new MasterPassUserCheckResultResponse();
            result.setCards(cards != null ? new ArrayList<>(cards) : new ArrayList<>());
            result.setUserExist(cards != null);
            result.setMasterpassUser(cards != null);
            result.setConnectedToFirm(cards != null);
            result.setSiteMasterPass(true);
            result.setCallbackFunction(call.param("callbackFunction"));
            response.setResult(result);
        }));
        backend.route(BuildConfig.MASTERPASS_CARD_DELETE_URL, call -> answer(new MasterPassCardDeleteResponse.Response(), response -> {
            List<MasterpassCardModel> cards = backend.store.masterpassCards.get(phone(call));
            if (cards == null || !cards.removeIf(card -> card.getName().equals(call.param("cardName").trim()))) {
                throw new Refused("MP003", "This card isn't in your Masterpass account.");
            }
            MasterPassCardDeleteResponse deleted = new MasterPassCardDeleteResponse();
            deleted.setDeleteUrlResponse("DELETED");
            deleted.setUserExist(true);
            response.setResult(deleted);
        }));
    }

    /** The asked phone as Masterpass keys it. */
    private static String phone(Backend.Call call) {
        String phone = Store.phoneKey(call.param("phone"));
        if (phone.length() < 10) {
            throw new Refused("MP001", "Please enter your mobile phone number to use Masterpass.");
        }
        return phone;
    }

    // ---- after a flight: hotels and transfers at the destination

    /** The arrival city's hotels (or the airport's city's), cheapest first, for two adults in a standard room, room only. */
    private static RecommendedHotelResponse recommendedHotels(Backend.Call call) {
        JsonObject params = json(call.param("params"));
        String currency = call.param("currency");
        double rate = rate(currency);
        Date checkin = day(text(params, "checkin"), "check-in");
        Date checkout = day(text(params, "checkout"), "check-out");
        int nights = (int) Math.round((checkout.getTime() - checkin.getTime()) / 86400000.0);
        if (nights < 1 || nights > 30) {
            throw new Refused("HTL005", "The check-out date must be 1 to 30 nights after the check-in date.");
        }
        String city = text(params, "arrivalCity");
        AirportsModel airport = Catalog.airport(text(params, "airportCode"));
        List<RecommendedHotelModel> hotels = new ArrayList<>();
        for (HotelService.Hotel hotel : HotelService.hotels()) {
            String name = hotel.city.getCityName();
            if (name.equalsIgnoreCase(city) || (airport != null && name.equalsIgnoreCase(airport.getCityName()))) {
                RecommendedHotelModel model = new RecommendedHotelModel();
                model.setAutocompleteId(hotel.autocompleteId);
                model.setChannelId(1);
                model.setProviderCode(String.valueOf(hotel.id));
                model.setHotelName(hotel.name);
                model.setStarNumber(hotel.stars);
                model.setDistrictName(hotel.district);
                model.setRoomName("Standard Room");
                model.setImageUrl("http://" + call.host + "/images/hotels/" + hotel.id + "-1.png");
                model.setPrice(round(hotel.base * 2 * rate * nights));
                model.setCurrency(currency);
                hotels.add(model);
            }
        }
        hotels.sort(Comparator.comparingDouble(RecommendedHotelModel::getPrice));
        RecommendedHotelResponse result = new RecommendedHotelResponse();
        result.setHotels(new ArrayList<>(hotels.subList(0, Math.min(6, hotels.size()))));
        return result;
    }

    /** Private transfers from the arrival airport to the city's districts, priced by vehicle on the distance. */
    private static SuggestedTransferResponse recommendedTransfers(Backend.Call call) {
        JsonObject params = json(call.param("params"));
        String currency = call.param("currency");
        double rate = rate(currency);
        day(text(params, "arrivalTime"), "arrival");
        AirportsModel airport = Catalog.airport(text(params, "airportCode"));
        if (airport == null) {
            throw new Refused("TRF001", "The arrival airport can't be found.");
        }
        Map<String, double[]> districts = new LinkedHashMap<>();
        for (HotelService.Hotel hotel : HotelService.hotels()) {
            if (hotel.city.getCityName().equalsIgnoreCase(airport.getCityName())) {
                districts.putIfAbsent(hotel.district, new double[]{hotel.lat, hotel.lon});
            }
        }
        double[] centre = Catalog.centre(airport.getCityName());
        // The airport lies 15 to 44 km out of the centre.
        double toCentre = 15 + (airport.getAirportCode().hashCode() & 0x7fffffff) % 30;
        List<SuggestedTransferModel> transfers = new ArrayList<>();
        for (Map.Entry<String, double[]> district : districts.entrySet()) {
            double distance = toCentre + (centre == null ? 0 : km(centre, district.getValue()));
            for (String[] vehicle : VEHICLES) {
                SuggestedTransferModel transfer = new SuggestedTransferModel();
                transfer.setFromName(airport.getAirportName() + " (" + airport.getAirportCode() + ")");
                transfer.setToName(district.getKey() + ", " + airport.getCityName());
                transfer.setImageUrl(vehicle[0].toLowerCase(Locale.ROOT) + ".png");
                transfer.setPrice(round((20 + distance * Double.parseDouble(vehicle[3])) * rate));
                transfer.setCurrency(currency);
                transfer.setVehicleCapacity(Integer.parseInt(vehicle[2]));
                transfer.setTransferType("Private");
                transfer.setVehicleCategory(vehicle[1]);
                transfers.add(transfer);
            }
        }
        SuggestedTransferResponse result = new SuggestedTransferResponse();
        result.setTransfers(transfers);
        return result;
    }

    private static double rate(String currency) {
        return Values.rate(currency, "PAY091");
    }

    private static double km(double[] from, double[] to) {
        return Values.km(from[0], from[1], to[0], to[1]);
    }

    // ---- invoice addresses and invoice requests

    private void registerInvoices() {
        backend.route(BuildConfig.INVOICE_ADDRLIST_URL, call -> answer(new InvoiceAddressListModel.Response(), response -> {
            List<InvoiceAddressModel> addresses = backend.store.invoiceAddresses.get(invoiceUser(call));
            response.setResult(new InvoiceAddressListModel());
            response.getResult().setInvoices(addresses != null ? new ArrayList<>(addresses) : new ArrayList<>());
        }));
        backend.route(BuildConfig.INVOICE_ADD_ADDR_URL, call -> answer(new InvoiceAddressSuccessResponse(), response -> response.setResult(saveAddress(call, true))));
        backend.route(BuildConfig.INVOICE_UPDATE_ADDR_URL, call -> answer(new InvoiceAddressSuccessResponse(), response -> response.setResult(saveAddress(call, false))));
        // The app sends only the address's id: it must be the member's, or (no one logged in) a guest's.
        backend.route(BuildConfig.INVOICE_DELETE_ADDR_URL, call -> answer(new InvoiceAddressSuccessResponse(), response -> {
            int id = number(call.param("invoiceInfoId"));
            Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
            for (Map.Entry<Integer, List<InvoiceAddressModel>> owner : backend.store.invoiceAddresses.entrySet()) {
                boolean allowed = account != null ? owner.getKey() == account.user.getUserId() : backend.store.guestIds.containsValue(owner.getKey());
                if (allowed && owner.getValue().removeIf(address -> address.getInvoiceInfoId() == id)) {
                    response.setResult(true);
                    return;
                }
            }
            throw new Refused("INV404", "This invoice address can't be found.");
        }));
        backend.route(BuildConfig.INVOICE_REQUEST_URL, call -> answer(new SuccessResponseModel.Response(), response -> {
            int user = invoiceUser(call);
            Store.Order order = backend.store.order(number(call.param("orderId")));
            if (order == null || order.userId != user) {
                throw new Refused("INV410", "This booking can't be found.");
            }
            InvoiceAddressModel address = address(user, number(call.param("invoiceInfoId")));
            if (!"PAID".equals(order.status)) {
                throw new Refused("INV411", "An invoice can be asked for once the booking is paid.");
            }
            if (order.invoiceRequested) {
                throw new Refused("INV412", "An invoice has already been asked for this booking.");
            }
            order.invoiceRequested = true;
            order.invoiceInfoId = address.getInvoiceInfoId();
            response.setResult(new SuccessResponseModel());
            response.getResult().setSuccess(true);
        }));
    }

    /** The logged-in member, else the guest the userId names. */
    private int invoiceUser(Backend.Call call) {
        Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
        if (account != null) {
            return account.user.getUserId();
        }
        int userId = number(call.param("userId"));
        if (userId == 0 || !backend.store.guestIds.containsValue(userId)) {
            throw new Refused("REST019", "Your session has expired. Please log in again.");
        }
        return userId;
    }

    private InvoiceAddressModel address(int user, int id) {
        for (InvoiceAddressModel address : backend.store.invoiceAddresses.getOrDefault(user, Collections.emptyList())) {
            if (address.getInvoiceInfoId() == id) {
                return address;
            }
        }
        throw new Refused("INV404", "This invoice address can't be found.");
    }

    /** Adds an address, or updates the one invoiceId names, once every field is filled and checked. */
    private boolean saveAddress(Backend.Call call, boolean add) {
        int user = invoiceUser(call);
        InvoiceAddressModel address = add ? new InvoiceAddressModel() : address(user, number(call.param("invoiceId")));
        String name = call.param("invoiceName").trim();
        for (String field : Arrays.asList(name, call.param("companyName"), call.param("taxoffice"), call.param("taxno"), call.param("address"),
                call.param("city"), call.param("district"), call.param("email"), call.param("phone"))) {
            if (field.trim().isEmpty()) {
                throw new Refused("INV001", "Please fill in every field of the invoice address.");
            }
        }
        if (!EMAIL.matcher(call.param("email").trim()).matches()) {
            throw new Refused("INV002", "The e-mail address is not valid.");
        }
        if (call.param("phone").replaceAll("\\D", "").length() < 10) {
            throw new Refused("INV003", "The phone number must have at least 10 digits.");
        }
        if (!call.param("taxno").trim().matches("\\d{10,11}")) {
            throw new Refused("INV004", "The tax number must have 10 digits (or an ID number 11).");
        }
        List<InvoiceAddressModel> addresses = backend.store.invoiceAddresses.computeIfAbsent(user, key -> new ArrayList<>());
        for (InvoiceAddressModel other : addresses) {
            if (other != address && other.getInvoiceInfoName().equalsIgnoreCase(name)) {
                throw new Refused("INV005", "You already have an invoice address named " + name + ".");
            }
        }
        address.setInvoiceInfoName(name);
        address.setCompanyName(call.param("companyName").trim());
        address.setTaxOffice(call.param("taxoffice").trim());
        address.setTaxNo(call.param("taxno").trim());
        address.setAddress(call.param("address").trim());
        address.setCityName(call.param("city").trim());
        address.setDistrictName(call.param("district").trim());
        address.setEmail(call.param("email").trim());
        address.setPhone(call.param("phone").replaceAll("\\D", ""));
        if (add) {
            address.setInvoiceInfoId(backend.store.newInvoiceInfoId());
            addresses.add(address);
        }
        return true;
    }

    // ---- request parts, dates, amounts

    static JsonObject json(String text) {
        return Values.json(text, "PAY000");
    }

    static String text(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }

    static boolean bool(JsonObject json, String key) {
        return "true".equalsIgnoreCase(text(json, key));
    }

    static JsonObject object(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    private static JsonArray array(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static boolean lira(String currency) {
        return "TRY".equalsIgnoreCase(currency) || "TL".equalsIgnoreCase(currency);
    }

    /** A dd/MM/yyyy day (a time after it is ignored). */
    static Date day(String text, String which) {
        SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (ParseException e) {
            throw new Refused("PAY092", "Please give the " + which + " date.");
        }
    }

    static boolean expired(String lastDay) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.US);
            return format.parse(lastDay).before(format.parse(format.format(new Date())));
        } catch (ParseException e) {
            return true;
        }
    }

    // ---- paying a held order from the orders: a held flight, or a house its owner confirmed

    private void registerHeld() {
        backend.route(BuildConfig.FLIGHT_TICKETRESERVATION_URL, call -> answer(new MakeTicketResponseModel.Response(),
                response -> response.setResult(sell(held(call, 1), call))));
        backend.route(BuildConfig.FLIGHT_TICKETRESERVATION_ACCOUNT_URL, call -> answer(new MakeTicketResponseModel.Response(),
                response -> response.setResult(payFromAccount(held(call, 1)))));
        backend.route(BuildConfig.HOUSE_TICKET_RESERVATION_URL, call -> answer(new MakeTicketResponseModel.Response(),
                response -> response.setResult(sell(held(call, HouseService.SERVICE_TYPE), call))));
        backend.route(BuildConfig.HOUSE_TICKET_RESERVATION_ACCOUNT_URL, call -> answer(new MakeTicketResponseModel.Response(),
                response -> response.setResult(payFromAccount(held(call, HouseService.SERVICE_TYPE)))));
    }

    /** The held order (a hold or a house request) a payment names by its order id in place of a guid, if it is one. */
    private Store.Order heldOrder(String guid) {
        Store.Order order = guid.trim().matches("\\d{1,9}") ? backend.store.order(Integer.parseInt(guid.trim())) : null;
        return order != null && ("HELD".equals(order.status) || "ASKED".equals(order.status)) ? order : null;
    }

    /**
     * The payment of the caller's held order (its id as the guid): at the order's own price less its
     * coupon, paid as any sale is; the passports the airline still asks for come with the booking's
     * passengers, in the order's order.
     */
    private Sale held(Backend.Call call, int serviceType) {
        Sale sale = new Sale();
        sale.booking = json(call.param("params"));
        sale.account = backend.store.byAuthCode(call.model.getAuthCode());
        Store.Order order = heldOrder(text(sale.booking, "guid"));
        if (order == null || order.serviceType != serviceType || !OrderService.owns(backend.store, order, sale.account, call.model.getAndroidId())) {
            throw new Refused("PAY404", "This booking can't be found. Please look at your orders again.");
        }
        String unpayable = OrderService.unpayable(backend.store, order);
        if (unpayable != null) {
            throw new Refused("PAY409", unpayable);
        }
        JsonArray passengers = array(sale.booking, "passengers");
        for (int i = 0; i < order.passengers.size(); i++) {
            String passport = i < passengers.size() && passengers.get(i).isJsonObject() ? text(passengers.get(i).getAsJsonObject(), "passportNo") : "";
            if (OrderService.needsPassport(order, order.passengers.get(i)) && !passport.matches("[A-Za-z0-9]{5,15}")) {
                throw new Refused("PAY035", "Please enter " + order.passengers.get(i).name + " " + order.passengers.get(i).surname + "'s passport details.");
            }
        }
        sale.held = order;
        sale.guid = order.guid;
        sale.userId = order.userId;
        sale.device = order.device;
        sale.price = new Store.Priced();
        sale.price.total = order.price;
        sale.price.currency = order.currency;
        sale.price.serviceType = order.serviceType;
        sale.price.detail = order.detail;
        for (Product product : PRODUCTS) {
            if (product.serviceType == order.serviceType) {
                sale.product = product;
            }
        }
        sale.discount = order.discount;
        for (Store.Coupon coupon : backend.store.coupons) {
            if (coupon.id == order.couponId && order.couponId != 0) {
                sale.coupon = coupon;
            }
        }
        return sale;
    }

    /** The held order is paid: its passports taken, its charge and way of paying kept, a house's booking given its code. */
    private MakeTicketResponseModel paidHeld(Sale sale) {
        Store.Order order = sale.held;
        JsonArray passengers = array(sale.booking, "passengers");
        for (int i = 0; i < order.passengers.size() && i < passengers.size(); i++) {
            String passport = passengers.get(i).isJsonObject() ? text(passengers.get(i).getAsJsonObject(), "passportNo") : "";
            if (!passport.isEmpty()) {
                order.passengers.get(i).passportNo = passport;
            }
        }
        order.amount = sale.amount();
        order.installments = sale.installments;
        order.payment = sale.payment;
        order.maskedCard = sale.maskedCard;
        order.status = "PAID";
        order.dueDate = null;
        if (order.pnr == null) {
            order.pnr = pnr();
        }
        if (sale.coupon != null) {
            sale.coupon.used = true;
        }
        return saleAnswer(order);
    }

    /** A sale's answer, read off its order. */
    private static MakeTicketResponseModel saleAnswer(Store.Order order) {
        MakeTicketResponseModel result = new MakeTicketResponseModel();
        result.setGuid(order.guid);
        result.setOrderId(order.orderId);
        result.setOrderKey(order.orderKey);
        result.setUserId(order.userId);
        result.setServiceType(order.serviceType);
        result.setServiceId(order.orderId);
        result.setPnr(order.pnr != null ? order.pnr : order.voucherNo);
        result.setHotelVoucherNo(order.voucherNo);
        if (order.pnr != null) {
            result.setDepProvTicket(ticket(order.orderId, order.pnr));
        }
        if (order.returnPnr != null) {
            result.setRetProvTicket(ticket(order.orderId, order.returnPnr));
        }
        // A held flight and every other product's sale carry their reservation number.
        if ("HELD".equals(order.status) || order.serviceType != 1) {
            result.setReservationId(order.orderId);
        }
        if ("HELD".equals(order.status)) {
            result.setDueDate(order.dueDate);
        }
        result.setMasterPassPayment("MASTERPASS".equals(order.payment));
        result.setBkmExpressPayment("BKM".equals(order.payment));
        return result;
    }
}
