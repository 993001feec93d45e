package standin;

import com.cyneto.service.models.coupons.AvailableCouponsResponse;
import com.cyneto.service.models.coupons.CheckCouponResponse;
import com.cyneto.service.models.coupons.CouponDiscountType;
import com.cyneto.service.models.coupons.UserAvailableCouponsModel;
import com.cyneto.service.models.flightPriceDetail.DepartureReturnFlightModel;
import com.cyneto.service.models.flightPriceDetail.FlightLegModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.flightPriceDetail.FlightRuleModel;
import com.cyneto.service.models.flightPriceDetail.FlightRulesResponseModel;
import com.cyneto.service.models.getVposByBin.VposListBkmModel;
import com.cyneto.service.models.getVposByBin.VposListMasterpassModel;
import com.cyneto.service.models.getVposByBin.VposListResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlerex.BuildConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The booking form: fare rules of a priced flight, discount coupons, and the ways to pay. */
class BookingService {

    private final Backend backend;

    BookingService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.FLIGHT_RULES_URL, call -> {
            JsonObject params = JsonParser.parseString(call.param("params")).getAsJsonObject();
            Store.Priced price = backend.store.priced.get(params.get("guid").getAsString());
            FlightRulesResponseModel.Response response = new FlightRulesResponseModel.Response();
            if (price == null || !(price.detail instanceof FlightPriceDetailResponseModel)) {
                return Backend.failed(response, "FLT404", "This price has expired. Please search again.");
            }
            FlightPriceDetailResponseModel detail = (FlightPriceDetailResponseModel) price.detail;
            List<FlightRuleModel> rules = new ArrayList<>();
            for (DepartureReturnFlightModel flight : new DepartureReturnFlightModel[]{detail.getDepartureFlight(), detail.getReturnFlight()}) {
                if (flight != null && flight.getLegs() != null && !flight.getLegs().isEmpty()) {
                    rules.add(rule(flight));
                }
            }
            response.setResult(rules);
            return response;
        });
        backend.route(BuildConfig.COUPON_USER_AVAILABLE_URL, call -> {
            Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
            AvailableCouponsResponse.Response response = new AvailableCouponsResponse.Response();
            if (account == null) {
                return Backend.failed(response, "REST019", "Your session has expired. Please log in again.");
            }
            List<UserAvailableCouponsModel> usable = new ArrayList<>();
            for (Store.Coupon coupon : backend.store.coupons) {
                if (coupon.userId == account.user.getUserId()) {
                    UserAvailableCouponsModel checked = check(coupon, account, call);
                    if (checked.getCheckStatus() == 0) {
                        usable.add(checked);
                    }
                }
            }
            response.setResult(new AvailableCouponsResponse());
            response.getResult().setCoupons(usable);
            return response;
        });
        backend.route(BuildConfig.COUPON_CHECK_URL, call -> {
            CheckCouponResponse response = new CheckCouponResponse();
            for (Store.Coupon coupon : backend.store.coupons) {
                if (coupon.code.equalsIgnoreCase(call.param("couponCode").trim())) {
                    response.setResult(check(coupon, backend.store.byAuthCode(call.model.getAuthCode()), call));
                    return response;
                }
            }
            UserAvailableCouponsModel unknown = new UserAvailableCouponsModel();
            unknown.setCheckStatus(1);
            unknown.setCouponCode(call.param("couponCode"));
            response.setResult(unknown);
            return response;
        });
        backend.route(BuildConfig.VPOSLIST_URL, call -> {
            VposListResponse.Response response = new VposListResponse.Response();
            VposListResponse ways = new VposListResponse();
            // Masterpass and BKM Express take Turkish lira only; the wallet is a member's.
            boolean lira = "TRY".equals(call.param("currency")) || "TL".equals(call.param("currency"));
            ways.setMasterpass(new VposListMasterpassModel());
            ways.getMasterpass().setSiteMasterpass(lira);
            ways.setBkm(new VposListBkmModel());
            ways.getBkm().setSiteBkmExpress(lira);
            ways.setAccountPayment(backend.store.byAuthCode(call.model.getAuthCode()) != null);
            // NestPay banks take flights only (service type 1), each in its own currency.
            ways.setNestpayList("1".equals(call.param("serviceType")) ? PaymentService.nestPayBanks(call.param("currency")) : new ArrayList<>());
            response.setResult(ways);
            return response;
        });
    }

    private static FlightRuleModel rule(DepartureReturnFlightModel flight) {
        FlightLegModel first = flight.getLegs().get(0);
        FlightLegModel last = flight.getLegs().get(flight.getLegs().size() - 1);
        StringBuilder numbers = new StringBuilder();
        for (FlightLegModel leg : flight.getLegs()) {
            numbers.append(numbers.length() > 0 ? ", " : "").append(leg.getFlightNo());
        }
        FlightRuleModel rule = new FlightRuleModel();
        rule.setDepartureAirport(first.getDepartureAirportCode());
        rule.setArrivalAirport(last.getArrivalAirportCode());
        rule.setFlightNumber(numbers.toString());
        rule.setDepartureDate(first.getDepartureDate());
        rule.setFareRuleSections(flight.getRules());
        return rule;
    }

    /** Whether the coupon takes off this booking's price, with checkStatus 0 and the discount if so. */
    private UserAvailableCouponsModel check(Store.Coupon coupon, Store.Account account, Backend.Call call) {
        Store.Priced price = backend.store.priced.get(call.param("guid"));
        UserAvailableCouponsModel checked = new UserAvailableCouponsModel();
        checked.setCouponCode(coupon.code);
        checked.setCouponCodeId(coupon.id);
        checked.setDiscountType(coupon.type);
        checked.setDiscountAmount(coupon.amount);
        checked.setCurrency(call.param("currency"));
        if (price == null || (coupon.serviceType != 0 && !String.valueOf(coupon.serviceType).equals(call.param("serviceType")))
                || (coupon.type == CouponDiscountType.AMOUNT && !coupon.currency.equals(price.currency))) {
            checked.setCheckStatus(1);
        } else if (coupon.used) {
            checked.setCheckStatus(2);
        } else if (expired(coupon.expirationDate)) {
            checked.setCheckStatus(3);
        } else if (coupon.userId != 0 && (account == null || account.user.getUserId() != coupon.userId)) {
            checked.setCheckStatus(4);
        } else {
            double discount = coupon.type == CouponDiscountType.PERCENTAGE ? price.total * coupon.amount / 100
                    : coupon.type == CouponDiscountType.AMOUNT ? Math.min(coupon.amount, price.total) : price.total;
            checked.setPriceDiscountAmount(Values.round(discount));
            checked.setCurrency(price.currency);
        }
        return checked;
    }

    private static boolean expired(String lastDay) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(Values.DAY, Locale.US);
            return format.parse(lastDay).before(format.parse(format.format(new Date())));
        } catch (ParseException e) {
            return true;
        }
    }
}
