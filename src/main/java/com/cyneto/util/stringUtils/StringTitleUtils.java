/*
 * Turns codes from booking data into display text: an integer service code, passenger type codes,
 * baggage type letters, flight class names and currency codes. Every lookup except
 * getCurrencySymbol reads resource strings from the context built by getCurrentContext. It gets
 * that context directly or through the helpers here. getCurrentContext asks LocaleHelper for the
 * stored language and a context for it. getBaggageAllowanceString joins getPassengerType and
 * getBaggageType into one line per allowance. When nothing matches, the service type and currency
 * lookups give an empty string, while the passenger, baggage and flight class lookups give the
 * input back.
 */
package com.cyneto.util.stringUtils;

import android.content.Context;

import com.cyneto.R;
import com.cyneto.service.models.flightPriceDetail.BaggageAllowanceModel;
import com.cyneto.util.general.LocaleHelper;

import java.util.List;

public class StringTitleUtils {
    /**
     * Codes with no case, such as 4, 6 or 8, give an empty string, so a caller cannot tell an
     * unknown code from an empty title. The context is built before the switch, even when no case
     * matches.
     */
    public static String getServiceTypeTitle(Context ctx, int givenCode) {

        Context currentContext = getCurrentContext(ctx);

        String resString = "";

        switch (givenCode){
            case 1: // uçak
                resString = currentContext.getString(R.string.Search_Flights);
                break;
            case 2: // otel
                resString = currentContext.getString(R.string.Search_Hotels);
                break;
            case 3: // transfer
                resString = currentContext.getString(R.string.Search_Transfer);
                break;
            case 5: // günlük tur
                resString = currentContext.getString(R.string.Search_DailyTour);
                break;
            case 7: // otobüs
                resString = currentContext.getString(R.string.Search_Bus);
                break;
            case 9:
                resString = currentContext.getString(R.string.Search_Ido);
                break;
            case 12: // ev
                resString = currentContext.getString(R.string.Search_House);
                break;
        }

        return resString;
    }

    /**
     * Writes one line per element: passenger title, a colon, the amount, the baggage title and a
     * newline. The builder starts with a space, and the closing trim drops both that space and the
     * last newline. For an adult element with amount 20 and type K, the line is the adult title,
     * then ": 20 ", then the K title. An empty list gives an empty string, and a null list throws
     * when the loop starts. Unknown passenger or baggage codes are shown as given.
     */
    public static String getBaggageAllowanceString(Context ctx, List<BaggageAllowanceModel> serviceList) {

        StringBuilder passengers = new StringBuilder(" ");
        for (BaggageAllowanceModel elem: serviceList){
            passengers.append(String.format("%s: %s %s\n", getPassengerType(ctx, elem.getPersonType()), String.valueOf(elem.getAmount()), getBaggageType(ctx, elem.getType())));
        }
        return passengers.toString().trim();
    }

    /**
     * Matches P, K and L ignoring case, so "k" and "K" give the same title, and any other
     * non-empty type is returned as given. The context is built before the null-or-empty check,
     * which then returns an empty string.
     */
    public static String getBaggageType(Context ctx, String givenType) {

        Context currentContext = getCurrentContext(ctx);

        String resString = "";

        if (StringUtils.isNullOrEmpty(givenType))
            return resString;

        if (givenType.equalsIgnoreCase("P")){
            resString = currentContext.getString(R.string.title_flight_baggage_type_P);
        } else if (givenType.equalsIgnoreCase("K")){
            resString = currentContext.getString(R.string.title_flight_baggage_type_K);
        } else if (givenType.equalsIgnoreCase("L")){
            resString = currentContext.getString(R.string.title_flight_baggage_type_L);
        } else {
            resString = givenType;
        }
        return resString;
    }

