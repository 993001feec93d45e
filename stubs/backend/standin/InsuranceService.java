/*
 * Answers the insurance products and quote routes from fixed in-code tables rather than an
 * insurer's own data: every call gets the same two products, provider and premium tiers. Only the
 * few countries listed in the regions are known, so any other destination is refused with INS003.
 */
package standin;

import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.insuranceProducts.CoveragesModel;
import com.cyneto.service.models.insuranceProducts.InsuranceProductModel;
import com.cyneto.service.models.insuranceProducts.InsuranceProductsResponse;
import com.cyneto.service.models.insuranceProducts.PremiumsModel;
import com.cyneto.service.models.insuranceProducts.ProductModel;
import com.cyneto.service.models.insuranceProducts.ProductType;
import com.cyneto.service.models.insuranceSearch.InsuranceSearchProductModel;
import com.cyneto.service.models.insuranceSearch.InsuranceSearchResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlerex.BuildConfig;
import standin.Values.Refused;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static standin.Values.answer;
import static standin.Values.field;
import static standin.Values.format;
import static standin.Values.round;

/**
 * Stand-in for the travel insurer behind the app's server: its two products (standard travel
 * insurance, priced by the trip's length, and cancellation insurance, priced by the trip's amount)
 * with their coverages, premium tables and warnings in the asked currency, and the quote for a
 * trip: the premium of each insured person (by age at the start of the trip) from the product's
 * table, times the factor of the destination's region. The quote is kept as a price (Store.price,
 * service type 6) under its guid, with the trip's dates and amount (Trip) for the orders list; its
 * sale (INSURANCE_TICKET_URL, no 3-D Secure callback) is
 * PaymentService's, as for the other products.
 */
class InsuranceService {

    static final int SERVICE_TYPE = 6;
    /** Premium tables in euros: the longest trip (days) and the prices under and from 70 years of age. */
    private static final int[][] TRAVEL_PREMIUMS = {{7, 12, 30}, {15, 18, 45}, {30, 28, 70}, {90, 60, 150}, {180, 95, 240}};
    /** Cancellation premiums in euros: the highest trip amount and the prices under and from 70 years of age. */
    private static final int[][] CANCEL_PREMIUMS = {{500, 20, 35}, {1000, 32, 55}, {2500, 65, 110}, {5000, 120, 200}};
    /** Coverages in euros (0: unlimited; -1: the trip's amount). */
    private static final Object[][] COVERAGES = {
            {"Medical treatment abroad", 30000}, {"Medical transport and repatriation", 0},
            {"Repatriation of remains", 0}, {"Lost or delayed baggage", 500}};
    /** Destination regions: the factor on the premium tables (which are Schengen prices), and their countries. */
    private static final String[][] REGIONS = {
            {"Schengen", "1.0", "DE,FR,NL,IT,ES"}, {"Europe", "1.2", "GB,RU,UA,TR,AZ"},
            {"Worldwide", "1.6", "AE"}, {"Worldwide including USA and Canada", "2.2", "US,CA"}};
    private static final int OLDER = 70, OLDEST = 85;

    private final Backend backend;

