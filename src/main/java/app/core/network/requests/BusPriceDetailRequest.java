package app.core.network.requests;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyneto.R;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.directHotels.DirectHotelByCountryResponse;
import com.cyneto.service.models.flightDeals.CharterFilterResponse;
import com.cyneto.service.models.getHotelDetail.GetHotelDetailResponse;
import com.cyneto.service.models.getHotelPriceDetail.GetHotelPriceDetailResponse;
import com.cyneto.service.models.searchHotelsV3.GetNearbyHotelsResponse;
import com.cyneto.service.models.flightDeals.FlightDealsResponseModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.flightSearch.FlightSearchResponseModel;
import com.cyneto.service.models.getAirportAutoComplete.AirportAutoCompleteResponse;
import com.cyneto.service.models.appRegister.SecureCheck;
import com.cyneto.service.models.base.BaseRequestModel;
import com.cyneto.service.models.favouritePassengers.FPasssengers;
import com.cyneto.service.models.favouritePassengers.FPasssengersAddUpdate;
import com.cyneto.service.models.getHotelAutoComplete.GetHotelAutoComplete;
import com.cyneto.service.models.getSites.CynetoSitesModel;
import com.cyneto.service.models.loginRegister.AuthenticateResponse;
import com.cyneto.service.models.loginRegister.PasswordReset;
import com.cyneto.util.general.LocaleHelper;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorlerex.BuildConfig;
import com.lorlerex.controller.Controller;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.storage.keys.StorageKeys;

/**
 * The app's service: one method per endpoint. Each posts its form parameters, with the common
 * request model, to the site address joined with the endpoint, and hands the answer parsed into
 * the listener's model (null when the answer can't be read) or the transport error.
 */
public class BusPriceDetailRequest {

    private final Context context;