    /**
     * Needs no context, because the symbols are fixed literals rather than resources. Matching is
     * exact and case-sensitive, so "usd" gives an empty string, as do null and any unlisted code.
     * GBP and EGP share one symbol, as do QAR and SAR, so a symbol cannot be mapped back to a
     * single code.
     */
    public static String getCurrencySymbol(String currencyCode){
        String symbol = "";

        if (currencyCode == null)
            return symbol;

        // A switch on a null String throws NullPointerException, and the null check above keeps
        // that from happening.
        switch (currencyCode){
            case "TL":
                symbol = "₺";
                break;
            case "USD":
                symbol = "$";
                break;
            case "GBP":
                symbol = "£";
                break;
            case "EUR":
                symbol = "€";
                break;
            case "RUB":
                symbol = "₽";
                break;
            case "EGP":
                symbol = "£";
                break;
            case "QAR":
                symbol = "\ufdfc";
                break;
            case "SAR":
                symbol = "\ufdfc";
                break;
            case "AED":
                symbol = "د.إ";
                break;
            case "AZN":
                symbol = "₼";
                break;
            case "INR":
                symbol = "₹";
                break;
            case "UAH":
                symbol = "₴";
                break;
        }
        return symbol;
    }

    /**
     * A null or empty type returns an empty string before any context is built. Matching is exact
     * and case-sensitive. Paired labels such as ADT and ADULT, or TSK and MILITARY, share one
     * title, and any other code falls to the default and is shown as given.
     */
    public static String getPassengerType(Context ctx, String givenType){

        String resString = "";
        if (StringUtils.isNullOrEmpty(givenType))
            return resString;

        Context currentContext = getCurrentContext(ctx);

        switch (givenType){
            case "ADT":
            case "ADULT":
                resString = currentContext.getResources().getString(R.string.title_general_adult);
                break;
            case "CHD":
            case "CHILD":
                resString = currentContext.getResources().getString(R.string.title_general_child);
                break;
            case "EXTRA_CHILD":
                resString = currentContext.getResources().getString(R.string.title_general_child_extra);
                break;
            case "INF":
            case "INFANT":
                resString = currentContext.getResources().getString(R.string.title_general_infant);
                break;
            case "GENC":
            case "YOUNG":
                resString = currentContext.getResources().getString(R.string.title_general_young);
                break;
            case "STUDENT":
                resString = currentContext.getResources().getString(R.string.title_general_student);
                break;
            case "SENIOR":
            case "OLDER":
                resString = currentContext.getResources().getString(R.string.title_general_older);
                break;
            case "TSK":
            case "MILITARY":
                resString = currentContext.getResources().getString(R.string.title_general_military);
                break;
            case "HANDICAPPED":
                resString = currentContext.getResources().getString(R.string.title_general_handicapped);
                break;
            case "DRIVER":
                resString = currentContext.getResources().getString(R.string.title_general_driver);
                break;
            case "VETERAN":
                resString = currentContext.getResources().getString(R.string.title_general_veteran);
                break;
            case "PRESS":
                resString = currentContext.getResources().getString(R.string.title_general_press);
                break;
            default:
                resString = givenType;
                break;
        }
        return resString;
    }

    /**
     * Each lookup calls this anew, so this class keeps no context between calls.
     */
    public static Context getCurrentContext(Context ctx) {
        String language = LocaleHelper.getLanguage(ctx);
        Context currentContext = LocaleHelper.getCurrentContext(ctx, language);
        return currentContext;
    }

    /**
     * Null or empty input is returned unchanged, so null stays null here, unlike in the other
     * lookups. Only the four exact upper-case class names are translated; anything else, including
     * "economy", passes through as given.
     */
    public static String getFlightClassType(Context ctx, String givenFlightClass){

        if (StringUtils.isNullOrEmpty(givenFlightClass))
            return givenFlightClass;

        Context currentContext = getCurrentContext(ctx);

        String resString = givenFlightClass;

        switch (givenFlightClass){
            case "PROMO":
                resString = currentContext.getResources().getString(R.string.title_flight_promo);
                break;
            case "ECONOMY":
                resString = currentContext.getResources().getString(R.string.title_flight_economy);
                break;
            case "BUSINESS":
                resString = currentContext.getResources().getString(R.string.title_flight_business);
                break;
            case "FIRST":
                resString = currentContext.getResources().getString(R.string.title_flight_first);
                break;
        }

        return resString;
    }
}
