/*
 * Sends one favourite passenger to the server, either adding or updating it according to the
 * action string. The app's passenger model is first turned into the server's Passenger form by
 * toServer, serialised with Gson and URL-encoded. The answer counts as success only when its
 * result is 1. On failure the error goes into the AppSession. Either way, finished reports the
 * outcome to whichever of the two screens was given.
 */
package app.core.network.requests;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneto.activity.favoritepassengers.FavoritePassengerAddActivity;
import com.cyneto.activity.favoritepassengers.FavoritePassengerListActivity;
import com.cyneto.models.enums.EnumGenderType;
import com.cyneto.models.enums.EnumPassengerType;
import com.cyneto.models.favoritepassengers.FavoritePassengerModel;
import com.cyneto.service.models.favouritePassengers.FPasssengersAddUpdate;
import com.cyneto.service.models.favouritePassengers.Passenger;
import com.cyneto.util.stringUtils.StringUtils;
import com.google.gson.Gson;

import app.core.managers.AppSession;

/**
 * Adds ("ADD") or updates ("UPDATE") one favourite passenger on the server, in the server's form
 * of a passenger, then tells the screen that asked.
 */
public class FavoritePassengerRequest {

    private final Context context;
    private final FavoritePassengerModel passenger;
    private final String action;
    private final FavoritePassengerListActivity listActivity;
    private final FavoritePassengerAddActivity addActivity;

    public FavoritePassengerRequest(Context context, FavoritePassengerModel passenger, String action,
                                    FavoritePassengerListActivity listActivity, FavoritePassengerAddActivity addActivity) {
        this.context = context;
        this.passenger = passenger;
        this.action = action;
        this.listActivity = listActivity;
        this.addActivity = addActivity;
    }

    public void execute() {
        // The body is a single form field, params=, carrying the URL-encoded JSON of the converted
        // passenger.
        String params = "params=" + StringUtils.encodeUrl(new Gson().toJson(toServer(passenger)));
        // The action string is passed through as given; this class does not check it.
        new BusPriceDetailRequest(context).addOrDeleteFavoritePassenger(params, action, new Response.Listener<FPasssengersAddUpdate>() {
            @Override
            public void onResponse(FPasssengersAddUpdate response) {
                if (response != null) {
                    AppSession.getInstance().saveSecureCheck(context, response.getSecureCheck());
                }
                // Only a result of exactly 1 counts as success; any other value, or no answer at
                // all, is a failure.
                boolean success = response != null && response.getResult() == 1;
                if (!success) {
                    // When no answer arrived, the stored error message is null.
                    AppSession.getInstance().setErrorMessage(response != null ? response.getError() : null);
                }
                finished(success);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorMapper.storeError(error, context);
                finished(false);
            }
        });
    }

    /** The app's passenger as the server keeps it: types 1 infant, 2 child, 3 adult; genders 1 male, 2 female. */
    private static Passenger toServer(FavoritePassengerModel model) {
        Passenger passenger = new Passenger();
        passenger.setPassengerId(model.getPassengerId());
        // The type is matched against the enum names, so null or unknown types become 3; for
        // example "CHILD" gives 2 and null gives 3.
        passenger.setType(EnumPassengerType.INFANT.toString().equals(model.getType()) ? 1
                : EnumPassengerType.CHILD.toString().equals(model.getType()) ? 2 : 3);
        // Any gender other than the FEMALE name, including null, is sent as 1.
        passenger.setGender(EnumGenderType.FEMALE.toString().equals(model.getGender()) ? 2 : 1);
        passenger.setName(model.getName());
        passenger.setSurname(model.getSurname());
        passenger.setIdno(model.getIdNo());
        passenger.setBirthdate(model.getBirthdate());
        passenger.setEmail(model.getEmail());
        passenger.setGsm(model.getMobilePhone());
        passenger.setPassNo(model.getPassportNo());
        passenger.setPassEndDate(model.getPassportEndDate());
        passenger.setCitizenshipCountry(model.getPassportCitizenshipCountry());
        passenger.setMilesList(model.getMilesList());
        return passenger;
    }

    /**
     * If both screens are set, both are told; if neither is set, the result is only visible
     * through the session's error message.
     */
    private void finished(boolean success) {
        if (listActivity != null) {
            listActivity.onPassengerDeleteResult(success);
        }
        if (addActivity != null) {
            addActivity.onSessionChecked(success);
        }
    }
}
