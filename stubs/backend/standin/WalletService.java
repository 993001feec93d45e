package standin;

import app.core.fragments.coupons.CouponListFragment;
import com.cyneto.service.models.account.FreePaymentResponseModel;
import com.cyneto.service.models.account.TransactionModel;
import com.cyneto.service.models.coupons.UserCouponsModel;
import com.cyneto.service.models.coupons.UserCouponsResponse;
import com.google.gson.JsonObject;
import com.lorlerex.BuildConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the server's wallet and coupon endpoints: a member tops the wallet up by card (the
 * card checked as a card sale is, then at once or after a 3-D Secure page, on which no bank takes
 * part: the page hands its one-time key back to the app, whose callback raises the balance), the
 * wallet's transactions for a time range (the top-ups and the sales paid from the account), and
 * the member's coupons with their state (usable, used, expired).
 */
class WalletService {

    /** The most one top-up may add. */
    static final double MAX_TOP_UP = 5000;

    /** A top-up waiting on its 3-D Secure page. */
    static final class TopUp {
        final Store.Account account;
        final double amount;
        final String currency, card;
        final long opened = System.currentTimeMillis();

        TopUp(Store.Account account, double amount, String currency, String card) {
            this.account = account;
            this.amount = amount;
            this.currency = currency;
            this.card = card;
        }
    }

    private final Backend backend;
    private final Random random = new Random();