    InsuranceService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.INSURANCE_PRODUCTS_URL, call -> answer(new InsuranceProductsResponse.Response(),
                response -> response.setResult(products(call))));
        backend.route(BuildConfig.INSURANCE_SEARCH_URL, call -> answer(new InsuranceSearchResponse.Response(),
                response -> response.setResult(quote(call))));
    }

    // ---- products

    private InsuranceProductsResponse products(Backend.Call call) {
        String currency = call.param("currency");
        double rate = rate(currency);
        String site = backend.store.siteOf(call.model.getIatiSiteUrl()).getUrl();
        InsuranceProductsResponse result = new InsuranceProductsResponse();
        result.setProducts(new ArrayList<>(Arrays.asList(
                product(ProductType.TRAVEL, currency, rate, site), product(ProductType.CANCEL, currency, rate, site))));
        result.setFieldRestrictions(restrictions());
        return result;
    }

    private static InsuranceProductModel product(ProductType type, String currency, double rate, String site) {
        boolean cancel = type == ProductType.CANCEL;
        ProductModel product = new ProductModel();
        product.setInsuranceId(cancel ? 102 : 101);
        product.setProductType(type);
        product.setName(cancel ? "Trip Cancellation Insurance" : "Travel Health Insurance");
        product.setProviderId(7);
        product.setProviderKey("anadolu");
        product.setProviderName("Anadolu Insurance");
        product.setAge1(OLDER);
        product.setAge2(OLDEST);
        product.setProductDescription(cancel
                ? "Pays back the trip's cost when illness, an accident or a death in the family makes you cancel it, and covers you on the trip as the travel health insurance does."
                : "Covers medical treatment, medical transport and repatriation while you travel abroad, as the Schengen visa rules ask.");
        product.setProductInfoUrl("https://" + site + "/documents/" + (cancel ? "trip-cancellation" : "travel-health") + "-insurance.pdf");
        product.setConditionsUrl("https://" + site + "/documents/insurance-conditions.pdf");
        String regions = "";
        for (String[] region : REGIONS) {
            regions += "<li>" + region[0] + ": " + (region[1].equals("1.0") ? "the premiums shown" : "the premiums shown times " + region[1]) + "</li>";
        }
        product.setWarning("<p>Travellers up to " + OLDEST + " years of age can be insured; from " + OLDER
                + " the higher premium applies. Trips of up to " + TRAVEL_PREMIUMS[TRAVEL_PREMIUMS.length - 1][0] + " days are covered.</p>"
                + (cancel ? "<p>Insure the whole amount of the trip, up to " + (long) whole(CANCEL_PREMIUMS[CANCEL_PREMIUMS.length - 1][0] * rate, 100)
                + " " + currency + ". A cancellation is covered when it is made before the trip starts.</p>" : "")
                + "<p>Premiums by destination:</p><ul>" + regions + "</ul>");
        InsuranceProductModel model = new InsuranceProductModel();
        model.setProduct(product);
        List<CoveragesModel> coverages = new ArrayList<>();
        for (Object[] row : COVERAGES) {
            int limit = (Integer) row[1];
            coverages.add(coverage(product.getInsuranceId(), (String) row[0], limit == 0 ? "Unlimited" : (long) whole(limit * rate, 100) + " " + currency));
        }
        if (cancel) {
            coverages.add(coverage(product.getInsuranceId(), "Trip cancellation", "The trip's amount"));
        }
        model.setCoverages(coverages);
        List<PremiumsModel> premiums = new ArrayList<>();
        for (int[] row : cancel ? CANCEL_PREMIUMS : TRAVEL_PREMIUMS) {
            PremiumsModel premium = new PremiumsModel();
            premium.setInsuranceId(product.getInsuranceId());
            premium.setCurrency(currency);
            if (cancel) {
                premium.setPriceLimit(whole(row[0] * rate, 100));
            } else {
                premium.setDays(row[0]);
            }
            premium.setPriceAge1(whole(row[1] * rate, 1));
            premium.setPriceAge2((int) whole(row[2] * rate, 1));
            premiums.add(premium);
        }
        model.setPremiums(premiums);
        return model;
    }

    private static CoveragesModel coverage(int insuranceId, String name, String limits) {
        CoveragesModel coverage = new CoveragesModel();
        coverage.setInsuranceId(insuranceId);
        coverage.setName(name);
        coverage.setLimits(limits);
        return coverage;
    }

    /** Each insured person's name, surname, gender and birthdate (up to 85 years of age); the Turkish ID number, or for others their passport. */
    private static List<PersonFieldRestriction> restrictions() {
        List<FieldRestriction> fields = new ArrayList<>(Arrays.asList(
                field("name", true, 2, 30), field("surname", true, 2, 30), field("gender", true, 0, 0),
                field("birthdate", true, 0, OLDEST), field("tcNo", true, 11, 11), field("notTCcitizens", false, 0, 0),
                field("passportNo", false, 5, 15), field("passportNationality", false, 0, 0)));
        return new ArrayList<>(Arrays.asList(Values.person("ADULT", fields)));
    }

    // ---- the quote

    private InsuranceSearchResponse quote(Backend.Call call) {
        JsonObject params = Values.json(call.param("params"), "INS000");
        String currency = text(params, "currency");
        double rate = rate(currency);
        String type = text(params, "productType");
        boolean cancel = ProductType.CANCEL.name().equals(type);
        if (!cancel && !ProductType.TRAVEL.name().equals(type)) {
            throw new Refused("INS002", "Please choose standard travel or cancellation insurance.");
        }
        CountryModel country = Catalog.country(text(params, "countryCode"));
        String[] region = country == null ? null : region(country.getCode());
        if (region == null) {
            throw new Refused("INS003", "Please select the country you are travelling to.");
        }
        Calendar start = day(text(params, "startDate"), "start");
        Calendar end = day(text(params, "endDate"), "end");
        Calendar today = day(format(Calendar.getInstance()), "");
        if (start.before(today)) {
            throw new Refused("INS004", "The trip can't start in the past.");
        }
        int days = (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0) + 1;
        int longest = TRAVEL_PREMIUMS[TRAVEL_PREMIUMS.length - 1][0];
        if (days < 1) {
            throw new Refused("INS005", "The trip must end on or after the day it starts.");
        }
        if (days > longest) {
            throw new Refused("INS006", "Trips of up to " + longest + " days can be insured. Please shorten the trip.");
        }
        int[] tier = null;
        if (cancel) {
            double amount = params.has("guaranteeAmount") ? params.get("guaranteeAmount").getAsDouble() : 0;
            for (int[] row : CANCEL_PREMIUMS) {
                if (tier == null && amount > 0 && amount <= whole(row[0] * rate, 100)) {
                    tier = row;
                }
            }
            if (tier == null) {
                throw new Refused("INS007", "The trip's amount must be more than 0 and at most "
                        + (long) whole(CANCEL_PREMIUMS[CANCEL_PREMIUMS.length - 1][0] * rate, 100) + " " + currency + ".");
            }
        } else {
            for (int[] row : TRAVEL_PREMIUMS) {
                if (tier == null && days <= row[0]) {
                    tier = row;
                }
            }
        }
        List<JsonElement> birthdates = new ArrayList<>();
        if (params.has("birthdates") && params.get("birthdates").isJsonArray()) {
            params.getAsJsonArray("birthdates").forEach(birthdates::add);
        }
        if (birthdates.isEmpty()) {
            throw new Refused("INS008", "Please enter the insured persons.");
        }
        double factor = Double.parseDouble(region[1]);
        double total = 0;
        for (JsonElement birthdate : birthdates) {
            int age = age(day(birthdate.isJsonPrimitive() ? birthdate.getAsString() : "", "birth"), start);
            if (age > OLDEST) {
                throw new Refused("INS009", "Travellers older than " + OLDEST + " can't be insured.");
            }
            total += whole((age < OLDER ? tier[1] : tier[2]) * rate, 1) * factor;
        }
        total = round(total);

        InsuranceSearchProductModel product = new InsuranceSearchProductModel();
        product.setId(UUID.randomUUID().toString());
        product.setInsuranceId(cancel ? 102 : 101);
        product.setProductType(cancel ? ProductType.CANCEL : ProductType.TRAVEL);
        product.setName(cancel ? "Trip Cancellation Insurance" : "Travel Health Insurance");
        product.setProviderId(7);
        product.setProviderKey("anadolu");
        product.setProviderName("Anadolu Insurance");
        product.setCountry(country.getCountry());
        product.setGeoRegion(region[0]);
        product.setAge1(whole(tier[1] * rate, 1) * factor);
        product.setAge2(whole(tier[2] * rate, 1) * factor);
        product.setPrice(total);
        product.setCurrency(currency);
        InsuranceSearchResponse result = new InsuranceSearchResponse();
        result.setSearchGuid(UUID.randomUUID().toString());
        result.setProduct(product);
        backend.store.price(result.getSearchGuid(), total, currency, SERVICE_TYPE,
                new Trip(product, format(start), format(end), cancel ? params.get("guaranteeAmount").getAsDouble() : 0));
        return result;
    }

    /** What an insurance order keeps of its quote (Store.Order.detail): the product, and the trip's dates and insured amount. */
    static final class Trip {
        final InsuranceSearchProductModel product;
        final String startDate, endDate;
        final double amount;

        Trip(InsuranceSearchProductModel product, String startDate, String endDate, double amount) {
            this.product = product;
            this.startDate = startDate;
            this.endDate = endDate;
            this.amount = amount;
        }
    }

    private static String[] region(String countryCode) {
        for (String[] region : REGIONS) {
            if (Arrays.asList(region[2].split(",")).contains(countryCode.toUpperCase(Locale.ROOT))) {
                return region;
            }
        }
        return null;
    }

    /** Full years from the birthdate to the day. */
    private static int age(Calendar birth, Calendar on) {
        int age = on.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int month = on.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        return month < 0 || (month == 0 && on.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) ? age - 1 : age;
    }

    // ---- request parts, amounts

    private static double rate(String currency) {
        return Values.rate(currency, "INS001", "Insurance can't be priced in " + currency + ".");
    }

    /** The amount rounded up to a whole number of the unit (1, 100). */
    private static double whole(double amount, int unit) {
        return Math.ceil(amount / unit - 1e-9) * unit;
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }

    private static Calendar day(String text, String which) {
        return Values.day(text.length() > 10 ? text.substring(0, 10) : text, "INS010", "Please give the " + which + " date.");
    }
}
