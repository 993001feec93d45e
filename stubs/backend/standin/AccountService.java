package standin;

import com.cyneto.models.loginregister.SocialUserModel;
import com.cyneto.service.models.about.GetAboutResponse;
import com.cyneto.service.models.getAllAirlines.AirlinesModel;
import com.cyneto.service.models.getAllAirlines.GetAirlinesResponse;
import com.cyneto.service.models.getCitiesByCountry.CitiesModel;
import com.cyneto.service.models.getCitiesByCountry.GetCitiesResponse;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.getCountries.GetCountriesResponse;
import com.cyneto.service.models.isProfileUpdated.WsUserModel;
import com.cyneto.service.models.loginRegister.AuthenticateResponse;
import com.cyneto.service.models.loginRegister.PasswordReset;
import com.cyneto.service.models.loginRegister.UserMileCardModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlerex.BuildConfig;

import java.util.Map;

/** Accounts: register, log in (e-mail or social), reset the password, the profile and its lists. */
class AccountService {

    private final Backend backend;

    AccountService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.REGISTER_URL, call -> {
            String email = call.param("email").toLowerCase();
            PasswordReset response = new PasswordReset();
            if (email.isEmpty() || call.param("password").isEmpty()) {
                return Backend.failed(response, "REST011", "E-mail and password are required.");
            }
            if (backend.store.accountsByEmail.containsKey(email)) {
                return Backend.failed(response, "REST010", "This e-mail address is already registered.");
            }
            Store.Account account = backend.store.create(email, call.param("password"), call.param("name"), call.param("surname"));
            boolean subscription = Boolean.parseBoolean(call.param("subscription"));
            account.user.setSubscriptionEmail(subscription);
            account.user.setSubscriptionSMS(subscription);
            account.user.setUserSite(backend.store.siteOf(call.model.getIatiSiteUrl()));
            account.currency = call.param("currency");
            response.setResult(backend.store.login(account).user.getHashValue());
            return response;
        });
        backend.route(BuildConfig.AUTHENTICATE_URL, call -> {
            Store.Account account = backend.store.accountsByEmail.get(call.param("email").toLowerCase());
            AuthenticateResponse response = new AuthenticateResponse();
            if (account == null || !account.password.equals(call.param("password"))) {
                return Backend.failed(response, "REST002", "The e-mail address or the password is wrong.");
            }
            response.setResult(backend.store.login(account).user);
            return response;
        });
        backend.route(BuildConfig.PASSWORD_RESET_URL, call -> {
            Store.Account account = backend.store.accountsByEmail.get(call.param("email").toLowerCase());
            PasswordReset response = new PasswordReset();
            if (account == null) {
                return Backend.failed(response, "REST003", "No account has this e-mail address.");
            }
            account.password = Long.toString(Math.abs(call.param("email").hashCode() * 31L + System.nanoTime()), 36);
            // The address the new password is sent to.
            response.setResult(account.user.getEmail());
            return response;
        });
        backend.route(BuildConfig.SOCIAL_LOGIN_URL, call -> {
            SocialUserModel social = backend.gson.fromJson(call.param("params"), SocialUserModel.class);
            AuthenticateResponse response = new AuthenticateResponse();
            Store.Account account = null;
            for (Store.Account candidate : backend.store.accountsByEmail.values()) {
                if (social.getSnKey().equals(candidate.snKey) && social.getSnUserId().equals(candidate.snUserId)) {
                    account = candidate;
                }
            }
            if (account == null) {
                if (social.getEmail() == null || social.getEmail().isEmpty()) {
                    return response;
                }
                account = backend.store.accountsByEmail.get(social.getEmail().toLowerCase());
                if (account == null) {
                    account = backend.store.create(social.getEmail().toLowerCase(), "", social.getName(), social.getSurname());
                    account.user.setGender(social.getGender());
                    account.user.setBirthdate(social.getBirthdate());
                    account.user.setUserSite(backend.store.siteOf(call.model.getIatiSiteUrl()));
                    account.user.setSubscriptionEmail(social.getSubscription() == 1);
                }
                account.snKey = social.getSnKey();
                account.snUserId = social.getSnUserId();
            }
            response.setResult(backend.store.login(account).user);
            return response;
        });
        backend.route(BuildConfig.UPDATE_USERPROFILE_URL, call -> {
            Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
            AuthenticateResponse response = new AuthenticateResponse();
            if (account == null) {
                return Backend.failed(response, "REST019", "Your session has expired. Please log in again.");
            }
            JsonObject user = backend.gson.toJsonTree(account.user).getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(call.param("params")).getAsJsonObject().entrySet()) {
                if (field.getKey().equals("birthdate") || field.getKey().equals("passExpireDate")) {
                    // Dates are kept in the server's form, "dd/MM/yyyy HH:mm".
                    String date = field.getValue().getAsString();
                    user.addProperty(field.getKey(), date.matches("\\d{2}/\\d{2}/\\d{4}") ? date + " 00:00" : date);
                } else if (!field.getKey().equals("hashValue")) {
                    user.add(field.getKey(), field.getValue());
                }
            }
            account.user = backend.gson.fromJson(user, WsUserModel.class);
            // The mile cards come as airline codes and the city as its id: the names are the catalogue's.
            for (UserMileCardModel card : account.user.getMilesList()) {
                AirlinesModel airline = Catalog.airline(card.getAirlineCode());
                if (airline != null) {
                    card.setAirlineName(airline.getName());
                    card.setMileCampaignName(airline.getMileName());
                }
            }
            for (CountryModel country : Catalog.countries()) {
                for (CitiesModel city : Catalog.cities(country.getCountryId())) {
                    if (city.getCityId() == account.user.getCityId()) {
                        account.user.setCity(city.getCityName());
                        account.user.setCountry(country.getCountry());
                        account.user.setCountryModel(country);
                    }
                }
            }
            account.user.setUpdateCheckDate(System.currentTimeMillis());
            response.setResult(account.user);
            return response;
        });
        backend.route(BuildConfig.COUNTRIES_URL, call -> {
            GetCountriesResponse countries = new GetCountriesResponse();
            countries.setCountries(Catalog.countries());
            countries.setDefaultCountry(Catalog.country(backend.store.siteOf(call.model.getIatiSiteUrl()).getCountryCode()));
            GetCountriesResponse.Response response = new GetCountriesResponse.Response();
            response.setResult(countries);
            return response;
        });
        backend.route(BuildConfig.CITIES_URL, call -> {
            GetCitiesResponse.Response response = new GetCitiesResponse.Response();
            int countryId;
            try {
                countryId = Integer.parseInt(call.param("countryId"));
            } catch (NumberFormatException e) {
                return Backend.failed(response, "REST020", "Please choose a country.");
            }
            GetCitiesResponse cities = new GetCitiesResponse();
            cities.setCities(Catalog.cities(countryId));
            response.setResult(cities);
            return response;
        });
        backend.route(BuildConfig.ALLAIRLINES_URL, call -> {
            GetAirlinesResponse airlines = new GetAirlinesResponse();
            airlines.setAirlines(Catalog.airlines());
            GetAirlinesResponse.Response response = new GetAirlinesResponse.Response();
            response.setResult(airlines);
            return response;
        });
        backend.route(BuildConfig.AGREEMENT_URL, call -> {
            GetAboutResponse agreement = new GetAboutResponse();
            agreement.setRules("<h3>Membership agreement</h3><p>By registering with " + backend.store.siteOf(call.model.getIatiSiteUrl()).getName()
                    + " you agree that your bookings and profile are kept to serve you.</p>");
            GetAboutResponse.Response response = new GetAboutResponse.Response();
            response.setResult(agreement);
            return response;
        });
    }
}