    WalletService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.FREEPAYMENT_URL, call -> Values.answer(new FreePaymentResponseModel.Response(),
                response -> response.setResult(topUp(call))));
        backend.route(BuildConfig.FREEPAYMENT_THDCALLBACK_URL, call -> Values.answer(new FreePaymentResponseModel.Response(),
                response -> response.setResult(afterPage(call))));
        backend.route(BuildConfig.COUPON_USER_URL, call -> Values.answer(new UserCouponsResponse.Response(), response -> {
            response.setResult(new UserCouponsResponse());
            response.getResult().setCoupons(coupons(member(call)));
        }));
    }

    private Store.Account member(Backend.Call call) {
        Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
        if (account == null) {
            throw new Values.Refused("REST019", "Your session has expired. Please log in again.");
        }
        return account;
    }

    // ---- top-ups

    /** "params": creditCartInfo (name, cardNo, expireMonth, expireYear, cvc), amount, currency, use3DSecure. */
    private FreePaymentResponseModel topUp(Backend.Call call) {
        Store.Account account = member(call);
        JsonObject params = PaymentService.json(call.param("params"));
        double amount;
        try {
            amount = Values.round(Double.parseDouble(PaymentService.text(params, "amount")));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < 1 || amount > MAX_TOP_UP) {
            throw new Values.Refused("PAY070", String.format(Locale.US, "Please enter an amount from 1 to %.0f.", MAX_TOP_UP));
        }
        String currency = PaymentService.text(params, "currency");
        if (currency.isEmpty()) {
            currency = account.currency != null ? account.currency : "EUR";
        }
        JsonObject card = PaymentService.object(params, "creditCartInfo");
        String digits = PaymentService.text(card, "cardNo").replaceAll("\\D", "");
        if (digits.length() < 13 || digits.length() > 19 || !PaymentService.luhn(digits)) {
            throw new Values.Refused("PAY020", "Please check the card number.");
        }
        PaymentService.Card brand = PaymentService.card(digits);
        if (PaymentService.text(card, "name").split("\\s+").length < 2) {
            throw new Values.Refused("PAY021", "Please enter the name and surname on the card.");
        }
        PaymentService.expiry(PaymentService.text(card, "expireMonth"), PaymentService.text(card, "expireYear"));
        if (!PaymentService.text(card, "cvc").matches("AMERICAN_EXPRESS".equals(brand.brand) ? "\\d{4}" : "\\d{3}")) {
            throw new Values.Refused("PAY022", "Please check the card's security code (CVC).");
        }
        String masked = brand.brand + " **** " + digits.substring(digits.length() - 4);
        FreePaymentResponseModel result = new FreePaymentResponseModel();
        result.setAmount(amount);
        result.setVposCurrency(currency);
        // Debit cards always go through 3-D Secure.
        if (brand.debit || PaymentService.bool(params, "use3DSecure")) {
            long now = System.currentTimeMillis();
            backend.store.walletPages.values().removeIf(pending -> now - pending.opened > PaymentService.PAGE_LIFETIME);
            String key = UUID.randomUUID().toString().replace("-", "");
            backend.store.walletPages.put(key, new TopUp(account, amount, currency, masked));
            result.setUse3DSecure(true);
            result.setPage3d("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>3-D Secure</title></head><body>"
                    + "<p>" + String.format(Locale.US, "%.2f %s", amount, currency) + " into your wallet from " + masked
                    + ". Your bank has confirmed the payment.</p>"
                    + "<script>window.onload = function () { Android.postback('{\"guid\":\"" + key + "\"}'); };</script>"
                    + "</body></html>");
            return result;
        }
        result.setAuthCode(credit(account, amount, currency, masked));
        return result;
    }

    /** The 3-D Secure page came back with its one-time key (guid): the member's balance is raised. */
    private FreePaymentResponseModel afterPage(Backend.Call call) {
        Store.Account account = member(call);
        TopUp topUp = backend.store.walletPages.remove(call.param("guid").trim());
        if (topUp == null || topUp.account != account) {
            throw new Values.Refused("PAY040", "This payment page has expired or was already used. Please pay again.");
        }
        if (System.currentTimeMillis() - topUp.opened > PaymentService.PAGE_LIFETIME) {
            throw new Values.Refused("PAY041", "The payment page timed out. Please pay again.");
        }
        FreePaymentResponseModel result = new FreePaymentResponseModel();
        result.setAmount(topUp.amount);
        result.setVposCurrency(topUp.currency);
        result.setAuthCode(credit(account, topUp.amount, topUp.currency, topUp.card));
        return result;
    }

    /** Adds the money and its transaction; answers the bank's approval code. */
    private String credit(Store.Account account, double amount, String currency, String card) {
        account.wallet.put(currency, Values.round(account.wallet.getOrDefault(currency, 0.0) + amount));
        Date now = new Date();
        TransactionModel transaction = new TransactionModel();
        transaction.setAccountId(account.user.getUserId());
        transaction.setUserId(account.user.getUserId());
        transaction.setAmount(amount);
        transaction.setCurrency(currency);
        transaction.setDcCode("C");
        transaction.setCreationDate(Values.format(now, Values.DAY));
        transaction.setCreationTime(Values.format(now, "HH:mm:ss"));
        transaction.setTransactionType("Top-up by card");
        transaction.setDescription(card);
        transaction.setReceiptNo(account.transactions.size() + 1);
        account.transactions.add(transaction);
        return String.format(Locale.US, "%06d", random.nextInt(1000000));
    }

    /**
     * The wallet's transactions in the currency from fromDate to toDate (dd/MM/yyyy, both days
     * included; none given: all), newest first: its top-ups and the sales paid from the account.
     */
    static List<TransactionModel> transactions(Store store, Store.Account account, String currency, Backend.Call call) {
        Date from = call.param("fromDate").isEmpty() ? null : PaymentService.day(call.param("fromDate"), "first");
        Date to = call.param("toDate").isEmpty() ? null : PaymentService.day(call.param("toDate"), "last");
        List<TransactionModel> all = new ArrayList<>();
        for (TransactionModel transaction : account.transactions) {
            if (currency.equals(transaction.getCurrency())) {
                all.add(transaction);
            }
        }
        for (Store.Order order : store.orders) {
            if (order.userId == account.user.getUserId() && "ACCOUNT".equals(order.payment) && currency.equals(order.currency)) {
                TransactionModel sale = new TransactionModel();
                sale.setAccountId(account.user.getUserId());
                sale.setUserId(account.user.getUserId());
                sale.setAmount(order.amount);
                sale.setCurrency(order.currency);
                sale.setDcCode("D");
                sale.setCreationDate(order.created.substring(0, 10));
                sale.setCreationTime(order.created.substring(11));
                sale.setTransactionType(productName(order.product) + " payment");
                sale.setPnr(order.pnr != null ? order.pnr : order.voucherNo);
                sale.setOrderId(order.orderId);
                all.add(sale);
            }
        }
        List<TransactionModel> inRange = new ArrayList<>();
        for (TransactionModel transaction : all) {
            Date day = PaymentService.day(transaction.getCreationDate(), "transaction");
            if ((from == null || !day.before(from)) && (to == null || !day.after(to))) {
                inRange.add(transaction);
            }
        }
        // Newest first: by day, then time (both fixed-width).
        inRange.sort((a, b) -> {
            int byDay = PaymentService.day(b.getCreationDate(), "").compareTo(PaymentService.day(a.getCreationDate(), ""));
            return byDay != 0 ? byDay : b.getCreationTime().compareTo(a.getCreationTime());
        });
        return inRange;
    }

    private static String productName(String product) {
        switch (product) {
            case "RENTALHOUSE":
                return "Rental house";
            default:
                return product.charAt(0) + product.substring(1).toLowerCase(Locale.ROOT);
        }
    }

    // ---- coupons

    /** The member's own coupons and those used on their orders: couponStatus 0 usable, 1 used, 2 expired. */
    private List<UserCouponsModel> coupons(Store.Account account) {
        int userId = account.user.getUserId();
        Set<Integer> usedOnOrders = new HashSet<>();
        for (Store.Order order : backend.store.ordersOf(userId)) {
            if (order.couponId != 0 && "PAID".equals(order.status)) {
                usedOnOrders.add(order.couponId);
            }
        }
        List<UserCouponsModel> coupons = new ArrayList<>();
        for (Store.Coupon coupon : backend.store.coupons) {
            if (coupon.userId != userId && !usedOnOrders.contains(coupon.id)) {
                continue;
            }
            UserCouponsModel model = new UserCouponsModel();
            model.setCouponCode(coupon.code);
            model.setExpirationDate(coupon.expirationDate);
            model.setServiceType(coupon.serviceType);
            model.setUserId(coupon.userId);
            model.setCouponStatus(coupon.used || usedOnOrders.contains(coupon.id) ? CouponListFragment.STATUS_USED : PaymentService.expired(coupon.expirationDate) ? CouponListFragment.STATUS_EXPIRED : CouponListFragment.STATUS_USABLE);
            coupons.add(model);
        }
        return coupons;
    }
}