    public BusPriceDetailRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public void authenticate(String params, Response.Listener<AuthenticateResponse> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.AUTHENTICATE_URL, params, "AUTHENTICATE", AuthenticateResponse.class, listener, errorListener);
    }

    public void register(String params, Response.Listener<PasswordReset> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.REGISTER_URL, params, "REGISTER", PasswordReset.class, listener, errorListener);
    }

    public void resetPassword(String params, Response.Listener<PasswordReset> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.PASSWORD_RESET_URL, params, "PASSWORD_RESET", PasswordReset.class, listener, errorListener);
    }

    public void updateUserProfile(String params, Response.Listener<AuthenticateResponse> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.UPDATE_USERPROFILE_URL, params, "UPDATE_USER_PROFILE", AuthenticateResponse.class, listener, errorListener);
    }

    /** action "ADD", "UPDATE" or "DELETE": the favourite passenger in params is added, changed or removed. */
    public void addOrDeleteFavoritePassenger(String params, String action, Response.Listener<FPasssengersAddUpdate> listener,
                                             Response.ErrorListener errorListener) {
        String endpoint = "DELETE".equals(action) ? BuildConfig.FPASSENGER_DELETE_URL
                : "UPDATE".equals(action) ? BuildConfig.FPASSENGER_UPDATE_URL : BuildConfig.FPASSENGER_ADD_URL;
        send(endpoint, params, "FAVORITE_PASSENGERS_ADDDELETE", FPasssengersAddUpdate.class, listener, errorListener);
    }

    public void getFavoritePassengers(Response.Listener<FPasssengers> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.FPASSENGER_LIST_URL, "", "GET_LIST_DATA", FPasssengers.class, listener, errorListener);
    }

    public void getHotelAutoComplete(String params, Response.Listener<GetHotelAutoComplete.Response> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.HOTEL_AUTOCOMPLETE_URL, params, "AUTOCOMPLETE", GetHotelAutoComplete.Response.class, listener, errorListener);
    }

    public void searchFlights(String query, Response.Listener<FlightSearchResponseModel.Response> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.FLIGHT_SEARCH_URL, query, "SEARCH_RESULT", FlightSearchResponseModel.Response.class, listener, errorListener);
    }

    public void getAirportAutoComplete(String query, Response.Listener<AirportAutoCompleteResponse.Response> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.AIRPORT_AUTOCOMPLETE_URL, query, "AUTOCOMPLETE", AirportAutoCompleteResponse.Response.class, listener, errorListener);
    }

    /** A regular flight's price (from the search results), or with regular false a charter deal's. */
    public void getFlightPriceDetail(String query, boolean regular, Response.Listener<FlightPriceDetailResponseModel.Response> listener,
                                     Response.ErrorListener errorListener) {
        send(regular ? BuildConfig.FLIGHT_PRICE_DETAIL_URL : BuildConfig.FLIGHT_CHARTER_PRICEDETAIL_URL, query, "PRICE_DETAIL",
                FlightPriceDetailResponseModel.Response.class, listener, errorListener);
    }

    public void requestCharterFilters(String params, Response.Listener<CharterFilterResponse.Response> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.FLIGHT_DEALS_FILTER_URL, params, "GET_LIST_DATA", CharterFilterResponse.Response.class, listener, errorListener);
    }

    public void searchFlightDeals(String query, Response.Listener<FlightDealsResponseModel.Response> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.FLIGHT_DEALS_URL, query, "SEARCH_RESULT", FlightDealsResponseModel.Response.class, listener, errorListener);
    }

    public void getHotelsByCountry(String params, Response.Listener<DirectHotelByCountryResponse> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.DIRECT_HOTEL_BY_COUNTRY_URL, params, "GET_LIST_DATA", DirectHotelByCountryResponse.class, listener, errorListener);
    }

    public void requestNearbyHotels(String params, Response.Listener<GetNearbyHotelsResponse> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.HOTEL_NEARBY_URL, params, "HOTELS_NEARBY", GetNearbyHotelsResponse.class, listener, errorListener);
    }

    public void getHotelDetail(String params, Response.Listener<GetHotelDetailResponse.Response> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.HOTEL_DETAIL_URL, params, "PRODUCT_DETAIL", GetHotelDetailResponse.Response.class, listener, errorListener);
    }

    public void getHotelPriceDetail(String params, Response.Listener<GetHotelPriceDetailResponse.Response> listener, Response.ErrorListener errorListener) {
        send(BuildConfig.HOTEL_PRICEDETAIL_URL, params, "PRICE_DETAIL", GetHotelPriceDetailResponse.Response.class, listener, errorListener);
    }

    public <T> void send(String endpoint, String params, String tag, Class<T> type,
                         Response.Listener<T> listener, Response.ErrorListener errorListener) {
        String base = context.getString(R.string.defualt_site_url);
        if (base.endsWith("/") && endpoint.startsWith("/")) {
            endpoint = endpoint.substring(1);
        } else if (!base.endsWith("/") && !endpoint.startsWith("/")) {
            base += "/";
        }
        String body = "requestModel=" + StringUtils.encodeUrl(new Gson().toJson(buildRequestModel()));
        if (params != null && !params.isEmpty()) {
            body += params.startsWith("&") ? params : "&" + params;
        }
        RequestQueueManager.getInstance(context)
                .addToRequestQueue(new ServiceRequest<>(base + endpoint, body, type, listener, errorListener), tag);
    }

    private BaseRequestModel buildRequestModel() {
        BaseRequestModel model = new BaseRequestModel();
        model.setAppKey(Controller.getInstance().getAppPackageId());
        model.setDeviceName(Build.MODEL);
        model.setOperatingSystem("Android");
        model.setDeviceOSVersion(Build.VERSION.RELEASE);
        model.setAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        model.setLocale(LocaleHelper.getLanguage(context));
        model.setSystemLanguage(Locale.getDefault().getLanguage());
        model.setAppVersion(com.cyneto.BuildConfig.VERSION_NAME);
        model.setLocalTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
        model.setLocalTimeZone(TimeZone.getDefault().getID());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        model.setScreenResolution(metrics.widthPixels + "x" + metrics.heightPixels);
        SecureCheck secureCheck = AppSession.getInstance().getSecureCheck(context);
        if (secureCheck != null) {
            model.setDeviceHash(secureCheck.getApplicationHash());
            model.setCheckMode(secureCheck.getCheckMode());
        }
        CustomUserModel user = (CustomUserModel) new CustomSecurePreferences(context)
                .getStoredUserData(StorageKeys.USER_MODEL_TYPE, "USERMODEL");
        if (user != null) {
            model.setAuthCode(user.getAuthCode());
        }
        CynetoSitesModel site = NavigationHelper.getInstance().getCurrentSite();
        if (site != null) {
            model.setIatiSiteUrl(site.getUrl());
        }
        return model;
    }

    private static class ServiceRequest<T> extends Request<T> {

        private final String body;
        private final Class<T> type;
        private final Response.Listener<T> listener;

        ServiceRequest(String url, String body, Class<T> type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(Method.POST, url, errorListener);
            this.body = body;
            this.type = type;
            this.listener = listener;
            setShouldCache(false);
            setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        }

        @Override
        public String getBodyContentType() {
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }

        @Override
        public byte[] getBody() {
            return body.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            T result;
            try {
                result = new Gson().fromJson(new String(response.data, StandardCharsets.UTF_8), type);
            } catch (JsonSyntaxException e) {
                result = null;
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(T response) {
            listener.onResponse(response);
        }
    }
}
